/*
 * Shows every service in a five-column grid and opens FilterActivity for the one tapped. initView
 * builds an empty adapter, and initData fetches the list with the signed-in user's token and id,
 * replacing the adapter's data on success. The fetch callback relies on the adapter already
 * existing.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.dataRespone.http.dto.ServiceListDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.HomeTopAdapter;
import com.sydevan.app.ui.feature.filter.FilterActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public final class MoreServiceActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HomeTopAdapter mHomeTopAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    /**
     * Toolbar view id handed to the base class.
     */
    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        initTopRecycler();
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        // On failure only the base callback's error handling runs, and the grid stays empty.
        Api.post(getActivity(), ApiUrl.ALL_SERVE, params, new MyCallback<ServiceListDTO>() {
            @Override
            public void onSuccess(ServiceListDTO serviceListDTO) {
                mHomeTopAdapter.setNewData(serviceListDTO.getData());
            }

            @Override
            public void onError(Response<ServiceListDTO> response) {
                super.onError(response);
            }
        });
    }

    private void initTopRecycler() {
        // Five columns per row; the adapter starts with an empty list so the grid can be shown
        // before data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        mHomeTopAdapter = new HomeTopAdapter(new ArrayList<>());
        recyclerView.setAdapter(mHomeTopAdapter);
        mHomeTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the list passed to setNewData holds HomeDTO.DataBean.ServeBean
                // items; the last argument to FilterActivity.start is always 0 here.
                HomeDTO.DataBean.ServeBean serveBean = (HomeDTO.DataBean.ServeBean) adapter.getData().get(position);
                FilterActivity.start(getActivity(), serveBean.getName(), serveBean.getId(), 0);
            }
        });
    }
}
