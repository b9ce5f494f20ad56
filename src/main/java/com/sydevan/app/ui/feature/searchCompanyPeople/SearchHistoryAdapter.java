/*
 * Shows each history string in the tv_history text view of item_search_history.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;

import java.util.List;

/**
 * 历史搜索，点击一条走子 View 点击
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history, item);
        // Registering tv_history as a child click view sends taps to the adapter's
        // item-child-click listener with the row position, not to the item click listener.
        helper.addOnClickListener(R.id.tv_history);
    }
}
