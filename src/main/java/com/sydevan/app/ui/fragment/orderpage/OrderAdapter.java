/*
 * Renders each order row and uses the order status to choose which money bar, buttons and
 * replace-aunt prompt appear, and what each button does. Every status branch except the default
 * sets the visibility of all five shared views, because a recycled row keeps whatever the previous
 * order left. Cancel buttons open CancelReasonBottomDialog and post a PostReasonEvent with the
 * reason, order id and row position. Pay and renew buttons open PayBottomDialog and post an
 * OnPayClickEvent. The fragment passed to the constructor supplies the fragment manager for both
 * dialogs, and the comment buttons start activities.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.event.OnPayClickEvent;
import com.sydevan.app.event.PostReasonEvent;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.ui.feature.ChooseAuntActivity;
import com.sydevan.app.ui.feature.commentDetail.CommentDetailActivity;
import com.sydevan.app.ui.feature.commentScore.CommentScoreActivity;
import com.sydevan.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderListDTO.DataBean, BaseViewHolder> {

    /**
     * Used only to get the fragment manager that shows the cancel and pay dialogs.
     */
    private final Fragment fragment;

    public OrderAdapter(List<OrderListDTO.DataBean> data, Fragment fragment) {
        super(R.layout.item_order_child, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDTO.DataBean item) {

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // company_img is appended to a fixed storage host; the default company drawable serves as
        // both placeholder and error image.
        ImageLoader.with(mContext).load("http://oss.storage.example/" + item.getCompany_img())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_company))
                .error(mContext.getResources().getDrawable(R.mipmap.default_company)).into(ivPhoto);

        // create_time is in seconds; appending "000" to its text turns it into milliseconds before
        // parsing, so "123" becomes 123000. A value that is not all digits makes parseLong throw
        // NumberFormatException.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getCreate_time() + "000")));
        helper.setText(R.id.tv_service_name, "服务名称：" + item.getName());
        helper.setText(R.id.tv_status, item.getStatus_message());

        helper.setText(R.id.tv_service_time, "服务时间：" + item.getBegin_time());
        helper.setText(R.id.tv_service_company, "企业名称：" + item.getCompany_name());
        helper.setText(R.id.tv_service_phone, "企业电话：" + item.getTel());
        TextView tvAA = helper.getView(R.id.tv_a_a);
        TextView tvBB = helper.getView(R.id.tv_b_b);
        TextView tvA = helper.getView(R.id.tv_a);
        TextView tvB = helper.getView(R.id.tv_b);
        FrameLayout frame_dialog = helper.getView(R.id.frame_dialog);
        RelativeLayout rlMoneyBar = helper.getView(R.id.rl_money_bar);
        RelativeLayout rlButtonBar = helper.getView(R.id.rl_button_bar);
        // A status matching no case leaves every view as the previously bound item set it.
        switch (item.getOrder_status()) {
            // There is no break here, so ORDER_PROCESSING shares the negotiating-price layout,
            // which shows only the cancel button.
            case Constant.ORDER_PROCESSING:
                //可以取消订单。
            case Constant.ORDER_PROCESSING_NEGOTIATING_PRICE:
                //商家价格 商家未接单
                xiShangJiaGeAndShangJiaWeiJieDan(helper, item, tvA, tvB, frame_dialog, rlMoneyBar, rlButtonBar);
                break;
            case Constant.ORDER_PROCESSING_OK_AUNTY:
                rlMoneyBar.setVisibility(View.GONE);
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                //需要更换阿姨时显示选择弹层
                if (item.getChange_aunt() == 1 && !item.isZanBu()) {
                    frame_dialog.setVisibility(View.VISIBLE);
                    TextView tvSelect = helper.getView(R.id.tv_select);
                    TextView tvZanbu = helper.getView(R.id.tv_zanbu);
                    tvSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the order id and the row's current adapter position so the
                            // chosen aunt can be tied back to this row.
                            ChooseAuntActivity.start(mContext, item.getId(), helper.getAdapterPosition());
                        }
                    });
                    tvZanbu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frame_dialog.setVisibility(View.GONE);
                            // Storing the flag on the bean, not just hiding the view, keeps the
                            // prompt hidden when this item is bound again.
                            item.setZanBu(true);
                        }
                    });
                } else {
                    frame_dialog.setVisibility(View.GONE);
                }
                cancelOrder(helper, item, tvA);
                break;
            case Constant.ORDER_PROCESSING_PAY_DEPOSIT:
                //商家价格 商家接单   定金，尾款，支付定金，取消订单
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.VISIBLE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                tvB.setText("支付定金");
                cancelOrder(helper, item, tvA);
                // The deposit payment charges earnest_price and passes false for isShowYouHuiQuan;
                // the balance payment below charges serve_price and passes true.
                showPayDialog(tvB, item, item.getEarnest_price(), helper.getAdapterPosition(), false);
                break;
            case Constant.ORDER_PROCESSING_PAY_THE_BALANCE:
                //尾款未支付: 支付尾款,取消订单
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.VISIBLE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                tvB.setText("支付尾款");
                cancelOrder(helper, item, tvA);
                showPayDialog(tvB, item, item.getServe_price(), helper.getAdapterPosition(), true);
                break;
            case Constant.ORDER_PROCESSING_SERVING:
                //已支付尾款完成订单
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.GONE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.GONE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                break;
            // Both cancellation statuses fall through to the same layout: the amounts are shown
            // and the button bar is hidden.
            case Constant.ORDER_AFTER_SALE_CANCELLING:
                //商家取消订单
            case Constant.ORDER_AFTER_SALE_CANCELLED:
                //用户取消订单
                setCancelOrderAndCanceled(item, tvAA, tvBB, tvA, tvB, frame_dialog, rlMoneyBar, rlButtonBar);
                break;
            case Constant.ORDER_PROCESSING_RENEW:
                //续费
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                tvB.setText("续费");
                // Renewal charges item.getPrice(), not the deposit or the balance.
                showPayDialog(tvB, item, item.getPrice(), helper.getAdapterPosition(), true);
                break;
            case Constant.ORDER_PROCESSING_TO_BE_SERVED:
                //商家失联  ：可取消订单，定金尾款显示
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.VISIBLE);
                tvB.setVisibility(View.GONE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                // Only cancel is offered here; the pay button stays hidden while the amounts
                // remain visible.
                cancelOrder(helper,item,tvA);
                break;
            case Constant.ORDER_COMMENT:
                //可评价
                rlMoneyBar.setVisibility(View.VISIBLE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvAA.setText("定金:" + item.getEarnest_price() + "元");
                tvBB.setText("尾款:" + item.getServe_price() + "元");
                tvB.setText("评价");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentScoreActivity.start(mContext, item.getId());
                    }
                });
                break;
            // The order has been rated: the money bar is hidden and the single button opens the
            // existing comment.
            case Constant.ORDER_COMPLETED:
                //已评价
                rlMoneyBar.setVisibility(View.GONE);
                tvA.setVisibility(View.GONE);
                tvB.setVisibility(View.VISIBLE);
                frame_dialog.setVisibility(View.GONE);
                rlButtonBar.setVisibility(View.VISIBLE);
                tvB.setText("查看评价");
                tvB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailActivity.start(mContext, item.getId());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both cancellation statuses; it fills in the amounts and hides the button bar.
     */
    private void setCancelOrderAndCanceled(OrderListDTO.DataBean bean, TextView tvAA, TextView tvBB, TextView tvA, TextView tvB, FrameLayout frameDialog, RelativeLayout rlMoneyBar, RelativeLayout rlButtonBar) {
        rlMoneyBar.setVisibility(View.VISIBLE);
        rlButtonBar.setVisibility(View.GONE);
        tvA.setVisibility(View.GONE);
        tvB.setVisibility(View.VISIBLE);
        frameDialog.setVisibility(View.GONE);
        tvAA.setText("定金:" + bean.getEarnest_price() + "元");
        tvBB.setText("尾款:" + bean.getServe_price() + "元");
    }

    /**
     * Wires the given button to open the payment sheet; the price and the isShowYouHuiQuan flag
     * are captured when the row is bound.
     */
    private void showPayDialog(TextView textView, OrderListDTO.DataBean item, String orderPrice, int position, boolean isShowYouHuiQuan) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the button's label as it reads at click time, together with the price and
                // the company and service ids of this order.
                PayBottomDialog dialog = new PayBottomDialog(textView.getText().toString(), orderPrice, item.getCompany_id(), item.getServe_id(), isShowYouHuiQuan);
                dialog.setOnDialogClickListener(new PayBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(int discountId, int payType) {
                        // Only posts the order id, discount id and pay type on the EventBus; the
                        // payment itself is carried out by whatever subscriber receives
                        // OnPayClickEvent.
                        EventBus.getDefault().post(new OnPayClickEvent(item.getId(), discountId, payType));
                    }
                });
                dialog.show(fragment.getFragmentManager());
            }
        });
    }

    /**
     * Layout for the two states that are still waiting on the merchant: no money bar, cancel
     * button only.
     */
    private void xiShangJiaGeAndShangJiaWeiJieDan(BaseViewHolder helper, OrderListDTO.DataBean item, TextView tvA, TextView tvB, FrameLayout frameDialog, RelativeLayout rlMoneyBar, RelativeLayout rlButtonBar) {
        rlMoneyBar.setVisibility(View.GONE);
        tvA.setVisibility(View.VISIBLE);
        tvB.setVisibility(View.GONE);
        frameDialog.setVisibility(View.GONE);
        rlButtonBar.setVisibility(View.VISIBLE);
        cancelOrder(helper, item, tvA);
    }

    /**
     * Wires tvA to open the cancel-reason sheet for this order.
     */
    private void cancelOrder(BaseViewHolder helper, OrderListDTO.DataBean item, TextView tvA) {
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示取消原因列表
                CancelReasonBottomDialog dialog = new CancelReasonBottomDialog();
                // Setting the listener after show still works, because the dialog reads it only
                // when send is pressed.
                dialog.show(fragment.getFragmentManager());
                dialog.setOnDialogClickListener(new CancelReasonBottomDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm(String reason) {
                        // getAdapterPosition is read at confirm time, so it reflects the row's
                        // current place; it returns RecyclerView.NO_POSITION (-1) if the row is no
                        // longer in the adapter.
                        EventBus.getDefault().post(new PostReasonEvent(reason,item.getId(),helper.getAdapterPosition()));
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
