/*
 * Library entry point whose only setup step stores the screen width through LocalDisplay; call
 * init before reading LocalDisplay.WIDTH_PIXEL.
 */
package com.obnovia.view;

import android.app.Application;

import com.obnovia.view.util.LocalDisplay;

/**
 * 控件库的入口，在 Application 中初始化一次。
 */
public final class EasyView {

    private EasyView() {
    }

    /**
     * 读取屏幕尺寸，供弹窗等控件使用
     */
    public static void init(Application application) {
        LocalDisplay.init(application);
    }
}
