/*
 * Shows a dialog that collects an email address and asks the server to mail an export of the
 * cash-in records matching a filter captured at construction time. The constructor only stores the
 * filter, and onCreate inflates the layout, binds the views and fills the shop and date-range
 * labels. Tapping send reads the address, hides any earlier error and calls sendExport. That
 * method checks the address, builds a signed order_export request from the stored filter, shows
 * loading while the request runs, and closes the dialog with the server's message on success.
 */
package com.velritia.panda.module.common.cash.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.cash.fragment.GatheringFilterFragment;

import ui.dialog.LoadingDialog;

import java.text.MessageFormat;
import java.util.regex.Pattern;

public class CashInExportDialog extends LoadingDialog {

    @BindView(R.id.ce_email_err)
    TextView mTVEmailErr;
    @BindView(R.id.ce_shop)
    TextView mTVShop;
    @BindView(R.id.ce_time)
    TextView mTVTime;
    @BindView(R.id.ce_email)
    EditText mETEmail;

    private String shopName;
    private int queryType;
    private String dateDay;
    private String startTime;
    private String endTime;
    private int dateType;
    private String payType; //支付类型
    private long searchId;
    private String cashierId; //收银员
    /**
     * Read from the input only when send is tapped; sendExport depends on it, so it runs only
     * after exSend.
     */
    private String email;
    private String isRate;
    private String startTotal;
    private String endTotal;

    /**
     * When non-null, this must hold at least three entries, read in order as smart box, pay code
     * and POS ids. This is the same order that DeviceDialog.getSelectedIds returns.
     */
    private String[] deviceIds;


    public CashInExportDialog(Context context, String mShopName, int mQueryType, String mDateDay,
                              String mStartTime, String mEndTime, int mDateType, String mPayType,
                              long mSearchId, String mCashierId, String mIsRate, String mStartTotal, String mEndTotal,
                              String[] mDeviceIds) {
        super(context);
        shopName = mShopName;
        queryType = mQueryType;
        dateDay = mDateDay;
        startTime = mStartTime;
        endTime = mEndTime;
        dateType = mDateType;
        payType = mPayType;
        searchId = mSearchId;
        cashierId = mCashierId;
        isRate = mIsRate;
        startTotal = mStartTotal;
        endTotal = mEndTotal;
        deviceIds = mDeviceIds;
    }

    @OnClick(R.id.ce_cancel)
    void exCancel() {
        cancel();
    }

    @OnClick(R.id.ce_send)
    void exSend() {
        email = mETEmail.getText().toString();
        // Hides an error left from an earlier attempt, so it shows again only if this address also
        // fails.
        mTVEmailErr.setVisibility(View.GONE);
        sendExport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_checking_export);
        ButterKnife.bind(this);
        mTVShop.setText(MessageFormat.format("1.门店：{0}", shopName));
        mTVTime.setText(GatheringFilterFragment.getDateRangeLabel(dateType, startTime, endTime));
    }

    private void sendExport() {
        String regEx = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        if (!Pattern.matches(regEx, email)) {
            mTVEmailErr.setVisibility(View.VISIBLE);
            return;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType("order_export");
        params.put("query_type", queryType);
        // The specific day is sent only for query type 2; other query types rely on the start and
        // end times alone.
        if (queryType == 2) {
            params.put("date_day", dateDay);
        }
        params.put("date_type", 1);
        params.put("stime", startTime);
        params.put("etime", endTime);
        params.put("pay_type", payType);
        params.put("search_id", searchId);
        params.put("cashier_id", cashierId);
        params.put("mail_address", email);
        params.put("start_total", startTotal);
        params.put("end_total", endTotal);
        params.put("is_rate", isRate);

        // Null means no device filter, so all three device keys are left out of the request.
        if (deviceIds != null) {
            params.put("smart_box_ids", deviceIds[0]);
            params.put("pay_code_ids", deviceIds[1]);
            params.put("pos_ids", deviceIds[2]);
        }

        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                // The dialog is closed only here, after the server's msg text has been shown.
                ToastUtils.show(getContext(), resp.getString("msg"));
                cancel();
            }

            @Override
            public void onFinish() {
                // Undoes the showLoading call made in onStart.
                hideLoading();
            }
        });
    }
}
