/*
 * Parcelable city record matching the entries of the city JSON: a name, an integer code and a
 * nested list of the same type. writeToParcel writes the three fields and the Parcel constructor
 * reads them back in the same order, recursing through the nested list via CREATOR. With no public
 * constructor or setters shown, instances come from Gson or from a Parcel.
 */
package com.sydevan.app.ui.feature.cityContact.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 城市（assets/city.json 的一项），citylist 是它的区县，区县也是 CityBean（citylist 为空）
 */
public class CityBean implements Parcelable {

    private String name;
    private int code;
    private List<CityBean> citylist;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public List<CityBean> getCitylist() {
        return citylist;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.code);
        // Write order must match the read order in the Parcel constructor: name, code, list. A
        // null list is written as a null marker and read back as null.
        dest.writeTypedList(this.citylist);
    }

    protected CityBean(Parcel in) {
        this.name = in.readString();
        this.code = in.readInt();
        // Each nested entry is rebuilt through this same CREATOR, so districts keep their own
        // name, code and list.
        this.citylist = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
