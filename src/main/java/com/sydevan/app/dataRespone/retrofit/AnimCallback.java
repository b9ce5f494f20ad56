/*
 * Base request callback that drives a loading view around each call. onStart shows the loading
 * state, and onCompleted hides it unless the error marks the call as disposed. parseThrowable
 * turns JSON syntax failures into an HttpError before falling back to the parent's mapping.
 */
package com.sydevan.app.dataRespone.retrofit;

import com.google.gson.JsonSyntaxException;
import com.sydevan.app.mvp.IMvpView;
import com.obnovia.retrofit.Call;
import com.obnovia.retrofit.DefaultCallback;
import com.obnovia.retrofit.DisposedException;
import com.obnovia.retrofit.HttpError;

/**
 * 带动画的请求的callback
 * 都需要加入动画的效果
 */

public abstract class AnimCallback<T> extends DefaultCallback<T> {

    /**
     * May be null; each use checks it.
     */
    private IMvpView mLoadingView;
    public AnimCallback(IMvpView v){
        mLoadingView = v;
    }

    @Override
    public void onStart(Call<T> call) {
        if (mLoadingView != null) {
            mLoadingView.onLoading();
        }
    }

    @Override
    public void onCompleted(Call<T> call, Throwable error) {
        // The parent runs first, even for disposed calls; only the view update is skipped.
        super.onCompleted(call, error);
        if(DisposedException.isDestroyed(error)){
            //因为执行了onDestroyView
            return;
        }

        if (mLoadingView != null) {
            mLoadingView.onComplete();
        }

    }

    @Override
    public HttpError parseThrowable(Call<T> call, Throwable t) {
        HttpError httpError;
        if (t instanceof JsonSyntaxException) {
            httpError = new HttpError("解析异常", t);
        } else {
            httpError = super.parseThrowable(call, t);
        }
        return httpError;
    }
}
