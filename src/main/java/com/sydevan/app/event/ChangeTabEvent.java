/*
 * Immutable event asking the home screen to switch to the tab at the given index.
 */
package com.sydevan.app.event;

/**
 * 让首页切到某个 tab（0 首页 1 订单 2 我的）
 */
public class ChangeTabEvent {

    private final int position;

    public ChangeTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
