/*
 * Wraps a Retrofit call so that each reply reaches a DefaultCallback in a fixed order. onStart
 * runs at once on the thread that calls enqueue. The delegate then runs the request, and its
 * result is handed to the callback executor. There a success gives onSuccess, while a failure or
 * an unsuccessful status goes through fail, which turns a cancelled call into a bare onCompleted.
 */
package com.obnovia.retrofit;

import java.util.concurrent.Executor;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit 接口方法的返回类型（由 CallAdapterFactory / DownloadCallAdapterFactory 生成），
 * 把结果交给 DefaultCallback。
 */
public final class Call<T> {

    private final retrofit2.Call<T> delegate;
    private final Executor callbackExecutor;

    Call(retrofit2.Call<T> delegate, Executor callbackExecutor) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * 在调用线程上先执行 onStart，其余回调在 callbackExecutor 上执行
     */
    public void enqueue(final DefaultCallback<T> callback) {
        callback.onStart(this);
        delegate.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, final Response<T> response) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful means a status from 200 to 299; any other status, such as
                        // 404, is wrapped in an HttpException.
                        if (response.isSuccessful()) {
                            callback.onSuccess(Call.this, response.body());
                            callback.onCompleted(Call.this, null);
                        } else {
                            fail(callback, new HttpException(response));
                        }
                    }
                });
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, final Throwable t) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        fail(callback, t);
                    }
                });
            }
        });
    }

    private void fail(DefaultCallback<T> callback, Throwable t) {
        // Checked first, so a cancelled request never reaches onError. On other failures
        // onCompleted receives the raw throwable, not the parsed HttpError.
        if (delegate.isCanceled()) {
            callback.onCompleted(this, new DisposedException());
            return;
        }
        callback.onError(this, callback.parseThrowable(this, t));
        callback.onCompleted(this, t);
    }

    /**
     * 取消请求（页面销毁时），回调只剩 onCompleted(DisposedException)
     */
    public void cancel() {
        delegate.cancel();
    }
}
