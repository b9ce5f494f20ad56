/*
 * Hosts the comment-success screen: the static start method puts an order ID into the launching
 * Intent, and initData reads it back and places a CommentSuccessFragment built with that ID into
 * the frame_content container of the shared default layout.
 */
package com.sydevan.app.ui.feature.commentSuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * 评价成功
 */
public final class CommentSuccessActivity extends MyActivity{


    public static void start(Context context, int orderID) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        intent.putExtra("intent_order_id",orderID);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTitle("评价成功");
    }

    @Override
    protected void initData() {
        // Falls back to -1 when the Intent carries no order ID, so the fragment is still created.
        int orderId = getIntent().getIntExtra("intent_order_id", -1);
        CommentSuccessFragment commentSuccessFragment = CommentSuccessFragment.newInstance(orderId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content, commentSuccessFragment);
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

}
