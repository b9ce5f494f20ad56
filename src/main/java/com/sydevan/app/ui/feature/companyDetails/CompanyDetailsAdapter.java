/*
 * Binds each service entry of a company detail response into an item_service_type row with its
 * name and a remotely loaded image.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CompanyDetailDTO;
import com.sydevan.image.ImageLoader;

import java.util.List;

/**
 * 商家详情适配器
 */
public class CompanyDetailsAdapter extends BaseQuickAdapter<CompanyDetailDTO.DataBean.ServeBean,BaseViewHolder> {

    public CompanyDetailsAdapter(List<CompanyDetailDTO.DataBean.ServeBean> data) {
        super(R.layout.item_service_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailDTO.DataBean.ServeBean item) {
        ImageView view = helper.getView(R.id.iv_photo);
        // Sets the default picture first so a recycled row does not keep the previous item's image
        // while the new one loads.
        view.setImageResource(R.mipmap.ic_baomu);
        // The item's image path is appended to a fixed host prefix; the same default drawable
        // serves as placeholder and on load error.
        ImageLoader.with(mContext).load("http://oss.example/"+item.getImg())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.ic_baomu))
                .error(mContext.getResources().getDrawable(R.mipmap.ic_baomu))
                .into(view);
        helper.setText(R.id.tv_name,item.getName());
    }

}
