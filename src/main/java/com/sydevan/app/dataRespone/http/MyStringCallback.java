/*
 * Handles OkGo string responses by parsing the body text into an ObjectDTO only to read its code
 * and message, then routing on that code. A body that fails to parse, or parses to null, goes to
 * error with a fixed message. Codes 1007 to 1009 log out and end in onError, and a listed set of
 * error codes toast the message and call onError. Every other code, including unlisted ones,
 * passes the raw string to the subclass's onSuccess(String); onError logs the exception and shows
 * a toast chosen by its type.
 */
package com.sydevan.app.dataRespone.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyStringCallback extends StringCallback {

    /**
     * Gets the unparsed body text, so the subclass does its own parsing.
     */
    public abstract void onSuccess(String data);

    @Override
    public void onSuccess(Response<String> response) {
        String responseBody = response.body();
        int code = -1;
        String message = "";
        try {
            Gson gson = new Gson();
            // Gson returns null for null or empty input, so getCode then throws
            // NullPointerException and the catch treats that like a parse failure.
            ObjectDTO objectDTO = gson.fromJson(responseBody, ObjectDTO.class);
            code = objectDTO.getCode();
            message = objectDTO.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be parsed is reported as an error, not passed to onSuccess(String).
            message = "error 4008";
            error(response, message);
            return;
        }


        // Unlike MyCallbackTest, the default branch here calls success. An unknown code such as
        // 9999 therefore still reaches onSuccess(String).
        switch (code) {
            case 1001:
                success(responseBody);
                break;
            case 1003:
                success(responseBody);
                break;
            case 1007:
                loginOut(response, message);
                break;
            case 1008:
                loginOut(response, message);
                break;
            case 1009:
                loginOut(response, message);
                break;
            case 1011:
                error(response, message);
                break;
            case 1012:
                error(response, message);
                break;
            case 1013:
                error(response, message);
                break;
            case 2011:
                error(response, message);
                break;
            case 2010:
                error(response, message);
                break;
            case 2009:
                error(response, message);
                break;
            case 1002:
                error(response, message);
                break;
            case 2020:
                error(response, message);
                break;
            case 10028:
                error(response, message);
                break;
            case 1004:
                error(response, message);
                break;
            case 10065:
                success(responseBody);
                break;
            case 10086:
                success(responseBody);
                break;
            default:
                success(responseBody);
                break;
        }
    }

    /**
     * Exceptions from onSuccess(String) are only printed, with no toast or onError afterwards.
     */
    private void success(String responseBody) {
        try {
            onSuccess(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs out before showing the server's message, then finishes through onError with the same
     * response.
     */
    private void loginOut(Response<String> response, String message) {
        LoginHelper.loginOut();
        ToastUtils.showShort(message);
        onError(response);
    }

    /**
     * If the toast or onError throws, the catch calls onError a second time for the same response.
     */
    private void error(Response<String> response, String message) {
        try {
            ToastUtils.showShort(message);
            onError(response);
        } catch (Exception e) {
            onError(response);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        // A null response is ignored. Otherwise super.onError runs first, then the exception is
        // logged, and at most one toast is shown; a null exception matches none of the type
        // checks.
        if (response != null) {
            super.onError(response);
            Throwable exception = response.getException();
            if (exception != null) {
                LogUtils.e(exception);
                exception.printStackTrace();
            }
            if (exception instanceof JsonSyntaxException) ToastUtils.showShort("Gson 解析异常");
            else if (exception instanceof UnknownHostException)
                ToastUtils.showShort("找不到主机,请检查请求连接");
            else if (exception instanceof ConnectException)
                ToastUtils.showShort("网络连接失败,请检查网络");
            else if (exception instanceof SocketTimeoutException)
                ToastUtils.showShort("网络请求超时");
            else if (exception instanceof HttpException)
                ToastUtils.showShort("系统异常,请稍后重试");
            else if (exception instanceof StorageException)
                ToastUtils.showShort("请检查sd卡权限");
            else if (exception instanceof IllegalStateException)
                ToastUtils.showShort("未知错误");
            LogUtils.e(response.message());
        }
    }
}
