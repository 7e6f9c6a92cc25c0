/*
 * Lets the signed-in cashier edit avatar, name and gender, filling the form from the ClerkUser
 * session cashier. A cropped pick is shown and sets avatarChanged. Saving checks the name, then
 * either uploads the avatar first, whose success stores headImgId and calls updateCashier, or
 * calls updateCashier directly. updateCashier posts the profile, rebuilds the session cashier from
 * the reply and closes the screen, so headImgId must be set before it runs for a new avatar to be
 * sent.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;

import cz.msebera.android.httpclient.Header;

import cashier.session.ClerkUser;

import java.util.regex.Pattern;

/**
 * 修改收银员资料：头像、姓名、性别
 */
public class UserUpdateActivity extends BaseActivity {

    private ImageView avatarView;
    private EditText nameInput;
    private RadioGroup genderGroup;

    private ImageCropHelper avatarPicker;
    /**
     * Set only by the crop callback and not cleared here; it decides whether a save uploads the
     * avatar before saving the profile.
     */
    private boolean avatarChanged;
    /**
     * Id from a successful upload; it stays 0 otherwise, and updateCashier sends headimg_id only
     * when it is above 0.
     */
    private long headImgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_complete);
        setTitleWithBack("个人信息");
        avatarPicker = new ImageCropHelper(this);
        avatarView = (ImageView) findViewById(R.id.clerk_store_avatar);
        nameInput = (EditText) findViewById(R.id.clerk_store_name);
        genderGroup = (RadioGroup) findViewById(R.id.clerk_store_gender);

        Cashier cashier = ClerkUser.getInstance().getCashier();
        nameInput.setText(cashier.getName());
        // Only sex 1 checks the male button; any other value, such as 2, checks female.
        genderGroup.check(cashier.getSex() == 1 ? R.id.clerk_store_male : R.id.clerk_store_female);
        ImageLoadHelper.displayImage(cashier.getPic_id_img(), avatarView);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarPicker.startPickImage();
            }
        });
        findViewById(R.id.clerk_store_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts 1 to 30 characters, each a CJK ideograph from U+4E00 to U+9FA5, an ASCII
                // letter or a digit. An empty name, a space or punctuation fails: "Ann2" passes,
                // while "Ann Lee" fails on its space.
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", nameInput.getText().toString())) {
                    ToastUtils.showToast(UserUpdateActivity.this, "姓名不合法");
                    return;
                }
                // The upload must finish first so headImgId holds the new id when the profile is
                // posted; its success handler is what calls updateCashier.
                if (avatarChanged) {
                    uploadAvatar();
                } else {
                    updateCashier();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        avatarPicker.handleActivityResult(requestCode, resultCode, data, AppDirectory.getDirectory(), "avatar.jpg", new ImageCropHelper.CropCallback() {
            @Override
            public void onImageCropped(Uri pickedUri) {
                avatarChanged = true;
                // ImageView skips reloading when given the Uri it already holds, and each crop
                // writes the same avatar.jpg, so clearing the drawable first resets the stored Uri
                // and forces the new picture to load.
                avatarView.setImageDrawable(null);
                avatarView.setImageURI(pickedUri);
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        MRequestParams params = new MRequestParams();
        try {
            // The uploaded file is written from what avatarView currently shows, not read from the
            // crop result; if writing fails the trace is printed and the method returns with no
            // request and no message.
            params.put("Filedata", ImageSaver.saveViewToFile(avatarView, AppDirectory.getDirectory().concat("avatar.jpg")));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getHttpClient().post(this, ServerUrls.getUploadUrl(), params, new MRespHandler(this) {

            @Override
            protected JSONObject parseResponse(String content, boolean isFailure) throws Throwable {
                return JSON.parseObject(content);
            }

            @Override
            public void onStart() {
                // The spinner is hidden on failure or by updateCashier's onFinish; this handler's
                // empty onFinish keeps it up across the chained request.
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void handleSuccess(int statusCode, Header[] headers, String rawResponse, JSONObject response) {
                // Reads the new image id from the reply's id field before the profile request,
                // which is what lets updateCashier include it.
                headImgId = response.getLong("id");
                updateCashier();
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                hideLoading();
                ToastUtils.showToast(UserUpdateActivity.this, "上传头像失败");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 保存资料，成功后刷新本地收银员信息
     */
    private void updateCashier() {
        MRequestParams params = new MRequestParams();
        params.putApiType("cashier_register");
        // Without a successful upload in this screen, no headimg_id is sent at all.
        if (headImgId > 0) {
            params.put("headimg_id", headImgId);
        }
        params.put("cashier_name", nameInput.getText().toString()); // sex:1男 2女
        params.put("sex", genderGroup.getCheckedRadioButtonId() == R.id.clerk_store_male ? 1 : 2);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                Cashier cashier = JSON.parseObject(response.getString("data"), Cashier.class);
                // The new cashier object replaces the session record, so the token is copied over
                // from the current session cashier first to keep it.
                cashier.setAccess_token(ClerkUser.getInstance().getCashier().getAccess_token());
                if (cashier.getShopinfo() != null) {
                    for (Store store : cashier.getShopinfo()) {
                        // Copies store_id into id for each store; StorePickAdapter marks the
                        // current store by comparing getId values.
                        store.setId(store.getStore_id());
                    }
                }
                ClerkUser.getInstance().refreshUser((JSONObject) JSON.toJSON(cashier), Cashier.class);
                ToastUtils.showSuccess(UserUpdateActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onFinish() {
                // Hides the spinner started by either request, whether the profile save succeeds
                // or fails.
                hideLoading();
            }
        });
    }
}
