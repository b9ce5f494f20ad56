/*
 * Renders one address row and registers its three action buttons as child click targets. The
 * hosting fragment's OnItemChildClickListener then tells the buttons apart by view id. The default
 * button's text and color show whether the address is the default.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.AddressListDTO;

import java.util.List;

/**
 * 地址列表的一行：联系人、电话、地区加详细地址，以及设为默认 / 编辑 / 删除
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressListDTO.AddressBean, BaseViewHolder> {

    public AddressListAdapter(List<AddressListDTO.AddressBean> data) {
        super(R.layout.item_address_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListDTO.AddressBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_phone, bean.getPhone());
        // Area and address are joined with no separator, so "朝阳区" and "某路1号" show as "朝阳区某路1号".
        holder.setText(R.id.tv_address, bean.getArea() + bean.getAddress());
        TextView tvDefault = holder.getView(R.id.tv_default);
        // Only the value 1 counts as default; any other number shows the "set default" text in
        // grey.
        boolean isDefault = bean.getIs_default() == 1;
        tvDefault.setText(isDefault ? R.string.address_is_default : R.string.address_set_default);
        tvDefault.setTextColor(mContext.getResources().getColor(isDefault ? R.color.color_D51F13 : R.color.color_959595));
        // These ids must match the cases in AddressListFragment's child click switch, or the tap
        // is delivered and ignored.
        holder.addOnClickListener(R.id.tv_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
    }
}
