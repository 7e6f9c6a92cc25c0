/*
 * Collects a new store's name, avatar, area, business category and optional invite code, then
 * submits them and, on success, logs the store in and opens the store main screen. Area and
 * category come back from picker screens through onActivityResult under request codes 241 and 242.
 * Those results fill the id and name arrays that submit later reads. The invite code is checked by
 * a delayed server call that sets inviteCodeValid, and that flag gates submit. When a cropped
 * avatar is pending, submit first uploads it and passes the returned id into the store request;
 * otherwise it sends the store request directly.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.address.activity.AddressPickActivity;
import com.velritia.panda.module.common.business.activity.BusinessPickActivity;
import com.velritia.panda.module.store.StoreMainActivity;

import cz.msebera.android.httpclient.Header;

import store.StoreManager;

import java.io.File;
import java.util.regex.Pattern;

public class StoreCompleteActivity extends BaseActivity {
    /**
     * Runs image picking and cropping; it is created in onCreate before the views are wired, and
     * onActivityResult passes results to it.
     */
    private ImageCropHelper imageCropHelper;

    private ImageView avatarView;
    private EditText shopNameEdit;
    private TextView shopAddressView;
    private TextView businessScopeView;
    private EditText inviteCodeEdit;
    private TextView inviteNameView;

    /**
     * Province, city and district ids from the address picker; null until one is picked, which
     * submit checks.
     */
    private int[] areaIds;
    /**
     * Matching names from the address picker, read at indexes 0 to 3; index 3 is the detailed
     * address, also kept in address.
     */
    private String[] areaNames;
    private String address;
    /**
     * First- and second-level category keys from the business picker; null until one is picked.
     */
    private String[] businessIds;
    private String[] businessNames;
    /**
     * Server id of the uploaded avatar; it stays 0 when no upload happened, and submitStoreInfo
     * then leaves it out.
     */
    private long avatarImageId;
    /**
     * Set once a crop succeeds, so submit uploads the avatar before sending the store info.
     */
    private boolean avatarChanged;
    /**
     * Gates submit: true for an empty code, and false from an edit until the server accepts the
     * code.
     */
    private boolean inviteCodeValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_complete);
        initAvatarPicker();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result. Example: names {"A","B","","D"} are shown as "A B  D", with the
        // empty district left blank.
        if (requestCode == 241) {
            // Result code 242 or missing data means nothing was picked, so the earlier values stay
            // and the method returns.
            if (resultCode == 242 || data == null)
                return;
            areaIds = data.getIntArrayExtra("ids");
            areaNames = data.getStringArrayExtra("names");
            address = areaNames[3];
            shopAddressView.setText(String.format("%s %s %s %s", areaNames[0], areaNames[1], TextUtils.isEmpty(areaNames[2]) ? "" : areaNames[2], areaNames[3]));
        }
        // Business picker result; the shown scope joins the first- and second-level names with a
        // slash.
        if (requestCode == 242) {
            if (resultCode == 242 || data == null)
                return;
            businessIds = data.getStringArrayExtra("ids");
            businessNames = data.getStringArrayExtra("names");
            businessScopeView.setText(String.format("%s/%s", businessNames[0], businessNames[1]));
        }
        // Results that get this far are also given to the crop helper, along with the app
        // directory and the file name avatar.jpg.
        imageCropHelper.handleActivityResult(requestCode, resultCode, data, AppDirectory.getDirectory(), "avatar.jpg", new ImageCropHelper.CropCallback() {
            @Override
            public void onImageCropped(Uri uri) {
                avatarChanged = true;
                // Clearing the drawable first makes setImageURI load the image again even when the
                // uri has not changed.
                avatarView.setImageDrawable(null);
                avatarView.setImageURI(uri);
            }
        });
    }

    private void initAvatarPicker() {
        // The invite code is optional, so an empty field starts out valid.
        inviteCodeValid = true;
        imageCropHelper = new ImageCropHelper(this);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.store_avatar);
        shopNameEdit = (EditText) findViewById(R.id.store_shop_name);
        shopAddressView = (TextView) findViewById(R.id.store_shop_address);
        businessScopeView = (TextView) findViewById(R.id.store_business_scope);
        inviteCodeEdit = (EditText) findViewById(R.id.store_invite_code);
        inviteNameView = (TextView) findViewById(R.id.store_invite_name);
        Button submit = (Button) findViewById(R.id.store_submit);

        setTitleWithBack("补全信息");
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCropHelper.startPickImage();
            }
        });

        shopAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreCompleteActivity.this, AddressPickActivity.class);
                // Reopening the picker passes the earlier choice, widening the int ids to long, so
                // the picker can start from it.
                if (areaIds != null) {
                    intent.putExtra("province_id", (long) areaIds[0]);
                    intent.putExtra("city_id", (long) areaIds[1]);
                    intent.putExtra("district_id", (long) areaIds[2]);
                    intent.putExtra("province", areaNames[0]);
                    intent.putExtra("city", areaNames[1]);
                    intent.putExtra("district", areaNames[2]);
                    intent.putExtra("address", address);
                }
                startActivityForResult(intent, 241);
            }
        });

        businessScopeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StoreCompleteActivity.this, BusinessPickActivity.class);
                // Passes the earlier category choice back to the picker when there is one.
                if (businessIds != null) {
                    intent.putExtra("key", businessIds[0]);
                    intent.putExtra("mid_key", businessIds[1]);
                    intent.putExtra("first", businessNames[0]);
                    intent.putExtra("mid", businessNames[1]);
                }
                startActivityForResult(intent, 242);
            }
        });

        inviteCodeEdit.addTextChangedListener(new TextWatcher() {

            // Text of the latest edit; the delayed check reads it, so it checks the newest code.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            private Runnable checkRunnable = new Runnable() {
                @Override
                public void run() {
                    checkInviteCode(lastText);
                }
            };

            // The invite code is checked one second after the last edit.
            @Override
            public void afterTextChanged(Editable s) {
                lastText = s.toString();
                if (TextUtils.isEmpty(lastText)) {
                    inviteCodeValid = true;
                    // An empty code cancels any pending check and hides the inviter line.
                    getHandler().removeCallbacks(checkRunnable);
                    inviteNameView.setVisibility(View.GONE);
                } else {
                    // Submit stays blocked until the delayed check answers; removing the pending
                    // runnable first means a burst of edits sends only one request.
                    inviteCodeValid = false;
                    getHandler().removeCallbacks(checkRunnable);
                    getHandler().postDelayed(checkRunnable, 1000);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", shopNameEdit.getText().toString())) {
                    ToastUtils.showError(StoreCompleteActivity.this, "店铺名称不合法");
                    return;
                }

                if (areaIds == null) {
                    ToastUtils.showError(StoreCompleteActivity.this, "店铺地址不合法");
                    return;
                }

                if (businessIds == null) {
                    ToastUtils.showError(StoreCompleteActivity.this, "经营范围不合法");
                    return;
                }

                // Also blocks while an invite check is pending, or after one that failed without a
                // server response.
                if (!inviteCodeValid) {
                    ToastUtils.showInfo(StoreCompleteActivity.this, "请填写正确的邀请码");
                    return;
                }

                // Loading is shown here only on the direct path; uploadAvatar shows it in its
                // onStart instead.
                if (avatarChanged) {
                    uploadAvatar();
                } else {
                    showLoading();
                    submitStoreInfo();
                }
            }
        });
    }

    /**
     * Asks the server to check an invite code and shows the result under the field, setting
     * inviteCodeValid only when the reply still matches the field's current text.
     */
    private void checkInviteCode(final String inviteCode) {
        MRequestParams params = new MRequestParams();
        params.putApiType("yqm_check");
        params.put("yqcode", inviteCode);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onSuccess(JSONObject response) {
                // Drops a reply for a code the user has since changed, so an older request cannot
                // set the flag for newer text.
                if (!inviteCode.equals(inviteCodeEdit.getText().toString())) {
                    return;
                }
                inviteNameView.setVisibility(View.VISIBLE);
                inviteNameView.setTextColor(getColorValue(R.color.text_black));
                // The response's data string is shown after a fixed label, and the code is then
                // accepted.
                inviteNameView.setText(String.format("邀请人：%s", response.getString("data")));
                inviteCodeValid = true;
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                if (!inviteCode.equals(inviteCodeEdit.getText().toString())) {
                    return;
                }
                // Only a server rejection shows the error text; other failure types leave the flag
                // false, as the edit set it, with no message.
                if (failType == FailType.RESPONSE) {
                    inviteNameView.setVisibility(View.VISIBLE);
                    inviteNameView.setTextColor(getColorValue(R.color.text_red));
                    inviteNameView.setText("邀请码填写错误");
                    inviteCodeValid = false;
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void uploadAvatar() {
        // The avatar is taken from what the ImageView shows, saved as avatar.jpg in the app
        // directory and sent as the Filedata field.
        File file = ImageSaver.saveViewToFile(avatarView, AppDirectory
                .getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        // If the file cannot be added, the exception is only printed and the request is still
        // sent.
        try {
            params.put("Filedata", file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the other requests, this one is unsigned and goes to the upload URL.
        getHttpClient().post(getContext(), ServerUrls.getUploadUrl(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void handleSuccess(int statusCode, Header[] headers, String body, JSONObject response) {
                // The reply's id becomes showimg_id; the store request is chained here, and its
                // onFinish hides the loading shown in onStart.
                avatarImageId = response.getLong("id");
                submitStoreInfo();
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onFailure(FailType failType, JSONObject response) {
                // On failure the chain stops here, so loading is hidden and the store info is
                // never sent.
                hideLoading();
                ToastUtils.showFailure(StoreCompleteActivity.this, "上传头像失败");
            }

            @Override
            public void onFinish() {
            }

            @Override
            protected JSONObject parseResponse(String rawJsonData, boolean isFailure)
                    throws Throwable {
                // Parses the raw reply body directly as JSON.
                return JSON.parseObject(rawJsonData);
            }
        });
    }

    /**
     * Requires areaIds and businessIds to be set, which submit checks before either path reaches
     * here.
     */
    private void submitStoreInfo() {
        String name = shopNameEdit.getText().toString();
        String yqCode = inviteCodeEdit.getText().toString();
        MRequestParams params = new MRequestParams();
        params.putApiType("store_info_perfect");
        // Zero means no avatar was uploaded in this screen, so showimg_id is omitted.
        if (avatarImageId != 0) {
            params.put("showimg_id", avatarImageId);
        }
        params.put("store_name", name);
        params.put("province", areaIds[0]);
        params.put("city", areaIds[1]);
        params.put("district", areaIds[2]);
        params.put("address", address);
        params.put("firstclass", businessIds[0]);
        params.put("secondclass", businessIds[1]);
        if (!TextUtils.isEmpty(yqCode)) {
            params.put("yqm", yqCode);
        }

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                // All three must hold: the data object logs the store in, the same data parsed as
                // a Store is saved, and a store can then be read; otherwise the screen stays open
                // with no message.
                if (StoreManager.getInstance()
                        .loginUser(response.getJSONObject("data"), Store.class) &&
                        StoreManager.getInstance()
                                .saveStore(JSON.parseObject(response.getString("data"), Store.class))
                                && StoreManager.getInstance().getStore() != null) {
                    Intent intent = new Intent(StoreCompleteActivity.this, StoreMainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    // Sets result code 241 for the starting activity before this screen closes.
                    setResult(241);
                    finish();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Hides the loading from either path, whatever the outcome.
                hideLoading();
            }
        });
    }
}
