/*
 * A settings screen that shows the current cache size and the app version. Tapping the cache row
 * clears the image loader's cache and the app cache, then shows the size again. Tapping the
 * version row repeats the version text in a toast.
 */
package com.sydevan.app.ui.feature;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.helper.CacheDataManager;
import com.sydevan.image.ImageLoader;
import com.sydevan.widget.layout.SettingBar;

/**
 *    desc   : 设置界面
 */
@Deprecated
public final class SettingActivity extends MyActivity {

    @BindView(R.id.sb_setting_clear)
    SettingBar mSbSettingClear;
    @BindView(R.id.sb_setting_version)
    SettingBar mSbSettingVersion;
    /**
     * Built in initData as "V" plus the version name, and reused by the version row's toast.
     */
    private String vsersonName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");
    }

    @Override
    protected void initData() {
        // Shows the size measured when the screen opens; clearing the cache refreshes this text.
        mSbSettingClear.setRightText(CacheDataManager.getTotalCacheSize(this));
        vsersonName="V"+AppUtils.getAppVersionName();
        mSbSettingVersion.setRightText(vsersonName);
    }

    @OnClick({R.id.sb_setting_clear, R.id.sb_setting_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_clear:
                // Clears the image loader's cache as well as the cache directories, then measures
                // again so the row shows the new size.
                ImageLoader.clear(SettingActivity.this);
                CacheDataManager.clearAllCache(SettingActivity.this);
                mSbSettingClear.setRightText(CacheDataManager.getTotalCacheSize(this));
                break;
            case R.id.sb_setting_version:
                // Shows the same string that the row displays on its right side.
                ToastUtils.showShort(vsersonName);
            default:
                break;
        }
    }
}
