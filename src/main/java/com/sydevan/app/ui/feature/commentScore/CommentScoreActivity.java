/*
 * Order review screen. start() passes an order id, initView sets the title, and initData reads the
 * id back, using -1 if it is missing, and places a CommentScoreFragment into frame_content.
 * onSaveInstanceState has an empty body and does not call super, so the framework writes nothing
 * into the saved bundle.
 */
package com.sydevan.app.ui.feature.commentScore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class CommentScoreActivity extends MyActivity {

    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CommentScoreActivity.class);
        intent.putExtra("intent_order_id",orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        setTitle("订单评价");
    }

    @Override
    protected void initData() {
        // The "intent_order_id" key must match the one written in start().
        CommentScoreFragment commentScoreFragment = CommentScoreFragment.newInstance(getIntent().getIntExtra("intent_order_id",-1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content,commentScoreFragment);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }




}
