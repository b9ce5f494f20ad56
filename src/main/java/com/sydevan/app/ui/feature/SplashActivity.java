/*
 * A launch screen. It picks a background image by screen shape and runs a two-second fade;
 * navigation waits for that fade to end. If the user agreement has not yet been accepted, a dialog
 * shows first. Either button leads on to HomeActivity and finishes this screen, but only agreeing
 * clears the flag and runs the application's extra setup. The permission callbacks and onRestart
 * also end by opening HomeActivity or by running the agreement step again.
 */
package com.sydevan.app.ui.feature;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.BarHide;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.common.MyApplication;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.dialog.UserAgreementDialog;
import com.sydevan.base.BaseDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * @Describe 类的描述:启动页
 */
public final class SplashActivity extends MyActivity implements OnPermission, Animation.AnimationListener {
    /**
     * Duration for the scale and rotate animations; the fade uses its own 2000 ms.
     */
    private static final int ANIM_TIME = 1000;
    @BindView(R.id.fm_splash)
    FrameLayout fm_splash;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Written as true on every launch.
        SPUtils.getInstance().put("sp_is_show_adv_banner", true);
        initImageScale();
        // Fades from 0.9 to 1.0 alpha; its end callback is what moves the app past the splash.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(this);
        fm_splash.startAnimation(alphaAnimation);
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(ANIM_TIME);
        //旋转
        RotateAnimation rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(ANIM_TIME);

        //设置沉浸式
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();
    }

    /**
     * Picks the image whose aspect ratio is closest to the screen's. A 1080×2340 screen gives a
     * ratio of about 2.17, which is 0.17 from 2 and 0.39 from 16/9, so it gets the 2160 image. A
     * 1080×1920 screen has a ratio of exactly 16/9 and gets the 1920 image. An exact tie picks
     * 2160.
     */
    private void initImageScale() {

        float ratio =ScreenUtils.getScreenHeight() / (float)ScreenUtils.getScreenWidth();
        float ratio1 = 2f;
        float ratio2 = 16/9f;

        // 按屏幕宽高比选择最接近的启动图
        if (Math.abs(ratio1 - ratio) > Math.abs(ratio2 - ratio)) {


            fm_splash.setBackgroundResource(R.mipmap.ic_splash_1920);
        } else {
            fm_splash.setBackgroundResource(R.mipmap.ic_splash_2160);
        }
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs only once the fade has finished.
        requestPermission();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The back key is ignored, so the splash cannot be left before it navigates.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void initData() {


    }


    /**
     * The agreement dialog appears only while LoginHelper's flag is set; otherwise it goes
     * straight on to HomeActivity.
     */
    private void requestPermission() {
        if (LoginHelper.isShowUserAgreement()) {
            // Built on the top activity cast to FragmentActivity, so that activity must be one.
            new UserAgreementDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                    // 标题可以不用填写
                    .setTitle("感谢使用海螺姑娘客户端")
                    // 内容必须要填写
                    .setMessage(R.string.user_agreement)
                    // 确定按钮文本
                    .setConfirm("同意")
                    .setMessageGravity(Gravity.CENTER)
                    // 设置 null 表示不显示取消按钮
                    .setCancel("不同意")
                    // 设置点击按钮后不关闭对话框
                    .setCancelable(false)
                    .setAutoDismiss(false)
                    .setMessageMargin(true)
                    .setListener(new UserAgreementDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Auto-dismiss is turned off, so each button's handler has to close
                            // the dialog itself.
                            dialog.dismiss();
                            // Cleared only on agreement, so a user who declines sees the dialog
                            // again on the next launch.
                            LoginHelper.setShowUserAgreement(false);
                            MyApplication.application.initBaidu();
                            requestPre();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                            requestPre();

                        }
                    })
                    .show();
        } else {
            requestPre();
        }
    }

    /**
     * Explains why agreement is needed and offers either staying or closing every activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
// 设置Title的内容
        alertDialog.setTitle("温馨提示");
// 设置Content来显示一个信息
        alertDialog.setMessage("为了您的个人信息安全，需要同意个人信息隐私政策，如您不同意，很遗憾我们无法为您提供服务");
// 设置一个NegativeButton
        alertDialog.setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setPositiveButton("退出应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //关闭alertDialog
                //直接退出应用
                ActivityUtils.finishAllActivities();

            }
        });
        alertDialog.create().show();
    }

    private void requestPre() {
        startActivityFinish(HomeActivity.class);
    }


    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        startActivityFinish(HomeActivity.class);
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // When the permission is permanently denied, the user is sent to the system permission
        // settings and this screen stays open. Otherwise the user is warned and the app continues
        // to HomeActivity.
        if (quick) {
            toast(R.string.common_permission_fail);
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.gotoPermissionSettings(this,true);

        } else {

            toast("请授予储存权限,否则应用无法正常使用");
            startActivityFinish(HomeActivity.class);


        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user returns, for example from the settings page, a granted storage group goes
        // straight to HomeActivity; otherwise the agreement step runs again.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            hasPermission(null, true);
        } else {
            requestPermission();
        }
    }
}
