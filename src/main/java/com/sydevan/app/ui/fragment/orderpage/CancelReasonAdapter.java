/*
 * Binds each cancel reason to a checkbox row and makes the rows behave as a single-choice group.
 * Tapping a row clears every reason's checked flag, checks the tapped one and redraws the whole
 * list, so the checkboxes always follow the beans.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.entity.CancelReasonBean;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {

    public CancelReasonAdapter(List<CancelReasonBean> data) {
        super(R.layout.item_quxiao_reasen,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonBean item) {
        CheckBox rb_reasen = helper.getView(R.id.rb_reasen);
        helper.setText(R.id.rb_reasen,item.getReason());
        rb_reasen.setChecked(item.isChecked());
        rb_reasen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every bean first leaves exactly one reason checked after a tap, which
                // the dialog's send button relies on when it takes the first checked reason it
                // finds.
                for (CancelReasonBean bean : getData()) {
                    bean.setChecked(false);
                }
                item.setChecked(true);
                notifyDataSetChanged();
            }
        });
    }
}
