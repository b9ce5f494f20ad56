/*
 * Binds each experience entry of the aunt detail data to an item_resume_jingli row, showing only
 * its undergo text.
 */
package com.sydevan.app.ui.feature.auntDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.List;

public class AuntDetailAdapter extends BaseQuickAdapter<AuntDetailDTO.DataBean.ExperienceBean, BaseViewHolder> {
    public AuntDetailAdapter(List<AuntDetailDTO.DataBean.ExperienceBean> listData) {
        super(R.layout.item_resume_jingli,listData);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuntDetailDTO.DataBean.ExperienceBean item) {
        // Each row shows just this one field, and any other fields of the entry are ignored.
        holder.setText(R.id.tv_jingli,item.getUndergo());
    }
}
