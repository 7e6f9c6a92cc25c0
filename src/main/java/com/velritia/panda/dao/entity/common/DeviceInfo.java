/*
 * Records a device's version code and name, platform, system version and brand as plain fields
 * with getters and setters.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class DeviceInfo implements Serializable {

    /**
     * version_code and version_name are set separately and never checked against each other;
     * platform and from_brand are bare int codes whose values are not defined in this class, and
     * every int field reads 0 when unset.
     */
    private int version_code;   //版本号
    private int platform;       //平台
    private String version_name;    //版本名
    private String system_version;  //系统版本
    private int from_brand;     //品牌

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public int getFrom_brand() {
        return from_brand;
    }

    public void setFrom_brand(int from_brand) {
        this.from_brand = from_brand;
    }
}
