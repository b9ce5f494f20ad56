/*
 * RecyclerView adapter base that keeps the item list it is given, without copying it, and
 * refreshes all rows on each setData.
 */
package com.sydevan.app.common;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.sydevan.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 项目中 RecyclerView 适配器基类：持有数据列表
 */
public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter<T>.ViewHolder> {

    private List<T> mDataSet;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // No list yet, or a null list, counts as zero items.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public void setData(List<T> data) {
        mDataSet = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Needs a list to be set and a position within that list.
        return mDataSet.get(position);
    }

    public abstract class ViewHolder extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter<T>.ViewHolder>.ViewHolder {

        public ViewHolder(@LayoutRes int id) {
            super(id);
        }
    }
}
