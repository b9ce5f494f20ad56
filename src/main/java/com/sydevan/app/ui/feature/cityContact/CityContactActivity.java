/*
 * Lets the user pick a city and hands it back to the caller as an activity result. The header
 * shows the located city from LocationDataHelper and updates when a LocationSuccessEvent arrives.
 * The list below shows the top-level cities read from the bundled JSON. Tapping either the header
 * or a row goes through chooseCity, which returns the CityBean with RESULT_OK and closes the
 * screen.
 */
package com.sydevan.app.ui.feature.cityContact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.event.LocationSuccessEvent;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.cityContact.utils.DataHelper;
import com.sydevan.app.ui.fragment.HomeFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择城市：定位到的城市或城市数据里的一个，结果 CityBean 放在 HomeFragment.INTENT_CITY_BEAN
 */
public final class CityContactActivity extends MyActivity {

    private TextView mLocatedView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_contact;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        mLocatedView = findViewById(R.id.tv_located_city);
        // Shows whatever city is current now; onLocationSuccessEvent replaces it when a location
        // result comes in.
        mLocatedView.setText(LocationDataHelper.getCurrentCityBean().getName());
        mLocatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current city when tapped, not when the view was set up, so a location
                // that finished later is the one returned.
                chooseCity(LocationDataHelper.getCurrentCityBean());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The city JSON is read and parsed here on the main thread. If the asset cannot be read,
        // DataHelper throws IllegalStateException and the screen fails to open.
        BaseQuickAdapter<CityBean, BaseViewHolder> adapter = new BaseQuickAdapter<CityBean, BaseViewHolder>(
                android.R.layout.simple_list_item_1, DataHelper.getCityList(this)) {
            @Override
            protected void convert(BaseViewHolder helper, CityBean item) {
                helper.setText(android.R.id.text1, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter type returns Object, so the item is cast back to the CityBean it
                // holds.
                chooseCity((CityBean) adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    private void chooseCity(CityBean cityBean) {
        Intent intent = new Intent();
        // CityBean is Parcelable, so the whole object, including its district list, travels back
        // in the intent.
        intent.putExtra(HomeFragment.INTENT_CITY_BEAN, cityBean);
        // The result is set before finish so the caller receives RESULT_OK with the chosen city.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 定位结束：显示定位到的城市，失败时显示原因
     */
    @Subscribe
    public void onLocationSuccessEvent(LocationSuccessEvent event) {
        // On failure the header shows the error message in place of a city name. Tapping it still
        // returns the city LocationDataHelper currently holds.
        mLocatedView.setText(event.isSuccess() ? LocationDataHelper.getCurrentCityBean().getName() : event.getErrorMsg());
    }
}
