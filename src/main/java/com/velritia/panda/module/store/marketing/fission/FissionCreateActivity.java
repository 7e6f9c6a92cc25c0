/*
 * Creates a new fission activity or edits an existing one passed in the intent. The user picks
 * start and end days, stored as Unix seconds, and types three rule values. save checks them
 * locally, asks the server to check the time range, and sends the save request only if that check
 * succeeds. After saving it posts a FissionEvent on the default EventBus, may open the fission
 * list, and closes.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.store.event.FissionEvent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 裂变活动-填写活动时间与规则并保存
 */
public class FissionCreateActivity extends BaseActivity {

    @BindView(R.id.fc_start) TextView fcStart;
    @BindView(R.id.fc_end) TextView fcEnd;
    @BindView(R.id.fc_sum_count) EditText fcSumCount;
    @BindView(R.id.fc_get_min) EditText fcGetMin;
    @BindView(R.id.fc_pay_min) EditText fcPayMin;

    private FissionApi api;
    /**
     * Null when creating; when present, its values prefill the form and its ID turns the save into
     * an update.
     */
    private ActivityFission fission;
    /**
     * Read from the "fission_face_value" extra and handed on unchanged to saveFission.
     */
    private String faceValue;
    /**
     * Zero means no date has been chosen yet, which save rejects.
     */
    private long startTime; // 秒
    private long endTime;   // 秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_create);
        ButterKnife.bind(this);
        setTitleWithBack("活动设置");

        api = new FissionApi(this);
        fission = (ActivityFission) getIntent().getSerializableExtra("activity_fission");
        faceValue = getIntent().getStringExtra("fission_face_value");
        if (fission != null) {
            startTime = StringUtils.parseIntSafe(fission.getStarttime());
            endTime = StringUtils.parseIntSafe(fission.getEndtime());
            // Stored values are seconds, so they are multiplied by 1000 to get the milliseconds
            // the formatter takes.
            fcStart.setText(DateUtils.formatDate(startTime * 1000, "yyyy-MM-dd"));
            fcEnd.setText(DateUtils.formatDate(endTime * 1000, "yyyy-MM-dd"));
            fcSumCount.setText(fission.getSum_count());
            fcGetMin.setText(fission.getGet_min());
            fcPayMin.setText(fission.getPay_min());
        }
    }

    @OnClick({R.id.fc_start, R.id.fc_end})
    public void pickDate(View v) {
        final TextView view = (TextView) v;
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // Start days are set to 00:00:00 and end days to 23:59:59 in the device's time
                // zone, so the same day for both still puts end 86399 seconds after start. Any
                // milliseconds left in the Calendar are dropped by the division to seconds.
                boolean start = view.getId() == R.id.fc_start;
                c.set(year, month, day, start ? 0 : 23, start ? 0 : 59, start ? 0 : 59);
                long seconds = c.getTimeInMillis() / 1000;
                if (start) {
                    startTime = seconds;
                } else {
                    endTime = seconds;
                }
                view.setText(DateUtils.formatDate(seconds * 1000, "yyyy-MM-dd"));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.fc_save)
    public void save() {
        final String sumCount = fcSumCount.getText().toString().trim();
        final String getMin = fcGetMin.getText().toString().trim();
        final String payMin = fcPayMin.getText().toString().trim();
        // Checks run in this order: both dates set, end strictly after start, then all three rule
        // fields non-blank. The first failure shows a warning and stops.
        if (startTime == 0 || endTime == 0) {
            ToastUtils.showWarning(this, "请选择活动时间");
            return;
        }
        if (endTime <= startTime) {
            ToastUtils.showWarning(this, "结束时间需晚于开始时间");
            return;
        }
        if (TextUtils.isEmpty(sumCount) || TextUtils.isEmpty(getMin) || TextUtils.isEmpty(payMin)) {
            ToastUtils.showWarning(this, "请填写完整的活动规则");
            return;
        }
        final String id = fission == null ? null : fission.getId();
        // The loading indicator opened here spans both requests, because this outer onFinish does
        // nothing and the inner onStart does not reopen it. The inner onFinish hides it, or
        // onFailure below hides it when the time check fails.
        api.checkFissionTime(String.valueOf(startTime), String.valueOf(endTime), id, new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                api.saveFission(id, faceValue, String.valueOf(startTime), String.valueOf(endTime), sumCount, getMin, payMin, new MRespHandler(FissionCreateActivity.this) {
                    @Override public void onStart() {
                    }

                    @Override public void onSuccess(JSONObject response) {
                        ToastUtils.showSuccess(FissionCreateActivity.this, response.getString("msg"));
                        // A null or empty id means this was a new activity, so ADDED is posted;
                        // otherwise UPDATED is posted.
                        EventBus.getDefault().post(new FissionEvent(TextUtils.isEmpty(id) ? FissionEvent.ADDED : FissionEvent.UPDATED));
                        // The list opens before this screen finishes only for callers that set
                        // "enter_fission_list".
                        if (getIntent().getBooleanExtra("enter_fission_list", false)) {
                            startActivity(new Intent(getContext(), FissionListActivity.class));
                        }
                        finish();
                    }

                    @Override public void onFinish() {
                        hideLoading();
                    }
                });
            }

            @Override public void onFailure(FailType failType, JSONObject response) {
                super.onFailure(failType, response);
                hideLoading();
            }

            @Override public void onFinish() {
            }
        });
    }
}
