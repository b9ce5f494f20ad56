/*
 * Loads the city list from the city.json asset and parses it with Gson into a list of CityBean.
 * Each call opens and parses the file again; nothing is cached. A read failure becomes an
 * unchecked exception.
 */
package com.sydevan.app.ui.feature.cityContact.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 城市数据：assets/city.json（服务端用同一个文件，城市编码一致）
 */
public final class DataHelper {

    private static final String CITY_FILE = "city.json";

    private DataHelper() {
    }

    public static List<CityBean> getCityList(Context context) {
        // try-with-resources closes the reader, and with it the asset stream, whether parsing
        // succeeds or throws. UTF-8 is set explicitly so Chinese city names decode the same on
        // every device.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the List<CityBean> element type, which a
            // plain List.class would lose.
            return new Gson().fromJson(reader, new TypeToken<List<CityBean>>() {
            }.getType());
        } catch (IOException e) {
            // Wrapping the IOException lets callers such as adapter setup use the list without a
            // checked exception.
            throw new IllegalStateException("读取城市数据失败", e);
        }
    }
}
