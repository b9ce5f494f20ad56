/*
 * OkHttp interceptor that, for any level above NONE, runs each request through a fresh
 * HttpLoggingInterceptor. That interceptor's output lines are collected in a buffer, and the whole
 * buffer then goes to the given logger as one message.
 */
package com.obnovia.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 与 HttpLoggingInterceptor 记录的内容相同，但一次请求的所有行合成一条日志交给 Logger，
 * 并发请求的日志不会交错。
 */
public final class FullLoggingInterceptor implements Interceptor {

    private final HttpLoggingInterceptor.Logger logger;
    private volatile HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;

    public FullLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        this.logger = logger;
    }

    public FullLoggingInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so a setLevel from another thread cannot change the level partway through a
        // request.
        HttpLoggingInterceptor.Level level = this.level;
        if (level == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(chain.request());
        }
        final StringBuilder lines = new StringBuilder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                lines.append(message).append('\n');
            }
        });
        interceptor.setLevel(level);
        try {
            return interceptor.intercept(chain);
        } finally {
            // In finally, so the lines gathered so far are logged even when the request throws.
            logger.log(lines.toString());
        }
    }
}
