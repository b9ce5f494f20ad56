/*
 * A bottom sheet that loads cancel reasons from the server and lets the user pick one and send it
 * to a listener. bindView binds the views with ButterKnife, wires the close and send buttons,
 * builds the list and then requests the reasons with the login token and user id. On success the
 * reason strings become unchecked beans shown by CancelReasonAdapter, or the empty view appears
 * when none arrive. Send looks for the checked reason, shows a toast when there is none, and
 * otherwise passes it to the listener and dismisses. The unbinder kept by bindView is released in
 * onDestroy.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CancelOrderReasonListDTO;
import com.sydevan.app.entity.CancelReasonBean;
import com.sydevan.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class CancelReasonBottomDialog extends BaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bt_send)
    Button btSend;
    /**
     * Inflated in initRecyclerView and attached to the adapter only when the server returns no
     * reasons.
     */
    private View emptyView;

    private CancelReasonAdapter mAdapter;

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_cancel_order;
    }

    /**
     * Returned by ButterKnife.bind in bindView; onDestroy uses it to null out the bound view
     * fields.
     */
    private Unbinder unbinder;

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starting empty means that when no bean is checked the toast branch runs; a
                // checked reason whose text is null or empty is also treated as no selection,
                // because TextUtils.isEmpty accepts both.
                String reason = "";
                for (CancelReasonBean bean : mAdapter.getData()) {
                    if (bean.isChecked()) {
                        reason = bean.getReason();
                        break;
                    }
                }
                if (TextUtils.isEmpty(reason)){
                    ToastUtils.showShort("请先选择取消原因");
                }else {
                    // The listener is optional; without one a valid choice still closes the
                    // dialog, but the reason goes nowhere.
                    if (onDialogClickListener != null) {
                        onDialogClickListener.onConfirm(reason);
                    }
                    dismiss();
                }
            }
        });
        // The list must be set up first, because onSuccess writes to mAdapter and emptyView, which
        // initRecyclerView creates.
        initRecyclerView();
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        // The reason list request is authenticated with the token and user id held by LoginHelper.
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        Api.post(getActivity(), ApiUrl.CANCEL, params, new MyCallback<CancelOrderReasonListDTO>() {
            @Override
            public void onStart(Request<CancelOrderReasonListDTO, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(CancelOrderReasonListDTO dto) {
                // Each returned string becomes an unchecked bean, so the dialog always opens with
                // nothing selected; three strings give three unchecked rows.
                List<CancelReasonBean> list = new ArrayList<>();
                for (String s : dto.getData()) {
                    list.add(new CancelReasonBean(s, false));
                }
                // An empty reply clears the adapter data and shows the empty view instead of an
                // empty list.
                if (list.size() == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onError(Response<CancelOrderReasonListDTO> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in bindView.
        unbinder.unbind();
    }

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Called with the text of the chosen reason when send is pressed, just before the dialog
     * dismisses itself.
     */
    public interface OnDialogClickListener {
        void onConfirm(String reason);
    }

    private void initRecyclerView() {
        // Inflated against the recycler's parent with attachToRoot false, so it gets that parent's
        // layout params without being added to it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default_center, (ViewGroup) recyclerView.getParent(), false);
        // The listener does nothing; setting it only makes the empty view clickable.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Stops the list from taking part in nested scrolling with any scrolling parent in the
        // dialog layout.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CancelReasonAdapter(new ArrayList<CancelReasonBean>());
        // Starts with an empty list; bindToRecyclerView sets the adapter on the recycler and gives
        // the adapter the recycler reference that setEmptyView later needs.
        mAdapter.bindToRecyclerView(recyclerView);
    }
}
