/*
 * A settings row built in code: a FrameLayout holding two TextViews, the name pinned to the start
 * edge and the value to the end, both centred vertically. The name view is child 0 and the value
 * view is child 1. Both take their first text from the leftText and rightText XML attributes, and
 * only the value can be changed afterwards.
 */
package com.sydevan.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydevan.app.R;

/**
 * 设置条：左边是名称，右边是值
 */
public class SettingBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp of horizontal padding and a 50 dp minimum height, converted to pixels for the
        // display density. The int casts truncate, so 15 dp at density 1.5 gives 22 pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        setPadding(padding, 0, padding, 0);

        mLeftView = new TextView(context);
        mLeftView.setTextColor(getResources().getColor(R.color.color_353535));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mRightView = new TextView(context);
        mRightView.setTextColor(getResources().getColor(R.color.color_959595));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // An attribute missing from the XML gives null, which leaves that TextView empty. recycle
        // must come after both reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getString(R.styleable.SettingBar_leftText));
        mRightView.setText(array.getString(R.styleable.SettingBar_rightText));
        array.recycle();
    }

    /**
     * Returns this, so calls can be chained.
     */
    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }
}
