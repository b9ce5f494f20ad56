/*
 * Renders a view to an ARGB_8888 bitmap of a fixed pixel size.
 */
package com.sydevan.app.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把布局画成图片（分享用）
 */
public final class Layout2BitmapHelper {

    private Layout2BitmapHelper() {
    }

    /**
     * 按给定的宽高（像素）测量、布局 view，再画到同样大小的图片上
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        // Measure and layout come first because a view that was never laid out has zero size and
        // would draw nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // Each pixel takes 4 bytes, so 1080x1920 needs 8294400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
