/*
 * Shows one order's details, loaded from the server by the order id passed in through newInstance.
 * initView reads the id and sets up pull-to-refresh, initData runs the first load, and each
 * successful reply replaces orderDTO, fills the views and then calls setOrderStatusUI to pick the
 * bottom-bar buttons. Those buttons open dialogs that post choose-aunt, pay-click and
 * cancel-reason events. Priority-1 subscribers here stop those events from reaching lower-priority
 * subscribers, send the matching request themselves and reload afterwards. orderDTO stays null
 * until the first load succeeds, so every handler that reads it depends on that load.
 */
package com.sydevan.app.ui.feature.orderDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.MyStringCallback;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.OrderDetailDTO;
import com.sydevan.app.dataRespone.http.dto.WeiChatPayDTO;
import com.sydevan.app.dataRespone.http.dto.XuFeiListDTO;
import com.sydevan.app.dataRespone.http.dto.ZhiFuBaoDTO;
import com.sydevan.app.event.ChooseAuntEvent;
import com.sydevan.app.event.CommentScoreSuccessEvent;
import com.sydevan.app.event.OnPayClickEvent;
import com.sydevan.app.event.PaySuccessEvent;
import com.sydevan.app.event.PostReasonEvent;
import com.sydevan.app.event.RefreshOrderFragmentEvent;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.ImageHelper;
import com.sydevan.app.helper.JsonParseHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.feature.ChooseAuntActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.commentDetail.CommentDetailActivity;
import com.sydevan.app.ui.feature.commentScore.CommentScoreActivity;
import com.sydevan.app.ui.fragment.orderpage.CancelReasonBottomDialog;
import com.sydevan.app.ui.fragment.orderpage.PayBottomDialog;
import com.sydevan.app.wxapi.PayHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OrderDetailFragment extends MyLazyFragment<CopyActivity> {


    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * The four photo slots are filled by setImageList from the aunt_photo list. Slots past the
     * list size are hidden, and entries after the fourth are never shown.
     */
    @BindView(R.id.iv_photo_0)
    CircleImageView iv_photo_0;
    @BindView(R.id.iv_photo_1)
    CircleImageView iv_photo_1;
    @BindView(R.id.iv_photo_2)
    CircleImageView iv_photo_2;
    @BindView(R.id.iv_photo_3)
    CircleImageView iv_photo_3;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_service)
    TextView tvCompanyService;

    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_chakan_aunt)
    TextView tvChakanAunt;
    /**
     * Made visible only when the loaded renew count is not zero. Tapping it fetches the renewal
     * list through onClick.
     */
    @BindView(R.id.tv_chakan_xufei)
    TextView tvChakanXufei;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_down_order_time)
    TextView tvDownOrderTime;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_pay_dingjin)
    TextView tvPayDingjin;
    @BindView(R.id.tv_pay_dingjin_real)
    TextView tv_pay_dingjin_real;
    @BindView(R.id.tv_weikuan)
    TextView tv_weikuan;
    @BindView(R.id.tv_weikuan_real)
    TextView tv_weikuan_real;
    @BindView(R.id.tv_tuikuan)
    TextView tvTuikuan;
    @BindView(R.id.tv_yixufei)
    TextView tvYixufei;
    @BindView(R.id.tv_youhuiquan_money)
    TextView tvYouhuiquanMoney;

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.tv_tousu_dianhua)
    TextView tv_tousu_dianhua;
    @BindView(R.id.tv_lianxi_shangjia)
    TextView tv_lianxi_shangjia;

    @BindView(R.id.cv_top)
    CardView cvTop;
    @BindView(R.id.cv_mid)
    CardView cvMid;
    @BindView(R.id.cv_bottom)
    CardView cvBottom;

    /**
     * Holds tvA and tvB. setOrderStatusUI and its helpers decide per status whether the bar and
     * each button show.
     */
    @BindView(R.id.rl_button_bar)
    RelativeLayout rl_button_bar;

    //拨打电话
    @BindView(R.id.ll_call)
    LinearLayout ll_call;


    /**
     * Its click listener is set only in xieShangJiaGeAndShangJiaWeiJieDan, so it opens the
     * cancel-reason dialog in every status that calls that helper.
     */
    @BindView(R.id.tv_a)
    TextView tvA;

    /**
     * Text and click listener are replaced per status: deposit, balance, renewal, comment or
     * view-comment.
     */
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Latest order loaded by getServerData. It is null until the first success, and listeners read
     * it at tap time, so a reload changes what they act on.
     */
    private OrderDetailDTO.DataBean orderDTO;
    /**
     * Read from the fragment arguments in initView. Used for the detail request and for the
     * OnPayClickEvent built in showPayDialog.
     */
    private int orderId;

    /**
     * Stores the id under "intent_order_id", the same key initView reads back. Both sides must use
     * the same key.
     */
    public static OrderDetailFragment newInstance(int orderId) {

        Bundle args = new Bundle();
        args.putInt("intent_order_id", orderId);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // getArguments() is only non-null when the fragment was built through newInstance. Created
        // any other way, this line throws a NullPointerException.
        orderId = getArguments().getInt("intent_order_id");
        setTitle("订单详情");

        // A pull gesture repeats getServerData, whose onFinish stops the refresh animation.
        setRefreshListener();
    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });
    }

    /**
     * Each status sets the bar buttons and the aunt link. Statuses with no case leave the views as
     * the previous bind set them. In the deposit and balance cases the helper runs first and hides
     * tvB, and then the case shows tvB again with its own text. For example, deposit ends with
     * both the cancel button and "支付定金" visible, paying the earnest price.
     */
    private void setOrderStatusUI(int orderStatus) {
        switch (orderStatus) {
            case Constant.ORDER_PROCESSING:
                xieShangJiaGeAndShangJiaWeiJieDan();
                chakanAunt();
                break;
            case Constant.ORDER_PROCESSING_OK_AUNTY:
                // A change_aunt of 1 turns the aunt link into a chooser instead of a viewer. The
                // choice is handled in onChooseAuntEvent.
                if (orderDTO.getChange_aunt() == 1) {
                    tvChakanAunt.setText("选择");
                    tvChakanAunt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//选择阿姨
                            ChooseAuntActivity.start(getActivity(), orderDTO.getOrder_id(), -1);
                        }
                    });
                } else {
                    chakanAunt();
                }
                // Runs after the aunt link is set. It changes only the bar buttons, so the chooser
                // listener above stays in place.
                xieShangJiaGeAndShangJiaWeiJieDan();
                break;
            case Constant.ORDER_PROCESSING_NEGOTIATING_PRICE:
                xieShangJiaGeAndShangJiaWeiJieDan();
                chakanAunt();
                break;
            case Constant.ORDER_PROCESSING_PAY_DEPOSIT:
                xieShangJiaGeAndShangJiaWeiJieDan();
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.VISIBLE);
                rl_button_bar.setVisibility(View.VISIBLE);
                tvB.setText("支付定金");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false marks a deposit payment. The balance and renewal cases pass true,
                        // matching the flag's comment on showPayDialog.
                        showPayDialog(orderDTO.getEarnest_price(), false);
                    }
                });
                chakanAunt();
                break;
            case Constant.ORDER_PROCESSING_PAY_THE_BALANCE:
                xieShangJiaGeAndShangJiaWeiJieDan();
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.VISIBLE);
                rl_button_bar.setVisibility(View.VISIBLE);
                tvB.setText("支付尾款");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayDialog(orderDTO.getServe_price(), true);
                    }
                });
                chakanAunt();
                break;
            // Serving, cancelling and cancelled all hide the whole bar, so no cancel or pay action
            // is offered. The aunt link can still be viewed.
            case Constant.ORDER_PROCESSING_SERVING:
                rl_button_bar.setVisibility(View.GONE);
                chakanAunt();

                break;
            case Constant.ORDER_AFTER_SALE_CANCELLING:
                rl_button_bar.setVisibility(View.GONE);
                chakanAunt();
                break;
            case Constant.ORDER_AFTER_SALE_CANCELLED:
                rl_button_bar.setVisibility(View.GONE);
                chakanAunt();
                break;
            // Awaiting service still offers cancellation through the helper's tvA.
            case Constant.ORDER_PROCESSING_TO_BE_SERVED:
                chakanAunt();
                xieShangJiaGeAndShangJiaWeiJieDan();
                break;
            case Constant.ORDER_PROCESSING_RENEW:
                rl_button_bar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                tvB.setText("续费");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Renewal pays the full order price, not the balance, but is flagged like
                        // a balance payment.
                        showPayDialog(orderDTO.getPrice(), true);
                    }
                });
                chakanAunt();
                break;
            case Constant.ORDER_COMMENT:
                rl_button_bar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                tvB.setText("评价");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentScoreActivity.start(getActivity(), orderDTO.getOrder_id());
                    }
                });
                chakanAunt();
                break;
            case Constant.ORDER_COMPLETED:
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                rl_button_bar.setVisibility(View.VISIBLE);
                tvB.setText("查看评价");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailActivity.start(getActivity(), orderDTO.getOrder_id());
                    }
                });
                chakanAunt();
                break;
        }
    }

    /**
     * Turns the aunt link into a viewer. The tap reads orderDTO when it happens and opens the
     * first aunt's detail with the order's company id. It does nothing when the photo list is null
     * or empty.
     */
    private void chakanAunt() {
        tvChakanAunt.setText("查看");
        tvChakanAunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDTO.getAunt_photo() == null) {
                    return;
                }
                if (orderDTO.getAunt_photo().size() < 1) {
                    return;
                }
                AuntDetailActivity.start(getActivity(), orderDTO.getAunt_photo().get(0).getId(),
                        0,
                        null,
                        orderDTO.getCompany_id(),
                        false,
                        false,
                        -1);
            }
        });

    }

    /**
     * Shows only the cancel button. Callers that also want tvB must change it after this call,
     * because tvB is hidden here. Confirming a reason posts a PostReasonEvent with -1 as the third
     * argument, and this fragment's onPostReasonEvent receives it first.
     */
    private void xieShangJiaGeAndShangJiaWeiJieDan() {
        rl_button_bar.setVisibility(View.VISIBLE);
        tvA.setVisibility(View.VISIBLE);
        tvB.setVisibility(View.GONE);
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelReasonBottomDialog dialog = new CancelReasonBottomDialog();
                // The listener is attached after show(). A confirm can only come from a later user
                // tap, so nothing is missed.
                dialog.show(getFragmentManager());
                dialog.setOnDialogClickListener(new CancelReasonBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(String reason) {
                        EventBus.getDefault().post(new PostReasonEvent(reason, orderDTO.getOrder_id(), -1));
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The loading view is hidden again by the onFinish of getServerData.
        showLoading();
        getServerData();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * Posts token, user id and orderId to the order-info endpoint. onFinish ends both the loading
     * view and the pull-to-refresh whether the call succeeded or failed.
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.ORDER_INFO, params, new MyCallback<OrderDetailDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
                // The views are unbound when the screen is gone before the reply arrives.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(OrderDetailDTO orderDetailDTO) {
                // This guard returns before orderDTO is replaced, so a reply arriving after the
                // views are gone leaves the old data in place.
                if (refreshLayout == null) return;
                // Replacing orderDTO here retargets every listener set earlier, because each one
                // reads this field when tapped.
                orderDTO = orderDetailDTO.getData();
                //创建时间
                tvTime.setText(TimeUtils.millis2String(Long.parseLong((orderDTO.getCreate_time() + "000"))));
                //地址
                OrderDetailDTO.DataBean.AddressBean addressBean = orderDTO.getAddress();
                // Name and phone are joined with three spaces on one line. The address line is
                // area followed directly by address.
                tvNamePhone.setText(addressBean.getUser_name() + "   " + addressBean.getPhone());
                tvAddress.setText("地址:" + addressBean.getArea() + addressBean.getAddress());
                //阿姨
                if (orderDTO.getAunt_photo() != null) {
                    // A null photo list skips setImageList entirely, so the slots keep whatever
                    // visibility the previous load gave them.
                    setImageList();
                }

                //订单状态
                tvStatus.setText(orderDTO.getStatus_message());

                //公司和服务名称
                tvCompanyName.setText(orderDTO.getCompany());
                tvCompanyService.setText(orderDTO.getServe_name());
                tvServiceTime.setText(orderDTO.getServe_time());

                //订单编号
                tvOrderNumber.setText(orderDTO.getOrder_number());
                // create_time is in seconds. seconds2String turns it into milliseconds before
                // formatting.
                tvDownOrderTime.setText(seconds2String(orderDTO.getCreate_time()));
                // Amounts are concatenated as given between the currency sign and the unit, with
                // no number formatting.
                tvServiceMoney.setText("¥" + orderDTO.getPrice() + "元");
                tvPayDingjin.setText("¥" + orderDTO.getEarnest_price() + "元");

                tv_weikuan.setText("¥" + orderDTO.getServe_price() + "元");
                tvTuikuan.setText("¥" + orderDTO.getRefund() + "元");
                tvYixufei.setText("已续费" + orderDTO.getRenew_count() + "次");
                if (orderDTO.getRenew_count() != 0) {
                    tvChakanXufei.setVisibility(View.VISIBLE);
                }


                tv_pay_dingjin_real.setText(orderDTO.getReal_earnest_price() + "元");
                tv_weikuan_real.setText("¥" + orderDTO.getReal_serve_price() + "元");

                // Both strings are parsed as floats, so a null or non-numeric discount or serve
                // price throws here and the status buttons below are never set. With serve 100 and
                // discount 30, the difference of 70 is positive and "劵-30元" is shown. With serve
                // 20 and discount 30, the difference of -10 caps the text at "劵-20元". A zero
                // discount leaves the text as it was.
                if ((Float.parseFloat(orderDTO.getDiscount_price())) != 0) {
                    if ((Float.parseFloat(orderDTO.getServe_price()) - Float.parseFloat(orderDTO.getDiscount_price())) > 0) {
                        tvYouhuiquanMoney.setText("劵-" + orderDTO.getDiscount_price() + "元");
                    } else {
                        tvYouhuiquanMoney.setText("劵-" + orderDTO.getServe_price() + "元");
                    }
                }

                // Runs last because the status branches install listeners that read the freshly
                // stored orderDTO.
                setOrderStatusUI(orderDTO.getOrder_status());
            }

            @Override
            public void onError(Response<OrderDetailDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Appends "000" to the decimal seconds and parses the result as milliseconds. For example
     * 1600000000 becomes 1600000000000 and is formatted as year-month-day and 24-hour time. Zero
     * gives "0000", which parses to 0.
     */
    public String seconds2String(int seconds) {
        return TimeUtils.millis2String(Long.parseLong((seconds) + "000"), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Picks how many of the four slots to show from the list size, 0, 1, 2, 3, or 4 and more, and
     * loads each visible slot by its index into the whole list.
     */
    private void setImageList() {
        if (orderDTO.getAunt_photo().size() == 0) {
            iv_photo_0.setVisibility(View.GONE);
            iv_photo_1.setVisibility(View.GONE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
        } else if (orderDTO.getAunt_photo().size() == 1) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.GONE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);

        } else if (orderDTO.getAunt_photo().size() == 2) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.GONE);
            iv_photo_3.setVisibility(View.GONE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
        } else if (orderDTO.getAunt_photo().size() == 3) {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.VISIBLE);
            iv_photo_3.setVisibility(View.GONE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 2, iv_photo_2);

        } else {
            iv_photo_0.setVisibility(View.VISIBLE);
            iv_photo_1.setVisibility(View.VISIBLE);
            iv_photo_2.setVisibility(View.VISIBLE);
            iv_photo_3.setVisibility(View.VISIBLE);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 0, iv_photo_0);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 1, iv_photo_1);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 2, iv_photo_2);
            ImageHelper.setViewPhotoImageUrl(getActivity(), orderDTO.getAunt_photo(), 3, iv_photo_3);
        }

    }

    /**
     * The photo ids are bound here but have no case in the switch, so tapping a photo does nothing
     * in this method.
     */
    @OnClick({R.id.tv_chakan_xufei, R.id.iv_photo_0, R.id.iv_photo_1, R.id.iv_photo_2, R.id.iv_photo_3,
            R.id.tv_lianxi_shangjia, R.id.tv_tousu_dianhua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tousu_dianhua:
                // Both call dialogs read orderDTO, which is null until the first load succeeds;
                // until then a tap does nothing.
                if (orderDTO != null) DialogHelper.showCallDialog("投诉商家", orderDTO.getComplaint_tel());
                break;
            case R.id.tv_lianxi_shangjia:
                if (orderDTO != null) DialogHelper.showCallDialog("联系商家", orderDTO.getCompany_tel());
                break;
            case R.id.tv_chakan_xufei:
                // The renewal link only becomes visible after a successful load, so orderDTO is
                // set when this runs.
                getServerDataXuFeiList();
                break;
        }
    }

    //是尾款还是续费
    private void showPayDialog(String payMoney, boolean isWeiKuanXuFei) {
        PayBottomDialog dialog =
                new PayBottomDialog(tvStatus.getText().toString(),
                        payMoney,
                        orderDTO.getCompany_id(),
                        orderDTO.getServe_id(),
                        isWeiKuanXuFei);
        dialog.setOnDialogClickListener(new PayBottomDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(int discountId, int payType) {
                EventBus.getDefault().post(new OnPayClickEvent(orderId, discountId, payType));
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Fetches this order's renewals. A successful reply opens them in a bottom sheet, and onFinish
     * hides the loading view either way.
     */
    private void getServerDataXuFeiList() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", orderDTO.getOrder_id());
        Api.post(getActivity(), ApiUrl.RENEW_LIST, params, new MyCallback<XuFeiListDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(XuFeiListDTO xuFeiListDTO) {
                initBottomSheetDialog(xuFeiListDTO.getData());
            }

        });
    }

    /**
     * Nothing opens for an empty or null list, or when the fragment is no longer attached to an
     * activity when the reply arrives.
     */
    private void initBottomSheetDialog(List<XuFeiListDTO.DataBean> dataBeans) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());

        View sheetView = View.inflate(getActivity(), R.layout.dialog_bottom_sheet_xufei, null);
        dialog.setContentView(sheetView);

        // The views are looked up after setContentView, so they come from the inflated sheet. Both
        // the close icon and the send button only cancel the sheet.
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        XufeiBottomSheetAdapter adapter = new XufeiBottomSheetAdapter(dataBeans);
        recyclerView.setAdapter(adapter);

        //点击close时,隐藏弹窗
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    @Override
    protected boolean statusBarDarkFont() {
        // Inverts whatever the base class returns for the dark status-bar font.
        return !super.statusBarDarkFont();
    }

    //阿姨选择完毕（选阿姨、支付、取消：详情开着时由详情先收到并独自提交）
    @Subscribe(priority = 1)
    public void onChooseAuntEvent(ChooseAuntEvent event) {
        EventBus.getDefault().cancelEventDelivery(event);
        postConfirmAunt(event);
    }

    //评论成功
    @Subscribe
    public void onCommentScoreEvent(CommentScoreSuccessEvent event) {
        // A new comment can change the order status, so the detail is reloaded to rebuild the
        // buttons.
        showLoading();
        getServerData();
    }

    //支付回调
    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        showLoading();
        getServerData();
        LogUtils.d("支付宝微信支付回调");
    }

    //点击立即支付按钮
    @Subscribe(priority = 1)
    public void onPayClickEvent(OnPayClickEvent event) {
        // Stops lower-priority subscribers from also submitting the payment, so the order is paid
        // once from this screen.
        EventBus.getDefault().cancelEventDelivery(event);
        postPayServerOrder(event);
        LogUtils.d("点击了立即支付");
    }

    //取消订单
    @Subscribe(priority = 1)
    public void onPostReasonEvent(PostReasonEvent event) {
        // Stops lower-priority subscribers, so only this fragment sends the cancellation.
        EventBus.getDefault().cancelEventDelivery(event);
        postCancelReason(event);
    }


    /**
     * Sends order id, pay type and discount id to the pay endpoint. The two branches differ only
     * in which payload type and SDK call follow. Code 10028 posts a PaySuccessEvent straight away,
     * and 1001 parses the body and hands its data to PayHelper. Any other code only goes through
     * the base callback.
     */
    private void postPayServerOrder(OnPayClickEvent event) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", event.getOrderId());
        params.put("pay_type", event.getPayType());
        params.put("discount_id", event.getDiscountId());
        // Any pay type other than the WeChat constant takes the Alipay branch.
        if (event.getPayType() == Constant.PAY_TYPE_WEIXIN) {//1微信2支付宝
            Api.post(getActivity(), ApiUrl.PAY_ORDER, params, new MyStringCallback() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    showComplete();
                }

                @Override
                public void onSuccess(String s) {
                    // The body is kept as a raw string so its code can be read first and the same
                    // text parsed into the branch's DTO afterwards.
                    int code = JsonParseHelper.getInstant().getCode(s);
                    if (code == 10028) {
                        EventBus.getDefault().post(new PaySuccessEvent(Constant.PAY_TYPE_WEIXIN));
                    } else if (code == 1001) {
                        //微信
                        WeiChatPayDTO dto = new Gson().fromJson(s, WeiChatPayDTO.class);
                        PayHelper.getInstance().payWeiChat(dto.getData());
                    }
                }
            });

        } else {
            Api.post(getActivity(), ApiUrl.PAY_ORDER, params, new MyStringCallback() {

                @Override
                public void onFinish() {
                    super.onFinish();
                    showComplete();
                }

                @Override
                public void onSuccess(String s) {
                    int code = JsonParseHelper.getInstant().getCode(s);
                    if (code == 10028) {
                        EventBus.getDefault().post(new PaySuccessEvent(Constant.PAY_TYPE_ZHIFUBAO));
                    } else if (code == 1001) {
                        //支付宝
                        ZhiFuBaoDTO dto = new Gson().fromJson(s, ZhiFuBaoDTO.class);
                        PayHelper.getInstance().payV2(dto.getData());
                    }

                }
            });
        }
    }


    /**
     * Confirms the chosen aunt for the event's order. On success it reloads this screen and posts
     * RefreshOrderFragmentEvent so other subscribers can refresh their order lists.
     */
    private void postConfirmAunt(ChooseAuntEvent event) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("aunt_id", event.getAuntId());
        params.put("order_id", event.getOrderId());
        Api.post(getActivity(), ApiUrl.CONFIRM_AUNT, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                showLoading();
                getServerData();
                EventBus.getDefault().post(new RefreshOrderFragmentEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Sends the reason text as cancel_content for the event's order. Success reloads the detail
     * and posts RefreshOrderFragmentEvent, just as postConfirmAunt does.
     */
    private void postCancelReason(PostReasonEvent event) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", event.getOrderId());
        params.put("cancel_content", event.getReason());
        Api.post(getActivity(), ApiUrl.CANCEL_ORDER, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                showLoading();
                getServerData();
                EventBus.getDefault().post(new RefreshOrderFragmentEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }
}
