/*
 * Shows one aunt's details by hosting an AuntDetailFragment. start packs the caller's arguments
 * into intent extras. initData reads them back with defaults and places the fragment in the
 * frame_content container of the layout from getLayoutId. Back presses are logged as a click
 * event.
 */
package com.sydevan.app.ui.feature.auntDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.helper.EventHelper;

/**
* 阿姨详情
*/
public final class AuntDetailActivity extends MyActivity {
    /**
     * The extra keys written here must match the keys initData reads, or that read silently falls
     * back to its default.
     */
    public static void start(Context context, int auntId, int sonServeId,String filterTime, int companyId,
                             boolean auntIsShowButton,
                             boolean isSelectAunt,
                             int orderId) {
        Intent intent = new Intent(context, AuntDetailActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_son_serve_id", sonServeId);
        intent.putExtra("intent_filter_time", filterTime);
        intent.putExtra("intent_aunt_is_show_button", auntIsShowButton);
        intent.putExtra("intent_is_select_aunt", isSelectAunt);
        intent.putExtra("intent_company_id",companyId);
        intent.putExtra("intent_order_id",orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Missing extras default to -1 for the aunt, sub-service and order ids, 0 for company,
        // true for the button, false for select mode and null for filter time.
        AuntDetailFragment auntDetailFragment = AuntDetailFragment.newInstance(getIntent().getIntExtra("intent_aunt_id", -1),
                getIntent().getIntExtra("intent_son_serve_id", -1),
                getIntent().getStringExtra("intent_filter_time"),
                getIntent().getIntExtra("intent_company_id",0),
                getIntent().getBooleanExtra("intent_aunt_is_show_button", true),
                getIntent().getBooleanExtra("intent_is_select_aunt", false),
                getIntent().getIntExtra("intent_order_id", -1)
        );
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever already sits in frame_content, so only this fragment is shown
        // there.
        transaction.replace(R.id.frame_content, auntDetailFragment);
        transaction.commit();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged only after the superclass has handled the back press.
        EventHelper.getInstance().addEventClick("AuntDetailBack");
    }
}
