/*
 * A form that creates or edits one full-cut activity: a name, a start and an end time picked to
 * the minute, and up to ten rows that each pair a spend amount with a reduction amount. When
 * launched with a serializable "full_cut" extra, the form pre-fills from it and submits as
 * "edit_huodong" with that id. Otherwise it submits as "fullcut". The rows exist only as child
 * views of mLLFavoured, and validateFavoured and addFavouredParams read them back in display
 * order. After a successful post the form sends FullCutEvent(0) on EventBus and finishes.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.dao.entity.store.FullCutInfo;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.FullCutEvent;
import fullcut.view.FullCutLimitEditView;
import com.velritia.panda.widget.slidedatetimepicker.OnDateSetListener;
import com.velritia.panda.widget.slidedatetimepicker.SlideDateTimePicker;
import com.velritia.panda.widget.view.DecimalInputFilter;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 添加或编辑满即减活动
 */
public class FullCutAddOrUpdateActivity extends BaseActivity {

    @BindView(R.id.full_cut_favoured_l) LinearLayout mLLFavoured;
    @BindView(R.id.full_cut_name) EditText mETName;
    @BindView(R.id.full_cut_start_time) TextView mTVStartTime;
    @BindView(R.id.full_cut_end_time) TextView mTVEndTime;
    @BindView(R.id.full_cut_favoured_add) View mVFavouredAdd;

    /**
     * Both times are held in milliseconds, and 0 means "not picked yet", which validateForm tests
     * for. In edit mode initData fills them from the stored seconds.
     */
    private long startTimeMillis;
    private long endTimeMillis;
    /**
     * Created in initData, so it exists before initView and any picker callback formats a time
     * with it.
     */
    private SimpleDateFormat dateFormat;
    private FullCut fullCut;
    /**
     * Rows parsed from the edited activity's info JSON. It stays null in add mode, and
     * fillFavouredRows then adds nothing.
     */
    private List<FullCutInfo> favouredInfos;

