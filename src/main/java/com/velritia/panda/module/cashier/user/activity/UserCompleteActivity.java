/*
 * Collects a new cashier's name, gender and optional avatar, registers them with the server, and
 * then routes by how many stores the cashier has. Saving first validates the name. If a new avatar
 * was cropped, the avatar view is written to a file and uploaded first, and the returned id goes
 * with the registration; otherwise registration runs at once. A successful registration logs the
 * cashier in through ClerkUser and opens the main screen for zero or one store, selecting the
 * single store first, or the store picker in init mode for more than one. The back button logs
 * out, and a UserEvent of type 1 also closes the screen, received through EventBus between
 * onCreate and onDestroy.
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
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import cashier.session.ClerkUser;

import java.io.File;
import java.util.regex.Pattern;

//完善用户信息

public class UserCompleteActivity extends BaseActivity {

    private ImageView avatarView;
    private EditText nameInput;
    private RadioGroup genderGroup;

    private ImageCropHelper avatarPicker;

    /**
     * Set only by the crop callback; it decides whether saving uploads the avatar first. Picking a
     * gender changes the image shown but leaves this flag as it is.
     */
    private boolean avatarChanged;

    /**
     * Stays 0 until an upload succeeds; registerCashier sends headimg_id only when it is positive.
     */
    private long headImgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_complete);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        setTitleWithBack("完善信息");
        // The back image replaces the default back action: it logs the clerk out before finishing.
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClerkUser.getInstance().logout();
                finish();
            }
        });
        initAvatarPicker();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the crop helper, and the callback runs only when it yields
        // a cropped image Uri.
        avatarPicker.handleActivityResult(requestCode, resultCode, data, AppDirectory.getDirectory(), "avatar.jpg", new ImageCropHelper.CropCallback() {
            @Override
            public void onImageCropped(Uri pickedUri) {
                avatarChanged = true;
                // The drawable is cleared first because ImageView.setImageURI skips reloading when
                // given the same Uri it already shows. A second crop into the same avatar.jpg
                // would otherwise keep showing the old image.
                avatarView.setImageDrawable(null);
                avatarView.setImageURI(pickedUri);
            }
        });
    }

    public void onEvent(UserEvent event) {
        // Only event type 1 closes the screen; any other type is ignored.
        if (event.getEventType() == 1) {
            finish();
        }
    }

    private void initAvatarPicker() {
        avatarPicker = new ImageCropHelper(this);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.clerk_store_avatar);
        nameInput = (EditText) findViewById(R.id.clerk_store_name);
        genderGroup = (RadioGroup) findViewById(R.id.clerk_store_gender);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatarPicker.startPickImage();
            }
        });
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.clerk_store_female:
                        avatarView.setImageResource(R.drawable.avatar_female);
                        break;
                    case R.id.clerk_store_male:
                        avatarView.setImageResource(R.drawable.avatar_male);
                        break;
                }
            }
        });
        findViewById(R.id.clerk_store_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name must be 1 to 30 characters, each a CJK unified ideograph, an ASCII
                // letter or a digit. For example, "LiLei2" passes, but "Li Lei" fails on the space
                // and an empty name fails on length.
                String namePattern = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$";
                String name = nameInput.getText().toString();
                if (!Pattern.matches(namePattern, name)) {
                    ToastUtils.showToast(UserCompleteActivity.this, "姓名不合法");
                    return;
                }
                if (avatarChanged) {
                    uploadAvatar();
                } else {
                    registerCashier();
                }
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // The file is made from what the avatar view currently renders and saved under the same
        // avatar.jpg name the crop wrote to.
        File file = ImageSaver.saveViewToFile(avatarView, AppDirectory.getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        try {
            // Any exception from adding the file or posting is only printed, so no request is sent
            // and registration does not run.
            params.put("Filedata", file);
            getHttpClient().post(this, ServerUrls.getUploadUrl(), params, new MRespHandler(this) {

                @Override
                protected JSONObject parseResponse(String content, boolean isFailure) throws Throwable {
                    return JSON.parseObject(content);
                }

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(JSONObject response) {

                }

                @Override
                public void handleSuccess(int statusCode, Header[] headers, String rawResponse, JSONObject response) {
                    headImgId = response.getLong("id");
                    registerCashier();
                }

                @Override
                public void onFailure(FailType type, JSONObject response) {
                    // On failure the indicator has to be hidden here, since onFinish does nothing.
                    hideLoading();
                    ToastUtils.showToast(UserCompleteActivity.this, "上传头像失败");
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerCashier() {
        MRequestParams params = new MRequestParams();
        params.putApiType("cashier_register");
        if (headImgId > 0) {
            params.put("headimg_id", headImgId);
        }
        params.put("cashier_name", nameInput.getText().toString()); // sex:1男 2女
        // The male button is sent as 1, and anything else, including no selection, as 2.
        params.put("sex", genderGroup.getCheckedRadioButtonId() == R.id.clerk_store_male ? 1 : 2);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                Cashier cashier = JSON.parseObject(response.getString("data"), Cashier.class);
                // The access token of the current session is copied into the cashier before it is
                // handed to ClerkUser.
                cashier.setAccess_token(UserSession.getAccessToken());
                if (cashier.getShopinfo() != null) {
                    for (Store store : cashier.getShopinfo()) {
                        store.setId(store.getStore_id());
                    }
                }
                // The cashier is turned back into a JSONObject for loginUser. If login returns
                // false, an error toast is shown and the screen stays open.
                if (ClerkUser.getInstance().loginUser((JSONObject) JSON.toJSON(cashier), Cashier.class)) {
                    Cashier casher = ClerkUser.getInstance().getCashier();
                    // Routing by shop count: 0 opens the main screen, 1 selects the first store
                    // and then opens the main screen, and more than 1 opens the picker with init
                    // set to true. A negative count only shows a toast, but the screen still
                    // finishes below.
                    if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 0) {
                        Intent tent = new Intent(UserCompleteActivity.this, CashierMainActivity.class);
                        startActivity(tent);
                    } else if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() == 1) {
                        // This relies on shopinfo holding at least one entry whenever the count is
                        // 1.
                        ClerkUser.getInstance().selectStore(casher.getShopinfo()[0]);
                        Intent tent = new Intent(UserCompleteActivity.this, CashierMainActivity.class);
                        startActivity(tent);
                    } else if (ClerkUser.getInstance().getUser(Cashier.class).getShopcnt() > 1) {
                        Intent tent = new Intent(UserCompleteActivity.this, StorePickActivity.class);
                        tent.putExtra("init", true);
                        startActivity(tent);
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "店铺信息异常，请联系客服");
                    }
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                } else {
                    ToastUtils.showErrorToast(getApplicationContext(), "保存信息失败，请联系客服");
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

}
