/*
 * Loads a paged list of aunt entries for one order from the server and opens an entry's detail
 * screen when a row is tapped. The start method packs the order id and position into the Intent,
 * and initData reads them back. initData then shows the loading state and requests page 1, and
 * pulling to refresh repeats that request. getServerData and its two callbacks share the page
 * counter, the adapter and refreshLayout. The callbacks check refreshLayout for null because
 * unbinding sets it to null.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.dataRespone.http.dto.SelectAuntDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.auntList.AuntListBottomAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class ChooseAuntActivity extends MyActivity {


    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AuntListBottomAdapter mAuntListBottomAdapter;
    /**
     * Order id read from the Intent (-1 when the extra is absent). It is sent with every page
     * request and passed on to the detail screen.
     */
    private int orderId;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page;
    private View emptyView;
    private int orderPosition;

    /**
     * The extra keys must match the ones initData reads, or the screen falls back to -1 for both
     * values.
     */
    public static void start(Context context, int orderId, int orderPosition) {
        Intent intent = new Intent(context, ChooseAuntActivity.class);
        intent.putExtra("intent_order_id", orderId);
        intent.putExtra("intent_order_position", orderPosition);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose;
    }


    @Override
    protected void initView() {
        setTitle("选择阿姨");
        initBottomRecycler();
    }


    @Override
    protected void initData() {
        // If getIntent() returned null, both fields keep their default of 0 rather than -1.
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("intent_order_id", -1);
            orderPosition = getIntent().getIntExtra("intent_order_position", -1);
        }
        // The loading state shown here is hidden by showComplete in either the success or the
        // error callback.
        showLoading();
        getServerData(true);
    }

    private void initBottomRecycler() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // Inflated against the parent only to get layout params (attach is false). It is installed
        // as the adapter's empty view only after a response leaves the list empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) refreshLayout.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAuntListBottomAdapter = new AuntListBottomAdapter(new ArrayList<>());
        // Attaches the adapter to the list so its rows are shown and item clicks are delivered to
        // the listener below.
        mAuntListBottomAdapter.bindToRecyclerView(recyclerView);
        mAuntListBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row supplies the aunt id. orderId ties the detail screen to this
                // order, and the remaining arguments are fixed values.
                HomeDTO.DataBean.GoodsAuntBean auntBean = mAuntListBottomAdapter.getItem(position);
                AuntDetailActivity.start(getActivity(), auntBean.getAunt_id(), 0, null, 0, true, true, orderId);
            }
        });
    }


    /**
     * refresh=true resets page to 1; otherwise page is incremented before the request and put back
     * when the load-more fails.
     */
    private void getServerData(boolean refresh) {
        // Example: a load-more after page 3 asks for page 4. If it fails, onError puts the counter
        // back to 3 so the next attempt asks for page 4 again.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("order_id", orderId);
        params.put("page", page);
        // Request parameters are the login token, user id, order id and page number. The typed
        // result arrives in one of the two callbacks below.
        Api.post(getActivity(), ApiUrl.ANEW_SELECT_AUNT, params, new MyCallback<SelectAuntDTO>() {
            @Override
            public void onSuccess(SelectAuntDTO selectAuntDTO) {
                // refreshLayout is cleared on unbind: no view is touched after the screen is gone.
                if (refreshLayout == null) return;
                showComplete();
                // A refresh replaces the whole list. A load-more appends only a non-empty page,
                // and an empty page just ends the load-more state.
                if (refresh) {
                    refreshLayout.finishRefresh(true);
                    mAuntListBottomAdapter.setNewData(selectAuntDTO.getData());
                } else {
                    // 判断是否有下一页数据
                    if (selectAuntDTO.getData().size() == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        mAuntListBottomAdapter.addData(selectAuntDTO.getData());
                        refreshLayout.finishLoadMore();
                    }
                }
                // Runs after either path, so both a refresh and a load-more that leave nothing in
                // the adapter switch the list to the empty view and end any pending load-more.
                if (mAuntListBottomAdapter.getData().size() == 0) {
                    mAuntListBottomAdapter.setNewData(null);
                    mAuntListBottomAdapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Response<SelectAuntDTO> response) {
                super.onError(response);
                // Only load-more advanced the counter, so only load-more is undone here. A refresh
                // always restarts at 1 anyway.
                if (!refresh) page--;
                if (refreshLayout != null) {
                    showComplete();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
