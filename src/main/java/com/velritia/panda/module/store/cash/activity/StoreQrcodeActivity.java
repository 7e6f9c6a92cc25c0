/*
 * Shows a store or cashier collection QR code, optionally with an amount, and saves the panel
 * holding it to the photo album. Intent extras are read first and then drive initView. initView
 * either displays a supplied image address or fetches one from the "qrcode" API. Both paths
 * display through saveWhenShown, so auto-save waits for the image. Saving goes through a storage
 * permission check, and a later grant re-runs the save in onRequestPermissionsResult.
 */
package com.velritia.panda.module.store.cash.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.user.UserSession;

import store.StoreManager;
import imageloader.ImageLoader;

public class StoreQrcodeActivity extends BaseActivity {

    @BindView(R.id.qrcode_save_icon)
    ImageView mImgQrCode;
    @BindView(R.id.cash_qrcode_money)
    TextView mTxtAmount;
    @BindView(R.id.cash_constant_qrcode)
    View mViewSave;
    @BindView(R.id.btn_save_qrcode)
    Button mBtnSave;

    private String cashierId;
    private String storeId;

    private String qrcodeUrl;
    /**
     * Filled from the "money" extra, which defaults to 0 when absent; only positive values are
     * shown.
     */
    private Float amount;
    /**
     * When true, the save button is hidden and saving happens once the image finishes loading.
     */
    private boolean autoSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_save);
        ButterKnife.bind(this);
        // Trial main-store accounts are closed immediately, and the return keeps readIntent and
        // initView from running on a finishing activity.
        if (UserSession.getCurrentRole() == Role.MAIN_STORE && StoreManager.isTrialAccount()) {
            finish();
            ToastUtils.showErrorToast(this, "体验账号不支持扫码收款哦");
            return;
        }
        readIntent();
        initView();
    }

    private void readIntent() {
        Intent intent = this.getIntent();
        String cashierName = intent.getStringExtra("cashier_name");
        cashierId = intent.getStringExtra("cashier_id");
        storeId = intent.getStringExtra("store_id");
        qrcodeUrl = intent.getStringExtra("qrcode");
        amount = intent.getFloatExtra("money", 0);
        autoSave = intent.getBooleanExtra("is_auto_save", false);

        // The title uses the cashier name when given; otherwise it depends on whether the current
        // user is a cashier or the store.
        if (TextUtils.isEmpty(cashierName)) {
            if (UserSession.getCurrentRole() == Role.CASHIER) {
                setTitleWithBack("我的收款码");
            } else {
                setTitleWithBack("店铺收款码");
            }
        } else {
            setTitleWithBack(cashierName + "的收款码");
        }
    }

    private void initView() {
        // Only the first character of the formatted amount is set to 16dp, so it renders at a
        // different size from the rest.
        if (amount > 0) {
            SpannableString ss = new SpannableString(StringUtils.formatFloat(amount));
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(PermissionUtils.dpToPx(this, 16f));
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtAmount.setText(ss);
        }

        // With no address in the intent the address is fetched; otherwise the known address is
        // shown directly.
        if (TextUtils.isEmpty(qrcodeUrl)) {
            loadQrcode();
        } else {
            ImageLoader.getInstance().displayImage(qrcodeUrl, mImgQrCode, saveWhenShown);
        }

        if (autoSave) {
            mBtnSave.setVisibility(View.GONE);
        }
    }

    /**
     * 自动保存时，二维码显示出来后再保存
     */
    private final ImageLoadingListener saveWhenShown = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (autoSave) {
                // The save is queued on the view rather than run inside the loader callback, so
                // the capture happens after the callback returns.
                mViewSave.post(new Runnable() {
                    @Override
                    public void run() {
                        saveQrcodeImage();
                    }
                });
            }
        }
    };

    @OnClick(R.id.btn_save_qrcode)
    void saveQrcode() {
        saveQrcodeImage();
    }

    private void saveQrcodeImage() {
        // Request code 0 ties this check to the branch handled in onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                0)) {
            ImageSaver.saveViewToAlbum(StoreQrcodeActivity.this, mViewSave, "constant_qrcode.jpg", "二"
                    + "维码已经保存到相册");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
            String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Only the first result is checked because a single permission is involved; on a grant
            // the same view is saved that saveQrcodeImage would have saved.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSaver.saveViewToAlbum(StoreQrcodeActivity.this, mViewSave, "constant_qrcode.jpg", "二"
                        + "维码已经保存到相册");
            } else {
                ToastUtils.showToast(this, "请您允许存储权限");
            }
        } else {
            // Other request codes are left to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadQrcode() {
        MRequestParams params = new MRequestParams();
        params.putApiType("qrcode");
        // Without a store id from the intent, the session's store is used, so the request always
        // carries store_id.
        if (TextUtils.isEmpty(storeId)) {
            storeId = String.valueOf(UserSession.getStoreId());
        }
        params.put("store_id", storeId);
        // cashier_id is sent only when present, which asks for a cashier's code instead of the
        // store's.
        if (!TextUtils.isEmpty(cashierId)) {
            params.put("cashier_id", cashierId);
        }
        getFallbackHttpClient().postSigned(this.getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.getJSONObject("data");
                // A response without "data" leaves the image empty, and auto-save never fires
                // because no load completes.
                if (data != null) {
                    qrcodeUrl = data.getString("org");
                    ImageLoader.getInstance().displayImage(qrcodeUrl, mImgQrCode, saveWhenShown);
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject errResp) {
                // Failure handling is left entirely to the base handler.
                super.onFailure(failType, errResp);
            }

            @Override
            public void onFinish() {
                // The loading indicator is hidden here so it clears after success and failure
                // alike.
                hideLoading();
            }
        });
    }

}
