/*
 * Bottom sheet for choosing a service type, showing the list given to the constructor in a
 * three-column grid. Confirm hands the first bean whose isChecked is true to the registered
 * listener and then closes; cancel just closes. Views are bound in bindView and unbound in
 * onDestroy, so the binding lasts as long as the dialog. This class never changes isChecked
 * itself.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.PublishingDefaultDataDTO;

import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class PublishingTypeBottomDialog extends BaseBottomDialog {

    private final List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> listData;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private OnDialogClickListener onDialogClickListener;
    private BottomDialogAdapter mAdapterType;

    public PublishingTypeBottomDialog(List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> listData) {
        this.listData = listData;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or no checked bean the dialog still closes, silently; if
                // several beans are checked, say the second and fourth, only the second is
                // delivered because the loop stops at the first match.
                if (onDialogClickListener != null) {
                    for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : mAdapterType.getData()) {
                        if (bean.isChecked()) {
                            onDialogClickListener.onConfirm(bean);
                            break;
                        }
                    }
                }
                dismiss();
            }
        });

        initRecyclerType();
    }


    private void initRecyclerType() {
        // Three columns: seven types lay out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        mAdapterType = new BottomDialogAdapter(listData);
        recyclerView.setAdapter(mAdapterType);
        // The item click handler is empty, so tapping an item has no effect from this class.
        mAdapterType.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_type;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with ButterKnife.bind in bindView and clears the bound view fields.
        unbinder.unbind();
    }

    /**
     * Read only when confirm is tapped, so it can be set before or after the dialog is shown.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public interface OnDialogClickListener {
        void onConfirm(PublishingDefaultDataDTO.DataBean.ServeTypeBean mServeType);
    }
}
