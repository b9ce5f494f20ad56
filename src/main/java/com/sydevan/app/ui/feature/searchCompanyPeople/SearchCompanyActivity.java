/*
 * Hosts the company search screen: initData puts a new SearchCompanyFragment into the
 * frame_content container, and this activity adds no search logic of its own.
 */
package com.sydevan.app.ui.feature.searchCompanyPeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * describe: 通过公司名字搜索公司 activity
 */
public final class SearchCompanyActivity extends MyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchCompanyActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_company;
    }

    @Override
    protected int getTitleId() {
        return R.id.frame_content;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        SearchCompanyFragment searchCompanyFragment = SearchCompanyFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment the container held before adding this one, so the
        // container ends up with just the new fragment.
        ft.replace(R.id.frame_content, searchCompanyFragment);
        ft.commit();
    }

    /**
     * Empty and without a super call, so nothing from this activity or its fragments goes into the
     * saved state bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
