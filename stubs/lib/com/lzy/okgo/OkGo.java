// Replacement of the OkGo 3 library (com.lzy.okgo) over OkHttp: the global settings MyApplication
// makes and the entry points post(url) / get(url) that Api calls.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int mRetryCount = 3;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** 这里不需要全局的 Context（Cookie 存储自带 Context） */
    public OkGo init(Application app) {
        return this;
    }

    /** 回调主线程用的 Handler */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /** 未设置时用默认的 OkHttpClient */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /** 这里不保存缓存：请求失败时照常回调 onError（REQUEST_FAILED_READ_CACHE 没有缓存可读） */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** 没有缓存，缓存时间无用 */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** 连接失败后重试的次数 */
    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }
}
