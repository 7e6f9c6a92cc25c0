/*
 * A dialog fragment that lets the user pick a date, a time, or both, and passes the result to an
 * OnDateSetListener. A Builder fills one instance and build returns it. show() then uses the
 * FragmentManager given to the Builder. onCreateDialog seeds a DatePicker and a TimePicker from
 * initialDate, adds the ones the mode asks for, and on confirm merges both into a single Calendar.
 */
package com.velritia.panda.widget.slidedatetimepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择对话框。pickerMode：0 日期和时间，1 只选日期，2 只选时间
 */
public class SlideDateTimePicker extends DialogFragment {
    private FragmentManager fragmentManager;
    private OnDateSetListener listener;
    /**
     * Defaults to the moment this picker object was created.
     */
    private Date initialDate = new Date();
    /**
     * A java.text.DateFormat style constant. It only formats the dialog title.
     */
    private int dateStyle = DateFormat.MEDIUM;
    /**
     * 0 shows both pickers, 1 shows only the date and 2 shows only the time. Any other value also
     * shows both, because the checks below exclude only 1 and 2.
     */
    private int pickerMode;
    private boolean is24HourTime;

    public void show() {
        show(fragmentManager, "SlideDateTimePicker");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        final DatePicker datePicker = new DatePicker(getContext());
        // Calendar.MONTH is zero-based, which is what DatePicker expects, so no adjustment is
        // needed. No change listener is passed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(is24HourTime);
        // HOUR_OF_DAY gives 0 to 23, which TimePicker accepts in both the 12-hour and 24-hour
        // views.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (pickerMode != 2) {
            layout.addView(datePicker);
        }
        if (pickerMode != 1) {
            layout.addView(timePicker);
        }
        // The negative button has a null listener, so cancelling closes the dialog without calling
        // the listener.
        return new AlertDialog.Builder(getContext())
                .setTitle(DateFormat.getDateInstance(dateStyle).format(initialDate))
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both pickers are read even when hidden. In date-only mode the time stays
                        // at initialDate's hour and minute, and in time-only mode the date stays
                        // at initialDate's day. Seconds and milliseconds always come from
                        // initialDate. Example: initialDate at 10:30:45 with the 5th picked in
                        // date-only mode gives the 5th at 10:30:45.
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        if (listener != null) {
                            listener.onDateSet(calendar.getTime());
                        }
                    }
                })
                .create();
    }

    public static class Builder {
        /**
         * One picker per Builder. Every setter writes straight into it, so calling build twice
         * returns the same instance.
         */
        private final SlideDateTimePicker picker = new SlideDateTimePicker();

        public Builder(FragmentManager fragmentManager) {
            picker.fragmentManager = fragmentManager;
        }

        public Builder setListener(OnDateSetListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        public Builder setDateStyle(int dateStyle) {
            picker.dateStyle = dateStyle;
            return this;
        }

        public Builder setPickerMode(int pickerMode) {
            picker.pickerMode = pickerMode;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }
}
