/*
 * An EditText that shows a clear icon in its end compound-drawable slot only while it has focus
 * and holds text, and empties itself when the icon is tapped. Focus changes and text changes both
 * recompute whether the icon shows. The touch handler treats a tap as a clear only while the icon
 * is actually shown.
 */
package com.sydevan.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.sydevan.app.R;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右边显示清除按钮，点击清空
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private final Drawable mClearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear);
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener. A later setOnFocusChangeListener call from outside
        // would replace it and stop the icon from following focus.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and replaces only the end one.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lifted finger counts when it falls within the icon's width inside the right padding.
        // For example, with a 500-pixel view, 20 pixels of right padding and a 48-pixel icon, any
        // x from 432 upward clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
            // setText triggers onTextChanged, which hides the icon because the text is now empty.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changed while the view is unfocused, such as text set in code, leaves the icon
        // hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
