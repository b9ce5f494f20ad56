/*
 * Loads drawables and gives them fixed square bounds, which TextView.setCompoundDrawables needs
 * because it draws with the bounds already set.
 */
package com.sydevan.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.SizeUtils;
import com.sydevan.app.R;

public class DrawableUtils {


    private DrawableUtils() {

    }

    /**
     * checkbox  居中左对齐
     * <p>
     * 用于 TextView setCompoundDrawables
     *
     * @param context
     * @return
     */
    public static Drawable getDrawabCheckBox(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.radio_button_selector);
        // 17dp on each side; dp2px scales by screen density, so 17dp at density 2.0 gives 34px.
        drawable.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
        return drawable;
    }

    /**
     * 抽离通用方法
     *
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Same pattern at 11dp, so density 3.0 gives 11 × 3.0 = 33px per side.
        drawable.setBounds(0, 0, SizeUtils.dp2px(11), SizeUtils.dp2px(11));
        return drawable;
    }

    public static Drawable getDrawableSearch(Context context, int resId) {
        // 16dp square; otherwise identical to getDrawable.
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        return drawable;
    }

}
