/*
 * Lets the user edit an existing store's name, avatar, region and address, and business category,
 * then posts the changes to the server. onCreate reads the Store passed in the intent and prefills
 * the form. The address and business pickers are started for results 241 and 242, and their
 * replies overwrite the shared region and business arrays. Submitting validates the name, then
 * either uploads a newly cropped avatar first and takes its returned id as showImgId, or goes
 * straight to the edit request. On success an update event is posted on EventBus and the screen
 * closes.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.constant.StorageDirectory;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.address.activity.AddressPickActivity;
import com.velritia.panda.module.common.business.activity.BusinessPickActivity;
import com.velritia.panda.module.common.event.SubStoreEvent;
import com.velritia.panda.module.common.user.UserSession;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Pattern;

/** 修改门店信息界面 */
public class CStoreUpdateInfoActivity extends BaseActivity {

  @BindView(R.id.cui_avatar) ImageView cuiAvatar;
  @BindView(R.id.cui_name) EditText cuiName;
  @BindView(R.id.cui_address) TextView cuiAddress;
  @BindView(R.id.cui_business) TextView cuiBusiness;
  @BindView(R.id.cui_submit) Button cuiSubmit;

  private ImageCropHelper avatarPicker;
  private Store store;
  /**
   * Image id sent as showimg_id. It starts as the store's current one and is replaced by the id
   * returned from an avatar upload.
   */
  private long showImgId;
  /**
   * Province, city and district ids, in that order; indexes 0 to 2 are read when opening the
   * picker and when submitting.
   */
  private int[] regionIds;
  private String[] businessIds;
  private String address;
  /**
   * regionNames holds province, city and district names plus the street address at index 3;
   * businessNames holds the big and mid category names.
   */
  private String[] regionNames, businessNames;
  /**
   * Set only when a crop finishes, so submit uploads an avatar only if the user picked a new one.
   */
  private boolean avatarChanged;

  @OnClick(R.id.cui_avatar) void onCuiAvatarClicked() {
    // 修改门店头像
    avatarPicker.startPickImage();
  }

  @OnClick(R.id.cui_address) void onCuiAddressClicked() {
    // 修改地址
    Intent intent = new Intent(this, AddressPickActivity.class);
    // The picker is prefilled with the current selection only when one exists; ids are widened to
    // long for the extras.
    if (regionIds != null){
      intent.putExtra("province_id", (long)regionIds[0]);
      intent.putExtra("city_id", (long)regionIds[1]);
      intent.putExtra("district_id", (long)regionIds[2]);
      intent.putExtra("province", regionNames[0]);
      intent.putExtra("city", regionNames[1]);
      intent.putExtra("district", regionNames[2]);
      intent.putExtra("address", address);
    }
    // Both pickers reply with result code 241, which onActivityResult checks together with this
    // request code.
    startActivityForResult(intent, 241);
  }

  @OnClick(R.id.cui_business) void onCuiBusinessClicked() {
    // 修改经营范围
    Intent intent = new Intent(this, BusinessPickActivity.class);
    if (businessIds != null){
      intent.putExtra("key", businessIds[0]);
      intent.putExtra("mid_key", businessIds[1]);
      intent.putExtra("first", businessNames[0]);
      intent.putExtra("mid", businessNames[1]);
    }
    // Request code 242 tells the business picker's reply apart from the address picker's, since
    // both return result code 241.
    startActivityForResult(intent, 242);
  }

