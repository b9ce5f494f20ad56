/*
 * Binds service types to checkboxes that act as a single-choice list in which one entry always
 * stays selected. Each tap clears every bean's flag, then sets the tapped bean from the checkbox's
 * new state. If that leaves nothing checked, the tapped bean is forced back on, and the whole list
 * is rebound so every checkbox matches the beans.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

public class BottomDialogAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.ServeTypeBean, BaseViewHolder> {

    public BottomDialogAdapter(List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> data) {
        super(R.layout.item_dialog_bottom_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PublishingDefaultDataDTO.DataBean.ServeTypeBean item) {

        final CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setText(item.getName());
        checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears all beans first, so at most one can be checked after the next line.
                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : getData()) {
                    bean.setChecked(false);
                }
                // The checkbox has already toggled itself, so tapping an unchecked B gives true
                // here.
                item.setChecked(checkBox.isChecked());

                boolean hasChecked = false;
                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : getData()) {
                    if (bean.isChecked()) {
                        hasChecked = true;
                    }
                }

                // This case is reached when the tapped item was already selected and the tap
                // unchecked it; it is re-selected, so tapping a checked A leaves A checked.
                if (hasChecked == false) {
                    item.setChecked(true);
                    checkBox.setChecked(true);
                }

                // Rebinds every row so the other checkboxes show their cleared beans.
                notifyDataSetChanged();
            }
        });
    }
}
