/*
 * Base OkGo callback that turns each response body into the subclass's type argument with Gson,
 * then sorts the result by the code its getCode method returns. OkGo first calls convertResponse
 * on the raw response and, on success, calls onSuccess. That method reads the code and message by
 * reflection and routes to success (the subclass's abstract onSuccess), error (toast the message,
 * then onError) or loginOut. A JSON mismatch is saved as an ObjectDTO in a field before being
 * rethrown, and onError later checks that field to decide whether the session must end.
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
 * 功能：OkHttp的回调 监听
 */
public abstract class MyCallback<T> extends AbsCallback<T> {

    /**
     * Set only when parsing into T fails; once set, it stays set for this callback instance, and
     * onError then takes its branch instead of the network-error handling.
     */
    private ObjectDTO objectDTO;
    private Type type; //使用类变量创建泛型

    public MyCallback() {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        T data = null;
        ResponseBody body = response.body();

        if (body == null) {
            return null;
        }

        Gson gson = new Gson();

        String result = body.string();

        try {
            // Reads T from the direct generic superclass, so it works only when the instance's
            // class extends MyCallback<X> directly, as an anonymous subclass does. Otherwise the
            // cast fails, the generic catch swallows it, and null is returned.
            type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            data = gson.fromJson(result, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Rethrowing after saving the parsed ObjectDTO lets OkGo report the failure through
            // onError, which then reads the code from objectDTO.
            objectDTO = gson.fromJson(result, ObjectDTO.class);
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        T data = response.body();
        String message = "";
        int code = -1;
        try {
            // If data is null, or its own class does not declare getCode and getMessage
            // (getDeclaredMethod ignores inherited methods), the exception is caught. The code
            // then stays -1 and falls to the default error branch with an empty message.
            Class clazz = data.getClass();
            Method methodCode = clazz.getDeclaredMethod("getCode");
            Method methodMessage = clazz.getDeclaredMethod("getMessage");
            code = (int) methodCode.invoke(data);
            message = (String) methodMessage.invoke(data);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Codes 1001, 1003, 10065 and 10086 count as success, and 1007, 1008 and 1009 log out;
        // every other code, including -1, goes to error.
        switch (code) {
            case 1001:
                success(response, data);
                break;
            case 1002: //数据异常 (网络错误)
                error(response, message);
                break;
            case 1003:
                success(response, data);
                break;
            case 1004:
                error(response, message);
                break;
            case 1007: //token为空
                loginOut(response, message);
                break;
            case 1008://验证authorization
                loginOut(response, message);
                break;
            case 1009: //异设备登录
                loginOut(response, message);
                break;
            case 1011: //用户未授权
                error(response, message);
                break;
            case 1012: //系统错误
                error(response, message);
                break;
            case 1013: //参数错误
                error(response, message);
                break;

            case 2009: //不可接单
                error(response, message);
                break;
            case 2010: //该企业暂无阿姨
                error(response, message);
                break;
            case 2011: //阿姨跳槽
                error(response, message);
                break;
            case 2020: //绿虹打款
                error(response, message);
                break;

            case 10028: //必须要实名认证
                error(response, message);
                break;


            case 10065: //还有未开单企业
                success(response, data);
                break;

            case 10086: //还有未开单服务项目
                success(response, data);
                break;
            default: {//没有定义的值
                error(response, message);
                break;
            }
        }

    }

    private static void showLogCompletion(String message, int code) {
    }

    /**
     * With a null response and no saved ObjectDTO, as when Api finds no network, nothing happens
     * here.
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        if (objectDTO != null) {
            // Only the three login-state codes act here; any other saved code ends onError
            // silently, skipping the network-error toasts.
            if (objectDTO.getCode() == 1007 || objectDTO.getCode() == 1008 || objectDTO.getCode() == 1009) {
                ToastUtils.showShort("登录状态异常,请重新登录");
                LoginHelper.loginOut();
            }
        } else if (response != null) {
            super.onError(response);
            Throwable exception = response.getException();
            if (exception != null) {
                LogUtils.e(exception);
                exception.printStackTrace(); //打印错误的原因
            }
            // The toast is chosen by exception type; a NullPointerException or any unlisted type
            // shows no toast.
            if (exception instanceof JsonSyntaxException) {
                ToastUtils.showShort("Gson 解析异常");
            } else if (exception instanceof UnknownHostException) {
                ToastUtils.showShort("找不到主机,请检查请求连接");
            } else if (exception instanceof ConnectException) {
                ToastUtils.showShort("网络连接失败,请检查网络");
            } else if (exception instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (exception instanceof HttpException) {
                ToastUtils.showShort("系统异常,请稍后重试");
            } else if (exception instanceof StorageException) {
                ToastUtils.showShort("请检查sd卡权限");
            } else if (exception instanceof IllegalStateException) {
                ToastUtils.showShort("未知错误");
            }  else if (exception instanceof NullPointerException) {
            }
            LogUtils.e(response.message());
        }
    }

    /**
     * Exceptions thrown by the subclass's onSuccess are caught here and turned into a toast plus
     * onError with the same response.
     */
    private void success(com.lzy.okgo.model.Response<T> response, T data) {
        try {
            onSuccess(data);
        } catch (Exception e) {
            ToastUtils.showShort("程序发生未知错误, 请退出重进");
            onError(response);
            e.printStackTrace();
        }
    }

    /**
     * 公共的错误提示
     */
    private void error(com.lzy.okgo.model.Response<T> response, String message) {
        // If the toast or onError throws, onError is called a second time.
        try {
            ToastUtils.showShort(message);
            onError(response);
        } catch (Exception e) {
            onError(response);
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        //网络请求结束之后的动作
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        //网络请求开始后的动作
    }

    /**
     * Clears the login through LoginHelper before the toast and onError, so the subclass's error
     * handling runs after logout.
     */
    private void loginOut(com.lzy.okgo.model.Response<T> response, String message) {
        LoginHelper.loginOut();
        ToastUtils.showShort(message);
        onError(response);
    }

    public abstract void onSuccess(T t);
}
