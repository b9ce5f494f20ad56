/*
 * Event carrying the new login state. LoginHelper.loginOut posts it with false.
 */
package com.sydevan.app.event;

/**
 * 登录状态改变事件
 */
public class LoginStatusChangedEvent {

    private final boolean login;

    public LoginStatusChangedEvent(boolean login) {
        this.login = login;
    }
}
