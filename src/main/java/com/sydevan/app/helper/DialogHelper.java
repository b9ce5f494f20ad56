/*
 * Static entry points that build and show dialogs: message and confirm dialogs through
 * MessageDialog.Builder, share dialogs, and a one-time user agreement. Two private builders add a
 * time picker and an options picker. Most methods take the top activity from ActivityUtils and
 * cast it to FragmentActivity, so they must run on the main thread while a FragmentActivity is in
 * front. Two static fields keep shown dialogs across calls: currentCityDialog stops the city
 * prompt from stacking, and pvNoLinkOptions is read back by its own button handlers.
 */
package com.sydevan.app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sydevan.app.R;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.dialog.ShareDialog;
import com.sydevan.app.ui.dialog.ShareImageDialog;
import com.sydevan.app.ui.dialog.UserAgreementDialog;
import com.sydevan.base.BaseDialog;
import com.sydevan.umeng.Platform;
import com.sydevan.umeng.UmengShare;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogHelper {

    /**
     * Static so the button handlers created inside initNoLinkOptionsPicker can reach the picker
     * once build() has assigned it.
     */
    private static OptionsPickerView pvNoLinkOptions;
    /**
     * Holds the last city prompt returned by show(); showNoCurrentCityDialog checks it so a second
     * call while it is visible shows nothing.
     */
    private static BaseDialog currentCityDialog;
    /**
     * Instance field, set by initCustomTimePicker before show() and then used by the custom
     * layout's buttons.
     */
    private TimePickerView pvCustomTime;

    /**
     * 开始时间后追
     */
    public static final String startTimeHouZhui = " 00:00:00";

    /**
     * 拨打电话弹窗
     *
     * @param title
     * @param phone
     */
    public static void showCallDialog(String title, final String phone) {
        // The top activity is cast without a check, so the foreground activity must be a
        // FragmentActivity or the cast throws ClassCastException.
        Activity topActivity = ActivityUtils.getTopActivity();
        new MessageDialog.Builder((FragmentActivity) topActivity)
                .setTitle(title)
                .setMessage("拨打:" + phone).setConfirm("确定")// 确定按钮文本
                .setCancel("取消")// 设置 null 表示不显示取消按钮
                .setAnimStyle(Constant.ANIMATION_TIME)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // PhoneUtils.dial opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        PhoneUtils.dial(phone);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showCallNoPremission() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // The service phone is read from preferences here for the message and again in onConfirm,
        // so each use sees the value stored at that moment.
        new MessageDialog.Builder((FragmentActivity) topActivity)
                .setMessage("您还没有购买该课程，购买后才可学习。" +
                        "购买请联系" + SPUtils.getInstance().getString(Constant.SP_SERVICE_PHONE)).setConfirm("拨打电话购买")// 确定按钮文本
                .setCancel("取消")
                .setAnimStyle(Constant.ANIMATION_TIME)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        PhoneUtils.dial(SPUtils.getInstance().getString(Constant.SP_SERVICE_PHONE));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 清空搜索历史记录
     */
    public static void showClearHiatoryDialog(MessageDialog.OnListener listener) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // The caller's listener receives both buttons, so it alone decides whether the history is
        // cleared and the dialog dismissed.
        new MessageDialog.Builder((FragmentActivity) topActivity)
                .setMessage("确认清空历史搜索记录")
                .setConfirm(topActivity.getResources().getString(R.string.common_confirm))
                .setCancel(topActivity.getResources().getString(R.string.common_cancel))
                .setListener(listener)
                .show();
    }

    /**
     * 无当前 定位城市    弹窗
     */
    public static void showNoCurrentCityDialog(MessageDialog.OnListener listener) {
        // Skips the call while the previous city prompt is still on screen; once it is dismissed,
        // isShowing is false and a new prompt may be built.
        if (currentCityDialog != null && currentCityDialog.isShowing()) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // show() returns the dialog, which is kept for the guard above; the message takes the
        // current city's name at the moment the dialog is built.
        currentCityDialog = new MessageDialog.Builder((FragmentActivity) topActivity)
                .setMessage("当前定位城市是" + LocationDataHelper.getCurrentCityBean().getName() + "," +
                        "是否切换到该城市?")
                .setConfirm("是")
                .setCancel("否")
                .setListener(listener)
                .show();
    }

    /**
     * 未开通的城市  弹窗
     */
    public static void showWeiKaiTongDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // setCancel(null) leaves a single confirm button, and both callbacks are empty, so a tap
        // runs no extra code here.
        new MessageDialog.Builder((FragmentActivity) topActivity)
                .setMessage("当前城市还未开通哦,已为您切换到" + LocationDataHelper.getDefaultCityBean().getName())
                .setConfirm("我知道了")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * 分享阿姨 弹窗
     */
    public static void showSharedAuntDialog(FragmentActivity activity, String title, String description, String shareUrl, String imageUrl) {
        // The share logo is an image URL here, unlike showSharedCompanyDialog, which uses a
        // bundled mipmap; the share outcome callbacks do nothing.
        new ShareDialog.Builder(activity)
                .setShareTitle(title)
                .setShareDescription(description)
                .setShareLogo(imageUrl)
                .setShareUrl(shareUrl)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {

                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable error) {
                    }
                })
                .show();
    }

    /**
     * 分享公司 弹窗
     */
    public static void showSharedCompanyDialog(FragmentActivity activity, String title, String description, String shareUrl) {
        // Same share flow as showSharedAuntDialog, but always with the packaged logo resource.
        new ShareDialog.Builder(activity)
                .setShareTitle(title)
                .setShareDescription(description)
                .setShareLogo(R.mipmap.ic_shared_logo)
                .setShareUrl(shareUrl)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {

                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable error) {
                    }
                })
                .show();
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param bitmap
     */
    public static void showSharedImageDialog(FragmentActivity activity, Bitmap bitmap, boolean showImage) {
        // showImage is forwarded to the dialog unchanged, and the bitmap is shared as given.
        new ShareImageDialog.Builder(activity)
                .setImage(bitmap)
                .setShowImage(showImage)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {

                    }

                    @Override
                    public void onCancel(Platform platform) {
                    }

                    @Override
                    public void onError(Platform platform, Throwable error) {
                    }
                })
                .show();
    }

    /**
     * 展示用户协议弹窗，首次登陆app
     */
    public static void showUserAgreementDialog() {
        // LoginHelper's flag gates the dialog, so it appears only until the user agrees.
        if (LoginHelper.isShowUserAgreement()) {
            // Not cancelable, so the user has to pick one of the two buttons instead of dismissing
            // the dialog another way.
            new UserAgreementDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                    .setTitle("感谢使用海螺姑娘客户端")
                    .setMessage(R.string.user_agreement)
                    .setConfirm("同意")
                    .setCancel("不同意")
                    .setMessageGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setMessageMargin(true)
                    .setListener(new UserAgreementDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Agreeing clears the flag, so later calls skip the dialog.
                            LoginHelper.setShowUserAgreement(false);
                        }

                        // Declining finishes the top activity and leaves the flag set, so the
                        // agreement shows again next time.
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            //关闭app
                            ActivityUtils.getTopActivity().finish();
                        }
                    }).show();
        }
    }

    /**
     * @param title          标题
     * @param message        消息
     * @param cancel         取消按钮
     * @param confirm        确定按钮
     * @param listener       监听
     */
    public static void showDefaultDialog(String title, String message, String cancel, String confirm,
                                         MessageDialog.OnListener listener) {
        // Short form: centred message, no message margin, cancelable.
        showDefaultDialog(title, message, cancel, confirm, Gravity.CENTER, false, true, listener);
    }

    /**
     * @param title          标题
     * @param message        消息
     * @param cancel         取消按钮
     * @param confirm        确定按钮
     * @param messageGravity 消息的位置
     * @param listener       监听
     */
    public static void showDefaultDialog(String title, String message, String cancel, String confirm,
                                         int messageGravity, boolean messageMargin, boolean cancelable,
                                         MessageDialog.OnListener listener) {
        // All arguments pass straight to MessageDialog.Builder; unlike showCallDialog, no
        // animation style is set here.
        Activity topActivity = ActivityUtils.getTopActivity();
        new MessageDialog.Builder((FragmentActivity) topActivity)
                .setTitle(title)
                .setMessage(message)
                .setConfirm(confirm)// 确定按钮文本
                .setCancel(cancel)// 设置 null 表示不显示取消按钮
                .setMessageGravity(messageGravity)// 消息显示位置
                .setCancelable(cancelable)
                .setMessageMargin(messageMargin)
                .setListener(listener)
                .show();
    }

    /**
     * Builds a time picker whose custom layout supplies its own finish and cancel views, then
     * shows it at once. setType's six flags map to year, month, day, hour, minute and second. So
     * {false,false,false,true,true,true} shows only the hour, minute and second wheels.
     */
    private void initCustomTimePicker(final Context context) {
        //时间选择器 自定义布局
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Runs when returnData is called from the finish view; the chosen Date is
                // formatted with the yyyy-MM-dd pattern.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Both views are looked up in pickerview_custom_time, so that layout must contain
                // tv_finish and tv_cancel_dialog, or setOnClickListener below throws
                // NullPointerException.
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel_dialog);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker report the current wheel selection to
                        // onTimeSelect before the dismiss that follows.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();

                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses, so onTimeSelect is not called.
                        pvCustomTime.dismiss();

                    }
                });

            }


        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorOut(context.getResources().getColor(R.color.color_959595))//滚轮外部文本颜色
                .setTextColorCenter(context.getResources().getColor(R.color.color_353535))//滚轮中间文本颜色
                .setLineSpacingMultiplier(1.6f)//行间距倍数
                .setDate(Calendar.getInstance())// 这里日历使用当前的： Calendar.getInstance()
                .setRangDate(Calendar.getInstance(), Calendar.getInstance())//起始终止年月日设定
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "", "", "")//不显示单位
                .setTextXOffset(0, 0, 0, 0, 0, 0)//设置x轴偏移量
                .isCenterLabel(false)
                .setDividerColor(context.getResources().getColor(R.color.color_D8D8D8))//分割线颜色
                .build();

        // Shown only after build() has returned and pvCustomTime is assigned, which the button
        // handlers rely on.
        pvCustomTime.show();
    }

    /**
     * Builds an options picker on the same custom time layout and shows it; onOptionsSelect
     * receives the selected index of each of up to three wheels.
     */
    private void initNoLinkOptionsPicker(final Context context) {// 条件选择器
        pvNoLinkOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel_dialog);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with the time picker, returnData reports the current
                                // selection to onOptionsSelect before the picker is dismissed.
                                pvNoLinkOptions.returnData();
                                pvNoLinkOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvNoLinkOptions.dismiss();
                            }
                        });

                    }
                })
                .build();

        // Puts each of the three wheels on its first item, index 0, before showing.
        pvNoLinkOptions.setSelectOptions(0, 0, 0);

        pvNoLinkOptions.show();
    }
}
