/*
 * Supplies rows for a WheelView by turning each position into a WheelItem that shows that item's
 * text, reusing the view passed in when there is one.
 */
package com.sydevan.app.ui.feature.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private Context mContext;

    public ArrayWheelAdapter(Context context) {
        this.mContext = context;
    }


    @Override
    public View bindView(int position, View view, ViewGroup container) {
        // A null view means there is no row to reuse, so a new WheelItem is built with the stored
        // context. Any non-null view must already be a WheelItem for the cast below to work.
        if (view == null) {
            view = new WheelItem(mContext);
        }
        WheelItem textView = (WheelItem) view;
        T data = getItem(position);
        // CharSequence items are shown as they are, and anything else goes through toString. A
        // null item therefore throws NullPointerException.
        if (data instanceof CharSequence) {
            textView.setText((CharSequence) data);
        } else {
            textView.setText(data.toString());
        }
        return view;
    }
}
