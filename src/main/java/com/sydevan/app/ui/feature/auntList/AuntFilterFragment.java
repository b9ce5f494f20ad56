/*
 * Filter drawer panel for the aunt list: it restores a FilterBean and service name/id from the
 * arguments, then shows the saved ages, a three-column city grid with the saved city checked, and
 * three linked wheels for year, month and day. Changing the year wheel rebuilds the month and day
 * lists, and changing the month wheel rebuilds the day list. Send checks that the minimum age does
 * not exceed the maximum when both are filled in. It then writes the checked city, the joined date
 * and the ages into the same bean, and posts a FilterSelectEvent followed by a ToggleDrawerEvent
 * on EventBus. Cancel posts only the toggle.
 */
package com.sydevan.app.ui.feature.auntList;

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
import com.sydevan.app.entity.FilterSelectEvent;
import com.sydevan.app.event.ToggleDrawerEvent;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.TimePickerViewHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.adapter.MyAdapterType;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.filter.ArrayWheelAdapter;
import com.sydevan.app.ui.feature.filter.FilterTypeBean;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 过滤界面
 */


public final class AuntFilterFragment extends MyLazyFragment<CopyActivity> {

    /**
     * City grid; its adapter's items are read back on send to find the checked city.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view_type;
    private MyAdapterType mAdapterType;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    private WheelView mainWheelView;
    private WheelView subWheelView;
    private WheelView childWheelView;


    @BindView(R.id.et_min)
    EditText et_min;

    @BindView(R.id.et_max)
    EditText et_max;

    /**
     * Replaced by the parceled bean when arguments exist; this one object is mutated on send and
     * carried in the posted event.
     */
    private FilterBean filterBean = new FilterBean();
    private String serviceName;
    private int serviceId;

    /**
     * Instances are built through newInstance, which supplies the arguments that initView reads.
     */
    private AuntFilterFragment() {}

    /**
     * The bundle keys here must match the ones initView reads back.
     */
    public static AuntFilterFragment newInstance(FilterBean filterBean, String serviceName, int serviceId) {
        Bundle args = new Bundle();
        args.putParcelable("intent_filter_bean",filterBean);
        args.putString("intent_service_name", serviceName);
        args.putInt("intent_service_id", serviceId);
        AuntFilterFragment fragment = new AuntFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_aunt;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            serviceName = getArguments().getString("intent_service_name");
            serviceId = getArguments().getInt("intent_service_id");
            filterBean = getArguments().getParcelable("intent_filter_bean");
        }
        initRecyclerType();
        // Ages are kept as strings in the bean, so the saved text is restored exactly as typed.
        et_max.setText(filterBean.getHightAge());
        et_min.setText(filterBean.getLowAge());
    }

    @Override
    protected void initData() {
        initWheel();
    }


    /**
     * Each city from LocationDataHelper is wrapped with a checked flag that is true only when its
     * code matches the saved city's code. If none matches, no tile starts checked.
     */
    private void initRecyclerType() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recycler_view_type.setLayoutManager(manager);

        List<FilterTypeBean> list = new ArrayList<>();
        for (CityBean datum : LocationDataHelper.getCityBean().getCitylist()) {
            if (datum.getCode() == filterBean.getCityBean().getCode())
                list.add(new FilterTypeBean(true, datum));
            else
                list.add(new FilterTypeBean(false, datum));
        }
        mAdapterType = new MyAdapterType(R.layout.item_filter_type, list);
        recycler_view_type.setAdapter(mAdapterType);
    }

    /**
     * Builds the three wheels with one shared style, each starting at the position saved in
     * filterBean.
     */
    private void initWheel() {

        int textColorNormal=getActivity().getResources().getColor(R.color.color_959595);
        int textColorSelected=getActivity().getResources().getColor(R.color.color_353535);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = textColorNormal;
        style.textSize = 14;
        style.selectedTextColor=textColorSelected;
        style.selectedTextSize=16;
        style.selectedTextBold=true;

        mainWheelView = findViewById(R.id.hour_wheelview);
        mainWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        mainWheelView.setSkin(WheelView.Skin.Holo);
        mainWheelView.setWheelData(TimePickerViewHelper.createYear());
        mainWheelView.setStyle(style);
        mainWheelView.setSelection(filterBean.getYearPosition());

        subWheelView = findViewById(R.id.minute_wheelview);
        subWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        subWheelView.setSkin(WheelView.Skin.Holo);
        // The month list is keyed by the saved year position, as the listener below keys it.
        subWheelView.setWheelData(TimePickerViewHelper.getFatherList(filterBean.getYearPosition()));
        subWheelView.setStyle(style);
        subWheelView.setSelection(filterBean.getMonthPosition());

        childWheelView = findViewById(R.id.second_wheelview);
        childWheelView.setWheelAdapter(new ArrayWheelAdapter(getActivity()));
        childWheelView.setSkin(WheelView.Skin.Holo);
        // The day list depends on both upstream wheels, so it is built after the year and month
        // selections above have been applied.
        childWheelView.setWheelData(TimePickerViewHelper.getChildList(mainWheelView.getCurrentPosition(),subWheelView.getCurrentPosition()));
        childWheelView.setSelection(filterBean.getDayPosition());
        childWheelView.setStyle(style);

        // The listeners are attached only when this posted runnable runs on the UI thread later,
        // so the initial setSelection calls above happen before any listener exists.
        et_max.post(new Runnable() {
            @Override
            public void run() {
                mainWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object o) {
                        // A new year rebuilds the month list, then the day list for that year and
                        // the month wheel's current position.
                        subWheelView.setWheelData(TimePickerViewHelper.getFatherList(position));
                        childWheelView.setWheelData(TimePickerViewHelper.getChildList(position,subWheelView.getCurrentPosition()));
                    }
                });
                subWheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, Object o) {
                        // A new month keeps the year and rebuilds only the day list.
                        childWheelView.setWheelData(TimePickerViewHelper.getChildList(mainWheelView.getCurrentPosition(),position));
                    }
                });

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                EventBus.getDefault().post(new ToggleDrawerEvent());
                break;
            case R.id.tv_send:
                // Saving is allowed when either age is blank or min ≤ max. For example, min "30"
                // and max "25" fails because 30 ≤ 25 is false, so the toast is shown. Min "20"
                // with an empty max goes through.
                if (TextUtils.isEmpty(et_min.getText().toString()) || TextUtils.isEmpty(et_max.getText().toString()) || Float.parseFloat(et_min.getText().toString()) <= Float.parseFloat(et_max.getText().toString())) {
                    // The first checked tile wins. If none is checked, the bean keeps its previous
                    // city.
                    for (FilterTypeBean datum : mAdapterType.getData()) {
                        if (datum.isChecked()) {
                            filterBean.setCityBean(datum.getCity());
                            break;
                        }
                    }

                    // The three wheel items are joined in year-month-day order with hyphens.
                    String startTime=mainWheelView.getSelectionItem()+"-"+subWheelView.getSelectionItem()+"-"+childWheelView.getSelectionItem();
                    filterBean.setStartTime(startTime);

                    filterBean.setLowAge(et_min.getText().toString());
                    filterBean.setHightAge(et_max.getText().toString());

                    // The filter event goes out before the toggle, so listeners get the new filter
                    // before the drawer closes.
                    EventBus.getDefault().post(new FilterSelectEvent(filterBean));
                    EventBus.getDefault().post(new ToggleDrawerEvent());
                } else {
                    // The toast says the minimum age cannot be greater than the maximum age;
                    // nothing is posted in this case.
                    ToastUtils.showShort("最小年龄不能大于最大年龄");
                }
                break;
        }
    }


}
