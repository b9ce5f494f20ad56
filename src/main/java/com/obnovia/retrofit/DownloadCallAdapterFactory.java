/*
 * Claims only @Streaming methods that return Call, which is exactly what CallAdapterFactory
 * declines. It rejects any response type other than ResponseBody with an exception when Retrofit
 * builds the method.
 */
package com.obnovia.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 下载：带 @Streaming、返回 com.obnovia.retrofit.Call&lt;ResponseBody&gt; 的接口方法。
 * 响应体还连着网络，回调在请求线程上执行，好在那里写文件。
 */
public final class DownloadCallAdapterFactory extends CallAdapter.Factory {

    public static final DownloadCallAdapterFactory INSTANCE = new DownloadCallAdapterFactory();

    private DownloadCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || !CallAdapterFactory.isStreaming(annotations)) {
            return null;
        }
        Type responseType = CallAdapterFactory.responseType(returnType);
        if (responseType != ResponseBody.class) {
            throw new IllegalArgumentException("@Streaming 的 Call 只能是 Call<ResponseBody>");
        }
        // Runnable::run runs each callback at once on whichever thread delivers the Retrofit
        // result, so no thread switch happens.
        return new CallAdapterFactory.Adapter<ResponseBody>(responseType, Runnable::run);
    }
}
