/*
 * Lets the finance user edit their avatar, name and gender and save them to the server. onCreate
 * fills the form from the stored user and remembers its picture id, with avatarChanged false.
 * Tapping the avatar starts an image pick. onActivityResult gets the cropped result, shows it and
 * sets avatarChanged. On submit the name is validated, then either uploadAvatar runs and chains
 * into submitInfo with the new picture id, or submitInfo runs directly with the old one. A
 * successful save refreshes the stored user, posts UserEvent(2) and closes the screen.
 */
package com.velritia.panda.module.finance.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import app.finance.user.FinanceUser;

import java.io.File;
import java.util.regex.Pattern;

public class FinanceEditActivity extends BaseActivity {

    @BindView(R.id.fe_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.fe_name)
    EditText mETName;
    @BindView(R.id.fe_gender)
    RadioGroup mRGGender;
    @BindView(R.id.fe_phone)
    TextView mTVPhone;

    /**
     * Created in onCreate, and both exAvatar and onActivityResult use it.
     */
    ImageCropHelper photoHelper;

    /**
     * Only its parent directory path and file name are passed to the crop helper.
     */
    File avatarFile;
    /**
     * Starts as the stored user's picture id. uploadAvatar replaces it with the id from the upload
     * response.
     */
    long picId;
    /**
     * Only the crop callback sets this. It decides in exSubmit whether an upload comes before the
     * save.
     */
    boolean avatarChanged;

    @OnClick(R.id.fe_avatar)
    void exAvatar() {
        photoHelper.startPickImage();
    }

    @OnClick(R.id.fe_submit)
    void exSubmit() {
        String name = mETName.getText().toString();
        // Allows 1 to 30 characters, each a CJK ideograph in U+4E00 to U+9FA5, an ASCII letter or
        // a digit. "Anna1" passes, "Anna Lee" fails on the space, and an empty field fails the
        // length.
        if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", name)) {
            ToastUtils.showWarning(this, "姓名不合法");
            return;
        }

        // The upload comes first so that submitInfo can send the new picId. Its success handler
        // calls submitInfo itself.
        if (avatarChanged) {
            uploadAvatar();
        } else {
            submitInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_edit);
        ButterKnife.bind(this);
        setTitleWithBack("编辑资料");
        photoHelper = new ImageCropHelper(this);
        avatarFile = new File(AppDirectory.getDirectory() + "/financier_avatar.jpg");

        // Read before any editing, so a save without a new avatar sends the current picture id.
        picId = FinanceUser.getInstance().getFinanceUser().getPic_id();
        avatarChanged = false;

        loadFinance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper is given every result along with the target directory and file name. The
        // callback below receives the URI of the cropped image.
        photoHelper.handleActivityResult(requestCode, resultCode, data,
                avatarFile.getParentFile().getAbsolutePath(), avatarFile.getName(),
                new ImageCropHelper.CropCallback() {
                    @Override
                    public void onImageCropped(Uri resultUri) {
                        // 更新头像
                        mIVAvatar.setImageDrawable(null);
                        // The drawable is cleared just before this because ImageView skips
                        // setImageURI for the URI it already shows. Every crop targets the same
                        // file name, so the URI can repeat.
                        mIVAvatar.setImageURI(resultUri);

                        avatarChanged = true;
                    }
                });
    }

    /**
     * If no user is stored, the form keeps its layout defaults.
     */
    private void loadFinance() {
        Finance finance = FinanceUser.getInstance().getFinanceUser();
        if (finance != null) {
            // 头像
            if (!TextUtils.isEmpty(finance.getPic_img())) {
                ImageLoadHelper.displayImageIfChanged(finance.getPic_img(), mIVAvatar);
            } else {
                mIVAvatar.setImageResource(R.drawable.avatar_male_small);
            }
            // 姓名
            mETName.setText(finance.getName());
            // Puts the cursor after the last character of the name.
            mETName.setSelection(finance.getName().length());
            // 性别
            mRGGender.check(finance.getSex() == 1 ? R.id.fe_male : R.id.fe_female);
            // 手机号
            mTVPhone.setText(finance.getPhone());
        }
    }

    private void uploadAvatar() {
        // The upload file comes from ImageSaver, given the avatar view and a path in the app
        // directory. It is not taken from avatarFile.
        File img = ImageSaver.saveViewToFile(mIVAvatar, AppDirectory.getDirectory().concat("avatar.jpg"));

        MRequestParams params = new MRequestParams();
        try {
            // Sent as a multipart file under the key Filedata.
            params.put("Filedata", img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading view shown by onStart is hidden here only on failure. On success it stays up
        // until submitInfo's request finishes.
        getHttpClient().post(this, ServerUrls.getUploadUrl(), params,
                new MRespHandler(this) {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void handleSuccess(int statusCode, Header[] headers, String content, JSONObject response) {
                        // parseResponse below turns the raw body into JSON, and the new picture id
                        // is read from its top-level "id" field.
                        picId = response.getLong("id");
                        submitInfo();
                    }

                    @Override
                    public void onFailure(MRespHandler.FailType failType, JSONObject response) {
                        hideLoading();
                        ToastUtils.showError(FinanceEditActivity.this, "\u4e0a\u4f20\u5934\u50cf\u5931\u8d25");
                    }

                    @Override
                    protected JSONObject parseResponse(String content, boolean isFailure) throws Throwable {
                        return JSON.parseObject(content);
                    }

                    // With onSuccess and onFinish empty, the flow goes on only through
                    // handleSuccess.
                    @Override
                    public void onSuccess(JSONObject response) {}

                    @Override
                    public void onFinish() {}
                });
    }

    public void submitInfo() {
        // uid comes from the stored user record, not from the form.
        long uid = FinanceUser.getInstance().getUser(Finance.class).getId();
        long picId = this.picId;
        String name = mETName.getText().toString();
        // Sends 1 when the male button is checked and 2 otherwise, including when no button is
        // checked.
        int sex = mRGGender.getCheckedRadioButtonId() == R.id.fe_male ? 1 : 2;

        MRequestParams params = new MRequestParams();
        params.putApiType("finace_edit_info");
        params.put("finance_uid", uid);
        params.put("pic_id", picId);
        params.put("name", name);
        params.put("sex", sex);

        getHttpClient().postSigned(getContext(), params,
                new MRespHandler(this) {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.getJSONObject("data");
                        // The response data becomes the stored user record, so the current session
                        // token is added to it before refreshUser stores it.
                        data.put("access_token", UserSession.getAccessToken());
                        // The toast, the event and closing the screen happen only if refreshUser
                        // returns true. Otherwise the screen stays open.
                        if (FinanceUser.getInstance().refreshUser(data, Finance.class)) {
                            ToastUtils.showSuccess(getApplicationContext(), "保存成功");
                            // Type 2 is the event FinanceDetailActivity handles to reload its
                            // header.
                            EventBus.getDefault().post(new UserEvent(2));
                            finishWithDefaultDelay();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This also hides the loading view left showing by uploadAvatar.
                        hideLoading();
                    }
                });
    }
}
