/*
 * Shows the signed-in user's orders in a paged list filtered by four status tabs, and carries out
 * order actions that arrive as EventBus events. Every list load goes through getServerData, which
 * posts the token, user id, page and tabType to the order-list endpoint and then either replaces
 * or appends the adapter's data. A tab selection, a pull-to-refresh, the comment, refresh and
 * payment-success events, and each successful cancel or aunt confirmation reload from page 1,
 * while reaching the end of the list asks for the next page. Pay, cancel and confirm-aunt events
 * each post one request, with a loading indicator that onFinish closes.
 */
package com.sydevan.app.ui.fragment.orderpage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.MyStringCallback;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.OrderListDTO;
import com.sydevan.app.dataRespone.http.dto.WeiChatPayDTO;
import com.sydevan.app.dataRespone.http.dto.ZhiFuBaoDTO;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.event.ChooseAuntEvent;
import com.sydevan.app.event.CommentScoreSuccessEvent;
import com.sydevan.app.event.OnPayClickEvent;
import com.sydevan.app.event.PaySuccessEvent;
import com.sydevan.app.event.PostReasonEvent;
import com.sydevan.app.event.RefreshOrderFragmentEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.JsonParseHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.orderDetail.OrderDetailActivity;
import com.sydevan.app.wxapi.PayHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OrderFragment extends MyLazyFragment<HomeActivity> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Created once in initRecycler and bound to recyclerView; its data is replaced or appended
     * only from getServerData.
     */
    private OrderAdapter mAdapter;
    /**
     * Inflated once without being attached to the list's parent, and reused whenever a load leaves
     * the adapter with no items.
     */
    private View emptyView;
    //分页加载
    private int page;

    /**
     * Sent as the status parameter of every list request; onResume and onTabSelect keep it in step
     * with the selected tab, giving 1 to 4 for the four tabs.
     */
    private int tabType;//订单状态，对应标签位置+1

    /**
     * Attaches an empty Bundle, so the fragment has arguments but they carry no keys.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        initRecycler();

        TitleBar titleBar = findViewById(R.id.toolbar);
        titleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleBar.setTitle("订单");

        initTabLayout();
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        mTabEntities.add(new TabEntity("进行中"));
        mTabEntities.add(new TabEntity("待评价"));
        mTabEntities.add(new TabEntity("已完成"));
        mTabEntities.add(new TabEntity("售后"));

        tabLayout.setTabData(mTabEntities);
        // The tab listener is attached only after this call, so selecting tab 0 here does not
        // reach it and loads nothing by itself.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: tapping the third tab (position 2) sets status 3 and reloads from page
                // 1, dropping the previous tab's rows.
                tabType = position+1;
                getServerData(true);
            }

            // Tapping the tab that is already selected does not reload the list.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecycler() {
        //设置刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // With auto load-more on, reaching the end of the list fires onLoadMore, which asks for
        // page + 1 and appends the result.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);

        //嵌套垂直布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        //适配器
        mAdapter = new OrderAdapter(new ArrayList<>(),this);
        // bindToRecyclerView also sets the adapter on the list, so no separate setAdapter call is
        // made.
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListDTO.DataBean dataBean = mAdapter.getItem(position);

                // An order in ORDER_PROCESSING_OK_AUNTY status with change_aunt equal to 1 opens
                // its detail page only when isZanBu() is true; otherwise the click does nothing.
                // Every other order opens OrderDetailActivity with its id.
                if (dataBean.getOrder_status() == Constant.ORDER_PROCESSING_OK_AUNTY) {
                    if (dataBean.getChange_aunt() == 1) {
                        if (dataBean.isZanBu()) {
                            OrderDetailActivity.start(getActivity(), mAdapter.getItem(position).getId());
                        }
                    } else {
                        OrderDetailActivity.start(getActivity(), mAdapter.getItem(position).getId());
                    }
                } else {
                    OrderDetailActivity.start(getActivity(), mAdapter.getItem(position).getId());
                }
            }
        });
    }

    /**
     * Reloads from page 1 only when the event's selected position is 1; any other position is
     * ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        if (event.getSelectPosition() == 1) {
            getServerData(true);
        }
    }

    //选择了阿姨
    @Subscribe
    public void onChooseAuntEvent(ChooseAuntEvent event) {
        // The list is reloaded only after the server accepts the choice, inside postConfirmAunt's
        // success callback.
        postConfirmAunt(event);
    }

    //提交了评论
    @Subscribe
    public void onCommentScoreEvent(CommentScoreSuccessEvent event) {
        getServerData(true);

        LogUtils.d("提交了评论");
    }

    //订单详情里取消了订单或选了阿姨
    @Subscribe
    public void onRefreshEvent(RefreshOrderFragmentEvent event) {
        getServerData(true);
    }

    //支付成功回调
    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        // postPayServerOrder posts this event itself when the pay endpoint answers with code
        // 10028, so that path also ends in a reload here.
        getServerData(true);

        LogUtils.d("支付宝微信支付回调");
    }

    //点击立即支付
    @Subscribe
    public void onPayClickEvent(OnPayClickEvent event) {
        postPayServerOrder(event);

        LogUtils.d("点击了立即支付");
    }

    //取消订单
    @Subscribe
    public void onPostReasonEvent(PostReasonEvent event) {
        postCancelReason(event);

        LogUtils.d("取消了订单");
    }

    /**
     * Sends the event's order id and reason text to the cancel endpoint. On success the list
     * reloads from page 1, and onFinish closes the loading indicator.
     */
    private void postCancelReason(PostReasonEvent event) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", event.getOrderId());
        params.put("cancel_content", event.getReason());
        Api.post(getActivity(), ApiUrl.CANCEL_ORDER, params, new MyCallback<ObjectDTO>(){
            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO o) {
                getServerData(true);
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Both pay types post the same parameters to the same endpoint; they differ only in how the
     * string reply is used. The reply code is read first: 10028 skips the payment SDK and posts
     * PaySuccessEvent with the chosen type, 1001 parses the whole reply into that method's DTO and
     * hands its data to payWeiChat or payV2, and any other code does nothing in these overrides.
     */
    private void postPayServerOrder(OnPayClickEvent event) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", event.getOrderId());
        params.put("pay_type", event.getPayType());//1.微信；2.支付宝
        params.put("discount_id", event.getDiscountId());

        // Any pay type other than PAY_TYPE_WEIXIN takes the Alipay branch.
        if (event.getPayType() == Constant.PAY_TYPE_WEIXIN) {
            Api.post(getActivity(), ApiUrl.PAY_ORDER, params, new MyStringCallback(){
                @Override
                public void onFinish() {
                    super.onFinish();
                    showComplete();
                }

                @Override
                public void onSuccess(String s) {
                    int code = JsonParseHelper.getInstant().getCode(s);
                    if (code == 10028) {
                        EventBus.getDefault().post(new PaySuccessEvent(Constant.PAY_TYPE_WEIXIN));
                    } else if (code == 1001) {//正常数据
                        WeiChatPayDTO wx = new Gson().fromJson(s, WeiChatPayDTO.class);
                        PayHelper.getInstance().payWeiChat(wx.getData());
                    }
                }
            });
        } else {
            Api.post(getActivity(), ApiUrl.PAY_ORDER, params, new MyStringCallback(){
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
                    } else if (code == 1001) {//正常数据
                        ZhiFuBaoDTO data = new Gson().fromJson(s, ZhiFuBaoDTO.class);
                        PayHelper.getInstance().payV2(data.getData());
                    }
                }
            });
        }
    }

    /**
     * Confirms the aunt named in the event for its order, and reloads the list from page 1 once
     * the server accepts it.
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
            public void onSuccess(ObjectDTO o) {
                getServerData(true);
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * isRefresh true resets to page 1 and replaces the list; false advances one page and appends.
     * The page counter moves before the request and goes back when a load-more fails.
     */
    private void getServerData(final boolean isRefresh) {
        // Example: after two load-mores page is 3; a refresh sets it back to 1, and the next
        // load-more asks for page 2.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("page", page);
        params.put("status", tabType);

        Api.post(getActivity(), ApiUrl.ORDER_LIST, params, new MyCallback<OrderListDTO>(){
            @Override
            public void onSuccess(OrderListDTO response) {
                // The view may already be unbound when the reply arrives.
                if (refreshLayout == null) return;
                //根据更新或加载更多设置数据
                if (isRefresh) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh(true);

                    // setNewData replaces the whole list, so rows from an earlier tab or an
                    // earlier set of pages are dropped.
                    mAdapter.setNewData(response.getData());
                } else {
                    // 没数据
                    if (response.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        mAdapter.addData(response.getData());
                        refreshLayout.finishLoadMore();
                    }
                }

                //如果是一页，没数据
                if (mAdapter.getData().size() == 0) {
                    // This check runs after both branches, so an empty first page shows the
                    // placeholder. A load-more that returns nothing while earlier rows exist
                    // leaves those rows shown.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<OrderListDTO> response) {
                super.onError(response);
                // Example: a failed request for page 4 leaves page at 3, so the next scroll asks
                // for page 4 again.
                if (!isRefresh) page = page - 1;
                // Both indicators are stopped because the failed call may have been either a
                // refresh or a load-more.
                if(refreshLayout != null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected int getTitleId() {
        return R.id.coordinator;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resyncs tabType with the visible tab on each resume without reloading, so the next
        // refresh or load-more uses the status of the tab that is shown.
        tabType = tabLayout.getCurrentTab() + 1;
    }
}
