/*
 * Formats timestamps for display and opens SlideDateTimePicker dialogs through a supplied
 * FragmentManager. formatSmartTime chooses one of the two shared formatters by comparing the
 * timestamp's calendar day with today's. formatDate builds a new formatter from the caller's
 * pattern on every call. The three picker methods differ only in initial date and picker mode
 * value, and the picked value reaches the caller through the OnDateSetListener.
 */
package com.velritia.panda.common.tools;

import com.velritia.panda.widget.slidedatetimepicker.OnDateSetListener;
import com.velritia.panda.widget.slidedatetimepicker.SlideDateTimePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date日期;Time时间
 */
public class DateUtils {

    /**
     * Both shared formatters keep the default locale and time zone that were in effect when the
     * class loaded.
     */
    private static SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String formatDate(long date, String format) {
        // A null or empty pattern falls back to yyyy-MM-dd. Passing a long works because
        // DateFormat.format(Object) treats a Number as milliseconds.
        if (format == null || "".equals(format)) {
            format = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String formatSmartTime(long timestamp) {
        String result;
        Calendar nowTime = Calendar.getInstance();
        Calendar detailTime = new GregorianCalendar();
        detailTime.setTimeInMillis(timestamp);
        // "Same day" means equal year, month and day of month in the default time zone. A
        // timestamp from earlier today gives just HH:mm, such as 09:05; one from yesterday gives
        // the full yyyy-MM-dd HH:mm:ss form.
        if (detailTime.get(Calendar.YEAR) == nowTime.get(Calendar.YEAR) &&
            detailTime.get(Calendar.MONTH) == nowTime.get(Calendar.MONTH) &&
            detailTime.get(Calendar.DATE) == nowTime.get(Calendar.DATE)) {
            //当天
            result = todayFormat.format(detailTime.getTime());
        } else {
            //非当天，返回日期时间
            result = dateTimeFormat.format(detailTime.getTime());
        }
        return result;
    }

    /**
     * Unlike the two methods below, this one starts from the caller's date rather than now and
     * uses mode 0.
     */
    public static void showDatePicker(Date defaultDate, android.support.v4.app.FragmentManager fm, OnDateSetListener dateSetListener) {
        new SlideDateTimePicker.Builder(fm)
            .setListener(dateSetListener)
            .setInitialDate(defaultDate)
            .setDateStyle(DateFormat.MEDIUM)
            .setPickerMode(0)
            .setIs24HourTime(true)
            .build()
            .show();
    }

    public static void showDatePickerNow(android.support.v4.app.FragmentManager fm, OnDateSetListener dateSetListener) {
        new SlideDateTimePicker.Builder(fm)
            .setListener(dateSetListener)
            .setInitialDate(new Date())
            .setDateStyle(DateFormat.MEDIUM)
            .setPickerMode(1)
            .setIs24HourTime(true)
            .build()
            .show();
    }

    public static void showTimePickerNow(android.support.v4.app.FragmentManager fm, OnDateSetListener dateSetListener) {
        new SlideDateTimePicker.Builder(fm)
            .setListener(dateSetListener)
            .setInitialDate(new Date())
            .setDateStyle(DateFormat.MEDIUM)
            .setPickerMode(2)
            .setIs24HourTime(true)
            .build()
            .show();
    }
}
