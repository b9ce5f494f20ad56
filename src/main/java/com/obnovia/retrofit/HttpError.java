/*
 * The failure passed to onError. The body becomes the exception cause only when it is a Throwable,
 * and it is transient, so serialization leaves it out.
 */
package com.obnovia.retrofit;

/**
 * 请求失败：msg 给用户看，body 是失败时拿到的内容（解析结果、原始响应或异常）。
 */
public class HttpError extends RuntimeException {

    public final String msg;
    public final transient Object body;

    public HttpError(String msg, Object body) {
        super(msg, body instanceof Throwable ? (Throwable) body : null);
        this.msg = msg;
        this.body = body;
    }
}
