/*
 * Wraps one FilterBean as an event object carrying a chosen filter; the setter can swap the bean
 * later.
 */
package com.sydevan.app.entity;

public class FilterSelectEvent {

    private FilterBean filterBean;

    public FilterSelectEvent(FilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public FilterBean getFilterBean() {
        return filterBean;
    }

    public void setFilterBean(FilterBean filterBean) {
        this.filterBean = filterBean;
    }
}
