/*
 * Shows a paged, sortable list of aunts for one service, fetched from ApiUrl.SERVE_INFO, with a
 * horizontal strip of sub-services above it. initView reads the creation arguments and builds the
 * tab bar, the sub-service strip and the main list. Every reload goes through getServerData:
 * initData, a tab change, a sub-service tap, pull-to-refresh and a FilterSelectEvent all pass
 * true, and load-more passes false. Each request is built from the shared fields page,
 * son_serve_id, order_status and filterBean. Each successful reply updates the list and also
 * rebuilds the sub-service strip from the same response.
 */
package com.sydevan.app.ui.feature.auntList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.AuntListDTO;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.entity.FilterBean;
import com.sydevan.app.entity.FilterSelectEvent;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.event.ToggleDrawerEvent;
import com.sydevan.app.helper.EventHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AuntListFragment extends MyLazyFragment<CopyActivity> {


    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerViewBottom;
    @BindView(R.id.recycler_view_header)
    RecyclerView recyclerViewHeader;
    /**
     * The service, company and title come from the arguments read in initView and are sent
     * unchanged with every request.
     */
    private int companyId;
    private int serviceId;
    private String serviceName;

    /**
     * The bundle keys written here are the ones initView reads back, so a key renamed in one place
     * must be renamed in the other.
     */
    public static AuntListFragment newInstance(FilterBean filterBean, String serviceLabelName, int serviceLabelId, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_filter_bean", filterBean);
        bundle.putString("intent_service_name", serviceLabelName);
        bundle.putInt("intent_service_id", serviceLabelId);
        bundle.putInt("intent_company_id", companyId);
        AuntListFragment fragment = new AuntListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private AuntListHeaderAdapter mAuntListHeaderAdapter;
    private AuntListBottomAdapter mAuntListBottomAdapter;
    /**
     * A value of 0 means no sub-service has been tapped yet. It is sent as son_serve_id and passed
     * on to the detail screen.
     */
    private int son_serve_id = 0;
    /**
     * This is the sort value sent to the server. setCurrentStatus derives it from the tab index.
     */
    private int order_status = PAGE_STATUS_OREDR;
    private static final int PAGE_STATUS_OREDR = 1;
    private static final int PAGE_STATUS_MAN_YI_DU = 2;
    private FilterBean filterBean;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is the 1-based page of the last request. It is reset to 1 for a fresh load, raised by
     * one for load-more and lowered again if a load-more fails.
     */
    private int page;
    private View emptyView;
    @BindView(R.id.status_bar)
    View status_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aunt_list;
    }

    @Override
    protected void initView() {
        // getServerData reads filterBean and its city on every request, so the arguments must
        // carry a filter bean before the first load.
        if (getArguments()!=null){
            serviceName = getArguments().getString("intent_service_name");
            serviceId = getArguments().getInt("intent_service_id");
            companyId = getArguments().getInt("intent_company_id");
            filterBean = getArguments().getParcelable("intent_filter_bean");
        }
        setTitle(serviceName);
        initTabLayout();
        // The adapters and emptyView are created here, and the network callbacks use them later.
        initHeaderRecycler();
        initBottomRecycler();
        // The cast requires status_bar to sit in a FrameLayout. Its height is set to the system
        // status bar height so the content starts below it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) status_bar.getLayoutParams();
        layoutParams.height= BarUtils.getStatusBarHeight();
        status_bar.setLayoutParams(layoutParams);

    }

    @Override
    public void onLeftClick(View view) {
        finish();

    }

    private void initHeaderRecycler() {

        LinearLayoutManager mHeaderLayoutManager = new LinearLayoutManager(getActivity());
        mHeaderLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewHeader.setLayoutManager(mHeaderLayoutManager);
        mAuntListHeaderAdapter = new AuntListHeaderAdapter(new ArrayList<>());
        recyclerViewHeader.setAdapter(mAuntListHeaderAdapter);
        // The adapter only reports taps on its checkbox, and this handler gives single selection.
        // It unchecks every item, checks the tapped one, stores its id as son_serve_id and reloads
        // from page 1.
        mAuntListHeaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (AuntListDTO.DataBean.ServeBean serveBean : mAuntListHeaderAdapter.getData()) {
                    serveBean.setChecked(false);
                }
                mAuntListHeaderAdapter.getData().get(position).setChecked(true);
                mAuntListHeaderAdapter.notifyDataSetChanged();
                son_serve_id = mAuntListHeaderAdapter.getData().get(position).getId();
                showLoading();
                getServerData(true);

                Map<String, String> mapData = EventHelper.getInstance().getStringObjectMap();
                mapData.put("sanjiServiceName", mAuntListHeaderAdapter.getData().get(position).getName());
                EventHelper.getInstance().addEventMap("ServiceListDetailClick", mapData);

            }
        });

    }

    @Override
    protected void initData() {
        showLoading();
        getServerData(true);
    }

    /**
     * With true, page becomes 1 and the reply replaces the list. With false, the next page is
     * requested and appended: after page 2, a load-more asks for page 3.
     */
    private void getServerData(boolean initData) {
        if (initData) {
            page = 1;
        } else {
            page++;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        httpParams.put("serve_id", serviceId);
        httpParams.put("company_id", companyId);
        httpParams.put("son_serve_id", son_serve_id);
        //判断滤镜的值，，，
        if (!TextUtils.isEmpty(filterBean.getHightAge())) {
            httpParams.put("max_age", filterBean.getHightAge());
        } else {
            httpParams.put("max_age", "");
        }
        if (!TextUtils.isEmpty(filterBean.getLowAge())) {
            httpParams.put("min_age", filterBean.getLowAge());
        } else {
            httpParams.put("min_age", "");
        }
        httpParams.put("area_id", filterBean.getCityBean().getCode());
        httpParams.put("serve_time", filterBean.getStartTime());
        httpParams.put("page", page);
        httpParams.put("order_status", order_status);

        // Both callbacks may arrive after the views are unbound, which is why refreshLayout is
        // checked before any UI is touched.
        Api.post(getActivity(), ApiUrl.SERVE_INFO, httpParams, new MyCallback<AuntListDTO>() {
            @Override
            public void onSuccess(AuntListDTO auntListDTO) {
                // A null refreshLayout means the views were unbound: no UI is touched.
                if (refreshLayout == null) return;
                showComplete();
                if (initData){
                    refreshLayout.finishRefresh(true);
                    // A fresh load replaces the list even when the reply is empty.
                    mAuntListBottomAdapter.setNewData(auntListDTO.getData().getAunt());
                }else {
                    // An empty page on load-more appends nothing. page keeps its raised value.
                    if (auntListDTO.getData().getAunt().size() == 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        mAuntListBottomAdapter.addData(auntListDTO.getData().getAunt());
                        refreshLayout.finishLoadMore();
                    }
                }
                // This runs after both paths, so the empty view appears whenever the list holds no
                // items after a reply.
                if (mAuntListBottomAdapter.getData().size() == 0) {

                    mAuntListBottomAdapter.setNewData(null);
                    mAuntListBottomAdapter.setEmptyView(emptyView);
                    refreshLayout.finishLoadMore();
                }
                setHeaderRecyclerData(auntListDTO);
            }

            @Override
            public void onError(Response<AuntListDTO> response) {
                super.onError(response);
                // A failed load-more is asked for again next time.
                if (!initData) page--;
                if (refreshLayout != null) {
                    showComplete();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

            }
        });

    }

    /**
     * The strip is hidden when the reply has no sub-services. Otherwise the check mark comes only
     * from son_serve_id: the first item when it is 0, or else the item with a matching id, and
     * none if no id matches.
     */
    private void setHeaderRecyclerData(AuntListDTO auntListDTO) {
        if (auntListDTO.getData() != null) {
            if (auntListDTO.getData().getServe().size() == 0) {
                recyclerViewHeader.setVisibility(View.GONE);
            } else {
                if (son_serve_id == 0){
                    // The first item is only shown as checked here. son_serve_id stays 0, so
                    // requests keep sending 0 until an item is tapped.
                    auntListDTO.getData().getServe().get(0).setChecked(true);
                }else {
                    for (int i = 0; i < auntListDTO.getData().getServe().size(); i++) {
                        if (auntListDTO.getData().getServe().get(i).getId() == son_serve_id){
                            auntListDTO.getData().getServe().get(i).setChecked(true);
                        }
                    }
                }
                mAuntListHeaderAdapter.setNewData(auntListDTO.getData().getServe());
                recyclerViewHeader.setVisibility(View.VISIBLE);
            }

        }

    }

    private void initBottomRecycler() {
        // Pull-to-refresh reloads from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerData(true);
            }
        });
        // With auto load-more on, the layout requests the next page by itself as the list nears
        // its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getServerData(false);
            }
        });

        // The view is inflated against the list's parent to get layout params, but it is not
        // attached there. The adapter shows it once the data is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerViewBottom.getParent(), false);
        // The empty view is given a click listener that does nothing.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewBottom.setLayoutManager(manager);
        mAuntListBottomAdapter = new AuntListBottomAdapter(new ArrayList<>());
        mAuntListBottomAdapter.bindToRecyclerView(recyclerViewBottom);
        mAuntListBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item is cast to HomeDTO.DataBean.GoodsAuntBean, so the aunt list in
                // AuntListDTO must hold that type. The detail screen gets the current sub-service,
                // start time and company.
                HomeDTO.DataBean.GoodsAuntBean auntBean = (HomeDTO.DataBean.GoodsAuntBean) adapter.getItem(position);
                AuntDetailActivity.start(getActivity(), auntBean.getAunt_id(), son_serve_id, filterBean.getStartTime(), companyId, true, false, -1);
                Map<String, String> mapData = EventHelper.getInstance().getStringObjectMap();
                mapData.put("auntId", auntBean.getName());
                EventHelper.getInstance().addEventMap("ServiceListAuntClick", mapData);
            }
        });
    }

    /**
     * The bar has two tabs. Selecting one sets order_status, shows the loading state and reloads
     * from page 1. Reselecting a tab does nothing.
     */
    private void initTabLayout() {
        String[] mTitles = {"订单数", "满意度"};
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabList.add(new TabEntity(mTitles[i]));
        }
        tabLayout.setTabData(tabList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentStatus(position);
                showLoading();
                getServerData(true);
                Map<String, String> mapData = EventHelper.getInstance().getStringObjectMap();
                if (position == 0){
                    mapData.put("filterName", "订单数");
                }else {
                    mapData.put("filterName", "满意度");
                }
                EventHelper.getInstance().addEventMap("ServiceListButtonClick", mapData);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab 0 matches the starting order_status of PAGE_STATUS_OREDR.
        tabLayout.setCurrentTab(0);
    }


    /**
     * Position 0 maps to PAGE_STATUS_OREDR. Every other position maps to PAGE_STATUS_MAN_YI_DU.
     */
    private void setCurrentStatus(int position) {
        if (position == 0) {
            order_status = PAGE_STATUS_OREDR;
        } else {
            order_status = PAGE_STATUS_MAN_YI_DU;
        }

    }

    /**
     * A ToggleDrawerEvent is posted on the default EventBus, and the press is logged with the same
     * event name the tab buttons use.
     */
    @OnClick(R.id.rl_fliter)
    public void OnClick(View view) {
        if (view.getId() == R.id.rl_fliter) {
            EventBus.getDefault().post(new ToggleDrawerEvent());
            Map<String, String> mapData = EventHelper.getInstance().getStringObjectMap();
            mapData.put("filterName", "筛选");
            EventHelper.getInstance().addEventMap("ServiceListButtonClick", mapData);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // order_status is derived again from the selected tab, so the sort value sent always
        // matches the tab shown.
        setCurrentStatus(tabLayout.getCurrentTab());
    }

    /**
     * A new filter replaces filterBean and reloads from page 1. Unlike the tab and sub-service
     * paths, it does not call showLoading.
     */
    @Subscribe
    public void onFilterSelect(FilterSelectEvent event) {
        filterBean = event.getFilterBean();
        getServerData(true);

    }

    @Override
    public boolean isStatusBarEnabled() {
        return super.isStatusBarEnabled();
    }
}
