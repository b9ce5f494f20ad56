package com.sydevan.app.event;

/**
 * 侧滑菜单操作事件
 */
public class ToggleDrawerEvent {
}
