package com.sydevan.app.event;

/**
 * 评分成功回调事件
 */
public class CommentScoreSuccessEvent {
}
