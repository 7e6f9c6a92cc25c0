/*
 * Lets the user pick a start and an end time from a time picker and reports the pair to a listener
 * on submit. Both times are held as millisecond timestamps in startTime and endTime, and the host
 * may preset them with setTimeRange. Each picker result overwrites the matching field, redraws
 * that label as HH:mm with a red-bordered background, and re-evaluates whether submit is enabled.
 * Pressing submit passes the current pair to the listener if one has been set.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.widget.slidedatetimepicker.OnDateSetListener;

import java.util.Date;

/**
 * 交易记录时间筛选
 */
public class TransactionsTimeFilterFragment extends Fragment {

    @BindView(R.id.ttf_s_time)
    TextView ttfSTime;

    @BindView(R.id.ttf_e_time)
    TextView ttfETime;

    @BindView(R.id.ttf_submit)
    Button ttfSubmit;


    /**
     * A value of 0 means no time has been chosen yet, and updateSubmitState keeps submit disabled
     * in that case.
     */
    private long startTime;
    private long endTime;

    private OnTimeRangeSelectedListener listener;

    //<editor-fold desc="外部调用">
    public interface OnTimeRangeSelectedListener {

        void onTimeRangeSelected(long startTime, long endTime);
    }


    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setListener(OnTimeRangeSelectedListener listener) {
        this.listener = listener;
    }
    //</editor-fold>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transactions_time_filter, container, false);
        // Binding must happen before any picker callback runs, because updateStartTime and
        // updateEndTime use the bound views. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(value = {R.id.ttf_s_time, R.id.ttf_e_time, R.id.ttf_submit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ttf_s_time:
                // The picker result replaces startTime whole, including its date part, and then
                // the label and the submit state are refreshed.
                DateUtils.showTimePickerNow(getFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date millseconds) {
                        startTime = millseconds.getTime();
                        updateStartTime();
                    }
                });
                break;
            case R.id.ttf_e_time:

                DateUtils.showTimePickerNow(getFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date millseconds) {
                        endTime = millseconds.getTime();
                        updateEndTime();
                    }
                });

                break;
            case R.id.ttf_submit:
                // Without a listener, submit does nothing.
                if (listener != null) {
                    listener.onTimeRangeSelected(startTime, endTime);
                }

                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateStartTime() {
        // The label shows only hours and minutes, while the comparison in updateSubmitState uses
        // the full millisecond value.
        ttfSTime.setText(DateUtils.formatDate(startTime, "HH:mm"));
        ttfSTime.setBackgroundResource(R.drawable.white_bg_red_border);

        updateSubmitState();
    }

    private void updateEndTime() {
        ttfETime.setText(DateUtils.formatDate(endTime, "HH:mm"));
        ttfETime.setBackgroundResource(R.drawable.white_bg_red_border);

        updateSubmitState();
    }

    private void updateSubmitState() {

        // Submit is enabled only when both times are set and end is strictly later. For example,
        // start 09:00 with end 09:00 stays disabled, start 09:00 with end 10:30 enables, and start
        // 09:00 with end still 0 stays disabled.
        if (startTime == 0 || endTime == 0 || endTime <= startTime) {
            ttfSubmit.setEnabled(false);
            return;
        }

        ttfSubmit.setEnabled(true);
    }
}
