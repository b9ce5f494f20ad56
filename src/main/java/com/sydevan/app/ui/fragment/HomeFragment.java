/*
 * Drives the home screen: on first load it fetches the home payload for the selected city,
 * refreshes the login session for logged-in users, and starts a location lookup whose result comes
 * back as an EventBus event. The payload fills a five-column service grid with an appended
 * sentinel entry, an image banner, an optional one-time ad dialog, and two lists, companies and
 * aunts, of which only the list for the selected tab is visible. A city chosen in the picker
 * screen or found by location goes through setServerCity, which reports the city to the server and
 * then reloads the home data. A scroll listener moves and fades the search box, title and location
 * label as the page scrolls. The last successful payload is kept in serverData so tab switches and
 * resumes can redraw the lists without a new request.
 */
package com.sydevan.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydevan.app.R;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.HomeDTO;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.SetCityDTO;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.helper.CommonUtil;
import com.sydevan.app.helper.DialogHelper;
import com.sydevan.app.helper.EventHelper;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.adapter.CompanyAdapter;
import com.sydevan.app.ui.adapter.HomeTopAdapter;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.MoreServiceActivity;
import com.sydevan.app.ui.feature.WebActivity;
import com.sydevan.app.ui.feature.WebLearnActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.auntList.AuntListBottomAdapter;
import com.sydevan.app.ui.feature.cityContact.CityContactActivity;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.cityContact.utils.DataHelper;
import com.sydevan.app.ui.feature.companyDetails.CompanyDetailsActivity;
import com.sydevan.app.ui.feature.filter.FilterActivity;
import com.sydevan.app.ui.feature.searchCompanyPeople.SearchCompanyActivity;
import com.sydevan.app.widget.AnimationNestedScrollView;
import com.sydevan.app.widget.androidutilslocation.locationDemo2.LocationUtils;
import com.sydevan.app.widget.baidulocation.BDLocationListener;
import com.sydevan.app.widget.baidulocation.BDLocationService;
import com.sydevan.base.BaseDialog;
import com.sydevan.base.BaseDialogFragment;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class HomeFragment extends MyLazyFragment<HomeActivity> {
    /**
     * Extra key under which the city picker returns the chosen CityBean; onActivityResult reads it
     * back with getParcelableExtra.
     */
    public static final String INTENT_CITY_BEAN = "intent_city_bean";

    /**
     * Ties the city picker started from the location label to its result in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int REQUEST_CODE_CITY_CONTACT = 235;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Feeds the service grid; its data is the server's service list plus the sentinel entry with
     * id -1 appended in getServerData.
     */
    private HomeTopAdapter mHomeTopAdapter;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.recycler_view_company)
    RecyclerView recyclerViewCompany;
    @BindView(R.id.recycler_view_employee)
    RecyclerView recyclerViewEmployee;

    /**
     * Bound to recyclerViewCompany and filled from serverData only while tab 0 is selected.
     */
    private CompanyAdapter mCompanyAdapter;
    /**
     * Bound to recyclerViewEmployee and filled from serverData only while any tab other than 0 is
     * selected.
     */
    private AuntListBottomAdapter mAuntListBottomAdapter;
    /**
     * Data part of the last successful home response. It is null until the first request succeeds,
     * and while it is null setRecyclerVisibility only switches which list is visible.
     */
    private HomeDTO.DataBean serverData;
    /**
     * Placeholder views inflated once in the list setup methods and handed to an adapter when its
     * server list is null or empty.
     */
    private View emptyViewCompany;
    private View emptyViewAunt;

    /**
     * 滚动布局
     */
    private AnimationNestedScrollView sv_view;
    /**
     * 搜索框
     */
    private LinearLayout ll_search;
    /**
     * 标题
     */
    private TextView tv_title;

    /**
     * 搜索框最小宽度和最大宽度
     */
    private float LL_SEARCH_MIN_TOP_MARGIN, LL_SEARCH_MAX_TOP_MARGIN, LL_SEARCH_MAX_WIDTH,LL_SEARCH_MIN_WIDTH;

    /**
     * 标题距离顶部的margin
     */
    private float TV_TITLE_MAX_TOP_MARGIN, TV_LOCATION_MAX_TOP_MARGIN;

    /**
     * 各布局的布局参数
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams, titleLayoutParams, locationLayoutParams;
    /**
     * Most recently built ad dialog, kept so that one still showing is dismissed before another is
     * shown.
     */
    private BaseDialog bannerDialog;
    /**
     * Set by the first LocationSuccessEvent this fragment handles; later events are then ignored
     * for the lifetime of this instance, because nothing resets it.
     */
    private boolean isLocation = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getTitleId() {
        return R.id.rl_bar;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // initToolbar has to run first: it finds tv_title and puts the saved city name into
        // tvLocation, and the title check below reads both.
        initToolbar();
        setRefreshListener();
        initTopRecycler();
        initBanner();
        initTabLayout();
        initCompanyRecycler();
        initEmployeeRecycler();

        // The app name variant depends only on whether the shown city text contains this city
        // name; the same check is repeated wherever tvLocation changes in setServerCity.
        if (tvLocation.getText().toString().contains("潍坊")) {
            tv_title.setText(getString(R.string.app_name_wf));
        } else {
            tv_title.setText(getString(R.string.app_name));
        }
    }

    /**
     * 广告弹窗
     *
     * @param activityBean
     */
    private void showBannerDialog(final HomeDTO.DataBean.ActivityBean activityBean) {
        // Returns early when the fragment is not attached, since the inflater, Glide and the
        // dialog builder all need the activity.
        if (getActivity() == null) {
            return;
        }

        // An ad without a link URL is never shown, so a tap on the image always has a page to
        // open.
        if (TextUtils.isEmpty(activityBean.getUrl())) {
            return;
        }

        // Keeps at most one ad dialog on screen by closing the previous one before a new one is
        // built.
        if (bannerDialog != null && bannerDialog.isShowing()) {
            bannerDialog.dismiss();
        }

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_banner, null);
        final ImageView imageView = inflate.findViewById(R.id.iv_banner);
        // Loads the ad image as a bitmap so it can be wrapped in a rounded drawable; the
        // placeholder covers the load and the same image covers a failure.
        Glide.with(getActivity())
                .asBitmap()
                .load("http://oss.images.example/" + activityBean.getImg())
                .dontAnimate()
                .placeholder(R.mipmap.default_banner_dialog)
                .centerCrop()
                .error(R.mipmap.default_banner_dialog)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The load can finish after the fragment has detached; without this guard
                        // getActivity().getResources() would throw.
                        if (getActivity() == null) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        // Corner radius is 6 dp converted with the system density, for example 6 x
                        // 3.0 = 18 px on a density-3 display.
                        circularBitmapDrawable.setCornerRadius(Resources.getSystem().getDisplayMetrics().density * 6);
                        circularBitmapDrawable.setAntiAlias(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
        bannerDialog = new BaseDialogFragment.Builder<>(getActivity())
                .setContentView(inflate)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_banner, new BaseDialog.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(BaseDialog dialog, ImageView view) {
                        // A tap on the image records the click event, opens the ad's URL in
                        // WebActivity and then closes the dialog with dismiss.
                        EventHelper.getInstance().addEventClick("HomeAdClick");
                        WebActivity.start(getActivity(), activityBean.getUrl());
                        dialog.dismiss();
                        LogUtils.e("onClick");
                    }
                })
                .setOnClickListener(R.id.iv_cancel, new BaseDialog.OnClickListener<ImageView>() {
                    @Override
                    public void onClick(BaseDialog dialog, ImageView view) {
                        // The close button and the outer area both use cancel, the action the
                        // cancel listener below is registered for.
                        dialog.cancel();
                    }
                })
                .setOnClickListener(R.id.ll_out, new BaseDialog.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.cancel();
                    }
                })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Records the ad close event; touching outside the dialog is also enabled
                        // as a way to cancel it.
                        EventHelper.getInstance().addEventClick("HomeAdClose");
                        LogUtils.e("onCancel");
                    }
                }).show();
    }

    /**
     * 刷新监听
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only reloads the home payload; the indicator is finished in
                // getServerData's success or error callback.
                getServerData();
            }
        });
    }

    private void initToolbar() {
        // Starts from the saved city's name; a location result or a picked city may replace it
        // later.
        tvLocation.setText(LocationDataHelper.getCityBean().getName());
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CityContactActivity.class);
                // The chosen city comes back in onActivityResult under REQUEST_CODE_CITY_CONTACT.
                startActivityForResult(intent, REQUEST_CODE_CITY_CONTACT);
            }
        });


        sv_view = findViewById(R.id.search_sv_view);
        ll_search = findViewById(R.id.search_ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventHelper.getInstance().addEventClick("SearchClick");
                SearchCompanyActivity.start(getActivity());
            }
        });
        tv_title = findViewById(R.id.search_tv_title);

        // These layout param objects are kept and changed on every scroll callback, then
        // re-applied with setLayoutParams so the views lay out again.
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();
        locationLayoutParams = (ViewGroup.MarginLayoutParams) tvLocation.getLayoutParams();

        // All limits are converted from dp to pixels once here, so the scroll callback works only
        // in pixels.
        LL_SEARCH_MIN_TOP_MARGIN = CommonUtil.dp2px(getActivity(), 5f);
        LL_SEARCH_MAX_TOP_MARGIN = CommonUtil.dp2px(getActivity(), 50f);
        // Both width bounds are the screen width minus 16 dp; the scroll callback clamps the
        // computed width to LL_SEARCH_MIN_WIDTH.
        LL_SEARCH_MAX_WIDTH = CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dp2px(getActivity(), 16);
        LL_SEARCH_MIN_WIDTH = CommonUtil.getScreenWidth(getActivity()) - CommonUtil.dp2px(getActivity(), 16);

        TV_TITLE_MAX_TOP_MARGIN = CommonUtil.dp2px(getActivity(), 11.5f);
        TV_LOCATION_MAX_TOP_MARGIN = CommonUtil.dp2px(getActivity(), 11.5f);

        sv_view.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float depY) {
                // depY is the offset reported by AnimationNestedScrollView. Example, assuming 2 px
                // per dp: the search box top margin is 100 - depY px, so depY 40 gives 60 px, and
                // anything past 90 is held at the 10 px minimum.
                float ll_search_top_margin = LL_SEARCH_MAX_TOP_MARGIN - depY;
                float ll_search_width = LL_SEARCH_MAX_WIDTH - depY * 4.5f;

                // Title and location rise at half the scroll speed: with a 23 px start margin,
                // depY 20 leaves 23 - 10 = 13 px.
                float tv_title_top_margin = (float) (TV_TITLE_MAX_TOP_MARGIN - depY * 0.5);
                float tv_location_top_margin = (float) (TV_LOCATION_MAX_TOP_MARGIN - depY * 0.5);

                if (ll_search_width < LL_SEARCH_MIN_WIDTH) {
                    ll_search_width = LL_SEARCH_MIN_WIDTH;
                }

                if (ll_search_top_margin < LL_SEARCH_MIN_TOP_MARGIN) {
                    ll_search_top_margin = LL_SEARCH_MIN_TOP_MARGIN;
                }

                if (ll_search_width < LL_SEARCH_MIN_WIDTH) {
                    ll_search_width = LL_SEARCH_MIN_WIDTH;
                }

                // Alpha falls in proportion to the remaining margin, so 255 x 13 / 23 gives about
                // 144. A negative margin would give a negative alpha, so alpha is held at 0; the
                // margin itself is not clamped.
                float tv_title_alpha = 255 * tv_title_top_margin / TV_TITLE_MAX_TOP_MARGIN;
                if (tv_title_alpha < 0.0f) {
                    tv_title_alpha = 0.0f;
                }

                float tv_location_alpha = 255 * tv_location_top_margin / TV_LOCATION_MAX_TOP_MARGIN;
                if (tv_location_alpha < 0.0f) {
                    tv_location_alpha = 0.0f;
                }

                tv_title.setTextColor(tv_title.getTextColors().withAlpha((int) tv_title_alpha));
                titleLayoutParams.topMargin = (int) tv_title_top_margin;
                tv_title.setLayoutParams(titleLayoutParams);

                tvLocation.setTextColor(tvLocation.getTextColors().withAlpha((int) tv_location_alpha));
                locationLayoutParams.topMargin = (int) tv_location_top_margin;
                tvLocation.setLayoutParams(locationLayoutParams);

                // The label is hidden once its alpha is below 200, which means once its margin is
                // under about 78% of its start value; in the 23 px example that happens after
                // roughly 10 px of scroll.
                if (tv_location_alpha < 200f) {
                    tvLocation.setVisibility(View.INVISIBLE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                }

                // The search box layout is applied last; the casts truncate the margin and width
                // to whole pixels.
                searchLayoutParams.topMargin = (int) ll_search_top_margin;
                searchLayoutParams.width = (int) ll_search_width;
                ll_search.setLayoutParams(searchLayoutParams);
            }
        });
    }

    /**
     * 初始化top的recycler
     */
    private void initTopRecycler() {

        // Five service entries per row; the appended sentinel takes the next free cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        rvTop.setLayoutManager(layoutManager);

        mHomeTopAdapter = new HomeTopAdapter(new ArrayList<HomeDTO.DataBean.ServeBean>());
        rvTop.setAdapter(mHomeTopAdapter);

        mHomeTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDTO.DataBean.ServeBean serveBean = (HomeDTO.DataBean.ServeBean) adapter.getData().get(position);

                // Id -1 is the sentinel added in getServerData, so that entry opens the full
                // service list instead of a filter.
                if (serveBean.getId() == -1) {
                    //查看更多
                    startActivity(MoreServiceActivity.class);
                } else {
                    // Other entries send the service name with the click event and open the filter
                    // screen for that service's name and id.
                    Map<String, String> objectMap = EventHelper.getInstance().getStringObjectMap();
                    objectMap.put("serviceName", serveBean.getName());
                    EventHelper.getInstance().addEventMap("ServiceClick", objectMap);
                    FilterActivity.start(getActivity(), serveBean.getName(), serveBean.getId(), 0);
                }
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        banner.setDelegate(new BGABanner.Delegate<ImageView, HomeDTO.DataBean.BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeDTO.DataBean.BannerBean model, int position) {
                // Banner type 0 opens the model's URL, type 2 opens the learning page and needs a
                // logged-in user, and any other type does nothing on click.
                if (model != null) {
                    //打开网页
                    if (model.getType() == 0) {
                        WebActivity.start(getContext(), model.getUrl());
                    } else if (2 == model.getType()) {
                        //打开的课堂中心,进行登录验证
                        if (LoginHelper.isLogin()) {
                            // The learning URL is built by appending the uid, then "&name=" and
                            // the nick name, to ApiUrl.ON_LINE_STUDY_NEW. The nick name is
                            // URL-encoded.
                            WebLearnActivity.start(getContext(), ApiUrl.ON_LINE_STUDY_NEW
                                    + LoginHelper.getLoginData().getData().getUid() + "&name="
                                    + Uri.encode(LoginHelper.getLoginData().getData().getNick_name()));
                        } else {
                            // A user who is not logged in is sent to the login screen; this
                            // handler does not open the learning page afterwards.
                            LoginActivity.start(requireContext(), LoginActivity.LOGIN_SUCCESS_FINISH);
                        }
                    }
                }
            }
        });
        banner.setAdapter(new BGABanner.Adapter<ImageView, HomeDTO.DataBean.BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, HomeDTO.DataBean.BannerBean model, int position) {
                // Items are filled after setData; without an attached activity Glide cannot be
                // started here.
                if (getActivity() == null) {
                    return;
                }
                Glide.with(getActivity())
                        .asBitmap()
                        .load("http://oss.images.example/" + model.getImg())
                        .dontAnimate()
                        .placeholder(R.mipmap.default_banner)
                        .centerCrop()
                        .error(R.mipmap.default_banner)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(itemView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Same detach guard and 6 dp rounding as the ad dialog image.
                                if (getActivity() == null) {
                                    return;
                                }
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(Resources.getSystem().getDisplayMetrics().density * 6);
                                circularBitmapDrawable.setAntiAlias(true);
                                itemView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        });
    }


    /**
     * 初始化tab部分
     */
    private void initTabLayout() {

        // Tab index 0 is the company list and index 1 the aunt list; setRecyclerVisibility relies
        // on this order.
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TabEntity("严选企业"));
        customTabEntities.add(new TabEntity("严选阿姨"));

        tabLayout.setTabData(customTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each selection logs its own click event, then shows the matching list and loads
                // its data.
                if (position == 0) {
                    EventHelper.getInstance().addEventClick("HomeCompanysClick");
                } else {
                    EventHelper.getInstance().addEventClick("HomeAuntsClick");
                }
                setRecyclerVisibility(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the company tab; the list for the current tab is also redrawn in onResume and
        // after each successful load.
        tabLayout.setCurrentTab(0);
    }

    /**
     * 选择列表展示
     *
     * @param position
     */
    private void setRecyclerVisibility(int position) {
        // Any position other than 0 is treated as the aunt tab.
        if (position == 0) {
            recyclerViewCompany.setVisibility(View.VISIBLE);
            recyclerViewEmployee.setVisibility(View.GONE);
        } else {
            recyclerViewEmployee.setVisibility(View.VISIBLE);
            recyclerViewCompany.setVisibility(View.GONE);
        }
        // Only the visible list gets new data, and the other keeps what it held. Example: on tab 1
        // with goods_aunt empty, the aunt adapter is given null data and shows emptyViewAunt.
        if (serverData != null) {
            if (position == 0) {
                if (serverData.getGoods_company() == null || serverData.getGoods_company().size() == 0) {
                    mCompanyAdapter.setNewData(null);
                    mCompanyAdapter.setEmptyView(emptyViewCompany);
                } else {
                    mCompanyAdapter.setNewData(serverData.getGoods_company());
                }
            } else {
                if (serverData.getGoods_aunt() == null || serverData.getGoods_aunt().size() == 0) {
                    mAuntListBottomAdapter.setNewData(null);
                    mAuntListBottomAdapter.setEmptyView(emptyViewAunt);
                } else {
                    mAuntListBottomAdapter.setNewData(serverData.getGoods_aunt());
                }
            }
        }
    }

    /**
     * 企业列表
     */
    private void initCompanyRecycler() {
        //配置空占位view
        emptyViewCompany = getLayoutInflater().inflate(R.layout.empty_view_wrap_white
                , ((ViewGroup) recyclerViewCompany.getParent()), false);

        // The company list scrolls vertically, and bindToRecyclerView attaches the adapter to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewCompany.setLayoutManager(layoutManager);

        mCompanyAdapter = new CompanyAdapter(new ArrayList<HomeDTO.DataBean.GoodsCompanyBean>());
        mCompanyAdapter.bindToRecyclerView(recyclerViewCompany);

        mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's company id is what the detail screen is opened with.
                HomeDTO.DataBean.GoodsCompanyBean goodsCompanyBean = (HomeDTO.DataBean.GoodsCompanyBean) adapter.getData().get(position);
                CompanyDetailsActivity.start(getActivity(), goodsCompanyBean.getCompany_id());
            }
        });
    }

    /**
     * 阿姨列表
     */
    private void initEmployeeRecycler() {
        //配置空占位view
        emptyViewAunt = getLayoutInflater().inflate(R.layout.empty_view_wrap_white
                , ((ViewGroup) recyclerViewEmployee.getParent()), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewEmployee.setLayoutManager(layoutManager);

        mAuntListBottomAdapter = new AuntListBottomAdapter(new ArrayList<HomeDTO.DataBean.GoodsAuntBean>());
        mAuntListBottomAdapter.bindToRecyclerView(recyclerViewEmployee);

        mAuntListBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the aunt detail for the tapped row's aunt id; the other arguments are
                // fixed for every launch from this list.
                HomeDTO.DataBean.GoodsAuntBean goodsAuntBean = (HomeDTO.DataBean.GoodsAuntBean) adapter.getItem(position);
                AuntDetailActivity.start(getActivity(), goodsAuntBean.getAunt_id(), 0, null, 0, true, false, -1);
            }
        });
    }

    @Override
    protected void initData() {
        // Home data is requested right away for the saved city. The session refresh runs only for
        // logged-in users, and location may then change the city and start a second load through
        // setServerCity.
        getServerData();
        if (LoginHelper.isLogin()) {
            getServerDataSilent();
        }
        startLocation();
    }

    /**
     * 定位：城市数据里同名的城市存为定位城市，结果以 LocationSuccessEvent 发出
     */
    private void startLocation() {
        // The location service is held by the application object, so the application is cast to
        // MyApplication to reach it.
        final BDLocationService locationService = ((MyApplication) requireActivity().getApplication()).locationService;
        // 未同意用户协议时百度定位没有初始化
        if (locationService == null) {
            return;
        }
        // The location permission group is requested first; the service is registered and started
        // only after it is granted.
        XXPermissions.with(getActivity())
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        locationService.registerListener(BDLocationListener.getInstance().setOnLocationResultListener(new BDLocationListener.OnLocationResultListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                // Reverse-geocodes the coordinates to a locality name and looks
                                // for a city with exactly that name in the local city list.
                                String city = LocationUtils.getLocality(location.getLatitude(), location.getLongitude());
                                for (CityBean cityBean : DataHelper.getCityList(MyApplication.application)) {
                                    if (cityBean.getName().equals(city)) {
                                        // The first exact match becomes the current city and a
                                        // success event is posted; the return stops the failure
                                        // event below from also being posted.
                                        LocationDataHelper.setCurrentCityBean(cityBean);
                                        EventBus.getDefault().post(new LocationSuccessEvent(true, true, null));
                                        return;
                                    }
                                }
                                // With no match, a failure event carries the location type
                                // description when no locality was found, or else the locality
                                // followed by a not-yet-available note.
                                EventBus.getDefault().post(new LocationSuccessEvent(true, false,
                                        city == null ? location.getLocTypeDescription() : city + "暂未开通"));
                            }
                        }));
                        locationService.start();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // A denied permission still posts a failure event, whose message the home
                        // handler shows in the location label.
                        EventBus.getDefault().post(new LocationSuccessEvent(true, false, "定位失败,请授予定位权限"));
                    }
                });
    }

    /**
     * 静默登录
     */
    private void getServerDataSilent() {
        // Sends the stored token and user id; a successful reply is saved as the new login data
        // together with the existing token.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        Api.post(requireContext(), ApiUrl.SILENT, httpParams, new MyCallback<LoginDTO>() {
            @Override
            public void onSuccess(LoginDTO loginDTO) {
                // 静默登录成功
                LoginActivity.setLoginData(loginDTO, LoginHelper.getToken());
            }

            @Override
            public void onError(Response<LoginDTO> response) {
                super.onError(response);
            }

            // onFinish and onStart are overridden without calling super, so whatever MyCallback
            // does in them is skipped for this request.
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<LoginDTO, ? extends Request> request) {
            }
        });
    }


    /**
     * 获取服务端数据
     */
    private void getServerData() {
        // Always asks for page 1 for the city from LocationDataHelper.getCityBean(); token and
        // user id are sent as stored, whether or not the user is logged in.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("user_id", LoginHelper.getUserId());
        httpParams.put("page", 1);
        httpParams.put("city_id", LocationDataHelper.getCityBean().getCode());

        Api.post(getActivity(), ApiUrl.INDEX, httpParams, new MyCallback<HomeDTO>() {
            @Override
            public void onSuccess(final HomeDTO bean) {
                // Ends the pull-to-refresh as successful before any view is updated.
                refreshLayout.finishRefresh(true);

                //SP存放have_class开关
                SPUtils.getInstance().put("sp_have_class", bean.getData().getHave_class());
                //SP保存平台电话
                SPUtils.getInstance().put("sp_service_phone", bean.getData().getService_phone());

                //设置顶部serve
                List<HomeDTO.DataBean.ServeBean> serve = bean.getData().getServe();
                //添加查看更多
                serve.add(new HomeDTO.DataBean.ServeBean(-1, "更多", "R.mipmap.ic_gengduo"));
                // The server's own list object is changed, so the sentinel is part of the data the
                // grid shows and its click handler checks.
                mHomeTopAdapter.setNewData(serve);

                //设置banner
                if (bean.getData().getBanner() == null || bean.getData().getBanner().size() == 0) {
                    // The banner is hidden for a null or empty list; autoplay is enabled only when
                    // there is more than one image.
                    banner.setVisibility(View.GONE);
                } else {
                    banner.setVisibility(View.VISIBLE);
                    banner.setData(bean.getData().getBanner(), null);
                    banner.setAutoPlayAble(bean.getData().getBanner().size() > 1);
                }

                //是否弹出广告弹窗
                if (SPUtils.getInstance().getBoolean("sp_is_show_adv_banner", false)
                        && bean.getData().getActivity() != null && bean.getData().getActivity().size() != 0) {
                    // The ad appears 2000 ms after the data arrives, and only while
                    // sp_is_show_adv_banner is true. The flag is cleared when the ad runs, so
                    // later loads do not show it again unless something sets the flag back. Only
                    // the first activity entry is used.
                    banner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showBannerDialog(bean.getData().getActivity().get(0));
                            SPUtils.getInstance().put("sp_is_show_adv_banner", false);
                        }
                    }, 2000);
                }

                // serverData has to be set before the call below; otherwise the lists would be
                // redrawn from the previous payload.
                serverData = bean.getData();

                setRecyclerVisibility(tabLayout.getCurrentTab());
            }

            @Override
            public void onError(Response<HomeDTO> response) {
                super.onError(response);
                // On failure both the refresh and load-more indicators are stopped; the null check
                // covers a layout that is already gone.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 跟服务端同步城市
     *
     * @param cityBean
     */
    private void setServerCity(final CityBean cityBean) {
        // The title is chosen from the label text at call time. Callers set the label either
        // before or after calling, and the success handler sets both label and title again.
        if (tvLocation.getText().toString().contains("潍坊")) {
            tv_title.setText(getString(R.string.app_name_wf));
        } else {
            tv_title.setText(getString(R.string.app_name));
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        // Logged-out users send an empty user_id, while the token is sent as stored in both cases.
        if (LoginHelper.isLogin()) {
            httpParams.put("user_id", LoginHelper.getUserId());
        } else {
            httpParams.put("user_id", "");
        }
        httpParams.put("city_id", cityBean.getCode());

        Api.post(getActivity(), ApiUrl.SET_CITY, httpParams, new MyCallback<SetCityDTO>() {
            @Override
            public void onSuccess(SetCityDTO bean) {
                // Server code 10065 falls back to the default city: the label, title, last city
                // and current city are reset to it, a dialog is shown, and the home data reloads
                // for it.
                if (bean.getCode() == 10065) {
                    tvLocation.setText(LocationDataHelper.getDefaultCityBean().getName());
                    if (tvLocation.getText().toString().contains("潍坊")) {
                        tv_title.setText(getString(R.string.app_name_wf));
                    } else {
                        tv_title.setText(getString(R.string.app_name));
                    }


                    // 不支持切换城市
                    DialogHelper.showWeiKaiTongDialog();
                    LocationDataHelper.setLastCityBean(LocationDataHelper.getDefaultCityBean());
                    LocationDataHelper.setCurrentCityBean(LocationDataHelper.getDefaultCityBean());
                    getServerData();
                } else {
                    // Any other success code accepts the city: it becomes both the last and the
                    // current city, and the home data reloads.
                    tvLocation.setText(cityBean.getName());
                    if (tvLocation.getText().toString().contains("潍坊")) {
                        tv_title.setText(getString(R.string.app_name_wf));
                    } else {
                        tv_title.setText(getString(R.string.app_name));
                    }


                    LocationDataHelper.setLastCityBean(cityBean);
                    LocationDataHelper.setCurrentCityBean(cityBean);
                    getServerData();
                }
            }

            @Override
            public void onError(Response<SetCityDTO> response) {
                // On error only the base handling runs; the label keeps whatever the caller set,
                // and no reload happens.
                super.onError(response);
            }
        });
    }

    /**
     * 定位成功回调
     *
     * @param locationSuccessEvent
     */
    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent locationSuccessEvent) {
        // Only the first event reaching this fragment is handled, since isLocation is never
        // cleared.
        if (!isLocation) {
            isLocation = true;
        } else {
            return;
        }

        LogUtils.d("定位成功回调event.isHome()=" + locationSuccessEvent.isHome());
        // Events not marked as home are logged and otherwise ignored.
        if (locationSuccessEvent.isHome()) {
            if (locationSuccessEvent.isSuccess()) {
                // When the located city's code matches the selected city's code, the label is
                // updated and the city is synced with the server without asking.
                if (LocationDataHelper.getCurrentCityBean().getCode() == LocationDataHelper.getCityBean().getCode()) {
                    tvLocation.setText(LocationDataHelper.getCurrentCityBean().getName());
                    //自动跟服务端同步一下城市
                    setServerCity(LocationDataHelper.getCurrentCityBean());
                } else {
                    LogUtils.d("定位成功回调不是当前城市,弹窗询问=" + locationSuccessEvent.isHome());
                    // Otherwise the user is asked. On confirm, the located city becomes the last
                    // city and is synced; cancel leaves the selection unchanged.
                    DialogHelper.showNoCurrentCityDialog(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            LocationDataHelper.setLastCityBean(LocationDataHelper.getCurrentCityBean());
                            //跟服务端同步城市
                            setServerCity(LocationDataHelper.getCurrentCityBean());
                            tvLocation.setText(LocationDataHelper.getCityBean().getName());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    });
                }
            } else {
                // A failed lookup shows its error message in the location label in place of the
                // city name.
                tvLocation.setText(locationSuccessEvent.getErrorMsg());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started and is stopped again in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the visible list from serverData each time the fragment resumes, without a new
        // request.
        setRecyclerVisibility(tabLayout.getCurrentTab());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CITY_CONTACT:
                // Only RESULT_OK from the city picker is acted on; cancelling leaves the city and
                // the label unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    CityBean cityBean = data.getParcelableExtra(INTENT_CITY_BEAN);
                    tvLocation.setText(cityBean.getName());
                    //自动跟服务端同步一下城市
                    setServerCity(cityBean);
                }
                break;
        }
    }

    /**
     * 接口版本信息
     */
    private void getVersionMsg() {
        // Posts the app version name with type 2 to the version endpoint; both callbacks do
        // nothing with the reply beyond the base error handling.
        HttpParams httpParams = new HttpParams();
        httpParams.put("version", AppUtils.getAppVersionName());

        httpParams.put("version", AppUtils.getAppVersionName());
        httpParams.put("type", "2");
        Api.post(getActivity(), ApiUrl.VERSION, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO bean) {
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }
}
