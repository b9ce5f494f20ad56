/*
 * Lets the user choose an address on a Baidu map and return it to the calling screen. After
 * location permission is granted, each fix from the shared location service moves the map's
 * location marker and may update the search city. It then runs a city POI search whose answer
 * fills the nearby list. Typing a keyword and pressing Enter, pulling to refresh or loading more
 * runs the same search against a paged result list, shown in place of the map area. Every answer
 * arrives in onGetPoiResult, which uses the shared page and currentType fields, as set by the
 * latest request, to decide which list to fill and whether to replace or append. Tapping a nearby
 * place, or the send view while one is marked, puts its address and "lat,lon" into the result
 * Intent and finishes.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.cityContact.utils.DataHelper;
import com.sydevan.app.widget.androidutilslocation.locationDemo2.LocationUtils;
import com.sydevan.app.widget.baidulocation.BDLocationListener;
import com.sydevan.app.widget.baidulocation.BDLocationService;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the POI search listener itself, so initPoiSearchListener can register this activity
 * to receive every search answer.
 */
public final class MapActivity extends MyActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.scroll_view_map)
    NestedScrollView scroll_view_map;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view_map;
    @BindView(R.id.recycler_view_result)
    RecyclerView recycler_view_result;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.map_view)
    TextureMapView mMapView;//地图
    private BaiduMap mBaiduMap;//地图
    /**
     * Stays null until location permission is granted, which is why onDestroy and the clear-search
     * handler check it before use.
     */
    private BDLocationService locationService;
    private View emptyView;//暂无数据界面
    /**
     * City passed to every POI search. It starts as the saved city and is replaced by the located
     * city whenever a fix resolves one.
     */
    private String mCityName;//当前定位的城市
    private PoiSearch mPoiSearch;
    /**
     * Zero-based page index sent with each search. New searches reset it to 0 and load-more
     * increments it; onGetPoiResult reads it to choose between replacing and appending results.
     */
    private int page = 0;
    private MapAdapter mapAdapter;//地图poi
    private MapResultAdapter mapResultAdapter;//搜索结果的适配器
    /**
     * Written by getPoiList when a request is sent and read when the answer arrives, so it routes
     * whichever request was made last.
     */
    private int currentType = 0;//当前点击的状态：0点击的是搜索，1点击的是地图上的定位位置


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    /**
     * mPoiSearch is created before location starts because each location fix ends in getPoiList.
     * Both adapters must exist before the first search answer reaches onGetPoiResult.
     */
    @Override
    protected void initView() {
        setTitle("添加服务地址");
        initMap();
        initPoiSearchListener();
        initLocation();
        initEtSearchListener();
        initRecyclerMap();
        initRecyclerResult();
        // Lets keyword searches work before a fix arrives, or without one. The location listener
        // overwrites it when it resolves a city.
        mCityName = LocationDataHelper.getCityBean().getName();
    }


    @Override
    protected void initData() {
    }


    private void initMap() {
        // 获取BaiduMap对象
        mBaiduMap = mMapView.getMap();
        // 设置其显示的跟随模式
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置缩放比例
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom and centre are applied as two separate updates. The second changes only the centre,
        // so the zoom of 18 is kept.
        builder.zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 设置地图的中心点：传入经纬度
        LatLng mLocation = new LatLng(36.093, 120.381);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLocation);
        // FOLLOWING mode makes each later setMyLocationData call from setLocationPosition recentre
        // the map on that point, replacing this fixed starting centre.
        mBaiduMap.setMapStatus(u);
        //设置logo图标位置
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
    }

    /**
     * 搜索框的状态监听
     */
    private void initEtSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops the old search results, returns to the nearby list and
                // restarts location, which reloads the nearby POIs from the first page.
                if (s.length() <= 0) {
                    page = 0;
                    mapResultAdapter.setNewData(null);
                    showResultRecycler(false);
                    // When permission was refused the service is null, so clearing the box then
                    // only swaps back to the map area and empties the results.
                    if (locationService != null) {
                        locationService.start();
                    }
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Searches on the Enter key's press only (not again on its release); returning
                // false leaves the key to the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 0;
                    // Type 0 routes the answer to the result list, which onGetPoiResult then shows
                    // over the map area.
                    getPoiList(etSearch.getText().toString(), 0);
                }
                return false;
            }
        });
    }

    /**
     * 返回的搜索结果recyclerView
     */
    private void initRecyclerResult() {
        //刷新和加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the box's current text from the first page, so the
                // answer replaces the result list.
                page = 0;
                getPoiList(etSearch.getText().toString(), 0);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page of the same text. page is already incremented here, so
                // onGetPoiResult appends instead of replacing: after page 0, one load-more
                // requests page 1 and its up to 10 items go below the first 10.
                page++;
                getPoiList(etSearch.getText().toString(), 0);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_result.setLayoutManager(linearLayoutManager);
        mapResultAdapter = new MapResultAdapter(new ArrayList<>());
        mapResultAdapter.bindToRecyclerView(recycler_view_result);

        // Choosing a search result fills the box with its name and returns to the map area. It
        // runs a type 1 search on that name so the nearby list is refilled, and moves the marker
        // to the result. setText fires afterTextChanged, which acts only on an empty box.
        mapResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointBean pointBean = (PointBean) adapter.getItem(position);
                etSearch.setText(pointBean.getName());
                showResultRecycler(false);
                page = 0;
                getPoiList(pointBean.getName(), 1);
                setLocationPosition(pointBean.getLatLng().latitude, pointBean.getLatLng().longitude);
            }
        });
    }

    /**
     * 当前地址的详细信息recyclerView
     */
    private void initRecyclerMap() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_map.setLayoutManager(linearLayoutManager);
        // Inflated against the list's parent for its layout params but not attached.
        // onGetPoiResult later hands it to an adapter as the empty view when a search finds
        // nothing.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recycler_view_map.getParent(), false);
        // The empty listener makes the empty view consume taps.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mapAdapter = new MapAdapter(new ArrayList<>());
        recycler_view_map.setAdapter(mapAdapter);
        mapAdapter.bindToRecyclerView(recycler_view_map);

        // Clears every red flag before setting the tapped one, so exactly one row is marked. The
        // list is redrawn and the place is returned at once.
        mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PointBean> data = adapter.getData();
                for (PointBean pointBean : mapAdapter.getData()) {
                    pointBean.setRed(false);
                }
                data.get(position).setRed(true);
                adapter.notifyDataSetChanged();
                PointBean pointBean = (PointBean) adapter.getItem(position);
                // The area string is the address immediately followed by the name, and the
                // coordinates are joined with a comma, e.g. 12.5 and 45.25 give "12.5,45.25".
                setFinishAndResult(pointBean.getAddress() + pointBean.getName(), String.valueOf(pointBean.getLatLng().latitude)
                        + "," + String.valueOf(pointBean.getLatLng().longitude));
            }
        });
    }

    /**
     * Hands the chosen place back under intent_area and intent_lat_lon with RESULT_OK, then closes
     * the screen.
     */
    private void setFinishAndResult(String address, String latLng) {
        Intent intent = new Intent();
        intent.putExtra("intent_area", address);
        intent.putExtra("intent_lat_lon", latLng);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * true shows the refreshable result list and hides the map area; false does the reverse.
     * Exactly one of the two is visible after each call.
     */
    private void showResultRecycler(boolean show) {
        refreshLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        scroll_view_map.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取周边地址信息。
     */
    private void getPoiList(String keyword, int currentType) {
        // Stored before the request because onGetPoiResult receives no context of its own and
        // needs it to know which list the answer is for.
        this.currentType = currentType;
        // Searches the current city for the keyword at the shared page index, with ten results per
        // page.
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(mCityName)//必填
                .keyword(keyword)//必填
                .pageNum(page)
                .pageCapacity(10)
                .scope(1));
    }

    /**
     * Must run before any getPoiList call, since that method uses mPoiSearch.
     */
    private void initPoiSearchListener() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void initLocation() {
        // The shared service is fetched, given mListener and started only inside the grant
        // callback, so without permission no fix ever arrives.
        XXPermissions.with(getActivity())
                .constantRequest()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        locationService = ((MyApplication) getApplication()).locationService;
                        //注册监听
                        locationService.registerListener(mListener);
                        locationService.start();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.showLong("请授予定位权限,否则应用无法正常使用");
                    }
                });


    }


    /**
     * Runs once per location fix. It moves the marker, resolves the city for GPS, network and
     * offline fixes, picks the search city and then runs the nearby search.
     */
    private BDAbstractLocationListener mListener = BDLocationListener.getInstance().setOnLocationResultListener(new BDLocationListener.OnLocationResultListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location.getPoiList() == null || location.getPoiList().isEmpty()) {

            } else {
                //初始化poi
                List<PointBean> pointBeans = new ArrayList<>();
                for (int i = 0; i < location.getPoiList().size(); i++) {
                    Poi poi = location.getPoiList().get(i);
                    pointBeans.add(new PointBean(poi.getAddr(), poi.getName(), i == 0));
                }
            }
            // The marker moves for every fix, whatever its type.
            setLocationPosition(location.getLatitude(), location.getLongitude());
            // Stays null for any other fix type, and the saved city is then used below.
            String city = null;
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                city = LocationUtils.getLocality(latitude, longitude);
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                city = LocationUtils.getLocality(latitude, longitude);
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                city = LocationUtils.getLocality(latitude, longitude);
            } else if (location.getLocType() == 167
                    || location.getLocType() == 63) {

            } else {
                int locType = location.getLocType();
            }
            // A resolved city becomes the search city. If it exactly equals a name in the city
            // list, that entry is also saved as the current city; with no match only mCityName
            // changes.
            if (city != null) {
                mCityName = city;
                //根据城市信息更换
                List<CityBean> cityList = DataHelper.getCityList(ActivityUtils.getTopActivity());
                for (CityBean cityBean : cityList) {
                    if (cityBean.getName().equals(city)) {
                        //直接设置当前的定位城市
                        LocationDataHelper.setCurrentCityBean(cityBean);
                        break;
                    }
                }
            } else {
                // Falls back to the saved city when the fix gave none, so the search always has a
                // city.
                mCityName = LocationDataHelper.getCityBean().getName();
            }
            // Runs even when the fix lacks a POI list, so the nearby list still fills; after
            // mCityName is set, so the places come from the located city.
            getPoiList("小区", 1);


        }
    });

    @Override
    protected void onResume() {
        // The map view is driven by the activity's lifecycle calls, as Baidu's map view requires.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 停止定位
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        mPoiSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the map view makes setLocationPosition, which checks it first, do nothing if it
        // is called later.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Gives the location layer a point with a fixed accuracy of 40. Because initMap set FOLLOWING
     * mode, the map also recentres there.
     */
    private void setLocationPosition(double latitude, double longitude) {
        if (mMapView == null) {
            return;
        }
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(40)//设置精度
                .latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Returns the place flagged red. After a nearby search this is the first item
                // unless another was tapped; when nothing is flagged the tap does nothing.
                for (PointBean pointBean : mapAdapter.getData()) {
                    if (pointBean.isRed()) {
                        setFinishAndResult(pointBean.getAddress() + pointBean.getName(), String.valueOf(pointBean.getLatLng().latitude)
                                + "," + String.valueOf(pointBean.getLatLng().longitude));
                    }
                }
                break;
            default:
        }
    }

    /**
     * Both indicators are stopped first, so neither a refresh nor a load-more spinner keeps
     * running whatever the answer is.
     */
    public void onGetPoiResult(PoiResult result) {
        // 获取POI检索结果
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A missing or not-found answer shows a toast and resets the no-more-data state, leaving
        // both lists as they were.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            refreshLayout.resetNoMoreData();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PointBean> pointBeans = new ArrayList<>();
            if (currentType == 0) {   // 点击的是搜索,这时候需要刷新recyclerview
                showResultRecycler(true);
                // Page 0 replaces the list with its first row flagged. Later pages are appended
                // unflagged, so the first page's first row stays the only flagged one.
                if (page == 0) {
                    for (int i = 0; i < result.getAllPoi().size(); i++) {//默认选中第一个
                        PoiInfo poi = result.getAllPoi().get(i);
                        pointBeans.add(new PointBean(poi.getAddress(), poi.getName(), poi.getLocation(), i == 0));
                    }
                    mapResultAdapter.setNewData(pointBeans);//第一页数据
                } else {
                    for (int i = 0; i < result.getAllPoi().size(); i++) {//默认不选中第一个
                        PoiInfo poi = result.getAllPoi().get(i);
                        pointBeans.add(new PointBean(poi.getAddress(), poi.getName(), poi.getLocation(), false));
                    }
                    mapResultAdapter.addData(pointBeans);
                }
                // Tested after appending, so the empty view appears only when the whole list is
                // empty, not when a later page adds nothing.
                if (mapResultAdapter.getData().size() == 0) {
                    mapResultAdapter.setNewData(null);
                    mapResultAdapter.setEmptyView(emptyView);
                }
            } else {
                for (int i = 0; i < result.getAllPoi().size(); i++) {//默认选中第一个
                    PoiInfo poi = result.getAllPoi().get(i);
                    pointBeans.add(new PointBean(poi.getAddress(), poi.getName(), poi.getLocation(), i == 0));
                }
                if (pointBeans.size() == 0) {
                    mapAdapter.setNewData(null);
                    mapAdapter.setEmptyView(emptyView);
                } else {
                    mapAdapter.setNewData(pointBeans);
                }
            }
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Shows one toast with the name and address, or a not-found toast on any error.
     */
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Shows one toast per non-null entry with its name and address. A null or empty list gets its
     * own message instead.
     */
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            List<PoiDetailInfo> poiDetailInfoList = result.getPoiDetailInfoList();
            if (null == poiDetailInfoList || poiDetailInfoList.isEmpty()) {
                Toast.makeText(this, "抱歉，检索结果为空", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            for (int i = 0; i < poiDetailInfoList.size(); i++) {
                PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                if (null != poiDetailInfo) {
                    Toast.makeText(this, poiDetailInfo.getName() + ": " + poiDetailInfo.getAddress(), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }
}
