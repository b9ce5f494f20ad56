/*
 * Shows the confirmation screen after a service request is published, putting the service name
 * passed to start into the message text. The button is the only way out, because the back key is
 * swallowed. The button finishes this screen and closes any open company-list and more-service
 * screens. It then posts a ChangeTabEvent with 1 for whichever subscriber switches tabs.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.event.ChangeTabEvent;
import com.sydevan.app.ui.feature.CompanyListActivity;
import com.sydevan.app.ui.feature.MoreServiceActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 发布成功页面
 */
public final class PublishingSuccessActivity extends MyActivity {

    /**
     * Extra key shared by start and initView.
     */
    private static final String SERVICE_NAME = "serviceName";

    /**
     * A null serviceName is passed along as is and shows up in the message text as "null".
     */
    public static void start(Context context, String serviceName) {
        Intent intent = new Intent(context, PublishingSuccessActivity.class);
        intent.putExtra(SERVICE_NAME, serviceName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        String serviceName = getIntent().getStringExtra(SERVICE_NAME);


        findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // ActivityUtils closes those screens by class, so they are closed whether or not
                // they sit directly below this one.
                ActivityUtils.finishActivity(CompanyListActivity.class);
                ActivityUtils.finishActivity(MoreServiceActivity.class);
                EventBus.getDefault().post(new ChangeTabEvent(1));
            }
        });

        TextView twoTextView = findViewById(R.id.two);
        twoTextView.setText("您的" + serviceName + "服务发布成功啦专业顾问马上为你服务");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initData() {

    }

    /**
     * No super call, so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
        //拦截返回键
    }


}
