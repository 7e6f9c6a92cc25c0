/*
 * Shows a poster for one full-cut activity passed in the intent, with its name, start and end
 * times and one line per discount tier sorted by threshold. It also fetches the store's QR code
 * through a signed "qrcode" request. The save button writes the ll_poster view to the photo album
 * through ImageSaver once the storage permission check passes. If that permission is granted
 * later, the save happens in onRequestPermissionsResult instead. onCreate binds the ButterKnife
 * fields before calling setupViews and then loadQrcode, because the save listener and the QR
 * callback both use those fields.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.dao.entity.store.FullCutInfo;

import imageloader.ImageLoader;
import fullcut.view.FullCutLimitItemView;
import store.StoreManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/***
 * 满减活动海报
 */
public class FullCutPosterActivity extends BaseActivity {

    /**
     * The container that ImageSaver renders into the album image, both from the save button and
     * from the permission callback.
     */
    @BindView(R.id.ll_poster)
    View mViewSave;
    @BindView(R.id.qrcode_save_icon)
    ImageView qrcodeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_poster);
        // Must run before setupViews and loadQrcode, which use mViewSave and qrcodeImg; until then
        // both fields are null.
        ButterKnife.bind(this);

        setupViews();
        loadQrcode();
    }

    private void setupViews() {
        TextView tvTitle = (TextView) findViewById(R.id.activity_title);
        TextView tvDate = (TextView) findViewById(R.id.activity_date);
        Button btnSave = (Button) findViewById(R.id.qrcode_save_photo);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.activity_content);

        setTitleWithBack("活动海报");

        // FullCutAdapter's poster button puts the FullCut under "full_cut". Without it, the title,
        // date and tiers keep their layout contents, but the save button is still wired below.
        FullCut fullCut = (FullCut) getIntent().getSerializableExtra("full_cut");
        if (fullCut != null) {
            String name = fullCut.getName();
            Long starttime = fullCut.getStarttime();
            Long endtime = fullCut.getEndtime();

            tvTitle.setText(name);
            // Both times are multiplied by 1000 before DateUtils.formatDate gets them, so a stored
            // 1500000000 is passed as 1500000000000. The two results are joined as "start ~ end".
            tvDate.setText(String.format("%s ~ %s",
                    DateUtils.formatDate(starttime * 1000, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.formatDate(endtime * 1000, "yyyy-MM-dd HH:mm:ss")));

            // The info string holds a JSON array of tiers, each read as a FullCutInfo with a
            // threshold amount and a cutdown.
            List<FullCutInfo> fullCutInfos = JSON.parseArray(fullCut.getInfo(), FullCutInfo.class);

            // 由小到大排序
            Collections.sort(fullCutInfos, new Comparator() {
                public int compare(Object arg0, Object arg1) {
                    FullCutInfo info0 = (FullCutInfo) arg0;
                    FullCutInfo info1 = (FullCutInfo) arg1;
                    // Orders tiers by ascending amount, so amounts 200, 50 and 100 are shown as
                    // 50, 100, 200.
                    return info0.getAmount() < info1.getAmount() ? -1 : 1;
                }
            });

            // Drops whatever the layout placed in the container, so only the parsed tiers are
            // listed.
            llContent.removeAllViews();
            for (int i = 0; i < fullCutInfos.size(); i++) {
                FullCutInfo fullCutInfo = fullCutInfos.get(i);
                FullCutLimitItemView fullCutLimitItemView = new FullCutLimitItemView(FullCutPosterActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                params.topMargin = (int) 10 * metrics.densityDpi;

                TextView contentView = fullCutLimitItemView.getContentView();
                // Each tier row is recoloured and set to 14sp text for the poster, before it is
                // added and filled.
                contentView.setTextColor(getResources().getColor(R.color.tv_color_haibao));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                llContent.addView(fullCutLimitItemView.getRootView());

                // A tier with amount 100 and cutdown 10 reads "单笔消费满 100.00 元，立减 10.00 元", using
                // two decimals in the default locale.
                fullCutLimitItemView.setContent(String.format(Locale.getDefault(),
                        "单笔消费满 %.2f 元，立减 %.2f 元",
                        fullCutInfo.getAmount(),
                        fullCutInfo.getCutdown()));
            }
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 0 passed here is the request code that onRequestPermissionsResult matches.
                // When the check returns true, the poster is saved at once as haibao.jpg.
                if (PermissionUtils.checkPermission
                        (FullCutPosterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
                    ImageSaver.saveViewToAlbum(FullCutPosterActivity.this, mViewSave, "haibao.jpg", "活动海报已经保存到相册");
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 belongs to the save flow; any other code goes to the base class.
        if (requestCode == 0) {
            // On a grant, the poster is saved as constant_qrcode.jpg. An empty result array counts
            // as a denial and shows the toast asking for the storage permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSaver.saveViewToAlbum(FullCutPosterActivity.this, mViewSave, "constant_qrcode.jpg", "活动海报已经保存到相册");
            } else {
                ToastUtils.showToast(FullCutPosterActivity.this, "请您允许存储权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * 加载二维码
     */
    private void loadQrcode() {
        MRequestParams params = new MRequestParams();
        // Requests this store's QR code; the image URL is read from the "org" field of the
        // response's "data" object.
        params.putApiType("qrcode");
        params.put("store_id", StoreManager.getStoreId());
        getHttpClient().postSigned(getContext(),
                params, new MRespHandler(FullCutPosterActivity.this) {
                    @Override
                    public void onStart() {
                        // Paired with hideLoading in onFinish, so the loading indicator spans the
                        // whole request.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject jsonData = response.getJSONObject("data");
                        String qrCodeUrl = jsonData.getString("org");
                        ImageLoader.getInstance().load(qrCodeUrl, qrcodeImg);
                    }

                    // A failed request leaves qrcodeImg showing whatever it had before.
                    @Override
                    public void onFailure(FailType failType, JSONObject response) {
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }
}
