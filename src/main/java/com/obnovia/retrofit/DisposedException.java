/*
 * Marks a cancelled request; isDestroyed lets onCompleted tell cancellation apart from a real
 * failure.
 */
package com.obnovia.retrofit;

/**
 * 请求被取消（页面已销毁）时交给 onCompleted 的错误。
 */
public class DisposedException extends RuntimeException {

    public DisposedException() {
        super("请求已取消");
    }

    public static boolean isDestroyed(Throwable t) {
        return t instanceof DisposedException;
    }
}
