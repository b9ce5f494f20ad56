/*
 * Static entry points that send POST and GET requests through OkGo. Each one first checks
 * connectivity. When offline, it shows a toast, then calls the callback's onError with a null
 * response and then onFinish, without sending anything. Online requests are tagged with the passed
 * Context, so they can be cancelled by that tag. The Header variants also attach HttpHelper's
 * headers, and the response then flows into the callback's conversion and success/error handling.
 */
package com.sydevan.app.dataRespone.http;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * 功能：用于网络请求的入口，执行网络请求的 的方法和网络请求功能的类
 */
public class Api {

    /**
     * Throwing here keeps the class purely static, even if the constructor is reached by
     * reflection.
     */
    private Api() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static <T> void post(Context context, String url, HttpParams params, MyCallback<T> callback) {
        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            // MyCallback.onError with a null response only acts when an earlier parse stored an
            // error body, so for a fresh callback the offline path ends with just the toast and
            // onFinish.
            callback.onError(null);
            callback.onFinish();
        } else {
            OkGo.<T>post(url)
                    .tag(context)
                    .params(params)
                    .execute(callback);
        }
    }

    /**
     * Same flow as the generic post, but the body is delivered as a String to MyStringCallback.
     */
    public static void post(Context context, String url, HttpParams params, MyStringCallback callback) {
        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
            callback.onFinish();
        } else {
            OkGo.<String>post(url)
                    .tag(context)
                    .params(params)
                    .execute(callback);
        }
    }

    public static <T> void postHeader(Context context, String url, HttpParams params, MyCallback<T> callback) {
        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
            callback.onFinish();
        } else {
            // The header variants differ only by these HttpHelper headers; getHeader mirrors this
            // for GET.
            OkGo.<T>post(url)
                    .tag(context)
                    .headers(HttpHelper.getHttpHeaders())
                    .params(params)
                    .execute(callback);
        }
    }

    public static <T> void get(Context context, String url, MyCallback<T> callback) {
        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
            callback.onFinish();
        } else {
            OkGo.<T>get(url)
                    .tag(context)
                    .execute(callback);
        }
    }

    public static <T> void getHeader(Context context, String url, MyCallback<T> callback) {
        boolean isConnected = NetworkUtils.isConnected();
        if (!isConnected) {
            ToastUtils.showShort("未检测到可用网络,请检查网络");
            callback.onError(null);
            callback.onFinish();
        } else {
            OkGo.<T>get(url)
                    .tag(context)
                    .headers(HttpHelper.getHttpHeaders())
                    .execute(callback);
        }
    }

}
