/*
 * Shows the address list by placing an AddressListFragment in frame_content and passing it the
 * page type the caller put in INTENT_PAGE_TYPE.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class AddressListActivity extends MyActivity {
    public static final String INTENT_PAGE_TYPE = "intent_page_type";
    public static final int PAGE_TYPE_SELECT = 1;
    public static final int PAGE_TYPE_VIEW = 2;

    /**
     * PAGE_TYPE_VIEW holds only when there is no intent. An intent that lacks the extra makes
     * initView set -1 instead.
     */
    private int pageType = PAGE_TYPE_VIEW;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra(INTENT_PAGE_TYPE, -1);
        }

    }

    @Override
    protected void initData() {
        // initView runs first so that pageType is already read here.
        AddressListFragment addressListFragment = AddressListFragment.newInstance(pageType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, addressListFragment);
        fragmentTransaction.commit();

    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
