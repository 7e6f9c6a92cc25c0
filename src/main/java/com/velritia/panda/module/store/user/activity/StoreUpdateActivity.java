/*
 * Lets the user edit the current store's name, avatar, region address and business category, then
 * sends the whole record to the server. Starting values come from StoreManager's cached Store. The
 * address and category pickers return their choices through onActivityResult into the region and
 * category arrays, and the crop helper replaces the avatar preview. On submit the name is checked;
 * then either the avatar is uploaded first and its returned id is passed on to saveStoreInfo, or
 * saveStoreInfo runs at once with the existing image id. A successful save merges the reply into
 * the session's store, switches StoreManager to it, posts a StoreEvent and finishes with result
 * 241.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.JsonUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.address.activity.AddressPickActivity;
import com.velritia.panda.module.common.business.activity.BusinessPickActivity;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.user.UserSession;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import store.StoreManager;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 店铺信息修改页
 */
public class StoreUpdateActivity extends BaseActivity {
    private ImageCropHelper imagePicker;
    /**
     * Set only by the crop callback; at submit time it decides whether the avatar must be uploaded
     * before saving.
     */
    private boolean avatarChanged;
    /**
     * Image id sent as showimg_id. It starts as the store's current id, so a save without a new
     * avatar keeps the old image; an upload replaces it with the id the server returns.
     */
    private long showimgId;
    /**
     * Province, city and district ids, in that order, three entries.
     */
    private int[] regionIds;
    /**
     * Province, city and district names, plus the detailed street address at index 3; the district
     * name may be empty.
     */
    private String[] regionNames;
    /**
     * Big and middle category ids, kept as strings and sent to the server in that order.
     */
    private String[] categoryIds;
    private String[] categoryNames;
    private EditText shopNameEdit;
    private ImageView avatarView;
    private TextView addressView, businessScopeView;
    /**
     * Detailed address, held apart from regionNames so it can be handed to the picker and sent on
     * save.
     */
    private String address;
    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_update);
        initData();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the address picker started below with request code 241; a result code of 242
        // or missing data leaves the current address untouched.
        if (requestCode == 241) {
            if (resultCode == 242) return;
            if (data == null) return;
            regionIds = data.getIntArrayExtra("ids");
            regionNames = data.getStringArrayExtra("names");
            // The picker returns four names, the fourth being the detailed address; the display
            // joins them with spaces, so an empty district gives two spaces, e.g. {"A","B","","C"}
            // shows "A B  C".
            address = regionNames[3];
            addressView.setText(
                    String.format(
                            "%s %s %s %s",
                            regionNames[0],
                            regionNames[1],
                            TextUtils.isEmpty(regionNames[2]) ? "" : regionNames[2],
                            regionNames[3]
                    )
            );
        }

        // Result from the category picker started with request code 242; the display is "big/mid",
        // e.g. names {"Food","Snacks"} show "Food/Snacks".
        if (requestCode == 242) {
            if (resultCode == 242) return;
            if (data == null) return;
            categoryIds = data.getStringArrayExtra("ids");
            categoryNames = data.getStringArrayExtra("names");
            businessScopeView.setText(
                    String.format(
                            "%s/%s",
                            categoryNames[0],
                            categoryNames[1]
                    )
            );
        }

        // Every result is also passed to the crop helper, which writes the cropped image as
        // avatar.jpg in the app directory and reports its URI.
        imagePicker.handleActivityResult(requestCode,
                resultCode,
                data,
                AppDirectory.getDirectory(),
                "avatar.jpg",
                new ImageCropHelper.CropCallback() {
                    @Override
                    public void onImageCropped(Uri uri) {
                        avatarChanged = true;
                        // The crop always writes the same file name, so the URI can equal the
                        // previous one; clearing the drawable first makes the ImageView load the
                        // new content instead of skipping an unchanged URI.
                        avatarView.setImageDrawable(null);
                        avatarView.setImageURI(uri);
                    }
                });
    }

    private void initData() {
        // Read here because the submit path sends it whether or not a new avatar is uploaded.
        showimgId = StoreManager.getInstance().getStore().getShowimg_id();
        store = StoreManager.getInstance().getStore();
        imagePicker = new ImageCropHelper(this);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.store_avatar);
        shopNameEdit = (EditText) findViewById(R.id.store_shop_name);
        addressView = (TextView) findViewById(R.id.store_shop_address);
        businessScopeView = (TextView) findViewById(R.id.store_business_scope);
        Button submitBtn = (Button) findViewById(R.id.store_submit);

        // Seeds the picker state from the cached store, so submit works without reopening either
        // picker; numeric category ids become strings to match what the category picker returns.
        categoryIds = new String[]{String.valueOf(store.getCategory_big()), String.valueOf(store.getCategory_mid())};
        categoryNames = new String[]{store.getCategory_big_name(), store.getCategory_mid_name()};
        regionIds = new int[]{store.getProvince(), store.getCity(), store.getDistrict()};
        regionNames = new String[]{store.getProvince_name(), store.getCity_name(), store.getDistrict_name(), store.getAddress()};
        address = store.getAddress();

        ImageLoadHelper.displayImageIfChanged(store.getImg_url(), avatarView);
        shopNameEdit.setText(store.getStore_name());

        //EditText光标设置在末尾
        shopNameEdit.setSelection(store.getStore_name().length());

        // Same format as the address picker result, so the display does not change style after a
        // new pick.
        addressView.setText(String.format("%s %s %s %s",
                regionNames[0],
                regionNames[1],
                //区可空
                TextUtils.isEmpty(regionNames[2]) ? "" : regionNames[2],
                regionNames[3])
        );
        businessScopeView.setText(String.format("%s/%s",
                categoryNames[0],
                categoryNames[1])
        );

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker.startPickImage();
            }
        });

        findViewById(R.id.store_shop_address_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreUpdateActivity.this, AddressPickActivity.class);

                // Passes the current choice so the picker opens on it; the ids go as long extras.
                if (regionIds != null) {
                    intent.putExtra("province_id", (long) regionIds[0]);
                    intent.putExtra("city_id", (long) regionIds[1]);
                    intent.putExtra("district_id", (long) regionIds[2]);
                    intent.putExtra("province", regionNames[0]);
                    intent.putExtra("city", regionNames[1]);
                    intent.putExtra("district", regionNames[2]);
                    intent.putExtra("address", address);
                }
                startActivityForResult(intent, 241);
            }
        });

        findViewById(R.id.store_business_scope_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(StoreUpdateActivity.this, BusinessPickActivity.class);
                // Passes the current big and middle category, with their names, to the picker.
                if (categoryIds != null) {
                    intent.putExtra("key", categoryIds[0]);
                    intent.putExtra("mid_key", categoryIds[1]);
                    intent.putExtra("first", categoryNames[0]);
                    intent.putExtra("mid", categoryNames[1]);
                }
                startActivityForResult(intent, 242);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be 1 to 30 characters, each a CJK ideograph in U+4E00–U+9FA5, an
                // ASCII letter or a digit; "Shop 1" fails on the space, and an empty name fails
                // the minimum length.
                if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", shopNameEdit.getText().toString())) {
                    ToastUtils.showWarning(StoreUpdateActivity.this, "店铺名称不合法");
                    return;
                }

                // initViews fills this, so it is null only if a picker returned a result without
                // the "ids" extra; getIntArrayExtra returns null for a missing key.
                if (regionIds == null) {
                    ToastUtils.showWarning(StoreUpdateActivity.this, "店铺地址不合法");
                    return;
                }

                if (categoryIds == null) {
                    ToastUtils.showWarning(StoreUpdateActivity.this, "经营范围不合法");
                    return;
                }

                // With a new avatar, uploadAvatar shows the loading indicator and chains into
                // saveStoreInfo; otherwise loading is shown here, because saveStoreInfo's own
                // onStart does nothing.
                if (avatarChanged) {
                    uploadAvatar();
                } else {
                    showLoading();
                    saveStoreInfo();
                }
            }
        });

        setTitleWithBack("");
    }

    private void uploadAvatar() {
        // ImageSaver writes the avatar view's image to the same path the crop uses, and that file
        // is posted as the "Filedata" part.
        File avatarFile = ImageSaver.saveViewToFile(
                avatarView,
                AppDirectory.getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        // Any exception while adding the file or starting the request is only printed; nothing is
        // sent and no loading indicator appears for that submit.
        try {
            params.put("Filedata", avatarFile);

            getHttpClient().post(getContext(), ServerUrls.getUploadUrl(), params,
                    new MRespHandler(this) {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void handleSuccess(int statusCode, Header[] headers, String content, JSONObject object) {
                            // The reply's "id" becomes the image id for the store record.
                            // saveStoreInfo's onFinish then hides the loading indicator, which is
                            // why this handler's onFinish is empty.
                            showimgId = object.getLongValue("id");
                            saveStoreInfo();
                        }

                        @Override
                        public void onFailure(FailType failType, JSONObject errObject) {
                            hideLoading();
                            ToastUtils.showError(StoreUpdateActivity.this, "上传头像失败");
                        }

                        @Override
                        protected JSONObject parseResponse(String rawJson, boolean isFailure) throws Throwable {
                            return JSON.parseObject(rawJson);
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every editable field, changed or not. regionIds and categoryIds must be non-null,
     * which the submit checks ensure.
     */
    private void saveStoreInfo() {
        String shopName = shopNameEdit.getText().toString();
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_shop_info");
        params.put("store_id", StoreManager.getStoreId());
        params.put("showimg_id", showimgId);
        //店铺名称
        params.put("store_name", shopName);

        params.put("province", regionIds[0]);
        params.put("city", regionIds[1]);
        params.put("district", regionIds[2]);

        params.put("address", address);

        params.put("category_big", categoryIds[0]);
        params.put("category_mid", categoryIds[1]);

        getHttpClient().postSigned(getContext(),
                params,
                new MRespHandler(this) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject storeObject = jsonObject.getJSONObject("data");
                        UserSession session = UserSession.currentSession();
                        // Without a session nothing is merged or switched, and the page stays
                        // open.
                        if (session == null) return;
                        //两份信息合并
                        storeObject = JsonUtils.mergeObject(session.getStore(), storeObject);
                        // The session's store JSON and the reply's "data" object are combined by
                        // JsonUtils.mergeObject and parsed into a Store. Only when switchStore
                        // returns true does the page show success, post StoreEvent(1) and finish
                        // with result 241, the code SubStoreActivity checks before rebinding its
                        // views.
                        if (StoreManager.getInstance().switchStore(JSON.parseObject(storeObject.toJSONString(), Store.class))) {
                            ToastUtils.showSuccess(StoreUpdateActivity.this, "");
                            EventBus.getDefault().post(new StoreEvent(1));
                            setResult(241);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hides the indicator after success or failure, on both submit paths.
                        hideLoading();
                    }
                });
    }
}
