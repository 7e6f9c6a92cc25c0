/*
 * Shows the detail of one settlement, identified by the pay_date and channel_id extras of the
 * launching intent. onCreate binds the views, creates a SettlementApi and requests the detail. On
 * success, bindDetail sets the status image and amount, fills the store table, then binds three
 * progress steps in order. The steps share three two-entry color arrays so that each connector
 * line runs from one step's color to the next, which is why step1, step2 and step3 must be bound
 * in that order. The last step's button either dials support or opens SettlementAccountActivity
 * with the same two extras.
 */
package com.velritia.panda.module.common.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.widget.view.GradientDotLineView;

import java.text.MessageFormat;
import java.util.List;

public class SettlementDetailActivity extends BaseActivity {
    /**
     * Created in onCreate before loadSettlement runs, so it is set by the time the request is
     * made.
     */
    SettlementApi api;
    @BindView(R.id.sd_amount) TextView sdAmount;
    @BindView(R.id.ll) LinearLayout ll;
    @BindView(R.id.sd_store_count) TextView sdStoreCount;
    @BindView(R.id.sd_store_detail) TextView sdStoreDetail;
    @BindView(R.id.sd_store_bar) RelativeLayout sdStoreBar;
    @BindView(R.id.sd_status) ImageView sdStatus;
    @BindView(R.id.sd_store) TableLayout sdStore;
    @BindView(R.id.sd_store_lyt) View sdStoreLyt;
    @BindView(R.id.sd_step1_ic) ImageView sdStep1Ic;
    @BindView(R.id.sd_step1_line) GradientDotLineView sdStep1Line;
    @BindView(R.id.sd_step1_date) TextView sdStep1Date;
    @BindView(R.id.sd_step1_text) TextView sdStep1Text;
    @BindView(R.id.sd_step1_btn) Button sdStep1Btn;
    @BindView(R.id.sd_step1) LinearLayout sdStep1;
    @BindView(R.id.sd_step2_ic) ImageView sdStep2Ic;
    @BindView(R.id.sd_step2_line) GradientDotLineView sdStep2Line;
    @BindView(R.id.sd_step2_date) TextView sdStep2Date;
    @BindView(R.id.sd_step2_text) TextView sdStep2Text;
    @BindView(R.id.sd_step2) LinearLayout sdStep2;
    @BindView(R.id.sd_step3_ic) ImageView sdStep3Ic;
    @BindView(R.id.sd_step3_line) GradientDotLineView sdStep3Line;
    @BindView(R.id.sd_step3_date) TextView sdStep3Date;
    @BindView(R.id.sd_step3_text) TextView sdStep3Text;
    @BindView(R.id.sd_step3_tips) TextView sdStep3Tips;
    @BindView(R.id.sd_step3_btn) Button sdStep3Btn;
    @BindView(R.id.sd_step3) LinearLayout sdStep3;

    /**
     * Start and end colors of the step 1 connector: index 0 comes from step 1 (bindStep1) and
     * index 1 from step 2 (bindStep2).
     */
    private int[] lineColors = new int[2];
    /**
     * Step 2 connector: index 0 comes from step 2, and index 1 from step 3.
     */
    private int[] line2Colors = new int[2];
    /**
     * Step 3 connector: both entries take step 3's color, so this line is a single color.
     */
    private int[] line3Colors = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks each annotated
        // view up in the content view and fails if one is missing.
        setContentView(R.layout.activity_settlement_detail);
        ButterKnife.bind(this);
        setTitleWithBack("结算详情");
        getTitleBar().showBackButton();

        api = new SettlementApi(this);

        // All three connectors get the same width before any color is applied, in bindStep2 and
        // bindStep3.
        sdStep1Line.setLineWidth(1f);
        sdStep2Line.setLineWidth(1f);
        sdStep3Line.setLineWidth(1f);

