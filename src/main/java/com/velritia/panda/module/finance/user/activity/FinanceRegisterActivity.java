/*
 * Lets a finance user complete a profile with name, gender and an optional cropped avatar, saves
 * it on the server and then opens the finance home screen. Tapping the avatar starts image
 * picking, and onActivityResult hands the result to the crop helper, which shows the cropped image
 * and marks it as selected. On submit, a selected avatar is uploaded first and its returned id is
 * sent with the profile; otherwise the profile is sent alone. The screen also listens on EventBus
 * and closes itself when a user event of type 0 arrives.
 */
package com.velritia.panda.module.finance.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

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
import com.velritia.panda.common.constant.StorageDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.finance.FinanceMainActivity;
import app.finance.user.FinanceUser;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 财务人员注册
 */
public class FinanceRegisterActivity extends BaseActivity {

  @BindView(R.id.fr_avatar)  ImageView mIVAvatar;
  @BindView(R.id.fr_name)    EditText mETName;
  @BindView(R.id.fr_gender)  RadioGroup mRGGender;

  ImageCropHelper avatarPicker;
  File avatarFile;
  /**
   * Only the crop callback sets this flag; it decides whether submit uploads first and whether
   * pic_id is sent.
   */
  boolean avatarSelected;
  long avatarId;

  @OnClick(R.id.fr_avatar)
  void exAvatar() {
    avatarPicker.startPickImage();
  }

  @OnClick(R.id.fr_submit)
  void exSubmit() {
    if(avatarSelected){
      uploadAvatar();
    } else {
      submitInfo();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_finance_reg);
    ButterKnife.bind(this);

    setTitleWithBack("补全信息");

    avatarPicker = new ImageCropHelper(this);
    avatarFile = new File(StorageDirectory.getDirectory() + "/financier_avatar.jpg");

    // This registration pairs with the unregister in onDestroy, so the bus stops delivering
    // onEvent calls once the activity is destroyed.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onEvent(UserEvent event) {
    if(event.getEventType() == 0) {
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The crop result is written to the folder and file name of avatarFile; the callback only
    // replaces the preview and flags the avatar as chosen.
    avatarPicker.handleActivityResult(requestCode, resultCode, data, avatarFile.getParentFile().getAbsolutePath(),
        avatarFile.getName(), new ImageCropHelper.CropCallback() {
          @Override
          public void onImageCropped(Uri imageUri) {
            // Clearing the drawable first resets the ImageView's stored URI, so the preview
            // reloads even when the crop writes to the same URI as before.
            mIVAvatar.setImageDrawable(null);
            mIVAvatar.setImageURI(imageUri);
            avatarSelected = true;
          }
        });
  }

  /**
   * 编辑信息上传图片
   */
  private void uploadAvatar() {
    // This uploads a snapshot of what the ImageView currently shows, saved as avatar.jpg in the
    // storage directory, not avatarFile itself.
    File imgFile = ImageSaver.saveViewToFile(mIVAvatar, StorageDirectory.getDirectory().concat("avatar.jpg"));
    MRequestParams params = new MRequestParams();
    try {
      params.put("Filedata", imgFile);
    } catch (Exception e) {
      e.printStackTrace();
    }
    getHttpClient().post(this, ServerUrls.getUploadUrl(), params, new MRespHandler(this) {
      @Override public void handleSuccess(int statusCode, Header[] headers, String
          responseBody, JSONObject respInfo) {
        // The id from the upload reply is stored before submitInfo runs, so the profile request
        // carries the new picture id; submitInfo's own handler shows and later hides loading.
        avatarId = respInfo.getLong("id");
        submitInfo();
      }

      @Override public void onStart() {
        showLoading();
      }

      @Override protected JSONObject parseResponse(String rawJsonData, boolean isFailure) throws
          Throwable {
        return JSON.parseObject(rawJsonData);
      }

      @Override public void onSuccess(JSONObject jsonData) {

      }

      // After a failed upload no profile is sent, and avatarSelected stays true, so the next
      // submit tries the upload again.
      @Override public void onFailure(FailType failType, JSONObject jsonData) {
        hideLoading();
        ToastUtils.showError(FinanceRegisterActivity.this, "上传头像失败");
      }

      @Override public void onFinish() {
      }
    });
  }

  /**
   * 更新个人信息
   */
  public void submitInfo() {
    long userId = ((Finance) FinanceUser.getInstance()
        .getUser(Finance.class)).getId();            // 用户id
    long picId = avatarId;                             // 头像id
    String name = mETName.getText().toString();        // 用户姓名
    int genderId = mRGGender.getCheckedRadioButtonId();

    // Any checked id other than fr_male is sent as 2, including -1 when no button is checked.
    int sex = genderId == R.id.fr_male ? 1 : 2;  // 用户性别

    MRequestParams params = new MRequestParams();
    params.putApiType("finace_edit_info");
    params.put("finance_uid", userId);
    if(avatarSelected) {
      params.put("pic_id", picId);
    }
    params.put("name", name);
    params.put("sex", sex);
    params.put("Register", true);
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject jsonData) {
        // 重新保存用户信息
        JSONObject data = jsonData.getJSONObject("data");
        // The current access token is copied into the returned user data before saving, so the
        // stored user keeps its session token.
        data.put("access_token", UserSession.getAccessToken());
        if (FinanceUser.getInstance().saveUser(data, Finance.class)) {
          Intent intent = new Intent(FinanceRegisterActivity.this, FinanceMainActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
          overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
          finish();

        } else {
          ToastUtils.showToast(getApplicationContext(), "保存信息失败，请联系客服");
        }
      }

      @Override
      public void onFinish() {
        hideLoading();
      }
    });
  }
}
