/*
 * Lets the user add a bank card or change an existing one. onCreate reads the optional card and
 * the mode from the intent, fills the form, then loads store info; its registered name "frname" is
 * the only cardholder accepted for personal accounts. Bank and sub-branch picks come back from
 * SelectBankActivity as TitledCount events on EventBus. The card photo is picked from the album,
 * compressed and uploaded to get an image id. Submitting validates the fields locally; personal
 * accounts are then checked by the server before the save request, while company accounts are
 * saved directly. A successful save posts a BankEvent and starts BankcardActivity.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.ImageCompressUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.dao.entity.store.CardDetailBean;
import com.velritia.panda.module.store.event.BankEvent;
import com.velritia.panda.module.store.event.TitledCount;
import com.velritia.panda.widget.dialog.PromptDialog;
import com.velritia.panda.widget.view.SpaceFormatTextWatcher;
import com.selvania.svpindicator.LineIndicator;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import de.greenrobot.event.EventBus;

import upload.ImageUploader;

import app.ui.Loadable;

import imageloader.ImageLoader;

import store.StoreManager;

import observer.UploadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

import com.yanzhenjie.album.api.ImageSingleWrapper;

/**
 * 添加银行卡
 */
public class BankcardModifyActivity extends BaseActivity implements Loadable {

    /**
     * Values of the "modify_type" extra. Only TYPE_UPDATE selects the change titles, and TYPE_ADD
     * decides which BankEvent type is posted after a save.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_UPDATE = "update";

    /**
     * Account type codes, sent as account_type. switchAccountType treats every value other than 1
     * as company.
     */
    private final int ACCOUNT_TYPE_PERSON = 1;
    private final int ACCOUNT_TYPE_COMPANY = 2;

    @BindView(R.id.ba_account)
    LineIndicator baAccount;
    @BindView(R.id.ba_person_lyt1)
    View mVPerson;
    @BindView(R.id.ba_person_name)
    TextView mTVPersonName;
    @BindView(R.id.ba_person_plaint)
    ImageView mIVPersonPlaint;
    @BindView(R.id.ba_company_lyt)
    View mVCompany;
    @BindView(R.id.ba_company_name)
    EditText mETCompanyName;
    @BindView(R.id.ba_card_no)
    EditText mETCardNo;
    @BindView(R.id.ba_bank_name)
    TextView mTVBankName;
    @BindView(R.id.ba_sub_bank_name)
    TextView mTVSubBankName;
    @BindView(R.id.txt_phone_tips)
    TextView mTxtPhone;
    @BindView(R.id.bv_verify_code)
    EditText mETVerifyCode;
    @BindView(R.id.bv_resend)
    TextView mTVResend;
    @BindView(R.id.ba_submit)
    Button baSubmit;

    @BindView(R.id.ba_account_company)
    TextView tvCompany;

    @BindView(R.id.iv_bankcard)
    ImageView ivBankCard;

    /**
     * Currently selected account type, written only through switchAccountType; it decides which
     * name field is validated and sent.
     */
    private int accountType;


    /**
     * Card being edited, from the "bank" extra. It is null when adding; addBankcard then replaces
     * it with an empty bean so its getters can serve as fallbacks.
     */
    private CardDetailBean cardDetail;
    private String modifyType;
    /**
     * Ids set by the photo upload and the bank and sub-branch events. Any still empty at save time
     * are taken from cardDetail instead.
     */
    private String atmPicId;
    private String bankId;
    private String subBankId;

    /**
     * The "store_info_more" object from the store check request. It stays null until that request
     * returns it.
     */
    private JSONObject storeInfo;

    /**
     * Seconds left before the resend link is enabled again, decremented by startResendCountdown.
     */
    private int resendCountdown;

    @OnClick(R.id.ba_account_person)
    void accountPerson() {
        switchAccountType(ACCOUNT_TYPE_PERSON);
    }

    @OnClick(R.id.ba_account_company)
    void accountCompany() {
        switchAccountType(ACCOUNT_TYPE_COMPANY);
    }

    /**
     * The person row and its hint icon only show the safety tip; the person name field is filled
     * by code from cardDetail or store info.
     */
    @OnClick(R.id.ba_person_lyt)
    void choosePerson() {
        showSafetyTip();
    }

