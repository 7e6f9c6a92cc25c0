/*
 * Maps pay-type code strings to a payment kind and the voice element announced for it, and several
 * codes share one element.
 */
package com.velritia.panda.common.constant;

import android.text.TextUtils;

import com.velritia.panda.module.common.voice.VoliceElement;

/**
 * 描述：支付类型
 */

public enum PayTypeEnum {
    WX("1", VoliceElement.WX),
    WX_CODE("3", VoliceElement.WX),
    ZFB("2", VoliceElement.ZFB),
    ZFB1("4", VoliceElement.ZFB),
    VIPCARD("5", VoliceElement.VIP),
    NONE("0", VoliceElement.NONE);

    public String type;
    public VoliceElement element;

    PayTypeEnum(String type, VoliceElement element) {
        this.type = type;
        this.element = element;
    }

    /**
     * Searches the constants in order, so "3" gives WX_CODE, while null or an unknown code such as
     * "9" falls back to NONE.
     */
    public static PayTypeEnum findByType(String type) {
        for (PayTypeEnum payTypeEnum : PayTypeEnum.values())
            if (TextUtils.equals(type, payTypeEnum.type))
                return payTypeEnum;
        return NONE;
    }
}
