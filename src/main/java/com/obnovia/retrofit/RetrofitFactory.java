/*
 * Holds the shared Retrofit instance; DEFAULT stays null until it is assigned.
 */
package com.obnovia.retrofit;

import retrofit2.Retrofit;

/**
 * 全局共用的 Retrofit，Application 初始化时赋值。
 */
public final class RetrofitFactory {

    public static Retrofit DEFAULT;

    private RetrofitFactory() {
    }
}
