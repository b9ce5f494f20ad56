/*
 * Fills each row of a renewal bottom-sheet list from a XuFeiListDTO.DataBean, showing the date,
 * the coupon deduction and the amount paid in the item_bottom_sheet_xufei layout.
 */
package com.sydevan.app.ui.feature.orderDetail;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.XuFeiListDTO;

import java.util.List;

public class XufeiBottomSheetAdapter extends BaseQuickAdapter<XuFeiListDTO.DataBean, BaseViewHolder> {

    public XufeiBottomSheetAdapter(List<XuFeiListDTO.DataBean> data) {
        super(R.layout.item_bottom_sheet_xufei, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, XuFeiListDTO.DataBean item) {
        // create_time is in seconds, and appending "000" to the string turns it into milliseconds,
        // so "1600000000" becomes 1600000000000. A non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time,
                TimeUtils.millis2String(Long.parseLong(item.getCreate_time()+"000"), "yyyy-MM-dd")
                +"续费: ");

        TextView tv_youhuiquan_money = helper.getView(R.id.tv_youhuiquan_money);
        TextView tv_xufei_money = helper.getView(R.id.tv_xufei_money);

        // With money 100 and discount 30 the row shows "劵-30元" and "¥70.0元". With discount 120 the
        // coupon is capped at "劵-100元" and the amount floors at "¥0元". Whole-number float results
        // print with ".0".
        if(Float.parseFloat(item.getDiscount_money()) != 0){
            tv_youhuiquan_money.setText("劵-"+item.getDiscount_money()+"元");
            float temp = Float.parseFloat(item.getMoney()) - Float.parseFloat(item.getDiscount_money());
            if(temp > 0){
                tv_youhuiquan_money.setText("劵-"+item.getDiscount_money()+"元");
            }else {
                tv_youhuiquan_money.setText("劵-"+item.getMoney()+"元");
            }

            temp = Float.parseFloat(item.getMoney()) -  Float.parseFloat(item.getDiscount_money());
            if(temp < 0){
                tv_xufei_money.setText("¥0元");
            }else {
                tv_xufei_money.setText("¥"+temp+"元");
            }
        }
        else {
            // With no discount the raw money string is shown as it is, so no ".0" is added.
            tv_xufei_money.setText("¥"+item.getMoney()+"元");
        }
    }

}
