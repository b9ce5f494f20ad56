/*
 * Reads and writes the chosen city and the located city in shared preferences. When nothing is
 * stored, it falls back to the first city of DataHelper's city list.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.Utils;
import com.sydevan.app.ui.feature.cityContact.model.CityBean;
import com.sydevan.app.ui.feature.cityContact.utils.DataHelper;

/**
 * 城市：选择的城市（SP_LAST_CITY）、定位到的城市（SP_CURRENT_CITY）、默认城市（城市数据的第一个）
 */
public final class LocationDataHelper {

    private LocationDataHelper() {
    }

    /**
     * 当前使用的城市：上次选择的城市，没有则默认城市
     */
    public static CityBean getCityBean() {
        CityBean last = SharedResponseHelper.getBean(Constant.SP_LAST_CITY, CityBean.class);
        // The fallback is applied on each read and never written back, so the default is
        // recomputed each time until setLastCityBean is called.
        return last != null ? last : getDefaultCityBean();
    }

    public static void setLastCityBean(CityBean cityBean) {
        SharedResponseHelper.setBean(Constant.SP_LAST_CITY, cityBean);
    }

    /**
     * 定位到的城市，没有则默认城市
     */
    public static CityBean getCurrentCityBean() {
        CityBean current = SharedResponseHelper.getBean(Constant.SP_CURRENT_CITY, CityBean.class);
        return current != null ? current : getDefaultCityBean();
    }

    public static void setCurrentCityBean(CityBean cityBean) {
        SharedResponseHelper.setBean(Constant.SP_CURRENT_CITY, cityBean);
    }

    public static CityBean getDefaultCityBean() {
        // Loads the whole city list on each call and takes item 0. An empty list throws
        // IndexOutOfBoundsException.
        return DataHelper.getCityList(Utils.getApp()).get(0);
    }
}
