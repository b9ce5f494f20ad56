/*
 * Opens a web page in WebActivity's viewer, using its own activity class so it runs as a separate
 * screen.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;

/**
 * 在线学习（课堂中心）网页
 */
public final class WebLearnActivity extends WebActivity {

    public static void start(Context context, String url) {
        start(context, WebLearnActivity.class, url);
    }
}
