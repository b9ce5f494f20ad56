/*
 * A ViewPager for the big-photo gallery that catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the parent's touch interception. When either is thrown, it
 * reports the event as not intercepted.
 */
package com.sydevan.app.ui.feature.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 显示大图用的ViewPager,忽略拦截触摸事件时抛出的异常
 */

public final class BigPhotoViewPager extends ViewPager {


    public BigPhotoViewPager(Context context) {
        super(context);
    }

    public BigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Returning false lets the touch go on to the child view instead of the pager.
            return false;
        }

    }

}
