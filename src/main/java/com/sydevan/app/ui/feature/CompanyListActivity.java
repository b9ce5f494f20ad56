/*
 * Lists companies for one service. start passes the service id and name, and initData reads them,
 * uses the name as the title and begins at page 1. Pull-to-refresh restarts at page 1, and auto
 * load-more advances the page. getServerData builds the request parameters from the login token
 * and user id, the service id and the current city code. The page counter is shared between the
 * refresh and load-more paths.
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
import com.sydevan.app.dataRespone.http.dto.HomeBottomDTO;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.CompanyAdapter;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class CompanyListActivity extends MyActivity {

    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CompanyAdapter mCompanyAdapter;
    /**
     * Service id from the Intent, -1 when the extra is absent.
     */
    private int serviceId;
    private String serviceName;

    /**
     * 1-based page counter: refresh sets it to 1 and each load-more adds 1.
     */
    private int page;

    public static void start(Context context, int serviceId, String serviceName) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        intent.putExtra("intent_service_id", serviceId);
        intent.putExtra("intent_service_name", serviceName);
        context.startActivity(intent);
    }

    /**
     * Hands MyActivity the id of the toolbar in this layout to use as the title bar.
     */
    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected void initData() {
        serviceId = getIntent().getIntExtra("intent_service_id", -1);
        // getStringExtra returns null when the extra is absent, so the title can be null.
        serviceName = getIntent().getStringExtra("intent_service_name");
        setTitle(serviceName);
        getServerData(true);
    }

    /**
     * Example: an initial load followed by two load-mores leaves page at 3.
     */
    private void getServerData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("serve_id", serviceId);
        // City code comes from the city bean currently held by LocationDataHelper.
        params.put("city_id", LocationDataHelper.getCityBean().getCode());
    }

    private void initRecycler() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // With auto load-more on, scrolling to the end of the list triggers the listener below,
        // which calls getServerData(false).
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });
        // Inflated against the list's parent only for layout params. It is set as the empty view
        // immediately, so it shows whenever the adapter holds no data.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mCompanyAdapter = new CompanyAdapter(new ArrayList<>());
        mCompanyAdapter.bindToRecyclerView(recyclerView);
        mCompanyAdapter.setEmptyView(emptyView);

        // BaseQuickAdapter calls this for child views that the adapter registers for clicks, not
        // for whole-row taps. The cast assumes every item is a CompanyBean.
        mCompanyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBottomDTO.DataBean.CompanyBean companyBean = (HomeBottomDTO.DataBean.CompanyBean) adapter.getData().get(position);
            }
        });
    }
}
