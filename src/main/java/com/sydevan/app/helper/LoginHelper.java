/*
 * Keeps login state as a boolean flag plus the serialized LoginDTO, both in SPUtils, along with
 * the user-agreement flag. Token and user id read the flag first, so logged-out callers get empty
 * defaults.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.SPUtils;
import com.sydevan.app.dataRespone.http.dto.LoginDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录信息和用户协议标记，保存在 SPUtils 中
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * 用户协议：同意之前每次启动都显示
     */
    public static boolean isShowUserAgreement() {
        return SPUtils.getInstance().getBoolean(Constant.SP_SHOW_USER_AGREEMENT, true);
    }

    public static void setShowUserAgreement(boolean show) {
        SPUtils.getInstance().put(Constant.SP_SHOW_USER_AGREEMENT, show);
    }

    public static boolean isLogin() {
        return SPUtils.getInstance().getBoolean(Constant.SP_LOGIN_STATUS, false);
    }

    public static void setLoginData(LoginDTO loginDTO) {
        // The bean is saved before the flag flips to true, so any reader that sees the flag set
        // also finds the bean stored.
        SharedResponseHelper.setBean(Constant.SP_LOGIN_BEAN, loginDTO);
        SPUtils.getInstance().put(Constant.SP_LOGIN_STATUS, true);
    }

    /**
     * 未登录时为 null
     */
    public static LoginDTO getLoginData() {
        return SharedResponseHelper.getBean(Constant.SP_LOGIN_BEAN, LoginDTO.class);
    }

    /**
     * 未登录时为空字符串
     */
    public static String getToken() {
        // The stored bean is dereferenced only when the flag is true. This relies on the flag and
        // the bean being written together.
        return isLogin() ? getLoginData().getData().getToken() : "";
    }

    /**
     * 未登录时为 0
     */
    public static int getUserId() {
        return isLogin() ? getLoginData().getData().getUid() : 0;
    }

    /**
     * 清除登录信息并通知登录状态改变
     */
    public static void loginOut() {
        // Bean and flag are cleared before posting, so subscribers reacting to the event already
        // read the logged-out state.
        SPUtils.getInstance().remove(Constant.SP_LOGIN_BEAN);
        SPUtils.getInstance().put(Constant.SP_LOGIN_STATUS, false);
        EventBus.getDefault().post(new LoginStatusChangedEvent(false));
    }
}
