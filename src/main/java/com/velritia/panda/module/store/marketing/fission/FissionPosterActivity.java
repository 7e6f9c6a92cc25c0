/*
 * Renders a shareable poster for one fission campaign and lets the merchant save it to the photo
 * album. The campaign comes from the activity_fission extra and fills in the title amount and a
 * start-to-end date range. The store's QR code is fetched separately and loaded into qrcodeImg.
 * Saving turns mViewSave into an image after a write-storage permission check with request code 0,
 * and onRequestPermissionsResult completes the save once that request is granted.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.common.user.UserSession;

import java.text.MessageFormat;

/**
 * 裂变活动海报
 */
public class FissionPosterActivity extends BaseActivity {

    @BindView(R.id.ll_poster)
    View mViewSave;
    @BindView(R.id.qrcode_save_icon)
    ImageView qrcodeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_poster);
        ButterKnife.bind(this);
        setTitleWithBack("活动海报");

        ActivityFission fission = (ActivityFission) getIntent().getSerializableExtra("activity_fission");
        // fission is dereferenced without a null check, so the activity_fission extra is required.
        // Start and end times are in seconds and are cast to long before multiplying by 1000, so
        // 86400 becomes 86400000 ms without int overflow. MessageFormat formats the int amount
        // with locale grouping, so 1000 would show as 1,000.
        int amount = StringUtils.parseIntSafe(fission.getAmount());
        ((TextView) findViewById(R.id.activity_title)).setText(MessageFormat.format("分享得{0}元优惠券", amount));
        ((TextView) findViewById(R.id.activity_date)).setText(String.format("%s ~ %s",
                DateUtils.formatDate((long) StringUtils.parseIntSafe(fission.getStarttime()) * 1000, "yyyy-MM-dd"),
                DateUtils.formatDate((long) StringUtils.parseIntSafe(fission.getEndtime()) * 1000, "yyyy-MM-dd")));
        findViewById(R.id.qrcode_save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onRequestPermissionsResult handles; when
                // checkPermission returns true, the poster is saved right away.
                if (PermissionUtils.checkPermission(FissionPosterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                    ImageSaver.saveViewToAlbum(FissionPosterActivity.this, mViewSave, "haibao.jpg", "活动海报已经保存到相册");
                }
            }
        });
        loadQrcode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0, the poster-save request, is handled here; any other code goes to the
        // superclass.
        if (requestCode == 0) {
            // An empty grantResults array, as when the request is interrupted, falls through to
            // the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSaver.saveViewToAlbum(FissionPosterActivity.this, mViewSave, "haibao.jpg", "活动海报已经保存到相册");
            } else {
                ToastUtils.showToast(FissionPosterActivity.this, "请您允许存储权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 加载店铺二维码
     */
    private void loadQrcode() {
        // Same signed qrcode request that VipCardQRCodeActivity makes: it carries the session's
        // store id, and the image URL is read from data.org.
        MRequestParams params = new MRequestParams();
        params.putApiType("qrcode");
        params.put("store_id", UserSession.getStoreId());
        getHttpClient().postSigned(this, params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ImageLoadHelper.displayImage(response.getJSONObject("data").getString("org"), qrcodeImg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
