package com.sydevan.app.mvp;

/**
 * MVP 中的 View：请求开始和结束时的加载状态
 */
public interface IMvpView {

    /**
     * Called when a request starts; onComplete follows when it ends.
     */
    void onLoading();

    void onComplete();
}
