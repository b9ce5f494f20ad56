/*
 * Turns a response body into T by reading a JSON envelope of status, message and data. A non-zero
 * status fails at once. An ObjectResult target gets the envelope itself. Any other target gets
 * data, converted first by the base class's primitive path or else by Gson with the full generic
 * type.
 */
package com.sydevan.app.dataRespone.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.sydevan.app.dataRespone.retrofit.ObjectResult;
import com.obnovia.retrofit.BaseGsonConverter;
import com.obnovia.retrofit.HttpError;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对于包含data字段的接口  返回Bean为ObjectResult
 */
final class GsonResponseBodyConverter<T> extends BaseGsonConverter<T> {
    private final Gson gson;

    /**
     * The raw class (for example List.class for List<LoginInfo>) drives the class checks, while
     * the full type keeps the type arguments for Gson.
     */
    GsonResponseBodyConverter(Gson gson, Type type) {
        super(type, $Gson$Types.getRawType(type));
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt and getString throw JSONException when the field is absent, which ends in the
            // 解析异常 error carrying the raw body text.
            int status = jsonObject.getInt("status");
            String message = jsonObject.getString("message");
            ObjectResult objectResult = new ObjectResult(message, status);
            if (status != 0) {
                throw new HttpError(message, objectResult);
            }

            if (ObjectResult.class == rawType) {
                return (T) objectResult;
            }

            // isNull is true both for a missing data key and for an explicit JSON null.
            if (jsonObject.isNull("data")) {
                throw new HttpError("数据为空", objectResult);
            }

            Object obj = jsonObject.get("data");

            if (isEmptyJSON(obj)) {
                throw new HttpError("暂无数据", objectResult);
            }

            Object baseObj = convertBaseType(obj, rawType);
            if (baseObj != null) {
                return (T) baseObj;
            }

            T t = gson.fromJson(obj.toString(), type);

            if (t == null) {
                throw new HttpError("数据异常", objectResult);
            }

            return t;

        } catch (JSONException e) {
            throw new HttpError("解析异常", response);
        }
    }


}
