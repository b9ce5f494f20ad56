/*
 * Static helpers that read the display metrics to convert dp to pixels and to get the screen
 * width.
 */
package com.sydevan.app.helper;

import android.content.Context;

public final class CommonUtil {

    private CommonUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
