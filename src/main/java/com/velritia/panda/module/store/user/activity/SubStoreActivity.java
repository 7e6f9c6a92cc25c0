/*
 * Shows the current store's details read-only and lets the user replace its avatar, which is
 * uploaded and saved as soon as the crop finishes. Data comes from StoreManager's cached Store;
 * when the big-category name is missing, the store is fetched from the server and the views are
 * rebuilt. A store with status "-1" shows a banner that opens CashStoreCloseActivity. The activity
 * listens on EventBus from onCreate to onDestroy, closes itself on a UserEvent of type 1, and
 * rebinds its views when a child returns result 241 for request 241.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.activity.CashStoreCloseActivity;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import store.StoreManager;

import java.io.File;

/**
 * 分店信息
 */
public class SubStoreActivity extends BaseActivity {
    private ImageView avatarView;
    private ImageCropHelper imagePicker;
    private Store store;
    /**
     * Set only from the upload reply's "id"; saveStoreInfo runs only after that assignment.
     */
    private long showimgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_store);
        initData();
        initViews();
        // Status is compared as the string "-1". Both branches set the same title; only the closed
        // case shows the banner.
        if ("-1".equals(store.getStatus())) {
            setTitleWithBack("");
            findViewById(R.id.store_closed).setVisibility(View.VISIBLE);
            findViewById(R.id.store_closed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SubStoreActivity.this, CashStoreCloseActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            setTitleWithBack("");
        }
        // An empty big-category name is taken to mean the cached store is incomplete, so the full
        // record is loaded, and the views built above are rebuilt once it arrives.
        if (TextUtils.isEmpty(store.getCategory_big_name())) {
            loadStoreInfo();
        }
        // Registered last. greenrobot EventBus delivers events to the public onEvent method by its
        // name and parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 241. The store is re-read from StoreManager because the child may
        // have switched it.
        if (requestCode == 241 && resultCode == 241) {
            initData();
            initViews();
        }
        // Unlike the edit page, a finished crop starts the upload at once. Clearing the drawable
        // lets the ImageView reload even when the cropped file's URI is unchanged.
        imagePicker.handleActivityResult(requestCode,
                resultCode,
                data,
                AppDirectory.getDirectory(),
                "avatar.jpg",
                new ImageCropHelper.CropCallback() {
                    @Override
                    public void onImageCropped(Uri uri) {
                        avatarView.setImageDrawable(null);
                        avatarView.setImageURI(uri);
                        uploadAvatar();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 1 closes the page; other types are ignored.
     */
    public void onEvent(UserEvent userEvent) {
        if (userEvent.getEventType() == 1) {
            finish();
        }
    }

    private void initData() {
        store = StoreManager.getInstance().getStore();
        imagePicker = new ImageCropHelper(this);
    }

    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.store_avatar);
        TextView storeName = (TextView) findViewById(R.id.store_name);
        TextView storeAddress = (TextView) findViewById(R.id.store_address);
        TextView storeBusiness = (TextView) findViewById(R.id.store_business);
        TextView storePhone = (TextView) findViewById(R.id.store_phone);
        // An empty image URL falls back to the bundled default store avatar.
        if (!TextUtils.isEmpty(store.getImg_url())) {
            ImageLoadHelper.displayImageIfChanged(store.getImg_url(), avatarView);
        } else {
            avatarView.setImageResource(R.drawable.avatar_store_default);
        }
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a demo session, taps on the avatar are ignored.
                if (UserSession.isDemoSession()) return;
                imagePicker.startPickImage();
            }
        });

        storeName.setText(store.getStore_name());
        // An empty district shows as two spaces between the city and the address.
        storeAddress.setText(String.format("%s %s %s %s",
                store.getProvince_name(),
                store.getCity_name(),
                TextUtils.isEmpty(store.getDistrict_name()) ? "" : store.getDistrict_name(),
                store.getAddress())
        );
        storeBusiness.setText(store.getCategory_name());
        storePhone.setText(store.getPhone());
    }

    // 重新加载当前店铺信息
    private void loadStoreInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_info");
        params.put("store_id", StoreManager.getStoreId());
        // onStart shows the loading indicator and onFinish hides it. On success the reply's "data"
        // becomes the current store, and the fields are re-read from StoreManager and bound again.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                StoreManager.getInstance().switchStore(JSONObject.parseObject(jsonObject.getString("data"), Store.class));
                initData();
                initViews();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void uploadAvatar() {
        File avatarFile = ImageSaver.saveViewToFile(
                avatarView,
                AppDirectory.getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        try {
            params.put("Filedata", avatarFile);

            // The loading indicator shown here stays on through saveStoreInfo, whose onFinish
            // hides it; on failure it is hidden and an error toast appears.
            getHttpClient().post(getContext(), ServerUrls.getUploadUrl(), params,
                    new MRespHandler(this) {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void handleSuccess(int statusCode, Header[] headers, String content, JSONObject object) {
                            showimgId = object.getLongValue("id");
                            saveStoreInfo();
                        }

                        @Override
                        public void onFailure(FailType failType, JSONObject errObject) {
                            hideLoading();
                            ToastUtils.showError(SubStoreActivity.this, "上传头像失败");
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
            // An exception while adding the file or posting is only printed, so the preview shows
            // the new avatar but nothing is saved.
            e.printStackTrace();
        }
    }

    //设置头像
    private void saveStoreInfo() {

        // Every other field is resent from the cached store, so only showimg_id changes on the
        // server. The category ids go as their raw values, not as strings.
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_shop_info");
        params.put("store_id", StoreManager.getStoreId());
        //头像
        params.put("showimg_id", showimgId);
        //店铺名称
        params.put("store_name", store.getStore_name());
        //省
        params.put("province", store.getProvince());
        //市
        params.put("city", store.getCity());
        //区
        params.put("district", store.getDistrict());
        params.put("address", store.getAddress());

        params.put("category_big", store.getCategory_big());
        params.put("category_mid", store.getCategory_mid());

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
                        // Without a session, the new avatar is saved on the server but the cached
                        // store is not updated.
                        if (session == null) return;
                        //两份信息合并
                        storeObject = JsonUtils.mergeObject(session.getStore(), storeObject);
                        // Merged and switched as on the edit page, but this page stays open;
                        // StoreEvent(1) tells other listeners the store changed.
                        if (StoreManager.getInstance().switchStore(JSONObject.parseObject(storeObject.toJSONString(), Store.class))) {
                            ToastUtils.showSuccess(SubStoreActivity.this, "");
                            EventBus.getDefault().post(new StoreEvent(1));
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

}
