/*
 * Lazy-loading fragment base that meets IMvpView by mapping onLoading and onComplete to the
 * inherited showLoading and showComplete.
 */
package com.sydevan.app.mvp;

import com.sydevan.app.common.MyActivity;
import com.sydevan.app.common.MyLazyFragment;

/**
 * MVP 懒加载 Fragment：加载状态显示为加载框
 */
public abstract class MvpLazyFragment extends MyLazyFragment<MyActivity> implements IMvpView {

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void onComplete() {
        showComplete();
    }
}
