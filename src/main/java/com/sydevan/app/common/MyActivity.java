/*
 * Activity base that does the common setup in onCreate. It sets the layout, finds the title bar
 * and listens to it, binds ButterKnife and applies the immersive status bar, then calls initView
 * and initData and registers with the event bus. onDestroy undoes this: it unregisters, hides the
 * loading dialog and unbinds. MyLazyFragment reuses findTitleBar and goes through this class for
 * toasts and the loading dialog.
 */
package com.sydevan.app.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.sydevan.app.helper.EventBusManager;
import com.sydevan.base.BaseDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 项目中的 Activity 基类：布局、标题栏、沉浸式状态栏、ButterKnife、事件总线、加载框
 */
public abstract class MyActivity extends AppCompatActivity implements TitleBar.OnTitleBarListener {

    private Unbinder mButterKnife;
    private ImmersionBar mImmersionBar;
    private TitleBar mTitleBar;
    private BaseDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
        EventBusManager.register(this);
    }

    private void initLayout() {
        // A layout id of 0 or less skips setContentView, and the title bar search and ButterKnife
        // then run on whatever content is already set.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // 标题栏：getTitleId 指向的 TitleBar，没有就在布局里找第一个
        View titleView = getTitleId() > 0 ? findViewById(getTitleId()) : null;
        mTitleBar = titleView instanceof TitleBar ? (TitleBar) titleView : findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
            // If getTitleId names a view that is not a TitleBar, that view still gets the status
            // bar spacing, while the TitleBar found by the search gets the listener.
            if (titleView == null) {
                titleView = mTitleBar;
            }
        }
        // Bound after setContentView so that the annotated views exist when ButterKnife looks them
        // up.
        mButterKnife = ButterKnife.bind(this);
        // 沉浸式状态栏：标题栏让出状态栏的高度
        getStatusBarConfig().init();
        if (titleView != null) {
            ImmersionBar.setTitleBar(this, titleView);
        }
    }

    /**
     * 在这个 View 及其子 View 里找第一个 TitleBar
     */
    static TitleBar findTitleBar(View view) {
        // Searches depth-first in child order and returns the first TitleBar it meets. A null
        // view, or a leaf that is not a TitleBar, gives null.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏 id（0 表示在布局里找 TitleBar）
     */
    protected int getTitleId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 沉浸式状态栏的配置（同一个对象，可以继续修改后再 init）
     */
    public ImmersionBar getStatusBarConfig() {
        // statusBarDarkFont is read only when the object is first built.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    public MyActivity getActivity() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void startActivity(Class<? extends android.app.Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityFinish(Class<? extends android.app.Activity> cls) {
        startActivity(cls);
        finish();
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Skipped while the activity is finishing, so no dialog is shown on a window that is going
        // away.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // Created once and reused. The user cannot cancel it, so only showComplete or
            // onDestroy dismisses it.
            mLoadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(new ProgressBar(this))
                    .setCancelable(false)
                    .create();
        }
        // Calls do not nest: a second showLoading while the dialog is shown does nothing, and one
        // showComplete hides it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed here so that it is not left attached to the destroyed
        // activity's window.
        EventBusManager.unregister(this);
        showComplete();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }
}
