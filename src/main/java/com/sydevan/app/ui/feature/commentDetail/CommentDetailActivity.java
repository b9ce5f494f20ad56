/*
 * Opens a screen showing the comment on one order by hosting a fragment: start() puts the order id
 * in the intent under "intent_order_id", and initData() reads it back and puts a fragment built
 * from it into the frame_content container of the default layout.
 */
package com.sydevan.app.ui.feature.commentDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class CommentDetailActivity extends MyActivity {


    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("intent_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
        setTitle("评价详情");
    }

    @Override
    protected void initData() {
        // -1 is used when the extra is absent, for example when the activity is launched without
        // going through start().
        int orderId = getIntent().getIntExtra("intent_order_id", -1);
        CommentDetailFragment fragment = CommentDetailFragment.newInstance(orderId);
        FragmentTransaction fmt = getSupportFragmentManager().beginTransaction();
        fmt.replace(R.id.frame_content, fragment);
        fmt.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用父类方法，阻止activity保存fragment的状态
    }
}
