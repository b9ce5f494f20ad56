/*
 * Binds home-page company entries to rows with a logo, name, comment count, rating, order count
 * and satisfaction text. It also draws a divider under every row except the last.
 */
package com.sydevan.app.ui.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.helper.HaoPingDuHelper;
import com.sydevan.image.ImageLoader;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<HomeDTO.DataBean.GoodsCompanyBean, BaseViewHolder> {
    public CompanyAdapter( List<HomeDTO.DataBean.GoodsCompanyBean> data) {
        super(R.layout.item_home_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDTO.DataBean.GoodsCompanyBean item) {
        ImageView icon = helper.getView(R.id.iv_photo);
        // Only the image path is stored, so it is loaded from a fixed host prefix, with the
        // default company image for loading and errors.
        ImageLoader.with(mContext)
                .load("http://oss.app-assets.example/" + item.getCompany_img())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_company))
                .error(mContext.getResources().getDrawable(R.mipmap.default_company))
                .into(icon);

        helper.setText(R.id.tv_title, item.getCompany_name());
        helper.setText(R.id.tv_pingluntiaoshu, item.getComment_count()+"条");

        TextView tvQuanweirenzheng = helper.getView(R.id.tv_quanweirenzheng);

        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The company rating arrives as a string and is parsed to a float for the stars, so a
        // value that is not a number throws.
        ratingBar.setRating(Float.parseFloat(item.getComment_by_company()));
        helper.setText(R.id.tv_yishou, "已售订单 " + item.getOrder_count());
        // Turning the satisfaction value into display text is left to HaoPingDuHelper.
        helper.setText(R.id.tv_manyidu, "满意度 " + HaoPingDuHelper.getHaoPingDuStr(item.getSatisfaction()));
        // Compares the row's adapter position with the last data index. With five items, the row
        // at position 4 gets no divider.
        helper.setVisible(R.id.view_divider, helper.getAdapterPosition() != getData().size() - 1);

    }
}
