/*
 * Pairs a CityBean with a checked flag for one grid cell. FilterFragment pre-checks the first
 * entry and reads the first checked one on send.
 */
package com.sydevan.app.ui.feature.filter;

import com.sydevan.app.ui.feature.cityContact.model.CityBean;

public class FilterTypeBean {
    private boolean isChecked;
    private CityBean city;

    public FilterTypeBean(boolean isChecked, CityBean city) {
        this.isChecked = isChecked;
        this.city = city;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }
}
