/*
 * Shows the settings screen, where a user can clear cached data, view the app version, and reach
 * the account action. Fields are bound to three setting rows, and all three rows send their clicks
 * to one onClick method. The account row leads either to a confirmation dialog and then a logout
 * request, or to the login screen when no user is logged in. After a successful request,
 * postLogout clears the local login state and closes the screen.
 */
package com.sydevan.app.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.CacheDataManager;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.dialog.DefaultDialog;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.base.BaseDialog;
import com.sydevan.image.ImageLoader;
import com.sydevan.widget.layout.SettingBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends MyActivity {


    @BindView(R.id.sb_setting_clear)
    SettingBar mSbSettingClear;
    @BindView(R.id.sb_setting_version)
    SettingBar mSbSettingVersion;
    @BindView(R.id.sb_log_out)
    SettingBar sbLogout;

    /**
     * The base activity uses this layout, which must contain the three row ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");
    }

    /**
     * Fills the right-hand text of two rows once, when the screen opens. The cache size is not
     * refreshed later, so only the clear action updates that row.
     */
    @Override
    protected void initData() {
        mSbSettingClear.setRightText(CacheDataManager.getTotalCacheSize(this));
        mSbSettingVersion.setRightText(AppUtils.getAppVersionName());
    }


    @OnClick({R.id.sb_setting_clear, R.id.sb_setting_version, R.id.sb_log_out})
    public void onClick(View view) {

        switch (view.getId()) {
            // Clears the image loader's cache first and then the app's cache directories, then
            // writes a fixed label instead of measuring the size again.
            case R.id.sb_setting_clear://清除缓存
                ImageLoader.clear(this);
                CacheDataManager.clearAllCache(this);
                mSbSettingClear.setRightText("0K");
                break;
            case R.id.sb_setting_version://显示版本号
                ToastUtils.showShort("V" + AppUtils.getAppVersionName());
                break;
            // A logged-in user must confirm first. Anyone else is sent to login with a mode flag
            // that tells the login screen what to do after it succeeds.
            case R.id.sb_log_out://退出登录
                if (LoginHelper.isLogin()) {
                    showDialog();
                } else {
                    LoginActivity.start(this, LoginActivity.LOGIN_SUCCESS_FINISH);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose one of the two
     * buttons. Only the confirm button starts the request, and cancel does nothing.
     */
    private void showDialog() {
        new DefaultDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("注销账号后，此手机号码下的个人信息、地址、订单等信息均会被清空，请谨慎操作。")
                .setConfirm("现在注销")
                .setCancel("暂不注销")
                .setCancelable(false)
                .setListener(new DefaultDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        postLogout();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * The token and user id are read before LoginHelper.loginOut runs, because that call happens
     * only in onSuccess. Clearing them earlier would send empty credentials.
     */
    private void postLogout() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        Api.post(this, ApiUrl.LOGOUT, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                // The loading indicator is hidden before the screen finishes. The server's message
                // is shown as a toast, then the local session is dropped.
                showComplete();
                ToastUtils.showShort(objectDTO.getMessage());
                LoginHelper.loginOut();
                finish();
            }

            // On failure the base callback's error handling runs, and only the indicator is
            // hidden. The login state is kept and the screen stays open.
            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
                showComplete();
            }
        });
    }
}
