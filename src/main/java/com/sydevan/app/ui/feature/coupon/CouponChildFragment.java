/*
 * Shows one tab's coupon list. newInstance stores the type in the arguments, and initView reads it
 * back and builds the list, pull-to-refresh and the empty view. initData and every pull-down call
 * getServerData, which posts the token, user id and type to the COUPON endpoint and feeds the
 * reply into the adapter. A null reply or an empty data list clears the list and shows the empty
 * view. initRecycler has to run before any request, because the callback uses mAdapter, emptyView
 * and refreshLayout.
 */
package com.sydevan.app.ui.feature.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CouponDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.HomeActivity;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class CouponChildFragment extends MyLazyFragment<HomeActivity> {

    private static final String INTENT_COUPON_TYPE = "couponType";
    /**
     * These values go both into the request's "type" parameter and into CouponChildAdapter's style
     * switch.
     */
    public static final int TYPE_UN_USED = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_PASS = 3;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CouponChildAdapter mAdapter;
    private int couponType;
    private View emptyView;

    public static CouponChildFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt(INTENT_COUPON_TYPE, couponType);
        CouponChildFragment fragment = new CouponChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_child;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the argument is missing, and 0 matches none of the adapter's style
        // branches.
        couponType = getArguments().getInt(INTENT_COUPON_TYPE, 0);
        initRecycler();

    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("type", couponType);
        Api.post(getActivity(), ApiUrl.COUPON, params, new MyCallback<CouponDTO>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh indicator once the request ends. This covers the first
                // load as well as manual refreshes.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(CouponDTO response) {
                if (response == null) {
                    // A null list through the single-argument setNewData leaves the adapter's
                    // stored couponType unchanged, which does not matter here because there are no
                    // rows to style.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                    return;
                }
                if (response.getData() == null || response.getData().size() == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                    return;

                }
                // Uses the two-argument overload so the rows pick up this tab's style.
                mAdapter.setNewData(response.getData(), couponType);
            }
        });
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData();
            }
        });
        // Inflated against the recycler's parent only to get layout params; attachToRoot is false
        // because the adapter shows the view itself.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_coupon, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list, so the adapter holds a non-null list until the first reply
        // arrives.
        mAdapter = new CouponChildAdapter(new ArrayList<>());

        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


}
