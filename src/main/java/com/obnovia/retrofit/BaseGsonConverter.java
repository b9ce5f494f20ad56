/*
 * Base for Retrofit response converters. It keeps the declared response type and its raw class,
 * and gives subclasses two checks on a parsed JSON value: whether it is an empty object or array,
 * and whether it is a plain string, number or boolean that already fits the raw class.
 */
package com.obnovia.retrofit;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * 响应转换器基类：type 是接口声明的完整类型，rawType 是它的原始类。
 */
public abstract class BaseGsonConverter<T> implements Converter<ResponseBody, T> {

    protected final Type type;
    protected final Class<?> rawType;

    protected BaseGsonConverter(Type type, Class<?> rawType) {
        this.type = type;
        this.rawType = rawType;
    }

    /**
     * 空的 JSON 对象或数组
     */
    protected boolean isEmptyJSON(Object obj) {
        // Anything other than a JSONObject or JSONArray counts as not empty, including null and a
        // string.
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).length() == 0;
        }
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).length() == 0;
        }
        return false;
    }

    /**
     * data 是字符串、数字或布尔值且 rawType 要的正是这种值时返回转换后的值，否则 null（交给 Gson）
     */
    protected Object convertBaseType(Object obj, Class<?> rawType) {
        if (rawType == String.class && obj instanceof String) {
            return obj;
        }
        // A number is narrowed to the boxed target type, so 3.7 with Integer gives 3 and a long
        // beyond int range wraps. Primitive classes such as int.class match no branch and give
        // null.
        if (obj instanceof Number) {
            Number number = (Number) obj;
            if (rawType == Integer.class) {
                return number.intValue();
            }
            if (rawType == Long.class) {
                return number.longValue();
            }
            if (rawType == Double.class) {
                return number.doubleValue();
            }
            if (rawType == Float.class) {
                return number.floatValue();
            }
        }
        if (obj instanceof Boolean && rawType == Boolean.class) {
            return obj;
        }
        return null;
    }
}
