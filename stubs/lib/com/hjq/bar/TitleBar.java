// Replacement of the TitleBar library (com.hjq.bar): a bar with a left (back), a centred title and
// a right view; taps reach the OnTitleBarListener. Only the members the app calls.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydevan.app.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    public interface OnTitleBarListener {
        void onLeftClick(View v);

        void onTitleClick(View v);

        void onRightClick(View v);
    }

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));

        mLeftView = newView(context, Gravity.START | Gravity.CENTER_VERTICAL, padding, 14);
        mTitleView = newView(context, Gravity.CENTER, padding, 17);
        mRightView = newView(context, Gravity.END | Gravity.CENTER_VERTICAL, padding, 14);

        // Only title, backButton and rightTitle are read from XML here; the library's other
        // attributes, such as its icons, colours and text sizes, have no effect.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(array.getString(R.styleable.TitleBar_title));
        // 默认显示返回
        mLeftView.setText(array.getBoolean(R.styleable.TitleBar_backButton, true) ? "返回" : "");
        mRightView.setText(array.getString(R.styleable.TitleBar_rightTitle));
        array.recycle();
    }

    private TextView newView(Context context, int gravity, int padding, int textSize) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(0xFF353535);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightIcon(int id) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
