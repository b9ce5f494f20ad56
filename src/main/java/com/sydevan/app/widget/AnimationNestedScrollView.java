/*
 * A NestedScrollView that reports its vertical scroll offset to one listener after every scroll
 * change. Setting a new listener replaces the old one, and setting null stops the reports.
 */
package com.sydevan.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 把滚动距离交给监听的 NestedScrollView（首页标题栏随滚动收起）
 */
public class AnimationNestedScrollView extends NestedScrollView {

    private OnAnimationScrollChangeListener mListener;

    public AnimationNestedScrollView(Context context) {
        super(context);
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnimationScrollListener(OnAnimationScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Only the vertical offset is passed, as a float; for example, after scrolling down
            // 120 px the listener gets 120.0.
            mListener.onScrollChanged(getScrollY());
        }
    }

    public interface OnAnimationScrollChangeListener {
        /**
         * @param depY 已滚动的距离
         */
        void onScrollChanged(float depY);
    }
}
