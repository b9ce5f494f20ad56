/*
 * Shows a web page in a WebView with JavaScript and DOM storage on. The URL comes from an intent
 * extra written by start, links open inside the same view, and the activity title follows the page
 * title. Back steps through the page history before leaving the activity. Subclasses reuse it all
 * by passing their own class to the protected start.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * 网页浏览：加载传入的地址，标题取网页标题
 */
public class WebActivity extends MyActivity {

    /**
     * Protected so subclasses put and read the URL under the same key.
     */
    protected static final String INTENT_KEY_URL = "url";

    private WebView mWebView;

    public static void start(Context context, String url) {
        start(context, WebActivity.class, url);
    }

    /**
     * Starts the given subclass with the same extra, so WebLearnActivity gets this activity's
     * loading logic unchanged.
     */
    protected static void start(Context context, Class<? extends WebActivity> cls, String url) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(INTENT_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time the page reports a title, so the title changes as the user
                // navigates.
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through page history and leaves the activity only when there is
        // none left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity teardown so it stops its work while the
        // activity still exists.
        mWebView.destroy();
        super.onDestroy();
    }
}
