/*
 * Draws each sub-service as a checkbox labelled with its name and checked from isChecked. It
 * registers taps on the checkbox as child clicks, which the fragment's OnItemChildClickListener
 * uses to keep a single selection.
 */
package com.sydevan.app.ui.feature.auntList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.AuntListDTO;

import java.util.List;

public class AuntListHeaderAdapter extends BaseQuickAdapter<AuntListDTO.DataBean.ServeBean, BaseViewHolder> {

    AuntListHeaderAdapter(List<AuntListDTO.DataBean.ServeBean> data) {
        super(R.layout.item_service_list_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntListDTO.DataBean.ServeBean item) {
        helper.setText(R.id.checkbox, item.getName());
        helper.setChecked(R.id.checkbox, item.isChecked());
        helper.addOnClickListener(R.id.checkbox);

    }
}
