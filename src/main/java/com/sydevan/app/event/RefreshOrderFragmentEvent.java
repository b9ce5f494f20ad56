package com.sydevan.app.event;

/**
 * 刷新Order 事件
 */
public class RefreshOrderFragmentEvent {
}
