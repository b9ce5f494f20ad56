/*
 * Renders nearby places in the item_map row, showing the name, the address and a dot. The item's
 * red flag picks the name colour and dot colour: red when selected, dark text and a grey dot
 * otherwise. Both branches set both values, which matters because recycled rows keep whatever the
 * previous item set.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {

    public MapAdapter(List<PointBean> data) {
        super(R.layout.item_map, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, PointBean point) {
        TextView textView=baseViewHolder.getView(R.id.tv_name);
        CircleImageView circleImageView=baseViewHolder.getView(R.id.cv_dian);
        if (point.isRed()){
            textView.setTextColor(mContext.getResources().getColor(R.color.color_D51F13));
            circleImageView.setImageResource(R.color.color_D51F13);
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_353535));
            circleImageView.setImageResource(R.color.color_DEDEDE);
        }
        baseViewHolder.setText(R.id.tv_name,point.getName());
        baseViewHolder.setText(R.id.tv_address,point.getAddress());
    }
}
