/*
 * Holds the screen width in pixels as read at the last init call; it stays 0 until init runs.
 */
package com.obnovia.view.util;

import android.content.Context;

/**
 * 屏幕尺寸，EasyView.init 时读取。
 */
public final class LocalDisplay {

    /** 屏幕宽度，像素 */
    public static int WIDTH_PIXEL;

    private LocalDisplay() {
    }

    public static void init(Context context) {
        WIDTH_PIXEL = context.getResources().getDisplayMetrics().widthPixels;
    }
}
