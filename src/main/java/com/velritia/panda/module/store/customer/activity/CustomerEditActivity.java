/*
 * Lets the user edit a customer passed in as the serialized "customer" extra: real name, phone,
 * remark, gender and avatar. onCreate reads the extra and fills the form. Tapping the avatar
 * starts ImageCropHelper, and the cropped image returns through onActivityResult, appears in the
 * avatar view and sets avatarChanged. Saving either uploads the avatar first and then calls
 * updateCustomer with the returned image id, or calls updateCustomer directly. On success the
 * screen sets result code 241, which the detail screen uses to reload, and then closes.
 */
package com.velritia.panda.module.store.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.store.Customer;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Locale;

import store.StoreManager;

public class CustomerEditActivity extends BaseActivity {
    @BindView(R.id.ce_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.ce_name)
    TextView mTVName;
    @BindView(R.id.ce_nick)
    TextView mTVNick;
    @BindView(R.id.ce_name2)
    EditText mETName;
    @BindView(R.id.ce_phone)
    EditText mETPhone;
    @BindView(R.id.ce_female)
    RadioButton mRBFemale;
    @BindView(R.id.ce_male)
    RadioButton mRBMale;
    @BindView(R.id.ce_remark)
    EditText mETRemark;
    @BindView(R.id.ce_gender)
    RadioGroup mRGGender;

    /**
     * A changed avatar must be uploaded first, because updateCustomer needs the new image id.
     * uploadAvatar calls updateCustomer itself on success.
     */
    @OnClick(R.id.ce_save)
    void exSave() {

        if (avatarChanged) {
            uploadAvatar();
        } else {
            updateCustomer();
        }
    }

    @OnClick(R.id.ce_avatar)
    void changeAvatar() {
        avatarPicker.startPickImage();
    }

    Customer customer;
    ImageCropHelper avatarPicker;
    /**
     * Set only by the crop callback, so it stays true for the rest of this screen's life.
     */
    boolean avatarChanged;
    /**
     * 0 means nothing has been uploaded yet, and updateCustomer then sends the customer's existing
     * picid.
     */
    long uploadedImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit);
        ButterKnife.bind(this);
        setTitleWithBack("编辑顾客");
        customer = (Customer) getIntent().getSerializableExtra("customer");
        // Must exist before any onActivityResult, which passes every result to it.
        avatarPicker = new ImageCropHelper(this);
        bindCustomer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each result with the target directory and the name avatar.jpg. The callback runs
        // only when a crop has finished.
        avatarPicker.handleActivityResult(requestCode, resultCode, data, AppDirectory.getDirectory(), "avatar.jpg", new ImageCropHelper.CropCallback() {
            @Override
            public void onImageCropped(Uri imageUri) {
                avatarChanged = true;
                // Clearing first makes the view reload even when the new Uri equals the previous
                // one, which setImageURI would otherwise skip.
                mIVAvatar.setImageDrawable(null);
                mIVAvatar.setImageURI(imageUri);
            }
        });
    }

    private void bindCustomer() {
        // A missing extra shows an error toast and closes the screen before any view is filled.
        if (customer == null) {
            ToastUtils.showError(this, "顾客信息有误");
            finish();
            return;
        }
        ImageLoadHelper.displayImageIfChanged(customer.getOrg(), mIVAvatar);
        if (TextUtils.isEmpty(customer.getOrg())) {
            mIVAvatar.setImageResource(R.drawable.avatar_male_small);
        } else {
            ImageLoadHelper.displayImageIfChanged(customer.getOrg(), mIVAvatar);
        }
        // Uses the same name fallback as the detail screen: real name, then nickname, then
        // weixin_user.
        if (TextUtils.isEmpty(customer.getReal_name())) {
            if (TextUtils.isEmpty(customer.getNick_name())) {
                mTVName.setText(customer.getWeixin_user());
            } else {
                mTVName.setText(customer.getNick_name());
            }
        } else {
            mTVName.setText(customer.getReal_name());
            mTVNick.setText(String.format(Locale.CHINA, "昵称：%s", customer.getNick_name()));
            mTVNick.setVisibility(View.VISIBLE);
        }
        // Sets the radio group from sex: 0 clears it, 1 checks male, and any other value checks
        // female.
        if (customer.getSex() == 0) {
            mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mRGGender.clearCheck();
        } else
            //男1
            if (customer.getSex() == 1) {
                mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male_label, 0);
                mRGGender.check(R.id.ce_male);
            } else {
                //女2
                mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female_label, 0);
                mRGGender.check(R.id.ce_female);
            }
        // Only the real name, phone and remark are editable; the name title above is fixed at
        // load.
        mETName.setText(customer.getReal_name());
        mETPhone.setText(customer.getPhone());
        mETRemark.setText(customer.getRemarks());
    }

    private void uploadAvatar() {
        // Saves what the avatar view currently shows to avatar.jpg under AppDirectory. That file
        // is sent as "Filedata" with a plain post to the upload URL, not with postSigned.
        File file = ImageSaver.saveViewToFile(mIVAvatar, com.velritia.panda.common.constant.AppDirectory.getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        try {
            params.put("Filedata", file);
            getHttpClient().post(this, com.velritia.panda.common.constant.ServerUrls.getUploadUrl(), params, new MRespHandler(this) {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(JSONObject json) {
                }

                // Overridden so the top-level "id" of the raw upload response is read; onSuccess
                // is left empty.
                @Override
                public void handleSuccess(int statusCode, Header[] headers, String responseBody, JSONObject json) {
                    uploadedImageId = json.getLongValue("id");
                    updateCustomer();
                }

                // Hides the loading indicator here, because onFinish is empty. That leaves it
                // showing through the following updateCustomer call.
                @Override
                public void onFailure(FailType type, JSONObject json) {
                    hideLoading();
                    ToastUtils.showFailure(CustomerEditActivity.this, "上传头像失败");
                }

                @Override
                protected JSONObject parseResponse(String rawResponse, boolean isFailure) throws Throwable {
                    return JSON.parseObject(rawResponse);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCustomer() {
        MRequestParams params = new MRequestParams();
        params.putApiType("updatecustomer");
        params.put("store_id", StoreManager.getStoreId());
        params.put("fans_id", customer.getId());
        // Example: after an upload returning 57, showimg_id is 57; with no upload it stays the
        // current picid.
        if (uploadedImageId == 0) {
            params.put("showimg_id", customer.getPicid()); // 图片ID
        } else {
            params.put("showimg_id", uploadedImageId); // 图片ID
        }
        params.put("real_name", mETName.getText().toString()); // 真实姓名
        params.put("phone", mETPhone.getText().toString());  // 电话号码
        params.put("remarks", mETRemark.getText().toString());  // 备注
        // Nothing checked (-1) gives 0, male gives 1 and female gives 2. For example, a checked
        // ce_female sends 2.
        params.put("sex", mRGGender.getCheckedRadioButtonId() == -1 ? 0 : (mRGGender.getCheckedRadioButtonId() == R.id.ce_male ? 1 : 2));  // 男/女 1 男 2女
        // Sent back unchanged from the loaded customer.
        params.put("real_id", customer.getReal_id());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                ToastUtils.showSuccess(getApplicationContext(), json.getString("msg"));
                // 241 tells CustomerDetailActivity to reload.
                setResult(241);
                finishWithDefaultDelay();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
