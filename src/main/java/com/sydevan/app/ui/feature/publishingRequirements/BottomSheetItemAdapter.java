/*
 * Binds discount coupons in a horizontal strip. Each row is bound in the "yi" look and enabled. A
 * tap switches that row to the "wei" images, disables it and passes the tap to the adapter's
 * child-click listener with the row's layout position. The tapped look lives only in the view, so
 * a later rebind restores the first look and re-enables the row.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

/**
 * The item type is a company's DiscountBean. Only name and money are shown.
 */
public class BottomSheetItemAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean, BaseViewHolder> {

    BottomSheetItemAdapter(List<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean> data) {
        super(R.layout.item_bottom_sheet_item, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_money, item.getMoney());

        final LinearLayout ll_left = helper.getView(R.id.ll_left);
        final ImageView iv_right = helper.getView(R.id.iv_right);
        // Resetting the images and the enabled state on every bind keeps a recycled holder from
        // carrying over another row's tapped look.
        ll_left.setBackgroundResource(R.mipmap.ic_yi_left);
        iv_right.setImageResource(R.mipmap.ic_yi_right);
        helper.getView(R.id.ll_item).setEnabled(true);


        helper.addOnClickListener(R.id.ll_item);
        // The plain listener below replaces the one installed by addOnClickListener, so it hands
        // the tap to the child-click listener itself.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_right.setImageResource(R.mipmap.ic_wei_right);
                ll_left.setBackgroundResource(R.mipmap.ic_wei_left);
                // Disabling the row stops further taps on it until it is bound again.
                helper.getView(R.id.ll_item).setEnabled(false);
                // Relies on a child-click listener being set, as
                // PublishingBottomSheetAdapter.initRecycler does.
                getOnItemChildClickListener().onItemChildClick(BottomSheetItemAdapter.this, view, helper.getLayoutPosition());
            }
        });


    }
}
