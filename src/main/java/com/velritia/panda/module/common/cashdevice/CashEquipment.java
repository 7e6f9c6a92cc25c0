/*
 * Holds one payment device's serial, network type and Wi‑Fi name, and can pass between screens
 * either as a Parcelable or through Java serialization. The parcel constructor reads the three
 * fields in exactly the order writeToParcel writes them; reordering one side without the other
 * would mix up the values.
 */
package com.velritia.panda.module.common.cashdevice;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 收款设备
 */
public class CashEquipment implements Parcelable, Serializable {

    private String equipment_sn;
    private int network_type; // 1 GPRS, 2 WIFI
    private String wifi_name;

    public String getEquipment_sn() {
        return equipment_sn;
    }

    public void setEquipment_sn(String equipment_sn) {
        this.equipment_sn = equipment_sn;
    }

    public int getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(int network_type) {
        this.network_type = network_type;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    /**
     * Only network type 1 counts as GPRS; every other value, including the default 0, is treated
     * as not GPRS.
     */
    public boolean isGprs() {
        return network_type == 1;
    }

    public CashEquipment() {
    }

    protected CashEquipment(Parcel in) {
        equipment_sn = in.readString();
        network_type = in.readInt();
        wifi_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipment_sn);
        dest.writeInt(network_type);
        dest.writeString(wifi_name);
    }

    /**
     * Required by Parcelable to rebuild single instances and typed arrays from a parcel.
     */
    public static final Parcelable.Creator<CashEquipment> CREATOR = new Parcelable.Creator<CashEquipment>() {
        public CashEquipment createFromParcel(Parcel source) {
            return new CashEquipment(source);
        }

        public CashEquipment[] newArray(int size) {
            return new CashEquipment[size];
        }
    };
}
