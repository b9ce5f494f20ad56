/*
 * Turns an OkGo HTTP response into a Gson-parsed T, then routes it by the numeric code the parsed
 * body reports. convertResponse reads the body text once, resolves T from the subclass's type
 * argument and parses the text into it. If that parse hits a JSON syntax error, the text is parsed
 * into an ObjectDTO field instead and onError(null) is called, and onError uses that field to
 * decide whether to log out. onSuccess reads the code and message from the body by reflection and
 * sends each code to success, loginOut or error; the last two end in onError, which shows a toast
 * chosen by the exception type.
 */
package com.sydevan.app.dataRespone.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 1、解析dto
 * 2、如果服务器返回的错误，则回调 onError（）。
 */

public abstract class MyCallbackTest<T> extends AbsCallback<T> {

    //解析dto失败 抛给onError解析回调
    private ObjectDTO objectDTO;

    /**
     * Written with the resolved type argument on each convertResponse call; nothing in this class
     * reads it back.
     */
    private Type type;

    /**
     * Returns null when there is no body. The data is also null when T cannot be resolved or a
     * non-syntax error occurs, because the generic catch only prints the trace.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        // string() consumes the body, so the text is kept in s and reused by both the T parse and
        // the ObjectDTO fallback parse.
        String s = body.string();
        try {
            // This only works when the runtime class directly extends MyCallbackTest with a
            // concrete argument: for example, new MyCallbackTest<UserDTO>(){...} yields UserDTO.
            // Otherwise the cast throws ClassCastException, the generic catch takes it, and data
            // stays null.
            Type genType = getClass().getGenericSuperclass();
            Type actualType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            type = actualType;
            data = gson.fromJson(s, actualType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // 在解析java对象出问题时候 可能是dto的问题
            objectDTO = gson.fromJson(s, ObjectDTO.class);
            // Passing null makes onError take the objectDTO branch. The field stays set on this
            // instance, so later onError calls take that branch too.
            onError(null);
        } catch (Exception e) { // 不处理dto的data嵌套错误
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Receives the parsed body only for the codes routed to success(); if it throws, success()
     * turns that into a toast plus onError.
     */
    public abstract void onSuccess(T data);

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        T responseBody = response.body();
        String message = "";
        int code = -1;
        try {
            // code and message are read reflectively from the parsed body
            Class<?> clazz = responseBody.getClass();
            // getDeclaredMethod finds only methods declared on the body's own class, not inherited
            // ones. A missing one throws NoSuchMethodException, which leaves code at -1.
            Method codeMethod = clazz.getDeclaredMethod("getCode");
            Method messageMethod = clazz.getDeclaredMethod("getMessage");
            // The cast unboxes the returned Integer, so a null code throws and is caught below,
            // with code still -1.
            code = (int) codeMethod.invoke(responseBody);
            message = (String) messageMethod.invoke(responseBody);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Codes 1001, 1003, 10065 and 10086 reach onSuccess(T), and 1007, 1008 and 1009 log out.
        // Every other code goes to error, including the -1 left when the reflective read fails; a
        // null body, for example, gives -1, then default, then a toast of the empty message.
        switch (code) {
            case 1001:
                success(response, responseBody);
                break;
            case 1003:
                success(response, responseBody);
                break;
            case 1007:
                loginOut(response, message);
                break;
            case 1008:
                loginOut(response, message);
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
            case 1002:
                error(response, message);
                break;
            case 1004:
                error(response, message);
                break;
            case 2020:
                error(response, message);
                break;
            case 10028:
                error(response, message);
                break;
            case 10086:
                success(response, responseBody); // 这里特殊  继续回调onSuccess
                break;
            case 10065:
                success(response, responseBody);
                break;
            default:
                error(response, message);
                break;
        }

    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // In this branch only codes 1007 to 1009 do anything, which is to log out, and the passed
        // response is ignored.
        if (objectDTO != null) {
            if (objectDTO.getCode() == 1007 || objectDTO.getCode() == 1008 || objectDTO.getCode() == 1009) {
                ToastUtils.showShort("登录状态异常,请重新登录");
                LoginHelper.loginOut();
            }
            return;
        } else {

            // The non-DTO path does nothing for a null response. Otherwise super.onError runs
            // first, and then the exception is logged and toasted.
            if (response != null) {
                super.onError(response);
                Throwable exception = response.getException();
                if (exception != null) {
                    LogUtils.e(exception);
                    exception.printStackTrace();
                }

                // At most one toast is shown, picked by the exception's class. A null exception
                // matches none of the checks, so only the log line follows.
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

    private static void showLogCompletion(String message, int code) {
    }

    /**
     * Logs out first, then shows the server's message, then finishes through onError with the same
     * response.
     */
    private void loginOut(com.lzy.okgo.model.Response<T> response, String message) {
        LoginHelper.loginOut();
        ToastUtils.showShort(message);
        onError(response);
    }

    /**
     * If the toast or onError throws, the catch calls onError again, so it can run twice for one
     * response.
     */
    private void error(com.lzy.okgo.model.Response<T> response, String message) {
        try {
            ToastUtils.showShort(message);
            onError(response);
        } catch (Exception e) {
            onError(response);
            e.printStackTrace();
        }
    }

    /**
     * An exception thrown by the subclass's onSuccess(T) becomes a generic toast plus onError
     * instead of reaching OkGo.
     */
    private void success(com.lzy.okgo.model.Response<T> response, T responseBody) {
        try {
            onSuccess(responseBody);
        } catch (Exception e) {
            ToastUtils.showShort("程序发生未知错误, 请退出重进");
            onError(response);
            e.printStackTrace();
        }
    }


    @Override
    public void onFinish() {

    }

}
