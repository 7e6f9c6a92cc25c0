/*
 * Turns a tap on one of six date-range rows into a yyyy-MM-dd start and end string pair and passes
 * it, with the row index, to the OnMultiSelectListener. Fixed ranges come from the current clock.
 * The custom row opens two date pickers in turn through the FragmentManager and keeps the first
 * pick in customStart until the second arrives, so setFragmentManager must be called before that
 * row is used.
 */
package com.velritia.panda.module.common.cash.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.widget.slidedatetimepicker.OnDateSetListener;

import listeners.OnMultiSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期筛选：全部、今天、昨天、近7天、近30天、自定义（依次选开始、结束日期）
 */
public class DateFilterView extends FilterOptionView {

    private static final String FORMAT = "yyyy-MM-dd";

    private OnMultiSelectListener listener;
    private FragmentManager fragmentManager;
    /**
     * Start of a custom range in epoch milliseconds, taken from the first picker; 0 means no start
     * is pending.
     */
    private long customStart;

    public DateFilterView(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"全部", "今天", "昨天", "近7天", "近30天", "自定义"});
    }

    public void setListener(OnMultiSelectListener listener) {
        this.listener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 清除未完成的自定义日期
     */
    public void refresh() {
        customStart = 0;
    }

    @Override
    void onOptionClick(final int index) {
        long now = System.currentTimeMillis();
        switch (index) {
            case 0:
                // Empty strings mean no date limit.
                select(index, "", "");
                break;
            case 1:
                select(index, DateUtils.formatDate(now, FORMAT), DateUtils.formatDate(now, FORMAT));
                break;
            case 2:
                select(index, DateUtils.formatDate(daysAgo(1), FORMAT), DateUtils.formatDate(daysAgo(1), FORMAT));
                break;
            // Seven days including today: if today is the 10th, daysAgo(6) is the 4th, giving the
            // 4th to the 10th; case 4 does the same with 29 for thirty days.
            case 3:
                select(index, DateUtils.formatDate(daysAgo(6), FORMAT), DateUtils.formatDate(now, FORMAT));
                break;
            case 4:
                select(index, DateUtils.formatDate(daysAgo(29), FORMAT), DateUtils.formatDate(now, FORMAT));
                break;
            // Reached by index 5 and by any higher index; the second picker opens on the chosen
            // start date.
            default:
                DateUtils.showDatePicker(new Date(), fragmentManager, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date start) {
                        customStart = start.getTime();
                        DateUtils.showDatePicker(start, fragmentManager, new OnDateSetListener() {
                            @Override
                            public void onDateSet(Date end) {
                                // Sends nothing when the end is before the start, or when
                                // refresh() cleared the start between the two picks.
                                if (customStart > 0 && end.getTime() >= customStart) {
                                    select(index, DateUtils.formatDate(customStart, FORMAT), DateUtils.formatDate(end.getTime(), FORMAT));
                                }
                                // Runs in both cases, so the next custom choice starts again from
                                // the first picker.
                                refresh();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Calendar rolls the month and year over as needed; the time of day stays that of now, and
     * FORMAT then drops it.
     */
    private long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTimeInMillis();
    }

    private void select(int index, String start, String end) {
        if (listener != null) {
            listener.onMultiSelected(index, start, end);
        }
    }
}
