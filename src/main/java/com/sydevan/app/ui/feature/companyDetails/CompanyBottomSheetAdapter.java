/*
 * Binds each coupon entry of a company detail response into one item_bottom_sheet_detail row,
 * showing the amount with a 元 suffix, the company name, the service name and an expiry date.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;

import java.util.List;

/**
 * 优惠卷
 */
public class CompanyBottomSheetAdapter extends BaseQuickAdapter<CompanyDetailDTO.DataBean.DiscountBean,BaseViewHolder> {

    public CompanyBottomSheetAdapter(List<CompanyDetailDTO.DataBean.DiscountBean> data) {
        super(R.layout.item_bottom_sheet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailDTO.DataBean.DiscountBean item) {

        helper.setText(R.id.tv_money, item.getMoney() + "元");
        helper.setText(R.id.tv_des, item.getCompany_name());
        helper.setText(R.id.tv_title, item.getServe_name());
        // The end time gets three zeros appended as text before parsing, turning seconds into
        // milliseconds, e.g. 1700000000 becomes 1700000000000; a non-numeric value makes
        // Long.parseLong throw.
        helper.setText(R.id.tv_time,"有效期至 "+ TimeUtils.millis2String(Long.parseLong(item.getEnd_time()+"000"),"yyyy-MM-dd"));
        helper.addOnClickListener(R.id.cb_send);
        LinearLayout llLeft = helper.getView(R.id.ll_left);
        TextView tvDes = helper.getView(R.id.tv_des);
    }

}
