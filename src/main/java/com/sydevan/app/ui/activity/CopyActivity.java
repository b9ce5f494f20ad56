/*
 * Minimal activity that shows the default layout and does nothing in initView or initData.
 */
package com.sydevan.app.ui.activity;

import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;

/**
 * 可进行拷贝的副本
 */
public final class CopyActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