        loadSettlement();
    }

    @OnClick({ R.id.sd_step1_btn, R.id.sd_store_bar, R.id.sd_step3_btn }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sd_step1_btn:
                break;
            case R.id.sd_store_bar:
                // Toggles the store table. When it is collapsed the arrow points down, and when it
                // is expanded the arrow points up; the drawable is placed on the right of
                // sdStoreDetail.
                if (sdStoreLyt.getVisibility() == View.VISIBLE) {
                    sdStoreLyt.setVisibility(View.GONE);
                    sdStoreDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_settlement_arrow_down, 0);
                } else {
                    sdStoreLyt.setVisibility(View.VISIBLE);
                    sdStoreDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_settlement_arrow_up, 0);
                }
                break;
        }
    }

    private void loadSettlement() {
        // Both keys are read from the intent that started this activity. If either extra is
        // absent, getStringExtra returns null and that null is passed on to the API.
        api.loadClearingDetail(getIntent().getStringExtra("pay_date"), getIntent().getStringExtra("channel_id"), new MRespHandler() {
            @Override public void onStart() {
                showLoading();
            }

            // Only the "data" object is used. Everything below it is parsed in bindDetail.
            @Override public void onSuccess(JSONObject result) {
                JSONObject data = result.getJSONObject("data");

                bindDetail(data);
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    private void bindDetail(JSONObject settlement) {
        // fastjson's getIntValue yields 0 for a missing key, so an absent status shows the
        // in-progress image. A value outside the four cases leaves the image the layout defines.
        switch (settlement.getIntValue("status")) {
            case 1:
                sdStatus.setImageResource(R.drawable.ic_settlement_ok_text);
                break;
            case 0:
                sdStatus.setImageResource(R.drawable.ic_settlement_going_text);
                break;
            case -1:
                sdStatus.setImageResource(R.drawable.ic_settlement_fail_text);
                break;
            case -99://待结算
                sdStatus.setImageResource(R.drawable.ic_settlement_waiting_text);
                break;
        }

        sdAmount.setText(settlement.getString("money"));

        // The store list arrives as a JSON array string and is parsed into Store objects.
        // showStores also receives the overall money so it can print the total row.
        List<Store> storeList = JSON.parseArray(settlement.getString("shop_list"), Store.class);
        showStores(storeList, settlement.getString("money"));
        JSONObject schedule = settlement.getJSONObject("schedule");

        // Order matters: bindStep2 writes lineColors[1] and then applies lineColors, which needs
        // index 0 from bindStep1. bindStep3 likewise completes line2Colors started in bindStep2.
        bindStep1(schedule.getJSONObject("step1"));
        bindStep2(schedule.getJSONObject("step2"));
        bindStep3(schedule.getJSONObject("step3"));
    }

    /**
     * Step 1 always shows the finished icon whatever is_finished says. Its state only affects the
     * start color of the first connector.
     */
    private void bindStep1(JSONObject step3) {
        sdStep1Ic.setImageResource(R.drawable.ic_settlement_ok);
        sdStep1Date.setText(step3.getString("stime"));
        sdStep1Text.setText(step3.getString("title"));

        int is_finished = step3.getIntValue("is_finished");
        lineColors[0] = getStepColor(is_finished);
    }

    private void bindStep2(JSONObject step3) {
        int is_finished = step3.getIntValue("is_finished");
        // One value fills two slots: the end of connector 1 and the start of connector 2. Example:
        // step 1 finished (red) and step 2 with is_finished 0 makes connector 1 run from red to
        // 0xFF1E81D2.
        lineColors[1] = line2Colors[0] = getStepColor(is_finished);
        sdStep1Line.setColors(lineColors);

        // An is_finished value other than 1, 0 or -1 leaves the icon and date as the layout
        // defines them. The title is still set below.
        switch (is_finished) {
            case 1:
                sdStep2Ic.setImageResource(R.drawable.ic_settlement_ok);
                sdStep2Date.setVisibility(View.VISIBLE);
                sdStep2Date.setText(step3.getString("stime"));
                break;
            case 0:
                sdStep2Ic.setImageResource(R.drawable.ic_settlement_waiting);
                sdStep2Date.setVisibility(View.GONE);
                break;
            case -1:
                sdStep2Ic.setImageResource(R.drawable.ic_settlement_fail);
                sdStep2Date.setVisibility(View.VISIBLE);
                sdStep2Date.setText(step3.getString("stime"));
                break;
        }

        sdStep2Text.setText(step3.getString("title"));
    }

    private void bindStep3(JSONObject step3) {
        int is_finished = step3.getIntValue("is_finished");
        // Step 3's color closes connector 2 and fills both ends of connector 3.
        line2Colors[1] = line3Colors[0] = line3Colors[1] = getStepColor(is_finished);

        sdStep2Line.setColors(line2Colors);
        sdStep3Line.setColors(line3Colors);

        switch (is_finished) {
            case 1:
                sdStep3Ic.setImageResource(R.drawable.ic_settlement_ok);
                sdStep3Date.setVisibility(View.VISIBLE);
                sdStep3Date.setText(step3.getString("stime"));
                break;
            case 0:
                sdStep3Ic.setImageResource(R.drawable.ic_settlement_waiting);
                sdStep3Date.setVisibility(View.GONE);
                break;
            case -1:
                sdStep3Ic.setImageResource(R.drawable.ic_settlement_fail);
                sdStep3Date.setVisibility(View.VISIBLE);
                sdStep3Date.setText(step3.getString("stime"));
                break;
        }
        sdStep3Tips.setText(step3.getString("tips"));
        sdStep3Text.setText(step3.getString("title"));

        // setOnClickListener replaces the debounced listener attached during view binding. After
        // this call the button no longer reaches onViewClicked and runs only the handler set here.
        if (is_finished == -1) {
            sdStep3Tips.setVisibility(View.GONE);
            sdStep3Btn.setText("联系客服人员");
            sdStep3Btn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // PermissionUtils.callPhone takes the context, the number to dial and a
                    // confirmation prompt.
                    PermissionUtils.callPhone(getContext(), "4000000000", "您确定要拨打客服人员电话吗？");
                }
            });
        } else {
            sdStep3Tips.setVisibility(View.VISIBLE);
            sdStep3Btn.setText("查看结算银行账户");
            sdStep3Btn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(getContext(), SettlementAccountActivity.class);
                    // The same pay_date and channel_id extras are forwarded, so the account screen
                    // refers to the same settlement.
                    intent.putExtra("pay_date", getIntent().getStringExtra("pay_date"));
                    intent.putExtra("channel_id", getIntent().getStringExtra("channel_id"));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Maps a step's is_finished value to a color: 1 and any unlisted value give R.color.red, while
     * 0 and -1 give fixed ARGB values.
     */
    private int getStepColor(int step) {
        switch (step) {
            case 1:
                return getColorValue(R.color.red);
            case 0:
                return 0xFF1E81D2;
            case -1:
                return 0xFFEA9949;
            default:
                return getColorValue(R.color.red);
        }
    }

    /**
     * A null list returns at once and leaves the table empty and the count text unchanged. An
     * empty list still writes a count of 0 and adds the header and total rows.
     */
    private void showStores(final List<Store> stores, final String money) {
        if (stores == null) return;

        // The rows are built inside a Runnable posted to the table, so they are added on the UI
        // thread after the current message finishes. Each call appends rows and never clears
        // earlier ones.
        sdStore.post(new Runnable() {
            @Override public void run() {
                sdStoreCount.setText(MessageFormat.format("结算金额来自{0}家门店", stores.size()));

                // Row order is header, one row per store, then total. For example, two stores give
                // four rows, with type 1 for the header and total and type 0 for the stores.
                sdStore.addView(createStoreRow("门店名称", "结算金额", 1));
                for (Store store : stores) {
                    sdStore.addView(createStoreRow(store.getStore_name(), getString(R.string.rmb) + store.getMoney(), 0));
                }
                // The total is the settlement's money field, not a sum of the store amounts.
                sdStore.addView(createStoreRow("总计", getString(R.string.rmb) + money, 1));
            }
        });
    }

    /**
     * Inflates one table row and fills it. Type 1 and type 2 both set black text on the name and
     * amount, and any other type keeps the colors from the row layout.
     */
    private View createStoreRow(String name, String amount, int type) {
        // With a null parent, the row root's layout_ attributes are not applied. The TableLayout
        // gives the row its own default params when addView is called.
        View item = LayoutInflater.from(this).inflate(R.layout.layout_settlement_detail_store, null);

        TextView sdsName = (TextView) item.findViewById(R.id.sds_name);
        sdsName.setText(name);
        TextView sdsAmount = (TextView) item.findViewById(R.id.sds_amount);
        sdsAmount.setText(amount);

        if (type == 1) {
            sdsName.setTextColor(getColorValue(R.color.text_black));
            sdsAmount.setTextColor(getColorValue(R.color.text_black));
        } else if (type == 2) {
            sdsName.setTextColor(getColorValue(R.color.text_black));
            sdsAmount.setTextColor(getColorValue(R.color.text_black));
        }

        return item;
    }
}
