// Replacement of the OkGo 3 library: the request callback. convertResponse runs on a worker thread;
// onStart, onSuccess / onError and then onFinish run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** 请求发出之前，主线程 */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** 工作线程中把 OkHttp 的响应转换成 T；抛出的异常交给 onError */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** onSuccess 或 onError 之后总会回调 */
    public void onFinish() {
    }
}
