/*
 * Bottom dialog for paying one order. It shows the title and amount, lets the user pick Alipay or
 * WeChat and, when coupons are enabled, loads the usable coupons for the company and service so
 * that one can be picked from a second bottom sheet. Picking a coupon rewrites the shown amount
 * and discount and stores the coupon's id. The confirm button hands the current discountId and
 * payType to the registered OnDialogClickListener and closes the dialog. Views are bound in
 * bindView and unbound in onDestroy.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.PayDialogYouHuiQuanDTO;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * If setOnDialogClickListener has not been called when the user presses confirm, the press only
 * dismisses the dialog.
 */
public class PayBottomDialog extends BaseBottomDialog {

    private String title;
    /**
     * Kept as text and parsed with Float.parseFloat when a coupon is picked, so it must be a plain
     * number such as 100 or 99.5.
     */
    private String orderMoney;//订单金额
    private int companyId;//公司ID
    private int serverId;//服务ID

    /**
     * Stays Alipay until the radio group reports a change, so a confirm without touching the
     * radios sends Alipay.
     */
    private int payType = Constant.PAY_TYPE_ZHIFUBAO;
    /**
     * Holds 0 until a coupon is picked in the sheet; each later pick overwrites it.
     */
    private int discountId = 0;//优惠券id
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_yiyouhui)
    TextView tvYiyouhui;
    @BindView(R.id.tv_youhuiquan_money)
    TextView tv_youhuiquan_money;
    @BindView(R.id.tv_youhuiquan_name)
    TextView tvYouhuiquanName;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.bt_send)
    Button bt_send;
    @BindView(R.id.rl_youhuiquan_bar)
    RelativeLayout rlYouhuiquanBar;
    @BindView(R.id.view_divider_youhuiquan)
    View view_divider_youhuiquan;

    private Unbinder unbinder;
    /**
     * When false, the coupon row, its divider and the discount text are hidden and no coupon
     * request is made.
     */
    private boolean isShowYouHuiQuan;

    /**
     * Receives the picked coupon id, or 0 if none was picked, together with the pay type when
     * confirm is pressed.
     */
    public interface OnDialogClickListener {
        void onConfirm(int discountId, int payType);
    }

    public PayBottomDialog(String title, String orderMoney, int companyId, int serverId, boolean isShowYouHuiQuan) {
        this.title = title;
        this.orderMoney = orderMoney;
        this.companyId = companyId;
        this.serverId = serverId;
        this.isShowYouHuiQuan = isShowYouHuiQuan;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay;
    }

    @Override
    public void bindView(View v) {
        // Binding has to happen before initViewData and initListener, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, v);
        initViewData();
        initListener();
    }

    private void initViewData() {
        tvTitle.setText(title);
        tvPayMoney.setText(orderMoney);

        if (isShowYouHuiQuan) {
            tvYiyouhui.setVisibility(View.VISIBLE);
            rlYouhuiquanBar.setVisibility(View.VISIBLE);
            view_divider_youhuiquan.setVisibility(View.VISIBLE);
            getServerData(companyId, serverId);
        } else {
            tvYiyouhui.setVisibility(View.GONE);
            rlYouhuiquanBar.setVisibility(View.GONE);
            view_divider_youhuiquan.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_zhifubao counts as WeChat.
            if (checkedId == R.id.rb_zhifubao) {
                payType = Constant.PAY_TYPE_ZHIFUBAO;
            } else {
                payType = Constant.PAY_TYPE_WEIXIN;
            }
        });

        iv_close.setOnClickListener(v -> PayBottomDialog.this.dismiss());

        bt_send.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm(discountId, payType);
            }
            PayBottomDialog.this.dismiss();
        });
    }

    /**
     * A new sheet is built on each tap of the coupon count, so nothing from an earlier opening is
     * reused; a null or empty list shows the centred empty view instead of rows.
     */
    private void initBottomSheetDialog(List<PayDialogYouHuiQuanDTO.DataBean> youhuiquanList) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_bottom_sheet_detail, null);
        dialog.setContentView(view);

        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        PayBottomDialogAdapter adapter;
        if (youhuiquanList == null || youhuiquanList.size() == 0) {
            adapter = new PayBottomDialogAdapter(new ArrayList<>());
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view_default_center, (ViewGroup) rv.getParent(), false);
            adapter.setEmptyView(emptyView);
        } else {
            adapter = new PayBottomDialogAdapter(youhuiquanList);
        }

        rv.setAdapter(adapter);

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.cancel());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayDialogYouHuiQuanDTO.DataBean dataBean = (PayDialogYouHuiQuanDTO.DataBean) adapter.getItem(position);

                tvYouhuiquanName.setText(dataBean.getName());
                tv_youhuiquan_money.setText("-¥" + dataBean.getMoney());

                //设置金额
                float money = Float.parseFloat(orderMoney);
                float yhq = Float.parseFloat(dataBean.getMoney());
                // Example: an order of 100 with a 30 coupon shows 70.00 and 已优惠¥30. A 100 or 120
                // coupon on 100 falls to the last branch and shows 0.00, with the discount capped
                // at 100.00. An order of 0 shows 0.00 for both.
                if (money > yhq) {
                    tvPayMoney.setText(String.format("%.2f", money - yhq));
                    tvYiyouhui.setText("已优惠¥" + dataBean.getMoney());
                } else if (money == 0) {
                    tvPayMoney.setText("0.00");
                    tvYiyouhui.setText("已优惠¥0.00");
                } else {
                    tvPayMoney.setText("0.00");
                    tvYiyouhui.setText("已优惠¥" + String.format("%.2f", money));
                }

                // The id is stored only here, so confirm sends the last coupon picked.
                discountId = dataBean.getD_id();

                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Called only from initViewData when coupons are shown. On success the coupon text shows the
     * count, for example 3张可用 for three coupons, and tapping it opens the sheet with that list.
     */
    private void getServerData(final int companyId, final int serverId) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("company_id", companyId);
        params.put("serve_id", serverId);

        Api.post(getActivity(), ApiUrl.USE_DISCOUNT, params, new MyCallback<PayDialogYouHuiQuanDTO>(){
            @Override
            public void onSuccess(PayDialogYouHuiQuanDTO response) {
                List<PayDialogYouHuiQuanDTO.DataBean> youhuiquanList = response.getData();

                // On no data the coupon row stays inert and never opens the sheet; after the
                // dialog is closed its views are unbound and nothing is shown.
                if (youhuiquanList == null || response.getData() == null || tv_youhuiquan_money == null) return;
                tv_youhuiquan_money.setText(response.getData().size() + "张可用");
                tv_youhuiquan_money.setOnClickListener((View v) -> initBottomSheetDialog(youhuiquanList));
            }

            @Override
            public void onError(Response<PayDialogYouHuiQuanDTO> response) {
                super.onError(response);
            }
        });
    }
}