  @OnClick(R.id.cui_submit) void onCuiSubmitClicked() {
    // 如果只是试用的话就不要提交
    UserSession session = UserSession.currentSession();
    // Demo sessions are stopped here with a warning, before any validation or request.
    if (session != null && session.isDemoAccount()) {
      ToastUtils.showWarningToast(this, getString(R.string.tips_add_store));
      return;
    }
    // 先校验再提交
    validateAndSubmit();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cstore_update_info);
    ButterKnife.bind(this);
    setTitleWithBack("修改门店");
    initData();
    fillForm();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The crop helper sees every result first; its callback receives the cropped avatar.jpg in the
    // storage directory and shows it.
    avatarPicker.handleActivityResult(requestCode, resultCode, data, StorageDirectory.getDirectory(),
        "avatar.jpg", new ImageCropHelper.CropCallback() {
          @Override public void onImageCropped(Uri imageUri) {
            avatarChanged = true;
            // 填充图片
            cuiAvatar.setBackgroundDrawable(null);
            cuiAvatar.setImageDrawable(null);
            cuiAvatar.setImageURI(imageUri);
          }
        });
    // Picker replies need extras; a pick that returns no data leaves the current selection
    // unchanged.
    if (data == null) return;
    if (requestCode == 241 && resultCode == 241) {
      regionIds = data.getIntArrayExtra("ids");
      regionNames = data.getStringArrayExtra("names");
      // Index 3 of the returned names is the street address, kept separately because it is
      // submitted on its own.
      address = regionNames[3];
      // Parts are joined without separators and an empty district is dropped; for example province
      // A, city B, an empty district and address C give "ABC".
      cuiAddress.setText(
          String.format("%s%s%s%s", regionNames[0], regionNames[1], TextUtils.isEmpty(regionNames[2])
              ? "" : regionNames[2], regionNames[3]));
    }
    if (requestCode == 242 && resultCode == 241) {
      businessIds = data.getStringArrayExtra("ids");
      businessNames = data.getStringArrayExtra("names");
      cuiBusiness.setText(String.format("%s/%s", businessNames[0], businessNames[1]));
    }
  }

  private void initData() {
    // The store comes from the launching intent under the key "store" and is kept so its id can be
    // sent on submit.
    store = (Store) getIntent().getSerializableExtra("store");
    avatarPicker = new ImageCropHelper(this);
    showImgId = store.getShowimg_id();
  }

  private void fillForm() {
    if (store!=null){
      // Category ids are stored as numbers but kept as strings, the form the picker exchanges.
      businessIds = new String[]{ String.valueOf(store.getCategory_big()),String.valueOf(store.getCategory_mid()) };
      businessNames = new String[]{ store.getCategory_big_name(),store.getCategory_mid_name() };
      regionIds = new int[]{ store.getProvince(), store.getCity(), store.getDistrict() };
      regionNames = new String[]{ store.getProvince_name(), store.getCity_name(), store.getDistrict_name(),store.getAddress() };
      address = store.getAddress();
      // 填充图片
      ImageLoadHelper.displayImage(store.getImg_url(),cuiAvatar);
      cuiAvatar.setBackgroundDrawable(null);
      // 填充名称,光标定位到末尾
      String storeName = store.getStore_name();
      cuiName.setText(storeName);
      // Puts the cursor after the last character; an empty or null name puts it at 0.
      cuiName.setSelection(TextUtils.isEmpty(storeName) ? 0 : storeName.length());
      // Unlike the picker reply, this first display separates parts with spaces and blanks out any
      // empty region name.
      cuiAddress.setText(
          String.format("%s %s %s %s",
              TextUtils.isEmpty(regionNames[0]) ? "" : regionNames[0],
              TextUtils.isEmpty(regionNames[1]) ? "" : regionNames[1],
              TextUtils.isEmpty(regionNames[2]) ? "" : regionNames[2],
              regionNames[3]));
      cuiBusiness.setText(String.format("%s/%s", businessNames[0], businessNames[1]));
    }
  }

  private void validateAndSubmit() {
    // 进行门店名称的规则过滤
    String storeName = cuiName.getText().toString();
    // Accepts 1 to 30 characters, each a basic CJK ideograph, an ASCII letter or a digit; "Shop 1"
    // fails on the space, "Shop1" passes.
    String reg = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$";  //正则表达式判断字母、中文、数字，1-30个字符
    if (!Pattern.matches(reg, storeName)) {
      ToastUtils.showWarningToast(this, "店铺名称格式错误");
      return;
    }
    // fillForm sets regionIds and businessNames whenever a store was passed, so these checks
    // matter only when it was not.
    if (regionIds == null) {
      ToastUtils.showWarningToast(this, "请选择地址");
      return;
    }
    if (businessNames == null) {
      ToastUtils.showWarningToast(this, "请选择经营范围");
      return;
    }
    // 提交
    if (avatarChanged) {
      uploadAvatar();
    } else {
      submitEdit();
    }
  }

  private void uploadAvatar() {
    // 首先上传图片
    File avatar = ImageSaver.saveViewToFile(cuiAvatar, StorageDirectory.getDirectory().concat("avatar.jpg"));
    MRequestParams params = new MRequestParams();
    try {
      // If the file cannot be opened, the stack trace is printed and the request is still posted.
      params.put("Filedata", avatar);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    getHttpClient().post(this, ServerUrls.getUploadUrl(), params, new MRespHandler(this) {
      @Override public void onStart() {showLoading();}
      @Override public void handleSuccess(int statusCode, Header[] headers, String response, JSONObject data) {
        // Chains into the edit request; loading stays on because this handler's onFinish does
        // nothing and submitEdit's handler hides it.
        showImgId = data.getLongValue("id");
        submitEdit();
      }
      @Override public void onFailure(FailType failType, JSONObject errorData) {
        hideLoading();
        ToastUtils.showErrorToast(CStoreUpdateInfoActivity.this, "上传头像失败");
      }
      // The upload reply is parsed directly with fastjson into the object handed to handleSuccess.
      @Override protected JSONObject parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return JSON.parseObject(rawJsonData);
      }
      @Override public void onSuccess(JSONObject responseMsg) {}
      @Override public void onFinish() {}
    });
  }

  private void submitEdit() {
    MRequestParams params = new MRequestParams();
    params.putApiType("edit_store");
    params.put("type", 2);
    // Omitted when the id is zero or negative.
    if (showImgId > 0) params.put("showimg_id", showImgId);
    params.put("store_name", cuiName.getText().toString());
    params.put("province", regionIds[0]);
    params.put("city", regionIds[1]);
    params.put("district", regionIds[2]);
    params.put("address", address);
    params.put("category_big", businessIds[0]);
    params.put("category_mid", businessIds[1]);
    params.put("id",store.getId());

    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override public void onStart() {
        showLoading();
      }

      @Override public void onSuccess(JSONObject responseMsg) {
        ToastUtils.showInfoToast(CStoreUpdateInfoActivity.this, responseMsg.getString("msg"));
        // 发送门店信息更新事件
        EventBus.getDefault().post(new SubStoreEvent(1));
        // Closes the screen after the base class's default delay.
        finishWithDefaultDelay();
      }

      @Override public void onFinish() {
        hideLoading();
      }
    });
  }
}