    @OnClick(R.id.ba_person_plaint)
    void personPlaint() {
        showSafetyTip();
    }

    @OnClick(R.id.ba_bank_lyt)
    void selectBank() {
        // select_type 0 asks for the bank list. The choice comes back as a TitledCount event, not
        // as an activity result.
        final Intent intent = new Intent(this, SelectBankActivity.class);
        intent.putExtra("select_type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.ba_sub_bank_lyt)
    void selectSubBank() {
        // select_type 1 asks for sub-branches of bankId, so a bank must be known first. In edit
        // mode bankId starts as the card's bank.
        final Intent intent = new Intent(this, SelectBankActivity.class);
        intent.putExtra("bank_id", bankId);
        intent.putExtra("select_type", 1);
        startActivity(intent);
    }


    @OnClick(R.id.ba_submit)
    void baSubmit() {
        submitBankcard();
    }

    @OnClick(R.id.bv_resend)
    void bvResend() {
        sendVerifyCode();
    }

    @OnClick({R.id.iv_bankcard, R.id.tv_bankcard})
    void onIvBankCardClicked() {
        // Single-choice picker with a camera entry in a two-column grid; the result goes to
        // onAlbumSelected.
        final ImageSingleWrapper albumOptions;
        albumOptions = Album
                .image(this)
                .singleChoice()
                .camera(true)
                .columnCount(2);
        albumOptions.onResult(this::onAlbumSelected).start();
    }

    /**
     * Only the first item is read, since the picker is single-choice. Exceptions from compression
     * or upload setup are printed and dropped, so the preview and atmPicId stay as they were.
     */
    private void onAlbumSelected(ArrayList albumFileList) {
        AlbumFile albumFile = (AlbumFile) albumFileList.get(0);
        try {
            uploadCardImage(ivBankCard, albumFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_add);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so selection and bank events reach this
        // screen for its whole life.
        EventBus.getDefault().register(this);

        // Order matters: the extras must be read before initViews uses cardDetail and modifyType.
        // loadStoreInfo runs last, so fillCardholder sees the account type that initViews set.
        readIntentExtras();
        initViews();
        loadStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are told apart by count. A count of 1 is a sub-branch pick whose title holds its id.
     * Any other count is a bank pick, which also clears the sub-branch id and text because they
     * belonged to the previous bank.
     */
    public void onEvent(TitledCount titledCount) {
        final int type = titledCount.getCount();
        final String name = titledCount.getSubtitle();
        if (type == 1) {
            subBankId = titledCount.getTitle();
            mTVSubBankName.setText(name);
        } else {
            mTVBankName.setText(name);
            mTVBankName.setTextColor(getColorValue(R.color.black));
            bankId = titledCount.getTitle();
            subBankId = "";
            mTVSubBankName.setText("");
        }
    }

    /**
     * postBankEvent sends types 1 and 2 after an update or an add, so this screen closes on
     * either; other types are ignored.
     */
    public void onEvent(BankEvent bankEvent) {
        switch (bankEvent.getEventType()) {
            case 1:
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        cardDetail = (CardDetailBean) intent.getSerializableExtra("bank");
        modifyType = intent.getStringExtra("modify_type");
    }

    /**
     * In edit mode the form is pre-filled from cardDetail. account_type must be a numeric string
     * or Integer.valueOf throws. The cardholder goes to the person field when account_type equals
     * "1", otherwise to the company field.
     */
    private void initViews() {
        if (TYPE_UPDATE.equals(modifyType)) {
            setTitleWithBack("更改银行账户");
        } else {
            setTitleWithBack("添加银行卡");
        }
        mETCardNo.addTextChangedListener(new SpaceFormatTextWatcher(mETCardNo));
        if (cardDetail != null) {
            bankId = cardDetail.getBank(); // 只换支行时按原银行选支行
            mETCardNo.setText(cardDetail.getCard_number());
            mTVBankName.setText(cardDetail.getBank_name());
            mTVSubBankName.setText(cardDetail.getSubbranch_name());
            //加载银行卡照片
            if (!TextUtils.isEmpty(cardDetail.getYhkzm_picurl())) {
                ImageLoader.getInstance().display(cardDetail.getYhkzm_picurl(), ivBankCard);
            }
            if (TextUtils.equals("1", cardDetail.getAccount_type())) {
                mTVPersonName.setText(cardDetail.getCardholder());
            } else {
                mETCompanyName.setText(cardDetail.getCardholder());
            }
            accountType = Integer.valueOf(cardDetail.getAccount_type());
            switchAccountType(accountType);
        } else {
            selectPersonAccount();
        }

        // Masking example: "12345678901" keeps the first three and last four digits, so the tip
        // shows "123****8901" in quotes. An empty number or one shorter than 11 characters leaves
        // the tip text as laid out.
        final String phoneNumber = StoreManager.getInstance().loadCurrentUser().getPhone();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
        } else {
            final String startNO = phoneNumber.substring(0, 3);
            final String endNO = phoneNumber.substring(phoneNumber.length() - 4);
            final String replacePhoneNo = "\"" + startNO + "****" + endNO + "\"";
            mTxtPhone.setText(StringUtils.formatString("请输入%s收到的验证码", replacePhoneNo));
        }

        // Titles are set again here along with the submit button text, so this block decides the
        // final title.
        if (TYPE_UPDATE.equals(modifyType)) {
            setTitleWithBack("更改银行账户");
            baSubmit.setText("确认更改");
        } else {
            setTitleWithBack("添加银行卡");
            baSubmit.setText("添加银行卡");
        }
    }

    private void selectPersonAccount() {
        switchAccountType(ACCOUNT_TYPE_PERSON);
    }

    /**
     * The compressor returns null for files it rejects; that case is reported through showError.
     * The upload result is handled on the main thread. Only on success is the picked image shown
     * and the returned path kept as atmPicId, so a failed upload keeps the previous photo id.
     */
    private void uploadCardImage(final ImageView imageView, AlbumFile albumFile) throws Exception {
        File file = new File(albumFile.getPath());
        final File imageFile = ImageCompressUtils.compress(file);
        if (imageFile == null) {
            showError("图片超过5M，请重新选择图片");
            return;
        }

        ImageUploader.upload(imageFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver(this) {
                    @Override
                    protected void onUploaded(String image_path) {
                        Album.getAlbumConfig().getAlbumLoader().load(imageView, albumFile);

                        atmPicId = image_path;
                    }
                });
    }

    /**
     * The indicator index is 0 for person and 1 for company, and only the matching name section
     * stays visible.
     */
    private void switchAccountType(int accountType) {
        this.accountType = accountType;
        if (accountType == ACCOUNT_TYPE_PERSON) {
            baAccount.setCurrentItem(0);
            mVPerson.setVisibility(View.VISIBLE);
            mVCompany.setVisibility(View.GONE);
        } else {
            baAccount.setCurrentItem(1);
            mVPerson.setVisibility(View.GONE);
            mVCompany.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: the code, the cardholder or
     * company name, the bank name, the card number, then the sub-branch. The code must be exactly
     * six characters of any kind.
     */
    private void submitBankcard() {
        if (!Pattern.matches("^.{6}$", mETVerifyCode.getText().toString())) {
            ToastUtils.showInfo(this, "验证码格式不正确");
            return;
        }
        if (accountType == ACCOUNT_TYPE_PERSON) {
            // Personal name: 1 to 30 characters, each a CJK ideograph in U+4E00–U+9FA5, an ASCII
            // letter or a digit.
            if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", mTVPersonName.getText().toString())) {
                ToastUtils.showInfo(this, "持卡人姓名不合法");
                return;
            }
        } else {
            // Company name: same character set, 5 to 30 long. A name under five characters gets
            // its own message; any other failure gets the general one.
            if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{5,30}$", mETCompanyName.getText().toString())) {
                if (mETCompanyName.getText().toString().length() < 5) {
                    ToastUtils.showInfo(this, "公司名称不得小于5个汉字");
                } else {
                    ToastUtils.showInfo(this, "开户公司名不合法");
                }
                return;
            }
        }

        // The bank name must be at least four CJK ideographs, so an empty field fails.
        if (mTVBankName.getText() == null || !Pattern.matches("^[\u4e00-\u9fa5]{4,}$", mTVBankName.getText().toString())) {
            ToastUtils.showInfo(this, "银行名称不合法");
            return;
        }
        // Spaces added by SpaceFormatTextWatcher are stripped first; for example "6222 0000 1234"
        // becomes 12 digits and passes the 8–30 digit rule.
        if (!Pattern.matches("^\\d{8,30}$", mETCardNo.getText().toString().replace(" ", ""))) {
            ToastUtils.showInfo(this, "卡号不合法");
            return;
        }
        if (TextUtils.isEmpty(mTVSubBankName.getText().toString())) {
            ToastUtils.showInfo(this, "支行不能为空");
            return;
        }
        // Personal accounts must match the registered name, and check_atm runs before saving. If
        // store info is not loaded yet, isCardholderMatched starts loading it and this tap ends
        // here. Company accounts go straight to addBankcard.
        if (accountType == ACCOUNT_TYPE_PERSON) {
            if (!isCardholderMatched()) {
                return;
            }
            checkBankcard();
        }
        else {
            addBankcard();
        }
    }

    /**
     * Sends the addatm request in both modes; "sid" is the existing card's id, read from an empty
     * bean when adding.
     */
    private void addBankcard() {
        final String phone = StoreManager.getInstance().loadCurrentUser().getPhone();
        String cardholder = "";
        if (accountType == ACCOUNT_TYPE_PERSON) {
            cardholder = mTVPersonName.getText().toString();
        } else {
            cardholder = mETCompanyName.getText().toString();
        }
        final String card_number = mETCardNo.getText().toString().replace(" ", "");
        if (cardDetail == null) {
            cardDetail = new CardDetailBean(); // 新增银行卡: 没有原卡信息
        }
        // These fallbacks let an edit keep the old bank, sub-branch and photo when the user
        // changed none of them.
        if (TextUtils.isEmpty(bankId)) {
            bankId = cardDetail.getBank();
        }
        if (TextUtils.isEmpty(subBankId)) {
            subBankId = cardDetail.getSubbranch_id();
        }
        if (TextUtils.isEmpty(atmPicId)) {
            atmPicId = cardDetail.getAtmpic_id();
        }

        final MRequestParams params = new MRequestParams();
        params.putApiType("addatm");
        params.put("phone", phone);
        params.put("account_type", accountType);
        params.put("cardholder", cardholder);
        params.put("bank", bankId);
        params.put("card_number", card_number);
        params.put("subbranch_id", subBankId);
        params.put("sid", cardDetail.getId());
        params.put("code", mETVerifyCode.getText().toString());
        params.put("atmpic_id", atmPicId);//银行卡正面照id
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                BankcardModifyActivity.this.showLoading();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                // The server's "msg" is shown. The activity finishes only from the dialog's cancel
                // listener.
                final PromptDialog promptDialog = new PromptDialog(BankcardModifyActivity.this);
                promptDialog.setMessageText(response.getString("msg"));
                promptDialog.setOnCancelListener(di -> this.finishAfterSuccess(response, di));
                promptDialog.show();
            }

            // finish() does not unregister the subscriber; that waits for onDestroy. The event is
            // then posted, and BankcardActivity is started.
            private void finishAfterSuccess(JSONObject response, DialogInterface di) {
                BankcardModifyActivity.this.finish();
                postBankEvent(response);
                BankcardModifyActivity.this.startActivity(new Intent(BankcardModifyActivity.this, BankcardActivity.class));
            }

            @Override
            public void onFinish() {
                BankcardModifyActivity.this.hideLoading();
            }
        });
    }

    /**
     * Sends the personal cardholder name and the unspaced card number for server verification.
     * Only a successful response continues to addBankcard.
     */
    private void checkBankcard() {
        final String cardholder = mTVPersonName.getText().toString();
        final String card_number = mETCardNo.getText().toString().replace(" ", "");

        final MRequestParams params = new MRequestParams();
        params.putApiType("check_atm");
        params.put("cardholder", cardholder);
        params.put("card_number", card_number);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                BankcardModifyActivity.this.showLoading("银行卡信息验证中，请稍后…");
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.showSuccess(BankcardModifyActivity.this, "银行卡信息验证成功");
                addBankcard();
            }

            @Override
            public void onFinish() {
                BankcardModifyActivity.this.hideLoading();
            }
        });
    }

    /**
     * Puts the registered name into the person field whenever store info is present. For personal
     * accounts, the safety tip is shown only if the field still differs from that name.
     */
    private void fillCardholder() {
        if (storeInfo != null) {
            mTVPersonName.setText(storeInfo.getString("frname"));
        }
        if (accountType == ACCOUNT_TYPE_COMPANY) {
            return;
        }
        if (isCardholderMatched()) {
            return;
        }
        showSafetyTip();
    }

    /**
     * When store info is missing, it returns false without comparing and starts a new load.
     * Otherwise it compares with exact String.equals.
     */
    private boolean isCardholderMatched() {
        if (storeInfo == null) {
            loadStoreInfo();
            return false;
        }
        return mTVPersonName.getText().toString().equals(storeInfo.getString("frname"));
    }

    /**
     * Does nothing before store info arrives, because the message embeds the registered name.
     */
    private void showSafetyTip() {
        if (storeInfo == null) {
            return;
        }
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setTitleText("安全提示");
        promptDialog.setMessageText(MessageFormat.format("为了您的资金安全，当前仅支持绑定店铺认证人“{0}”的银行卡", storeInfo.getString("frname")));
        promptDialog.setConfirmText("我知道了");
        promptDialog.show();
    }

    /**
     * Runs at start and again each time isCardholderMatched finds no store info. A response
     * without "data" leaves storeInfo null. A channel_from of "2" hides the company tab, so the
     * company account cannot be chosen.
     */
    private void loadStoreInfo() {
        final MRequestParams params = new MRequestParams();
        params.putApiType("store_checkinfo");
        getHttpClient().postSigned(this, params, new MRespHandler(this) {
            @Override
            public void onStart() {
                BankcardModifyActivity.this.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject data = response.getJSONObject("data");
                if (data == null) {
                    return;
                }
                storeInfo = data.getJSONObject("store_info_more");
                if (TextUtils.equals("2", data.getString("channel_from"))) {
                    tvCompany.setVisibility(View.GONE);
                }
                fillCardholder();
            }

            @Override
            public void onFinish() {
                BankcardModifyActivity.this.hideLoading();
            }
        });
    }

    /**
     * Only the countdown depends on success; a failed request leaves the resend link enabled.
     */
    private void sendVerifyCode() {
        final MRequestParams params = new MRequestParams();
        params.putApiType("addatm_sendphone");
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                BankcardModifyActivity.this.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                startResendCountdown();
            }

            @Override
            public void onFinish() {
                BankcardModifyActivity.this.hideLoading();
            }
        });
    }

    /**
     * Type 2 is used for TYPE_ADD and type 1 otherwise. The data object is re-parsed into a
     * Bankcard and attached to the event. Without data no event is posted, and a null parse result
     * shows an error toast instead.
     */
    private void postBankEvent(JSONObject response) {
        if (response != null) {
            final JSONObject data = response.getJSONObject("data");
            BankEvent evt;
            if (TYPE_ADD.equals(modifyType)) {
                evt = new BankEvent(2);
            } else {
                evt = new BankEvent(1);
            }
            if (data != null) {
                Bankcard bankcard = JSON.parseObject(data.toJSONString(),Bankcard.class);
                if (bankcard == null) {
                    ToastUtils.showError(this, "操作失败");
                    return;
                }
                evt.setBankCard(bankcard);
                EventBus.getDefault().post(evt);
            }
        }
    }

    /**
     * Starting at 60, the runnable runs once at once and then every second; each run shows the
     * current value, then decrements it. The run that shows 1 brings the count to 0 and restores
     * the red, enabled link in the same pass, about 59 seconds after the first run. The loop stops
     * once isFinishing is true.
     */
    private void startResendCountdown() {
        resendCountdown = 60;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                mTVResend.setText(StringUtils.formatString("(%1$d)重试", resendCountdown));
                mTVResend.setEnabled(false);
                mTVResend.setTextColor(getColorValue(R.color.text_gray));

                resendCountdown--;
                if (resendCountdown != 0) {
                    getHandler().postDelayed(this, 1000);
                } else {
                    mTVResend.setEnabled(true);
                    mTVResend.setTextColor(getColorValue(R.color.red));
                    mTVResend.setText("发送验证码");
                }
            }
        });
    }

    /**
     * These Loadable callbacks map onto this activity's loading view and error toast.
     */
    @Override
    public void onRetry() {
        showLoading();
    }

    @Override
    public void hideError() {
        hideLoading();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showError(this, message);
    }
}
