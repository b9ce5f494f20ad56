/*
 * Hosts a PublishingRequirementsFragment in a plain layout titled "发布需求". start writes five values
 * into Intent extras, and initData reads each back under the same key and passes them in the same
 * order to the fragment factory. On back press the activity runs the normal back handling and then
 * logs an "IssueBack" click event.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.helper.EventHelper;

public final class PublishingRequirementsActivity extends MyActivity {

    /**
     * The keys here must match the ones initData reads, so renaming one on only one side loses
     * that value.
     */
    public static void start(Context context, int auntId, String auntName, int sonServeId, String filterTime, int companyId) {
        Intent intent = new Intent(context, PublishingRequirementsActivity.class);
        intent.putExtra("intent_son_serve_id", sonServeId);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_aunt_name", auntName);
        intent.putExtra("intent_filter_time", filterTime);
        intent.putExtra("intent_company_id", companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        setTitle("发布需求");
    }

    @Override
    protected void initData() {
        // Missing int extras become -1 and missing string extras become null before they reach the
        // fragment.
        PublishingRequirementsFragment publishingRequirementsFragment = PublishingRequirementsFragment.newInstance(getIntent().getIntExtra("intent_aunt_id", -1), getIntent().getStringExtra("intent_aunt_name"), getIntent().getIntExtra("intent_son_serve_id", -1), getIntent().getStringExtra("intent_filter_time"), getIntent().getIntExtra("intent_company_id", -1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in frame_content before adding this one.
        transaction.replace(R.id.frame_content, publishingRequirementsFragment);
        transaction.commit();
    }

    /**
     * Skipping super means no instance state, including fragment state, is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //no-op
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The event is recorded after the default back handling has run.
        EventHelper.getInstance().addEventClick("IssueBack");
    }
}
