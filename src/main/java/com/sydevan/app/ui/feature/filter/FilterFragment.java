/*
 * Collects filter choices and hands them to AuntListActivity. A three-column grid lists one
 * checkable entry per city from LocationDataHelper. Three linked wheels pick a year, a month and a
 * day, and two text fields hold a minimum and a maximum age. initView reads the arguments and then
 * builds the grid and the wheels, and a selection on a wheel reloads the wheels to its right from
 * TimePickerViewHelper. On send, the age range is checked, the chosen values are copied into
 * filterBean, the next screen is started and finish is called.
 */
package com.sydevan.app.ui.feature.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.entity.FilterBean;
import com.sydevan.app.helper.EventHelper;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.TimePickerViewHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.adapter.MyAdapterType;
import com.sydevan.app.ui.feature.auntList.AuntListActivity;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public final class FilterFragment extends MyLazyFragment<CopyActivity> {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view_type;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.et_min)
    EditText et_min;
    @BindView(R.id.et_max)
    EditText et_max;
    private MyAdapterType mAdapterType;
    /**
     * mainWheelView's listener reads subWheelView and childWheelView, yet initWheel assigns those
     * two only after it sets that listener.
     */
    private WheelView mainWheelView, subWheelView, childWheelView;

    /**
     * A single instance lives as long as the fragment and is overwritten on each send. cityBean
     * keeps an earlier value when no city is checked.
     */
    private FilterBean filterBean = new FilterBean();
    private String serviceName;
    private int serviceId;
    private int companyId;

    /**
     * The constructor is private, so instances come only from newInstance, which puts the three
     * values into the arguments bundle.
     */
    private FilterFragment() {
    }

    public static FilterFragment newInstance(String serviceName, int serviceId, int companyId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_service_name", serviceName);
        bundle.putInt("intent_service_id", serviceId);
        bundle.putInt("intent_company_id", companyId);
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void initView() {
        // Without arguments, the three fields keep their defaults: a null name and ids of 0.
        if (getArguments() != null) {
            serviceName = getArguments().getString("intent_service_name");
            serviceId = getArguments().getInt("intent_service_id");
            companyId = getArguments().getInt("intent_company_id");
        }
        initRecyclerType();
        initWheel();
    }

    private void initRecyclerType() {
        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recycler_view_type.setLayoutManager(gridLayoutManager);
        List<FilterTypeBean> typeList = new ArrayList<>();
        // Adds one entry per city, all of them unchecked at first.
        for (CityBean city : LocationDataHelper.getCityBean().getCitylist()) {
            typeList.add(new FilterTypeBean(false, city));
        }
        // Pre-checks the first city so one is selected by default. An empty city list leaves
        // nothing checked.
        if (typeList.size() != 0) {
            typeList.get(0).setChecked(true);
        }
        mAdapterType = new MyAdapterType(R.layout.item_filter_type, typeList);
        recycler_view_type.setAdapter(mAdapterType);
    }

    private void initWheel() {

        int textColorNormal = getActivity().getResources().getColor(R.color.color_959595);
        int textColorSelected = getActivity().getResources().getColor(R.color.color_353535);

        // A single style object is shared by all three wheels: grey size-14 text, with the
        // selected item darker, bold and size 16.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = textColorNormal;
        style.textSize = 14;
        style.selectedTextColor = textColorSelected;
        style.selectedTextSize = 16;
        style.selectedTextBold = true;

        // The hour_wheelview id holds the year wheel, minute_wheelview holds the month wheel and
        // second_wheelview holds the day wheel.
        mainWheelView = findViewById(R.id.hour_wheelview);
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        List<String> yearList = TimePickerViewHelper.createYear();//默认当年获取list
        mainWheelView.setWheelData(yearList);
        mainWheelView.setStyle(style);
        mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {//滚动时，获取当前年choose是mainWheel的位置，
                // Reloads the month list for the chosen year position, then reloads the days for
                // that year and the month wheel's current position.
                subWheelView.setWheelData(TimePickerViewHelper.getFatherList(position));
                childWheelView.setWheelData(TimePickerViewHelper.getChildList(position, subWheelView.getCurrentPosition()));

            }
        });

        subWheelView = findViewById(R.id.minute_wheelview);
        subWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        subWheelView.setSkin(WheelView.Skin.Holo);
        List<String> monthList = TimePickerViewHelper.createCurrentMonth();
        subWheelView.setWheelData(monthList);
        subWheelView.setStyle(style);
        subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {//滚动的时候，对应月可知，获取mainWheelView的位置，获取当前position,
                // Only the days depend on the month, so only the day wheel is reloaded, paired
                // with the year wheel's current position.
                childWheelView.setWheelData(TimePickerViewHelper.getChildList(mainWheelView.getCurrentPosition(), position));
            }
        });
        //天
        childWheelView = findViewById(R.id.second_wheelview);
        childWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        childWheelView.setSkin(WheelView.Skin.Holo);
        List<String> dayList = TimePickerViewHelper.createCurrentDay();
        childWheelView.setWheelData(dayList);
        childWheelView.setStyle(style);


    }


    @Override
    protected void initData() {
    }


    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        // onClick is bound only to tv_send, so this check matches every call.
        if (view.getId() == R.id.tv_send) {
            EventHelper.getInstance().addEventClick("ScreenNextButtonClick");
            if (!TextUtils.isEmpty(et_min.getText().toString())) {
                if (!TextUtils.isEmpty(et_max.getText().toString())) {
                    // The ages are compared only when both fields are filled in. For example, min
                    // 40 and max 30 fail 40 <= 30, so a toast is shown and the method returns
                    // without navigating. Text that Float.parseFloat cannot read throws
                    // NumberFormatException.
                    if (!(Float.parseFloat(et_min.getText().toString()) <= Float.parseFloat(et_max.getText().toString()))) {
                        ToastUtils.showShort("最小年龄不能大于最大年龄");
                        return;
                    }
                }
            }
            // Takes the first checked entry in adapter order and stops there.
            for (FilterTypeBean typeBean : mAdapterType.getData()) {
                if (typeBean.isChecked()) {
                    filterBean.setCityBean(typeBean.getCity());
                    break;
                }
            }

            // Selected items X, Y and Z give the string X-Y-Z. The three wheel positions are
            // stored next to this text.
            String startTime = mainWheelView.getSelectionItem() + "-" + subWheelView.getSelectionItem() + "-" + childWheelView.getSelectionItem();
            filterBean.setStartTime(startTime);
            filterBean.setYearPosition(mainWheelView.getCurrentPosition());
            filterBean.setMonthPosition(subWheelView.getCurrentPosition());
            filterBean.setDayPosition(childWheelView.getCurrentPosition());
            // Both age strings are stored as typed, including when they are empty.
            filterBean.setLowAge(et_min.getText().toString());
            filterBean.setHightAge(et_max.getText().toString());
            // Passes filterBean and the three values from the arguments, then finishes this
            // screen.
            AuntListActivity.start(getActivity(), filterBean, serviceName, serviceId, companyId);
            finish();
        }
    }


}
