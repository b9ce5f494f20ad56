/*
 * A FrameLayout that draws top and bottom divider lines with its own content. Every IDividerView
 * setter forwards to one DividerHelper bound to this view. The helper reads the divider's starting
 * settings from the XML attributes, and draw() paints the lines on each frame.
 */
package com.obnovia.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自带分割线的容器
 */
public class DividerContainer extends FrameLayout implements IDividerView
{
    private DividerHelper mDividerHelper;

    public DividerContainer(Context context)
    {
        // The one- and two-argument constructors both chain to the three-argument one, so every
        // instance gets its helper and loads attributes.
        this(context, null);
    }

    public DividerContainer(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DividerContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The helper must exist before loadFromAttributes, because that call goes through it.
        mDividerHelper = new DividerHelper(this);

        mDividerHelper.loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The divider is drawn after super.draw, so it sits over the background and children
        // rather than under them.
        super.draw(canvas);
        mDividerHelper.drawDivider(canvas);
    }

    @Override
    public void setTopToLeft(int leftInset)
    {
        mDividerHelper.setTopToLeft(leftInset);
    }

    @Override
    public void setTopToRight(int rightInset)
    {
        mDividerHelper.setTopToRight(rightInset);
    }

    @Override
    public void setBottomToLeft(int leftInset)
    {
        mDividerHelper.setBottomToLeft(leftInset);
    }

    @Override
    public void setBottomToRight(int rightInset)
    {
        mDividerHelper.setBottomToRight(rightInset);
    }

    @Override
    public void setTopHeight(float height)
    {
        mDividerHelper.setTopHeight(height);
    }

    @Override
    public void setBottomHeight(float height)
    {
        mDividerHelper.setBottomHeight(height);
    }

    @Override
    public void setTopColor(int color)
    {
        mDividerHelper.setTopColor(color);
    }

    @Override
    public void setBottomColor(int color)
    {
        mDividerHelper.setBottomColor(color);
    }

    @Override
    public void setPosition(int position)
    {
        // The interface describes this as the divider's display position; the helper interprets
        // the value.
        mDividerHelper.setPosition(position);
    }

}
