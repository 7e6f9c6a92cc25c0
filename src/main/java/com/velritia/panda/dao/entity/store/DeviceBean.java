/*
 * Bundles three device entries, smart_box, pay_code and pos, each a CashDevice with a name and an
 * id array, and passes them between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR rebuilds objects
 * through that constructor.
 */
package com.velritia.panda.dao.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 硬件设备管理
 */
public class DeviceBean implements Parcelable {

    private CashDevice smart_box;
    private CashDevice pay_code;
    private CashDevice pos;

    public CashDevice getSmart_box() {
        return smart_box;
    }

    public void setSmart_box(CashDevice smart_box) {
        this.smart_box = smart_box;
    }

    public CashDevice getPay_code() {
        return pay_code;
    }

    public void setPay_code(CashDevice pay_code) {
        this.pay_code = pay_code;
    }

    public CashDevice getPos() {
        return pos;
    }

    public void setPos(CashDevice pos) {
        this.pos = pos;
    }

    public DeviceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is smart_box, pay_code, pos, and the constructor reads in that order, so
        // swapping lines on only one side puts one device's data into another device's field.
        dest.writeParcelable(this.smart_box, flags);
        dest.writeParcelable(this.pay_code, flags);
        dest.writeParcelable(this.pos, flags);
    }

    protected DeviceBean(Parcel in) {
        // The CashDevice class loader lets the Parcel find CashDevice.CREATOR, and a null field
        // written above reads back as null.
        this.smart_box = in.readParcelable(CashDevice.class.getClassLoader());
        this.pay_code = in.readParcelable(CashDevice.class.getClassLoader());
        this.pos = in.readParcelable(CashDevice.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static CREATOR by name to rebuild a DeviceBean; newArray returns
     * an array whose slots are all null.
     */
    public static final Parcelable.Creator<DeviceBean> CREATOR = new Parcelable.Creator<DeviceBean>() {
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    public static class CashDevice implements Parcelable {
        private String name;
        private String[] ids;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String[] getIds() {
            return ids;
        }

        public void setIds(String[] ids) {
            this.ids = ids;
        }

        public CashDevice() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The name is written first, then ids; a null ids array is written as a null marker
            // and createStringArray returns null for it, so null survives the round trip.
            dest.writeString(this.name);
            dest.writeStringArray(this.ids);
        }

        protected CashDevice(Parcel in) {
            this.name = in.readString();
            this.ids = in.createStringArray();
        }

        public static final Parcelable.Creator<CashDevice> CREATOR = new Parcelable.Creator<CashDevice>() {
            public CashDevice createFromParcel(Parcel source) {
                return new CashDevice(source);
            }

            public CashDevice[] newArray(int size) {
                return new CashDevice[size];
            }
        };
    }
}
