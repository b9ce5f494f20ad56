/*
 * Base callback for Call with empty defaults for every hook except onSuccess. It also has
 * parseThrowable, which Call uses to turn a failure into the HttpError passed to onError.
 */
package com.obnovia.retrofit;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Call 的回调，都在 Call 的回调线程上执行：onStart，然后 onSuccess 或 onError，最后 onCompleted
 * （成功时 error 为 null；取消时只有 onCompleted，error 为 DisposedException）。
 */
public abstract class DefaultCallback<T> {

    public void onStart(Call<T> call) {
    }

    public abstract void onSuccess(Call<T> call, T t);

    public void onError(Call<T> call, HttpError error) {
    }

    public void onCompleted(Call<T> call, Throwable error) {
    }

    /**
     * 把失败原因转成给用户看的 HttpError
     */
    public HttpError parseThrowable(Call<T> call, Throwable t) {
        // An HttpError passes through unchanged. An HTTP failure puts its status code in the
        // message, so status 500 shows 500 in the parentheses. An IOException becomes the network
        // message.
        if (t instanceof HttpError) {
            return (HttpError) t;
        }
        if (t instanceof HttpException) {
            return new HttpError("服务器异常(" + ((HttpException) t).code() + ")", t);
        }
        if (t instanceof IOException) {
            return new HttpError("网络异常", t);
        }
        return new HttpError("未知错误", t);
    }
}
