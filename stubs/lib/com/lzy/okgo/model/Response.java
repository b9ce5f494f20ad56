// Replacement of the OkGo 3 library: the outcome of a request handed to the callbacks (the
// converted body or the exception, and the raw OkHttp response when there was one).
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** HTTP 状态消息；没有响应（连接失败）时为 null */
    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }
}
