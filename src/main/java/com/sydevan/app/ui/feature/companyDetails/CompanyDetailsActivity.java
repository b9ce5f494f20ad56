/*
 * Hosts the company detail screen: start passes a company ID in the Intent, initData builds a
 * CompanyDetailsFragment for it, puts it in frame_content and adds a share icon to the title bar,
 * and right-icon taps are handed on to that fragment.
 */
package com.sydevan.app.ui.feature.companyDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * 商家详情
 */
public final class CompanyDetailsActivity extends MyActivity {
    /**
     * Kept so onRightClick can forward to the same fragment instance placed in initData.
     */
    private CompanyDetailsFragment companyDetailsFragment;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("intent_company_id", id);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTitle("商家详情");

    }

    @Override
    protected void initData() {

        getTitleBar().setRightIcon(R.mipmap.ic_shared);
        // Defaults to -1 when no company ID was passed.
        int id = getIntent().getIntExtra("intent_company_id", -1);
        companyDetailsFragment = CompanyDetailsFragment.newInstance(id);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content, companyDetailsFragment);
        transaction.commit();
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Null until initData has run, so an earlier right click only reaches the base handler.
        if (companyDetailsFragment != null) {
            companyDetailsFragment.onRightClick(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
