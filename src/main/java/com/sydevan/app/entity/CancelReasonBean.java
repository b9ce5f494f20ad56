/*
 * One cancel reason in a choice list. The reason text is fixed, while checked is mutable so the
 * list can flip the selection in place.
 */
package com.sydevan.app.entity;

/**
 * 取消订单的一个原因；checked 为选中
 */
public class CancelReasonBean {

    private String reason;
    private boolean checked;

    public CancelReasonBean(String reason, boolean checked) {
        this.reason = reason;
        this.checked = checked;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