    @OnClick(R.id.full_cut_start_time_lyt)
    void startTime() {
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        Calendar startCalendar = new GregorianCalendar();
                        startCalendar.setTime(date);
                        // Seconds and milliseconds are zeroed so the stored value is a whole
                        // minute. For example, 10:30:42.500 becomes 10:30:00.000, and submit's
                        // division by 1000 is then exact.
                        startCalendar.set(Calendar.SECOND, 0);
                        startCalendar.set(Calendar.MILLISECOND, 0);

                        startTimeMillis = startCalendar.getTimeInMillis();
                        mTVStartTime.setText(dateFormat.format(startTimeMillis));
                    }
                })
                .setInitialDate(new Date())
                .build()
                .show();
    }

    @OnClick(R.id.full_cut_end_time_lyt)
    void endTime() {
        // Mirrors startTime but writes endTimeMillis and the end label.
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        Calendar endCalendar = new GregorianCalendar();
                        endCalendar.setTime(date);
                        endCalendar.set(Calendar.SECOND, 0);
                        endCalendar.set(Calendar.MILLISECOND, 0);

                        endTimeMillis = endCalendar.getTimeInMillis();
                        mTVEndTime.setText(dateFormat.format(endTimeMillis));
                    }
                })
                .setInitialDate(new Date())
                .build()
                .show();
    }


    @OnClick(R.id.full_cut_favoured_add)
    void favouredAdd() {
        // Adds a blank row. At ten rows addFavouredRow returns without doing anything.
        addFavouredRow(null, null);
    }

    @OnClick(R.id.full_cut_submit)
    void create() {
        UserSession userSession = UserSession.currentSession();
        // When the current session reports a demo account, the user only sees a toast and submit
        // is never reached.
        if (userSession != null && userSession.isDemoAccount()) {
            ToastUtils.showToast(this, getString(R.string.tips_add_discount_edit));
        } else {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_cut_add_or_update);

        // Binding must run before initView, which writes into the bound views.
        ButterKnife.bind(this);

        // initData runs first because initView needs dateFormat and the fullCut decided here.
        initData();
        initView();
    }

    private void initData() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        fullCut = (FullCut) getIntent().getSerializableExtra("full_cut");
        if (fullCut != null) {
            // Stored times are in seconds. They are scaled to milliseconds here, and submit
            // divides them back.
            startTimeMillis = fullCut.getStarttime() * 1000;
            endTimeMillis = fullCut.getEndtime() * 1000;

            // fastjson turns the info string into FullCutInfo objects, which fillFavouredRows
            // later turns into rows.
            favouredInfos = JSON.parseArray(fullCut.getInfo(), FullCutInfo.class);
        }
    }

    private void initView() {
        if (fullCut == null) {
            setTitleWithBack("添加满即减");
            // Add mode always starts with exactly one empty row, and its delete button is hidden.
            addFavouredRow(null, null);
        } else {
            setTitleWithBack("编辑满即减");

            String name = fullCut.getName();
            mETName.setText(name);
            if (!TextUtils.isEmpty(name)) {
                mETName.setSelection(name.length());
            }

            mTVStartTime.setText(dateFormat.format(startTimeMillis));
            mTVEndTime.setText(dateFormat.format(endTimeMillis));

            // The rows are added later by the posted runnable, not during onCreate. If the info
            // list is null or empty, edit mode shows no row at all.
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    fillFavouredRows();
                }
            });
        }
    }

    /**
     * Field validate
     */
    private boolean validateForm() {
        // 名称
        if (TextUtils.isEmpty(mETName.getText()) || Pattern.matches("^[ ]+$",
                mETName.getText().toString())) {
            // Reached when the name is empty or made only of ASCII spaces, such as "   ". A name
            // of tabs alone still passes this check.
            ToastUtils.showToast(this, "名称不能为空");
            return false;
        }

        // Zero here means the user never picked a start time in add mode.
        if (startTimeMillis == 0) {
            ToastUtils.showToast(this, "请选择开始时间");
            return false;
        }

        if (endTimeMillis == 0) {
            ToastUtils.showToast(this, "请选择结束时间");
            return false;
        }

        // 结束时间要大于开始时间
        if (endTimeMillis <= startTimeMillis) {
            // Equal times are rejected as well, because the test is <=.
            ToastUtils.showToast(this, "开始时间要小于结束时间");
            return false;
        }

        // 优惠信息
        if (!validateFavoured()) return false;

        return true;
    }

    private boolean validateFavoured() {
        // Values from earlier rows are collected so each row is compared against all the rows
        // before it. The check stops at the first failing row.
        List<Double> fulls = new ArrayList<>();
        List<Double> frees = new ArrayList<>();

        for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
            View view = mLLFavoured.getChildAt(i);
            EditText eT1 = (EditText) view.findViewById(R.id.fcl_cost);
            EditText eT2 = (EditText) view.findViewById(R.id.fcl_favoured);

            // 金额不能为空
            if (TextUtils.isEmpty(eT1.getText())) {
                ToastUtils.showToast(this, "请填写消费金额");
                return false;
            }
            if (TextUtils.isEmpty(eT2.getText())) {
                ToastUtils.showToast(this, "请填写优惠金额");
                return false;
            }

            // 减免金额或满足金额不能重复
            double full = Double.parseDouble(eT1.getText().toString());
            // Duplicates are compared as parsed doubles, so "100" and "100.00" count as the same
            // amount. Rows (100, 20) and (100, 30) fail at the second row.
            if (fulls.contains(full)) {
                ToastUtils.showToast(this, "消费金额不能重复");
                return false;
            }
            fulls.add(full);

            double free = Double.parseDouble(eT2.getText().toString());
            // Reduction amounts must also be unique. Rows (100, 20) and (200, 20) fail here even
            // though each row alone is valid.
            if (frees.contains(free)) {
                ToastUtils.showToast(this, "优惠金额不能重复");
                return false;
            }
            frees.add(free);

            // 金额大于0
            if (full <= 0) {
                ToastUtils.showToast(this, "消费金额必须大于0");
                return false;
            }
            if (free <= 0) {
                ToastUtils.showToast(this, "优惠金额必须大于0");
                return false;
            }

            // 满足金额大于减免金额
            if (full <= free) {
                // The spend must exceed the reduction. A row of (50, 50) fails because the test is
                // <=.
                ToastUtils.showToast(this, "消费金额要大于优惠金额");
                return false;
            }
        }

        return true;
    }

    private void submit() {
        // 验证表单
        if (!validateForm()) return;

        // The API name alone decides between create and update. An update also carries the id, as
        // added below.
        final String apiType = fullCut == null ? "fullcut" : "edit_huodong";

        final String name = mETName.getText().toString();
        // Converts to the seconds the server uses. Minute-rounded picks divide exactly.
        final long startTimeSeconds = startTimeMillis / 1000;
        final long endTimeSeconds = endTimeMillis / 1000;
        // 表单提交
        MRequestParams params = new MRequestParams();
        if (fullCut != null) {
            // Only edits send an id. A create leaves the server to assign one.
            params.put("id", fullCut.getId());
        }
        params.putApiType(apiType);
        params.put("name", name);
        params.put("starttime", startTimeSeconds);
        params.put("endtime", endTimeSeconds);
        params.put("store_id", UserSession.getStoreId());
        // 添加优惠详情
        addFavouredParams(params);

        // The loading indicator is shown in onStart and hidden in onFinish, so it is cleared
        // whether the post succeeds or fails.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The server's "msg" text is shown as-is.
                ToastUtils.showMessage(FullCutAddOrUpdateActivity.this, response.getString("msg"));

                // Posted on the default EventBus for any subscriber to FullCutEvent, before the
                // activity finishes.
                EventBus.getDefault().post(new FullCutEvent(0));
                finishWithDefaultDelay();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Serializes every row in view order into the "info" parameter as a JSON array string. The
     * field texts are sent exactly as typed, as strings rather than numbers.
     */
    private void addFavouredParams(MRequestParams params) {
        // info=[{"amount":"100","cutdown":"60"},{"amount":"300","cutdown":"100"}]

        JSONArray infoArray = new JSONArray();
        for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
            View view = mLLFavoured.getChildAt(i);
            EditText eT1 = (EditText) view.findViewById(R.id.fcl_cost);
            EditText eT2 = (EditText) view.findViewById(R.id.fcl_favoured);

            JSONObject itemJson = new JSONObject();
            itemJson.put("amount", eT1.getText().toString());
            itemJson.put("cutdown", eT2.getText().toString());

            infoArray.add(itemJson);
        }

        params.put("info", infoArray.toString());
    }

    private void addFavouredRow(String xiaofei, String manjian) {
        // Caps the form at ten rows. Any extra call, including one from fillFavouredRows, is
        // silently dropped.
        if (mLLFavoured.getChildCount() == 10) return;

        final FullCutLimitEditView row = new FullCutLimitEditView(this);

        EditText editTextXiaofei = row.getCostEdit();
        // Both amount fields get a DecimalInputFilter, replacing any filters already set on the
        // EditText.
        editTextXiaofei.setFilters(new InputFilter[]{new DecimalInputFilter()});
        if (!TextUtils.isEmpty(xiaofei)) {
            editTextXiaofei.setText(xiaofei);
            // Puts the cursor after the pre-filled text.
            editTextXiaofei.setSelection(xiaofei.length());
        }

        EditText editTextManjian = row.getFavouredEdit();
        editTextManjian.setFilters(new InputFilter[]{new DecimalInputFilter()});
        if (!TextUtils.isEmpty(manjian)) {
            editTextManjian.setText(manjian);
            editTextManjian.setSelection(manjian.length());
        }

        // Each child's root view must contain the fcl_cost and fcl_favoured ids, because
        // validateFavoured and addFavouredParams look the fields up by those ids.
        mLLFavoured.addView(row.getRootView());

        // 删除
        View bDelete = row.getRootView().findViewById(R.id.fcl_delete);
        // The listener captures this row, so a tap removes exactly its own root view.
        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFavouredRow(row.getRootView());
            }
        });

        // 控制添加和删除按钮
        if (mLLFavoured.getChildCount() == 1) {
            // With a single row the add button is shown and that row's delete button is hidden, so
            // the last row cannot be removed.
            mVFavouredAdd.setVisibility(View.VISIBLE);
            // 不显示删除按钮
            View bSingleDelete = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
            bSingleDelete.setVisibility(View.GONE);
        } else if (mLLFavoured.getChildCount() == 10) {
            // At the ten-row cap the add button is hidden.
            mVFavouredAdd.setVisibility(View.GONE);
            for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
                View view = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            mVFavouredAdd.setVisibility(View.VISIBLE);
            for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
                View view = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void removeFavouredRow(View view) {
        // The guard keeps at least one row even if a delete is triggered on the only row.
        if (mLLFavoured.getChildCount() > 1) {
            mLLFavoured.removeView(view);
        }

        // 控制添加和删除按钮
        if (mLLFavoured.getChildCount() == 1) {
            // The button visibility is re-evaluated after removal using the same three cases as
            // addFavouredRow.
            mVFavouredAdd.setVisibility(View.VISIBLE);
            // 不显示删除按钮
            View bSingleDelete = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
            bSingleDelete.setVisibility(View.GONE);
        } else if (mLLFavoured.getChildCount() == 10) {
            mVFavouredAdd.setVisibility(View.GONE);
            for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
                View view1 = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
                view1.setVisibility(View.VISIBLE);
            }
        } else {
            mVFavouredAdd.setVisibility(View.VISIBLE);
            for (int i = 0; i < mLLFavoured.getChildCount(); i++) {
                View view1 = mLLFavoured.getChildAt(0).findViewById(R.id.fcl_delete);
                view1.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fillFavouredRows() {
        // No row is added for a missing or empty list.
        if (favouredInfos == null || favouredInfos.isEmpty()) return;

        for (FullCutInfo info : favouredInfos) {
            // Each amount is converted with Float.valueOf and passed through
            // StringUtils.formatString with the "%.2f" pattern before being shown.
            String amount = StringUtils.formatString("%.2f", Float.valueOf(info.getAmount()));
            String cutdown = StringUtils.formatString("%.2f", Float.valueOf(info.getCutdown()));

            // Rows are appended in list order, and only the first ten survive the cap in
            // addFavouredRow.
            addFavouredRow(amount, cutdown);
        }
    }
}
