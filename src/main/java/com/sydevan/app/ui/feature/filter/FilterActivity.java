/*
 * Hosts the filter screen. start packs a service name, a service id and a company id into the
 * intent. initView uses the name as the title, and initData reads the same three extras and builds
 * a FilterFragment from them, which it places in frame_content. Back presses also log a click
 * event.
 */
package com.sydevan.app.ui.feature.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.helper.EventHelper;

public final class FilterActivity extends MyActivity {
    /**
     * These extra keys must match the ones read in initView and initData, where both ids fall back
     * to -1 when they are absent.
     */
    public static void start(Context context, String serviceName, int serviceId, int companyId) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("intent_service_name", serviceName);
        intent.putExtra("intent_service_id", serviceId);
        intent.putExtra("intent_company_id", companyId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("intent_service_name"));
    }

    @Override
    protected void initData() {
        // Each launch of initData builds a fresh fragment, and replace swaps out anything already
        // in frame_content.
        FilterFragment filterFragment = FilterFragment.newInstance(getIntent().getStringExtra("intent_service_name"), getIntent().getIntExtra("intent_service_id", -1), getIntent().getIntExtra("intent_company_id", -1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, filterFragment);
        fragmentTransaction.commit();

    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is recorded after the default back handling has run.
        EventHelper.getInstance().addEventClick("ScreenBack");
    }

}
