/*
 * List adapter for aunt rows. Each bind loads the photo and fills the name, credit label, age,
 * address, working years, star rating, comment, sold and satisfaction texts, and price. It hides
 * the divider under the last row.
 */
package com.sydevan.app.ui.feature.auntList;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.TextHelper;
import com.sydevan.image.ImageLoader;

import java.util.List;

/**
 *    desc   : 服务page适配器
 */


public class AuntListBottomAdapter extends BaseQuickAdapter<HomeDTO.DataBean.GoodsAuntBean, BaseViewHolder> {

    /**
     * Every row uses the item_service_list_bottom layout.
     */
    public AuntListBottomAdapter(List<HomeDTO.DataBean.GoodsAuntBean> data) {
        super(R.layout.item_service_list_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDTO.DataBean.GoodsAuntBean item) {
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        // The photo path is appended to a fixed host prefix, and the default photo is shown while
        // loading and on error.
        ImageLoader.with(mContext).load("http://oss.example/" + item.getPhoto())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .error(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .into(iv_photo);

        helper.setText(R.id.tv_title, item.getName());

        // Credit 1 shows 优, 3 shows 良, 2 shows 差; any other value hides the label, which a
        // recycled row may carry over from an earlier item.
        helper.setVisible(R.id.tv_quanweirenzheng, item.getCredit() >= 1 && item.getCredit() <= 3);
        if (item.getCredit()==Constant.HAI_LUO_XIN_YONG_YOU){
            helper.setText(R.id.tv_quanweirenzheng,"海螺信用·优");
            helper.setBackgroundRes(R.id.tv_quanweirenzheng,R.drawable.shape_hailuoxinyong_you);
        }else if (item.getCredit()==Constant.HAI_LUO_XIN_YONG_LIANG){
            helper.setText(R.id.tv_quanweirenzheng,"海螺信用·良");
            helper.setBackgroundRes(R.id.tv_quanweirenzheng,R.drawable.shape_hailuoxinyong_liang);
        }else if (item.getCredit()==Constant.HAI_LUO_XIN_YONG_CHA){
            helper.setText(R.id.tv_quanweirenzheng,"海螺信用·差");
            helper.setBackgroundRes(R.id.tv_quanweirenzheng,R.drawable.shape_hailuoxinyong_cha);
        }


        //客户端阿姨列表显示年龄，从业年限，地址
        helper.setText(R.id.tv_age, item.getAge()+"岁");
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_work_year,"从业"+ item.getWorking_years()+"年");


        RatingBar rating_bar=helper.getView(R.id.rating_bar);
        // The rating comes as a string; an empty or missing one shows no stars, a non-numeric
        // value makes parseFloat throw and fails the bind.
        rating_bar.setRating(TextUtils.isEmpty(item.getStart()) ? 0 : Float.parseFloat(item.getStart()));
        // TextHelper turns the raw counts into display strings.
        helper.setText(R.id.tv_pingluntiaoshu, TextHelper.getCommentString(item.getComment_count()));
        helper.setText(R.id.tv_yishou, TextHelper.getYiShouString(item.getOrder_count()));
        helper.setText(R.id.tv_manyidu, TextHelper.getManYiDuString(item.getGood()));

        // The price string is shown as received, with no formatting.
        helper.setText(R.id.tv_money,item.getEstimate_price());

        // The divider is hidden only on the last row. For example, with 5 items the row at
        // position 4 has no divider.
        helper.setVisible(R.id.view_divider,helper.getAdapterPosition() != getData().size() - 1);
    }
}
