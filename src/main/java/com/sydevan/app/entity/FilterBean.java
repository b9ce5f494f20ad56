/*
 * Holds a filter selection and makes it Parcelable. The selection is a city, a start time, an age
 * range kept as strings, and the wheel positions of the birth-date picker. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position.
 */
package com.sydevan.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydevan.app.ui.feature.cityContact.model.CityBean;

public class FilterBean implements Parcelable {

    //城市
    private CityBean cityBean;
    //开始时间
    private String startTime;
    //低    年龄
    private String lowAge;
    //高    年龄
    private String hightAge;

    //年龄选择器 出生年月 年标志位
    private int yearPosition;

    //年龄选择器 出生年月 月标志位
    private int monthPosition;

    //年龄选择器 出生年月 日标志位
    private int dayPosition;


    public int getYearPosition() {
        return yearPosition;
    }

    public void setYearPosition(int yearPosition) {
        this.yearPosition = yearPosition;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLowAge() {
        return lowAge;
    }

    public void setLowAge(String lowAge) {
        this.lowAge = lowAge;
    }

    public String getHightAge() {
        return hightAge;
    }

    public void setHightAge(String hightAge) {
        this.hightAge = hightAge;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values written in exactly the order the Parcel constructor reads them; adding or
        // reordering a field means changing both places.
        dest.writeParcelable(this.cityBean, flags);
        dest.writeString(this.startTime);
        dest.writeString(this.lowAge);
        dest.writeString(this.hightAge);
        dest.writeInt(this.yearPosition);
        dest.writeInt(this.monthPosition);
        dest.writeInt(this.dayPosition);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Leaves the city and strings null and all three positions at zero.
     */
    public FilterBean() {
    }

    /**
     * CityBean's class loader lets the nested Parcelable be rebuilt; a null city written by
     * writeParcelable comes back as null.
     */
    protected FilterBean(Parcel in) {
        this.cityBean = in.readParcelable(CityBean.class.getClassLoader());
        this.startTime = in.readString();
        this.lowAge = in.readString();
        this.hightAge = in.readString();
        this.yearPosition = in.readInt();
        this.monthPosition = in.readInt();
        this.dayPosition = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild FilterBean objects and arrays
     * from a Parcel.
     */
    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };
}
