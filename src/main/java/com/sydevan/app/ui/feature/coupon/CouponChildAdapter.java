/*
 * Binds coupon rows to item_bottom_sheet_detail. convert fills in the amount with a 元 suffix, the
 * company, the name and the end date, then styles the row by couponType. couponType is stored only
 * by the two-argument setNewData, so every row in one list shares one style.
 */
package com.sydevan.app.ui.feature.coupon;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.CouponDTO;

import java.util.List;

public class CouponChildAdapter extends BaseQuickAdapter<CouponDTO.DataBean, BaseViewHolder> {

    /**
     * Starts at 0 and changes only through setNewData(data, couponType). The single-argument
     * setNewData inherited from the base leaves it as it was.
     */
    private int couponType;

    public CouponChildAdapter(List<CouponDTO.DataBean> data) {
        super(R.layout.item_bottom_sheet_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, CouponDTO.DataBean item) {
        holder.setText(R.id.tv_money, item.getMoney()+"元");
        holder.setText(R.id.tv_des, item.getCompany());
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_time, "有效期至 "+item.getEnd_time());

        CheckBox cb = holder.getView(R.id.cb_send);
        LinearLayout leftLayout = holder.getView(R.id.ll_left);
        TextView textView = holder.getView(R.id.tv_des);

        // Each of the three branches sets the checkbox and the background, and every branch also
        // sets the company text colour, so a recycled holder is fully restyled. Any other value,
        // such as the default 0, skips the switch and keeps whatever style the recycled view last
        // had.
        switch (couponType){
            case CouponChildFragment.TYPE_UN_USED:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FFCFBD));
                leftLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_left_xx));
                cb.setEnabled(false);
                cb.setText("已领取");
                break;
            case CouponChildFragment.TYPE_USED:
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FFCFBD));
                leftLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_left_xx));
                cb.setEnabled(false);
                cb.setText("已使用");
                break;
            case CouponChildFragment.TYPE_PASS:
                leftLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_left_xx_hui));
                cb.setEnabled(false);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                cb.setText("已过期");
                break;
        }





    }

    public void setNewData(List<CouponDTO.DataBean> data,int couponType) {
        // The type is stored before the list is handed over, so the rebind that setNewData
        // triggers already sees the new style.
        this.couponType = couponType;
        setNewData(data);
    }

}
