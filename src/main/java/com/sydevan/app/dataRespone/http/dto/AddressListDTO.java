/*
 * Response envelope for the address list: a status code, a message and a list of AddressBean,
 * which can be passed between screens as a Parcelable.
 */
package com.sydevan.app.dataRespone.http.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地址列表（ADDRESS_LIST）
 */
public class AddressListDTO {

    private int code;
    private String message;
    private List<AddressBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AddressBean> getData() {
        return data;
    }

    /**
     * 一个地址；选择地址、编辑地址时放进 Intent
     */
    public static class AddressBean implements Parcelable {
        private int address_id;
        private String name;
        private String phone;
        /**
         * 所在地区（地图上选的地点）
         */
        private String area;
        /**
         * 详细地址
         */
        private String address;
        /**
         * "纬度,经度"
         */
        private String location;
        /**
         * 1 默认地址 0 不是
         */
        private int is_default;

        public int getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public int getIs_default() {
            return is_default;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is an int, five strings, then an int. The Parcel constructor must
            // read in exactly this order, so a new field goes in the same place in both.
            dest.writeInt(this.address_id);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.location);
            dest.writeInt(this.is_default);
        }

        /**
         * Protected, so outside code gets instances through CREATOR. It reads back, field by
         * field, a Parcel written by writeToParcel.
         */
        protected AddressBean(Parcel in) {
            this.address_id = in.readInt();
            this.name = in.readString();
            this.phone = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.location = in.readString();
            this.is_default = in.readInt();
        }

        /**
         * Android needs this public static CREATOR to rebuild an AddressBean from a Parcel and to
         * make arrays of it.
         */
        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel source) {
                return new AddressBean(source);
            }

            @Override
            public AddressBean[] newArray(int size) {
                // Only allocates the array; its slots stay null.
                return new AddressBean[size];
            }
        };
    }
}
