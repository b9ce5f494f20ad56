/*
 * Hosts the profile editor: it uses the shared default layout, sets the screen title and, when
 * loading data, puts a new MyProfileFragment into the frame_content container.
 */
package com.sydevan.app.ui.feature.myProfile;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

public final class MyProfileActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initView() {
        setTitle("我的资料");
    }

    @Override
    protected void initData() {
        MyProfileFragment fragment = MyProfileFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Using replace rather than add means a repeated initData call still leaves exactly one
        // fragment in the container.
        fragmentTransaction.replace(R.id.frame_content, fragment);
        fragmentTransaction.commit();
    }
}
