/*
 * Shows FilterTypeBean entries as checkboxes that act as a single choice, where exactly one entry
 * stays checked. Each click rewrites the checked flags of all items and then redraws the whole
 * list from those flags.
 */
package com.sydevan.app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.ui.feature.filter.FilterTypeBean;

import java.util.List;

public class MyAdapterType extends BaseQuickAdapter<FilterTypeBean, BaseViewHolder> {


    public MyAdapterType(int layoutResId, List<FilterTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterTypeBean item) {
        // The checkbox has already toggled its own state when the click listener runs, so
        // isChecked here means the state the user wants.
        final CheckBox checkBox =  helper.getView(R.id.checkbox);
        checkBox.setText(item.getCity().getName());
        checkBox.setChecked(item.isChecked());

        // Clicking an unchecked entry clears all the others and checks it. Clicking the entry that
        // is already checked unchecks it, finds none checked, and checks it again. For example,
        // with A checked, tapping B leaves only B checked, and tapping A again leaves A checked.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 全部取消
                for (FilterTypeBean city : getData()) {
                    city.setChecked(false);
                }

                // 单独选中
                item.setChecked(checkBox.isChecked());

                // Scans for any checked entry. After the reset above, only the clicked item can be
                // checked.
                boolean isCurrentChecked = false;
                for (FilterTypeBean city : getData()) {
                    if (city.isChecked()) {
                        isCurrentChecked = true;
                        break;
                    }
                }
                if (!isCurrentChecked) {
                    // 至少保留一个选中项
                    item.setChecked(true);
                    checkBox.setChecked(true);
                }
                // 刷新整个列表
                MyAdapterType.this.notifyDataSetChanged();

            }
        });

    }
}
