/*
 * Opens the order detail screen for one order by hosting an OrderDetailFragment in a frame layout.
 * start puts the order id into the launching Intent under "intent_order_id", and initData reads it
 * back and swaps a new fragment built from it into the frame_content container.
 */
package com.sydevan.app.ui.feature.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class OrderDetailActivity extends MyActivity {

    public static void start(Context context ,int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("intent_order_id", orderId);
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
        // An Intent without this extra yields -1, which is passed to the fragment unchanged.
        int  orderId = getIntent().getIntExtra("intent_order_id", -1);
        OrderDetailFragment fragment = OrderDetailFragment.newInstance(orderId);
        FragmentManager fragmentManager =getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

}
