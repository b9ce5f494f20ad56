// Replacement of the OkGo 3 library: a request being built (url, tag, params, headers) and its
// asynchronous execution over OkHttp with retries and main-thread delivery of the callbacks.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Holds a request's url, tag, params and headers and runs it over OkHttp, with the callbacks
 * delivered on the main thread. Unlike OkGo, this stub has no cache modes, no upload or download
 * progress callbacks and no per-request retry count; only the global count from OkGo applies.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    private AbsCallback<T> callback;
    private int currentRetryCount;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers = headers;
        return (R) this;
    }

    /** 由 url、参数、请求头生成 OkHttp 的请求 */
    protected abstract okhttp3.Request generateRequest() throws Exception;

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (String name : headers.headersMap.keySet()) {
            builder.header(name, headers.headersMap.get(name));
        }
        return builder;
    }

    /** 主线程回调 onStart 之后发出请求 */
    public void execute(AbsCallback<T> callback) {
        this.callback = callback;
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                request = generateRequest();
            } catch (Exception e) {
                deliverError(e, null);
                return;
            }
            enqueue(request);
        });
    }

    private void enqueue(okhttp3.Request request) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && currentRetryCount < OkGo.getInstance().getRetryCount()) {
                    currentRetryCount++;
                    enqueue(request);
                } else {
                    deliverError(e, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(new HttpException(response.code(), response.message()), response);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    Response<T> result = new Response<>(body, null, response);
                    OkGo.getInstance().getDelivery().post(() -> {
                        callback.onSuccess(result);
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    deliverError(e, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Throwable e, okhttp3.Response rawResponse) {
        Response<T> result = new Response<>(null, e, rawResponse);
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(result);
            callback.onFinish();
        });
    }
}
