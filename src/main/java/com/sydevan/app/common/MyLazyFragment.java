/*
 * Fragment base that inflates its layout once and keeps the root view for the fragment's whole
 * life, so later onCreateView calls return the same view. The first onViewCreated runs the
 * one-time setup: title bar lookup, ButterKnife binding, an optional status bar, initView,
 * initData and event bus registration. onDestroy undoes this setup. Toasts and the loading dialog
 * go through the host MyActivity.
 */
package com.sydevan.app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.sydevan.app.helper.EventBusManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 项目中的 Fragment 基类：布局只创建一次，initView / initData 只执行一次
 *
 * @param <A> 宿主 Activity
 */
public abstract class MyLazyFragment<A extends MyActivity> extends Fragment implements TitleBar.OnTitleBarListener {

    private View mRootView;
    private boolean mInitialized;
    private Unbinder mButterKnife;
    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only once. On later calls it may still sit in its old parent, and
        // since a view can have only one parent, it is detached before being returned.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag limits setup to one run per fragment instance, matching the single inflate;
        // onDestroy, not onDestroyView, undoes it.
        if (!mInitialized) {
            mInitialized = true;
            initFragment();
        }
    }

    private void initFragment() {
        View titleView = getTitleId() > 0 ? findViewById(getTitleId()) : null;
        // Falls back to a depth-first search of this fragment's own root, not of the activity's
        // content.
        mTitleBar = titleView instanceof TitleBar ? (TitleBar) titleView : MyActivity.findTitleBar(mRootView);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
            if (titleView == null) {
                titleView = mTitleBar;
            }
        }
        mButterKnife = ButterKnife.bind(this, mRootView);
        // Off by default, so the host activity's status bar stays in force unless a subclass opts
        // in.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (titleView != null) {
                ImmersionBar.setTitleBar(this, titleView);
            }
        }
        initView();
        initData();
        EventBusManager.register(this);
    }

    protected abstract int getLayoutId();

    /**
     * 标题栏 id（0 表示在布局里找 TitleBar）
     */
    protected int getTitleId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 是否由这个 Fragment 设置沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切换回来时重新应用自己的状态栏
        if (!hidden && mInitialized && isStatusBarEnabled()) {
            // Runs only after setup, so a hidden change before onViewCreated does not build the
            // status bar early.
            getStatusBarConfig().init();
        }
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked cast; returns null while the fragment is detached.
        return (A) getActivity();
    }

    public <V extends View> V findViewById(int id) {
        // Looks only inside this fragment's root, so onCreateView must have run first.
        return mRootView.findViewById(id);
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * 标题设置在自己的标题栏上，没有就设置在宿主的标题栏上
     */
    public void setTitle(CharSequence title) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void startActivity(Class<? extends Activity> cls) {
        // Uses the host activity as context, so the fragment must be attached.
        startActivity(new Intent(getActivity(), cls));
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void toast(CharSequence text) {
        // Works only while the fragment is attached to a host MyActivity.
        getAttachActivity().toast(text);
    }

    public void toast(@StringRes int id) {
        getAttachActivity().toast(id);
    }

    // A reply can arrive after the fragment has left its activity: then there is no loading dialog
    // to show or hide (the activity hides its own when it is destroyed).
    public void showLoading() {
        if (getAttachActivity() != null) getAttachActivity().showLoading();
    }

    public void showComplete() {
        if (getAttachActivity() != null) getAttachActivity().showComplete();
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy because registration happens once in initFragment, not on
        // every view creation.
        EventBusManager.unregister(this);
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }
}
