/*
 * Aunt list screen. It reads the filter, service and company values from the launching intent and
 * places the list fragment in the main frame and the filter fragment in the drawer frame. It opens
 * or closes the end-side drawer each time a ToggleDrawerEvent arrives, and hides the soft keyboard
 * whenever the drawer finishes closing.
 */
package com.sydevan.app.ui.feature.auntList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.entity.FilterBean;
import com.sydevan.app.event.ToggleDrawerEvent;
import com.sydevan.app.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * 阿姨列表界面
 */
public final class AuntListActivity extends MyActivity {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private int serviceId, companyId;
    private String serviceName;
    private FilterBean filterBean;

    /**
     * These extra keys must match the ones initView reads.
     */
    public static void start(Context context, FilterBean filterBean, String serviceName, int serviceId, int companyId) {
        Intent intent = new Intent(context, AuntListActivity.class);
        intent.putExtra("intent_filter_bean",filterBean);
        intent.putExtra("intent_service_id", serviceId);
        intent.putExtra("intent_company_id", companyId);
        intent.putExtra("intent_service_name", serviceName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aunt;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            serviceName = getIntent().getStringExtra("intent_service_name");
            // A missing service id reads as -1 and a missing company id as 0.
            serviceId = getIntent().getIntExtra("intent_service_id", -1);
            companyId = getIntent().getIntExtra("intent_company_id", 0);
            filterBean=getIntent().getParcelableExtra("intent_filter_bean");
        }

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hides a keyboard that may still be open, for example after typing in the
                // filter's age fields.
                KeyboardUtils.hideSoftInput(getActivity());
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


    }

    @Override
    protected void initData() {
        // The content and filter fragments each use their own committed replace transaction, and
        // both receive the same filterBean from the intent.
        setContentFragment();
        setFilterFragment();

    }

    private void setFilterFragment() {
        AuntFilterFragment fragment = AuntFilterFragment.newInstance(filterBean, serviceName, serviceId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_content_filter, fragment);
        transaction.commit();
    }

    private void setContentFragment() {
        AuntListFragment fragment = AuntListFragment.newInstance(filterBean, serviceName, serviceId, companyId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_content, fragment);
        transaction.commit();
    }


    /**
     * The filter fragment's send and cancel both post this event, and it flips the end drawer
     * between open and closed.
     */
    @Subscribe
    public void toggleDrawer(ToggleDrawerEvent event) {
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else
            drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * Overridden without calling super, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records a "ServiceListBack" click event after the default back handling has run.
        EventHelper.getInstance().addEventClick("ServiceListBack");
    }
}
