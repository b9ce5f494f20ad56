/*
 * Binds company cards for a bottom sheet. Each card shows the company image, name, comment count,
 * rating, sold orders, satisfaction and a nested horizontal strip of discounts. Taps on a discount
 * go from BottomSheetItemAdapter through this adapter's child-click listener to the registered
 * OnLiJiLingQuClickListener, together with the tapped DiscountBean. That listener is held in one
 * field set through setOnLiJiLingQuClickListener.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.PublishingDefaultDataDTO;
import com.sydevan.app.helper.HaoPingDuHelper;
import com.sydevan.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item is one CompanyBean, and its discount list feeds the nested RecyclerView.
 */
public class PublishingBottomSheetAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.CompanyBean, BaseViewHolder> {
    PublishingBottomSheetAdapter(List<PublishingDefaultDataDTO.DataBean.CompanyBean> data) {
        super(R.layout.item_bottom_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishingDefaultDataDTO.DataBean.CompanyBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        //公司头像
        ImageLoader.with(mContext)
                .load("http://oss.photos.example/" + item.getCompany_img())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_company))
                .error(mContext.getResources().getDrawable(R.mipmap.default_company))
                .into(iv_photo);
//        公司名称
        helper.setText(R.id.tv_title, item.getCompany_name());
//        评论条数
        helper.setText(R.id.tv_pingluntiaoshu, item.getComment_count() + "条");
//        权威认证
        TextView tv_quanweirenzheng = helper.getView(R.id.tv_quanweirenzheng);
//        评分
        RatingBar rating_bar = helper.getView(R.id.rating_bar);
        // The score arrives as a string and must parse as a float, so "4.5" shows four and a half
        // stars.
        rating_bar.setRating(Float.parseFloat(item.getComment_by_company()));
//       订单数量
        helper.setText(R.id.tv_yishou, "已售订单 " + item.getOrder_count());
//        好评度
        helper.setText(R.id.tv_manyidu, "满意度 " + HaoPingDuHelper.getHaoPingDuStr(item.getSatisfaction()));
//        折扣
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);
        // Runs on every bind, so a recycled card gets a fresh layout manager and discount adapter
        // for its new company.
        initRecycler(recycler_view, item.getDiscount());
    }

    /**
     * 初始化 折扣recycler
     *
     * @param recyclerView recyclerView
     * @param discount     折扣data
     */
    private void initRecycler(RecyclerView recyclerView, List<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean> discount) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and setNewData then swaps in this company's discounts.
        BottomSheetItemAdapter bottomSheetItemAdapter = new BottomSheetItemAdapter(new ArrayList<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean>());
        recyclerView.setAdapter(bottomSheetItemAdapter);
        bottomSheetItemAdapter.setNewData(discount);

        bottomSheetItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // With no listener registered, discount taps are dropped after the row has already
                // changed its look.
                if (mOnLiJiLingQuClickListener != null) {
                    // The position comes from BottomSheetItemAdapter's layout position, so it
                    // indexes that company's discount list.
                    mOnLiJiLingQuClickListener.onClick((PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean) adapter.getItem(position));
                }

            }
        });


    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setOnLiJiLingQuClickListener(OnLiJiLingQuClickListener onLiJiLingQuClickListener) {
        mOnLiJiLingQuClickListener = onLiJiLingQuClickListener;
    }

    private OnLiJiLingQuClickListener mOnLiJiLingQuClickListener;


    /**
     * Receives the DiscountBean the user tapped in any company's discount strip.
     */
    public interface OnLiJiLingQuClickListener {
        void onClick(PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean discountBean);
    }


}
