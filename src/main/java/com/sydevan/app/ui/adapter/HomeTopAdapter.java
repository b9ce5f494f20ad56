/*
 * Binds home-page service entries to grid cells, each with an icon and a name. An entry whose id
 * is -1 gets a local icon instead of a remote image.
 */
package com.sydevan.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.image.ImageLoader;

import java.util.List;

public class HomeTopAdapter extends BaseQuickAdapter<HomeDTO.DataBean.ServeBean, BaseViewHolder> {
    public HomeTopAdapter(List<HomeDTO.DataBean.ServeBean> data) {
        super(R.layout.item_home_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDTO.DataBean.ServeBean item) {
        ImageView icon = helper.getView(R.id.iv_icon);

        // The id -1 marks a local entry, so no network load and no placeholder are needed for it.
        if(item.getId() == -1){
            ImageLoader.with(mContext).load(R.mipmap.ic_gengduo).into(icon);
        }else {
            // Other entries load their image from a fixed host prefix, using the default service
            // icon as placeholder and on error.
            ImageLoader.with(mContext)
                    .load("http://oss.app-assets.example/"+item.getImg())
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.default_service))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_service))
                    .into(icon);
        }
        helper.setText(R.id.tv_title, item.getName());
    }
}
