/*
 * Callback that receives the date and time the user picked.
 */
package com.velritia.panda.widget.slidedatetimepicker;

import java.util.Date;

/**
 * 日期时间选好后的回调
 */
public interface OnDateSetListener {

    void onDateSet(Date date);
}
