/*
 * Hosts the coupon screen: start launches this activity from any Context, and initData puts a new
 * CouponFragment into frame_content of the shared activity_framelayout, which getLayoutId
 * supplies. initView is left empty because the fragment builds the whole screen.
 */
package com.sydevan.app.ui.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class CouponActivity extends MyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        CouponFragment couponFragment = CouponFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add, so the container never holds more than one fragment.
        transaction.replace(R.id.frame_content, couponFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_framelayout;
    }

    /**
     * super is not called, so the fragment manager's state is never written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally does not save state

    }
}
