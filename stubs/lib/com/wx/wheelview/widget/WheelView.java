// Replacement of the WheelView library (com.wx.wheelview): a scrolling list of three rows whose
// middle row is the selection. Scrolling snaps to a row; every change of the selection (scroll,
// setSelection, setWheelData) is reported to the OnWheelItemSelectedListener in a posted message.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * Shows a list of three rows whose middle row is the selection, snaps to a row when scrolling
 * stops and posts each change of selection to the listener. Unlike the WheelView library, this
 * stub has a fixed size of three rows, no looping and only the Holo skin, where the library also
 * has Common and None.
 */
public class WheelView<T> extends ListView {

    /** 可见行数，中间一行是选中项 */
    private static final int WHEEL_SIZE = 3;

    public enum Skin {
        Holo    // 选中行上下各一条线
    }

    public static class WheelViewStyle {
        public int textColor = 0xFF959595;
        public int textSize = 14;
        public int selectedTextColor = 0xFF353535;
        public int selectedTextSize = 16;
        public boolean selectedTextBold;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final int mItemHeight;
    private final Paint mLinePaint = new Paint();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin;
    private int mCurrentPosition;
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    /** 首尾各加一行空白，让第一项和最后一项也能滚到中间 */
    private final BaseAdapter mRows = new BaseAdapter() {
        @Override
        public int getCount() {
            return mWheelAdapter == null ? 0 : mWheelAdapter.getCount() + WHEEL_SIZE - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int dataPosition = position - WHEEL_SIZE / 2;
            WheelItem item;
            if (dataPosition < 0 || dataPosition >= mWheelAdapter.getCount()) {
                item = convertView == null ? new WheelItem(getContext()) : (WheelItem) convertView;
                item.setText("");
            } else {
                item = (WheelItem) mWheelAdapter.getView(dataPosition, convertView, parent);
            }
            boolean selected = dataPosition == mCurrentPosition;
            item.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mStyle.selectedTextSize : mStyle.textSize);
            item.setTypeface(selected && mStyle.selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return item;
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WheelItem.HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mRows);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    /** 停下时对齐到最近的一行，那一行成为选中项 */
    private void snap() {
        View first = getChildAt(0);
        if (first == null) return;
        int row = getFirstVisiblePosition() + (-first.getTop() > mItemHeight / 2 ? 1 : 0);
        select(row);
    }

    private void select(int position) {
        int count = mWheelAdapter == null ? 0 : mWheelAdapter.getCount();
        mCurrentPosition = Math.max(0, Math.min(position, count - 1));
        mRows.notifyDataSetChanged();
        setSelectionFromTop(mCurrentPosition, 0);
        mHandler.post(() -> {
            if (mOnWheelItemSelectedListener != null && mCurrentPosition < mWheelAdapter.getCount()) {
                mOnWheelItemSelectedListener.onItemSelected(mCurrentPosition, getSelectionItem());
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        mRows.notifyDataSetChanged();
    }

    /** 换数据后选中项不变（超出新数据时取最后一项） */
    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        select(mCurrentPosition);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mRows.notifyDataSetChanged();
    }

    @Override
    public void setSelection(int position) {
        select(position);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /** 选中项的数据，没有数据时为 null */
    public T getSelectionItem() {
        if (mWheelAdapter == null || mCurrentPosition >= mWheelAdapter.getCount()) return null;
        return mWheelAdapter.getItem(mCurrentPosition);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            // The library draws the Holo lines in the style's own border colour; this stub reuses
            // textColor for them.
            mLinePaint.setColor(mStyle.textColor);
            int top = mItemHeight * (WHEEL_SIZE / 2);
            canvas.drawLine(0, top, getWidth(), top, mLinePaint);
            canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
        }
    }
}
