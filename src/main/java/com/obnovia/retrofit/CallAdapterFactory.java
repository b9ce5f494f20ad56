/*
 * Retrofit adapter factory for interface methods that return com.obnovia.retrofit.Call. It
 * declines any other return type and any @Streaming method by returning null. Otherwise it reads
 * the single type argument as the response type and builds an Adapter that wraps each Retrofit
 * call with an executor posting to the main looper. Its static helpers are reused by
 * DownloadCallAdapterFactory, so the two factories split methods on @Streaming and never both
 * claim one.
 */
package com.obnovia.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/**
 * 接口方法返回 com.obnovia.retrofit.Call&lt;T&gt; 时使用，回调在主线程。
 * 带 @Streaming 的方法（下载）交给 DownloadCallAdapterFactory。
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapterFactory INSTANCE = new CallAdapterFactory();

    /**
     * Posts each callback to a Handler on the main looper, so callbacks always run later on the
     * main thread, even when the reply is already there.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || isStreaming(annotations)) {
            return null;
        }
        return new Adapter<>(responseType(returnType), MAIN_THREAD);
    }

    static boolean isStreaming(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Streaming) {
                return true;
            }
        }
        return false;
    }

    static Type responseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call 需要泛型参数，例如 Call<Foo>");
        }
        // Takes the upper bound, so Call<? extends Foo> yields Foo.
        return getParameterUpperBound(0, (ParameterizedType) returnType);
    }

    static final class Adapter<R> implements CallAdapter<R, Call<R>> {
        private final Type responseType;
        private final Executor callbackExecutor;

        Adapter(Type responseType, Executor callbackExecutor) {
            this.responseType = responseType;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Call<R> adapt(retrofit2.Call<R> call) {
            return new Call<>(call, callbackExecutor);
        }
    }
}
