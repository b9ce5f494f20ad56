/*
 * Draws optional top and bottom divider bars for a host view. Settings come from XML attributes or
 * from setters, and each setter stores its value and invalidates the view. The host calls
 * drawDivider with its canvas, and each bar is drawn across the view's width minus its left and
 * right insets.
 */
package com.obnovia.view.divider;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obnovia.view.R;

/**
 * 为控件画上、下分割线；属性见 IDividerView，XML 中见 R.styleable.ev_divider。
 */
public class DividerHelper implements IDividerView {

    /** 分割线位置，可组合 */
    public static final int POSITION_NONE = 0;
    /**
     * The position is a bit mask: TOP 1 and BOTTOM 2 combine to 3 for both bars, and 0 draws
     * nothing.
     */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final View mView;
    private final Paint mPaint = new Paint();

    private int mPosition = POSITION_NONE;
    /**
     * Bar heights are float pixels. The default 1 gives a one-pixel line, and 0 or less hides that
     * bar in drawDivider.
     */
    private float mTopHeight = 1;
    private float mBottomHeight = 1;
    private int mTopColor = DEFAULT_COLOR;
    private int mBottomColor = DEFAULT_COLOR;
    /**
     * Insets are pixels from the view's left and right edges; 0 lets the bar span the full width.
     */
    private int mTopToLeft;
    private int mTopToRight;
    private int mBottomToLeft;
    private int mBottomToRight;

    public DividerHelper(View view) {
        mView = view;
        // ViewGroup 默认跳过 draw()，分割线画在 draw() 中
        mView.setWillNotDraw(false);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyle) {
        // Without attributes the current values are kept. With attributes, each current value is
        // the fallback for an attribute that is absent, so values set earlier survive.
        if (attrs == null) {
            return;
        }
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.ev_divider, defStyle, 0);
        mPosition = a.getInt(R.styleable.ev_divider_ev_dividerPosition, mPosition);
        mTopHeight = a.getDimension(R.styleable.ev_divider_ev_dividerTopHeight, mTopHeight);
        mBottomHeight = a.getDimension(R.styleable.ev_divider_ev_dividerBottomHeight, mBottomHeight);
        mTopColor = a.getColor(R.styleable.ev_divider_ev_dividerTopColor, mTopColor);
        mBottomColor = a.getColor(R.styleable.ev_divider_ev_dividerBottomColor, mBottomColor);
        mTopToLeft = a.getDimensionPixelSize(R.styleable.ev_divider_ev_dividerTopToLeft, mTopToLeft);
        mTopToRight = a.getDimensionPixelSize(R.styleable.ev_divider_ev_dividerTopToRight, mTopToRight);
        mBottomToLeft = a.getDimensionPixelSize(R.styleable.ev_divider_ev_dividerBottomToLeft, mBottomToLeft);
        mBottomToRight = a.getDimensionPixelSize(R.styleable.ev_divider_ev_dividerBottomToRight, mBottomToRight);
        // The TypedArray must be recycled after reading so the framework can reuse it.
        a.recycle();
    }

    public void drawDivider(Canvas canvas) {
        // Example: width 100, mTopToLeft 16, mTopToRight 0 and mTopHeight 1 give a top rect from x
        // 16 to 100 and y 0 to 1. Height 48 with mBottomHeight 2 puts the bottom rect at y 46 to
        // 48.
        int width = mView.getWidth();
        int height = mView.getHeight();
        if ((mPosition & POSITION_TOP) != 0 && mTopHeight > 0) {
            // The single Paint is shared, so its color is set before each rect.
            mPaint.setColor(mTopColor);
            canvas.drawRect(mTopToLeft, 0, width - mTopToRight, mTopHeight, mPaint);
        }
        if ((mPosition & POSITION_BOTTOM) != 0 && mBottomHeight > 0) {
            mPaint.setColor(mBottomColor);
            canvas.drawRect(mBottomToLeft, height - mBottomHeight, width - mBottomToRight, height, mPaint);
        }
    }

    @Override
    public void setTopToLeft(int leftInset) {
        mTopToLeft = leftInset;
        mView.invalidate();
    }

    @Override
    public void setTopToRight(int rightInset) {
        mTopToRight = rightInset;
        mView.invalidate();
    }

    @Override
    public void setBottomToLeft(int leftInset) {
        mBottomToLeft = leftInset;
        mView.invalidate();
    }

    @Override
    public void setBottomToRight(int rightInset) {
        mBottomToRight = rightInset;
        mView.invalidate();
    }

    @Override
    public void setTopHeight(float height) {
        mTopHeight = height;
        mView.invalidate();
    }

    @Override
    public void setBottomHeight(float height) {
        mBottomHeight = height;
        mView.invalidate();
    }

    @Override
    public void setTopColor(int color) {
        mTopColor = color;
        mView.invalidate();
    }

    @Override
    public void setBottomColor(int color) {
        mBottomColor = color;
        mView.invalidate();
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
        mView.invalidate();
    }
}
