/*
 * Renders keyword search results with the same item_map row and the same colour rules as the
 * nearby list, but hides the dot in every row. The red flag therefore changes only the name colour
 * here. Each branch still sets both values so a recycled row never keeps an earlier item's colour.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MapResultAdapter extends BaseQuickAdapter<PointBean, BaseViewHolder> {

    public MapResultAdapter(List<PointBean> data) {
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
        // Hidden on every bind, after the dot colour is chosen, so no result row shows a dot even
        // though the flag still sets its colour.
        circleImageView.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.tv_name,point.getName());
        baseViewHolder.setText(R.id.tv_address,point.getAddress());
    }
}
