/*
 * Shows a form that creates a membership card, or edits one when the launching intent carries a
 * VipCardInfo under "vip_card". onCreate binds the views and reads the card. initViews then
 * collapses the three optional sections: opening bonus, top-up bonus and minimum top-up. Filling
 * the form afterwards checks their switches, so the same listeners a user would trigger reveal
 * them. In create mode a service-terms dialog is fetched until it has been shown once. Submit runs
 * saveCard, which validates every field, posts add_card_info or edit_card_info, and on success
 * posts a VipCardEvent, sets a result code and finishes.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.PromptDialog;
import com.velritia.panda.widget.view.PriceEditText;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class VipCardModifyActivity extends BaseActivity {

    /**
     * Minimum top-up section: the switch, the amount input, the container shown when the switch is
     * on, and the description shown when it is off.
     */
    @BindView(R.id.vca_min_switch)
    CheckBox  vcaMinSwitch;
    @BindView(R.id.vca_min_amount)
    PriceEditText vcaMinAmount;
    @BindView(R.id.vca_min)
    LinearLayout  vcaMin;
    @BindView(R.id.vca_min_desc)
    TextView      vcaMinDesc;
    /**
     * Required fields: card name, opening stored-value amount and discount.
     */
    @BindView(R.id.vca_name)
    EditText         mETName;
    @BindView(R.id.vca_amount)
    PriceEditText    mETAmount;
    @BindView(R.id.vca_discount)
    PriceEditText    mETDiscount;
    /**
     * Opening-bonus section; mVNew and mTVNewDesc are never visible at the same time.
     */
    @BindView(R.id.vca_new_switch)
    CheckBox         mCBNewSwitch;
    @BindView(R.id.vca_new)
    View             mVNew;
    @BindView(R.id.vca_new_amount)
    PriceEditText    mETNewAmount;
    @BindView(R.id.vca_new_desc)
    TextView         mTVNewDesc;
    /**
     * Top-up bonus section; mVPay and mVPayGiving are shown and hidden together, opposite to
     * mTVPayDesc.
     */
    @BindView(R.id.vca_pay_switch)
    CheckBox         mCBPaySwitch;
    @BindView(R.id.vca_pay)
    View             mVPay;
    @BindView(R.id.vca_pay_amount)
    PriceEditText    mETPayAmount;
    @BindView(R.id.vca_pay_giving)
    View             mVPayGiving;
    @BindView(R.id.vca_pay_giving_amount)
    PriceEditText    mETPayGivingAmount;
    @BindView(R.id.vca_pay_desc)
    TextView         mTVPayDesc;


    /**
     * The binding wraps this in a debouncing click listener, so rapid repeated taps do not start
     * parallel saves.
     */
    @OnClick(R.id.vca_submit) void submit() {
        saveCard();
    }

    /**
     * Runs both on user taps and when fillFormFromCard calls setChecked, which is how an edited
     * card's bonus section becomes visible.
     */
    @OnCheckedChanged(R.id.vca_new_switch)
    void
    newSwitch(boolean checked) {
        if (checked)
            showNewFields();
        else
            hideNewFields();
    }

    private void showNewFields() {
        mTVNewDesc.setVisibility(View.GONE);
        mVNew.setVisibility(View.VISIBLE);
    }

    private void hideNewFields() {
        mTVNewDesc.setVisibility(View.VISIBLE);
        mVNew.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.vca_pay_switch)
    void
    paySwitch(boolean checked) {
        if (checked)
            showPayFields();
        else
            hidePayFields();
    }

    /**
     * The top-up section spans two containers, the amount and the giving amount, so both are
     * toggled.
     */
    private void showPayFields() {
        mTVPayDesc.setVisibility(View.GONE);
        mVPay.setVisibility(View.VISIBLE);
        mVPayGiving.setVisibility(View.VISIBLE);
    }

    private void hidePayFields() {
        mTVPayDesc.setVisibility(View.VISIBLE);
        mVPay.setVisibility(View.GONE);
        mVPayGiving.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.vca_min_switch)
    void minSwitch(boolean checked) {
        if (checked)
            showMinFields();
        else
            hideMinFields();
    }

    private void showMinFields() {
        vcaMinDesc.setVisibility(View.GONE);
        vcaMin.setVisibility(View.VISIBLE);
    }

    private void hideMinFields() {
        vcaMinDesc.setVisibility(View.VISIBLE);
        vcaMin.setVisibility(View.GONE);
    }


    /**
     * Null means create mode. This decides the title, the API type, whether the terms dialog
     * loads, whether the discount stays editable, and the event code posted after saving.
     */
    private VipCardInfo vipCard;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_modify);
        // Binding must follow setContentView so the views exist, and must precede initViews, which
        // uses every bound field.
        ButterKnife.bind(this);
        // Read before initViews because fillFormFromCard and loadServiceTerms both branch on
        // vipCard; a missing extra leaves it null and selects create mode.
        readCardFromIntent();
        initViews();
    }

    private void readCardFromIntent() {
        vipCard = (VipCardInfo) getIntent().getSerializableExtra("vip_card");
    }

    private void initViews() {
        // saveCard enforces the same 10000 upper bound itself, and the discount bound of 10 as
        // well.
        mETAmount.setMaxValue(10000);
        mETAmount.setPrecision(0);
        mETDiscount.setMaxValue(10);
        mETDiscount.setPrecision(1);
        mETNewAmount.setMaxValue(10000);
        mETNewAmount.setPrecision(0);
        mETPayAmount.setMaxValue(10000);
        mETPayAmount.setPrecision(0);
        mETPayGivingAmount.setMaxValue(10000);
        mETPayGivingAmount.setPrecision(0);

        // Collapsing first gives create mode a closed form; in edit mode fillFormFromCard then
        // reopens only the sections whose stored value is nonzero.
        hideNewFields();
        hidePayFields();
        hideMinFields();

        fillFormFromCard();

        loadServiceTerms();
    }

    private void fillFormFromCard() {
        if (vipCard == null) {
            setTitleWithBack("新建会员卡");
            return;
        }

        setTitleWithBack("编辑会员卡");

        mETName.setText(vipCard.getName());
        // Each setSelection moves the cursor to the end of the text just filled in.
        mETName.setSelection(mETName.length());
        mETAmount.setText(String.valueOf(vipCard.getOpen_amount()));
        mETAmount.setSelection(mETAmount.length());
        mETDiscount.setText(String.valueOf(vipCard.getDiscount()));
        mETDiscount.setSelection(mETDiscount.length());
        // The discount is locked when editing, but saveCard still reads it and sends it unchanged.
        mETDiscount.setEnabled(false);

        // A stored zero means the option is off. For example, open_addamount 50 checks the switch,
        // which fires newSwitch to show the section, and fills "50".
        if (vipCard.getOpen_addamount() != 0) {
            mCBNewSwitch.setChecked(true);

            mETNewAmount.setText(String.valueOf(vipCard.getOpen_addamount()));
            mETNewAmount.setSelection(mETNewAmount.length());
        }

        // The giving amount is restored only when pay_amount is nonzero, matching saveCard, which
        // sends the pair only together.
        if (vipCard.getPay_amount() != 0) {
            mCBPaySwitch.setChecked(true);

            mETPayAmount.setText(String.valueOf(vipCard.getPay_amount()));
            mETPayAmount.setSelection(mETPayAmount.length());
            mETPayGivingAmount.setText(String.valueOf(vipCard.getPay_addamount()));
            mETPayGivingAmount.setSelection(mETPayGivingAmount.length());
        }

        if (vipCard.getPay_min() != 0) {
            vcaMinSwitch.setChecked(true);

            vcaMinAmount.setText(String.valueOf(vipCard.getPay_min()));
            vcaMinAmount.setSelection(vcaMinAmount.length());
        }

    }

    // Shows the card service terms once, only when creating a new card
    private void loadServiceTerms() {
        // Defaults to true, so the terms load on the first create until a successful response
        // clears the flag.
        boolean shouldShow = SharedPrefs.getBoolean2("show_card_add_warning", true);
        boolean isAddCard = vipCard == null;
        // Skips the request when editing an existing card or once the flag has been cleared.
        if (!shouldShow || !isAddCard)
            return;

        MRequestParams params = new MRequestParams();
        params.putApiType("get_card_service_terms");
        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override public void onStart() {
                VipCardModifyActivity.this.showLoading();
            }

            @Override public void onSuccess(JSONObject result) {
                JSONObject jo_data = result.getJSONObject("data");

                // The flag is cleared only when the request succeeds, so a failed request shows
                // the terms again the next time a card is created.
                SharedPrefs.putBoolean2("show_card_add_warning", false);

                String title = jo_data.getString("title");
                String content = jo_data.getString("content");

                PromptDialog dlg = new PromptDialog(VipCardModifyActivity.this.getContext(), title, content);
                dlg.setContentGravity(Gravity.START);
                // Converts 340 dp to pixels; at density 2.0 the dialog is 680 px wide.
                dlg.setDialogWidth((int) (340 * VipCardModifyActivity.this.getResources().getDisplayMetrics().density));
                dlg.setConfirmText("同意条款并创建会员卡");
                dlg.show();
            }

            @Override public void onFinish() {
                VipCardModifyActivity.this.hideLoading();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. Nothing is sent
     * until every check for the enabled sections passes.
     */
    private void saveCard() {
        String name = mETName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), "会员卡名称不能为空");
            return;
        } else if (Pattern.matches("^[ ]+$", name)) {
            ToastUtils.show(getContext(), "会员卡名称不能只用空格");
            return;
        }

        String open_amount = mETAmount.getText().toString();
        if (TextUtils.isEmpty(open_amount)) {
            ToastUtils.show(getContext(), "开卡所需储值金额不能为空");
            return;
        } else if (Integer.parseInt(open_amount) <= 0) {
            ToastUtils.show(getContext(), "开卡所需储值金额必须大于0元");
            return;
        } else if (Integer.parseInt(open_amount) > 10000) {
            ToastUtils.show(getContext(), "开卡所需储值金额不能超过10000元");
            return;
        }

        String discount = mETDiscount.getText().toString();
        if (TextUtils.isEmpty(discount)) {
            ToastUtils.show(getContext(), "折扣不能为空");
            return;
        } else if (Float.parseFloat(discount) <= 0) {
            ToastUtils.show(getContext(), "折扣必须大于0折");
            return;
        } else if (Float.parseFloat(discount) > 10) {
            ToastUtils.show(getContext(), "折扣必须小于等于10折");
            return;
        }
        boolean is_new = mCBNewSwitch.isChecked();
        // Read whether or not the switch is on, but validated and sent only when it is checked.
        String open_addamount = mETNewAmount.getText().toString();
        if (is_new) {
            if (TextUtils.isEmpty(open_addamount)) {
                ToastUtils.show(getContext(), "开卡送金额不能为空");
                return;
            } else if (Integer.parseInt(open_addamount) <= 0) {
                ToastUtils.show(getContext(), "开卡送金额必须大于0元");
                return;
            } else if (Integer.parseInt(open_addamount) > 10000) {
                ToastUtils.show(getContext(), "开卡送金额不能超过10000元");
                return;
            }
        }

        boolean is_pay = mCBPaySwitch.isChecked();
        String pay_amount = mETPayAmount.getText().toString();
        String pay_addamount = mETPayGivingAmount.getText().toString();
        // When top-up is on, both the top-up amount and the giving amount are required, each
        // within 1 to 10000.
        if (is_pay) {
            if (TextUtils.isEmpty(pay_amount)) {
                ToastUtils.show(getContext(), "充值金额不能为空");
                return;
            } else if (Integer.parseInt(pay_amount) <= 0) {
                ToastUtils.show(getContext(), "充值金额必须大于0元");
                return;
            } else if (Integer.parseInt(pay_amount) > 10000) {
                ToastUtils.show(getContext(), "充值金额不能超过10000元");
                return;
            }
            if (TextUtils.isEmpty(pay_addamount)) {
                ToastUtils.show(getContext(), "充值送金额不能为空");
                return;
            } else if (Integer.parseInt(pay_addamount) <= 0) {
                ToastUtils.show(getContext(), "充值送金额必须大于0元");
                return;
            } else if (Integer.parseInt(pay_addamount) > 10000) {
                ToastUtils.show(getContext(), "充值送金额不能超过10000元");
                return;
            }
        }
        boolean has_pay_min = vcaMinSwitch.isChecked();
        String pay_min = vcaMinAmount.getText().toString();
        // The minimum top-up amount follows the same 1 to 10000 rule, and only while its switch is
        // on.
        if (has_pay_min) {
            if (TextUtils.isEmpty(pay_min)) {
                ToastUtils.show(getContext(), "起充金额不能为空");
                return;
            } else if (Integer.parseInt(pay_min) <= 0) {
                ToastUtils.show(getContext(), "起充金额必须大于0元");
                return;
            } else if (Integer.parseInt(pay_min) > 10000) {
                ToastUtils.show(getContext(), "起充金额不能超过10000元");
                return;
            }
        }


        MRequestParams params = new MRequestParams();
        // Only an edit sends the card id; a create lets the server assign one.
        if (vipCard == null) {
            params.putApiType("add_card_info");
        } else {
            params.putApiType("edit_card_info");
            params.put("id", vipCard.getId());
        }
        params.put("store_id", UserSession.getStoreId());
        params.put("name", name);
        params.put("open_amount", open_amount);
        params.put("discount", discount);
        // Unchecked sections are left out entirely, so text left in hidden fields is never
        // submitted.
        if (is_new)
            params.put("open_addamount", open_addamount);
        if (is_pay) {
            params.put("pay_amount", pay_amount);
            params.put("pay_addamount", pay_addamount);
        }

        // has_pay_min is always sent as 1 or 0, so turning the switch off on an edited card is
        // sent explicitly; pay_min goes only with 1.
        if (has_pay_min) {
            params.put("has_pay_min", 1);
            params.put("pay_min", pay_min);
        } else {
            params.put("has_pay_min", 0);
        }

        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override public void onStart() {
                VipCardModifyActivity.this.showLoading();
            }

            @Override public void onSuccess(JSONObject result) {
                ToastUtils.show(VipCardModifyActivity.this.getContext(), "恭喜您成功设置会员卡");
                // The event carries 0 after a create and 1 after an edit.
                if (vipCard == null)
                    EventBus.getDefault().post(new VipCardEvent(0));
                else
                    EventBus.getDefault().post(new VipCardEvent(1));
                // Result code 241 is set before finishing so the launching screen receives it.
                VipCardModifyActivity.this.setResult(241);
                VipCardModifyActivity.this.finish();
            }

            // Pairs with showLoading in onStart.
            @Override public void onFinish() {
                VipCardModifyActivity.this.hideLoading();
            }
        });
    }

}
