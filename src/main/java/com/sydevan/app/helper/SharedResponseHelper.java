/*
 * Saves objects and lists as Gson JSON strings in the default SPUtils preference store under a
 * caller-chosen key, and reads them back. Each setter pairs with the getter of the same shape, and
 * both must use the same key. Each call makes a new Gson, so the preference store is the only
 * shared state.
 */
package com.sydevan.app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedResponseHelper {
    public static <T> void setBean(String key, T bean) {
        Gson gson = new Gson();
        String beanString = gson.toJson(bean);
        SPUtils.getInstance().put(key, beanString);
    }

    public static <T> T getBean(String key, Class<T> tClass) {
        // A missing key gives a null string, and Gson then returns null, so callers must handle a
        // null bean.
        String beanString = SPUtils.getInstance().getString(key, null);
        Gson gson = new Gson();
        return gson.fromJson(beanString, tClass);
    }

    public static <T> void setList(String key, List<T> list) {
        Gson gson = new Gson();
        String beanString = gson.toJson(list);
        SPUtils.getInstance().put(key, beanString);
    }

    public static <T> List<T> getList(String key, Class<T> tClass) {
        String beanString = SPUtils.getInstance().getString(key);
        // A missing or empty stored string gives a new empty list instead of null.
        if (!TextUtils.isEmpty(beanString)) {
            Gson gson = new Gson();
            // T is erased at runtime, so the element type is given as tClass.
            Type type = TypeToken.getParameterized(List.class, tClass).getType();
            return gson.fromJson(beanString, type);
        } else {
            return new ArrayList<T>();
        }
    }
}
