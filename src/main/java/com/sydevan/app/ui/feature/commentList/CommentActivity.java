/*
 * Opens a comment list for either an aunt or a company. start() puts a page type and an id into
 * the Intent. initData() reads them back, using -1 for either one that is missing, and places a
 * CommentFragment into frame_content. The id's extra key is a bare literal that must match on both
 * sides.
 */
package com.sydevan.app.ui.feature.commentList;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class CommentActivity extends MyActivity {

    public static final String PAGE_TYPE = "page_type";
    public static final int PAGE_TYPE_AUNT = 0; //月嫂界面
    public static final int PAGE_TYPE_COMPANY= 1; //公司界面



    public static void start(Context context,int page_type,int companyIdOrAuntId) {
        Intent intent = new Intent(context, CommentActivity.class);
        // This key literal must match the one read in initData; the fragment then uses the same
        // string again as its own argument key.
        intent.putExtra("intent_company_id_or_aunt_id",companyIdOrAuntId);
        intent.putExtra(PAGE_TYPE,page_type);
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

        // -1 reaches the fragment when an extra is absent. Any page type other than 0, including
        // -1, takes the company request path there.
        CommentFragment commentFragment = CommentFragment.newInstance(getIntent().getIntExtra(PAGE_TYPE,-1),getIntent().getIntExtra("intent_company_id_or_aunt_id",-1)             );


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_content,commentFragment);
        transaction.commit();
    }





}
