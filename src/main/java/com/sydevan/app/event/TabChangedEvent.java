package com.sydevan.app.event;

/**
 * 首页的 tab 切换了（0 首页 1 订单 2 我的）
 */
public class TabChangedEvent {

    private final int selectPosition;

    /**
     * Same index scheme as ChangeTabEvent, but this reports a switch that already happened instead
     * of requesting one.
     */
    public TabChangedEvent(int position) {
        this.selectPosition = position;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
