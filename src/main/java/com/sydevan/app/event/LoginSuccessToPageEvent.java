package com.sydevan.app.event;

/**
 * 登录成功后 回到发起登录的页面继续操作（type 与 LoginActivity.start 的 type 相同）
 */
public class LoginSuccessToPageEvent {

    private final int type;

    /**
     * type is fixed at construction and read back unchanged by the receiver.
     */
    public LoginSuccessToPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
