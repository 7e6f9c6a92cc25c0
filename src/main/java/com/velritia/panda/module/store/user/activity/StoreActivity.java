/*
 * Shows a store's profile from the StoreManager cache and lets the owner replace the avatar and
 * fourteen photo slots, pick a license type and submit the result. On create it binds the cached
 * store, or first fetches store_info when the category name or PerfectInfo is missing. Each photo
 * upload writes its returned URL into the store's PerfectInfo through setPerfectPicture; the
 * submit button sends that PerfectInfo with a license code, then refetches the store and closes
 * the page. The avatar takes its own path: crop result, upload for an image id, then
 * edit_shop_info, whose reply is merged into the session store and announced with a StoreEvent.
 */
package com.velritia.panda.module.store.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.constant.StorageDirectory;
import com.velritia.panda.common.tools.ImageCompressor;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.common.tools.JsonUtils;
import com.velritia.panda.dao.entity.common.PerfectInfo;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.activity.CashStoreCloseActivity;
import com.velritia.panda.widget.view.DialogUtil;
import com.velritia.panda.widget.view.RatioImageView;
import com.google.gson.JsonElement;
import com.yanzhenjie.album.AlbumFile;

import api.AccountApi;
import api.UploadApi;

import app.ui.Loadable;

import cz.msebera.android.httpclient.Header;

import store.StoreManager;

import observer.ApiObserver;
import observer.UploadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

import com.yanzhenjie.album.Album;

/**
 * 店铺信息页
 * <p/>
 * 包含：店铺基本信息、完善店铺信息、营业执照类型选择、上传店铺各图片
 */
public class StoreActivity extends BaseActivity implements Loadable {
    @BindView(R.id.store_avatar) ImageView mAvatarV;//店铺头像
    @BindView(R.id.ll_store_info) LinearLayout llStoreInfo;//基本信息

    /**
     * Crop helper for the avatar; initStore replaces it, so any call made after a store refresh
     * uses a new instance.
     */
    private ImageCropHelper imagePicker;
    /**
     * Image id from the avatar upload reply, set in handleSuccess and read by submitShopInfo on
     * the next request.
     */
    private long uploadedImageId;

    /**
     * Cached store, reassigned by initStore from StoreManager; PerfectInfo edits made here stay
     * local until submitted.
     */
    private Store store;

    /**
     * The avatar goes through the crop helper; every other id opens the album picker, unless a
     * lock rule below stops it first.
     */
    @OnClick({R.id.iv_idcard, R.id.iv_idcard_reverse, R.id.iv_license, R.id.iv_permission,
            R.id.iv_organization, R.id.iv_tax, R.id.iv_store, R.id.iv_environment, R.id.iv_about,
            R.id.iv_bankcard, R.id.iv_checkstand, R.id.iv_supplement, R.id.iv_zfb, R.id.iv_wx,
            R.id.store_avatar})
    public void onClick(View view) {
        // Demo sessions can view the page but cannot start any pick.
        if (UserSession.isDemoSession()) {return;}

        if (view.getId() != R.id.store_avatar) {
            PerfectInfo perfectInfo = getOrCreatePerfectInfo();
            // An id card side whose stored _org URL is non-empty counts as verified, so that slot
            // can no longer be replaced.
            if (perfectInfo != null) {//身份证审核成功 禁止点击
                if (view.getId() == R.id.iv_idcard
                        && !TextUtils.isEmpty(perfectInfo.getFrsfzzm_picid_org())) {
                    ToastUtils.showInfo(this, "您的身份证信息已核实!");
                    return;
                }
                if (view.getId() == R.id.iv_idcard_reverse
                        && !TextUtils.isEmpty(perfectInfo.getFrsfzbm_picid_org())) {
                    ToastUtils.showInfo(this, "您的身份证信息已核实!");
                    return;
                }
            }
            // Any non-zero atm_status blocks a new bank card photo, which the toast describes as a
            // card change still in progress.
            if (view.getId() == R.id.iv_bankcard && store.getAtm_status() != 0) {
                ToastUtils.showInfo(this, "您的换卡申请正在处理中，请耐心等待");
                return;
            }
            // Single-choice picker with the camera allowed and two grid columns; the tapped view
            // travels with the result so the upload knows which slot to fill.
            Album.image(this).singleChoice()
                    .camera(true)
                    .columnCount(2)
                    .onResult(list -> onImageSelected(view, list))
                    .start();
        } else {
            imagePicker.startPickImage();
        }
    }

    private void onImageSelected(View view, ArrayList arrayList) {
        // Single choice, so only the first entry is used; upload errors are caught below and only
        // printed, leaving the slot as it was.
        AlbumFile b = (AlbumFile) arrayList.get(0);
        try {
            uploadImage((ImageView) view, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long press offers to clear a slot, for the same fourteen photo views as onClick but not the
     * avatar.
     */
    @OnLongClick({R.id.iv_idcard, R.id.iv_idcard_reverse, R.id.iv_license, R.id.iv_permission,
            R.id.iv_organization, R.id.iv_tax, R.id.iv_store, R.id.iv_environment, R.id.iv_about,
            R.id.iv_bankcard, R.id.iv_checkstand, R.id.iv_supplement, R.id.iv_zfb, R.id.iv_wx})
    public boolean onLongClicked(final View view) {
        // Returning false in demo mode leaves the long press unconsumed and shows no dialog.
        if (UserSession.isDemoSession()) {return false;}
        new DialogUtil.DialogBuilder().addItem("", new DialogUtil.OnDialogClickListener() {//删除
            @Override
            public void onClick() {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(null);
                    // Clearing writes "0" rather than an empty value into that slot's PerfectInfo
                    // field, and the view's drawable is removed first.
                    setPerfectPicture(view.getId(), "0");
                }
            }
        }).create(this).show();
        // True consumes the long press.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);

        // Must run before anything reads store or imagePicker below.
        initStore();

        // A status of "-1" shows the closed-store bar, which opens CashStoreCloseActivity.
        if ("-1".equals(store.getStatus())) {//店铺关闭
            findViewById(R.id.store_closed).setVisibility(View.VISIBLE);
            findViewById(R.id.store_closed).setOnClickListener(this::onStoreClosedClick);
        }

        setTitleWithRightText("完善资料", "提交", view -> onRefreshClick((View) view));
        // Missing category name or PerfectInfo means the cache is incomplete, so the store is
        // fetched first and bound in that request's success handler.
        if (TextUtils.isEmpty(store.getCategory_big_name()) || store.getPerfectInfo() == null) {
            loadStoreInfo();
        } else {
            bindStoreInfo();
        }
        // Paired with the unregister in onDestroy; onEvent below receives UserEvent posts while
        // the page exists.
        de.greenrobot.event.EventBus.getDefault().register(this);

        llStoreInfo.setOnClickListener(v -> {//修改基本信息
            // Request code 241 is matched in onActivityResult, which rebinds only when the result
            // code is also 241.
            if (!UserSession.isDemoSession()) startActivityForResult(new Intent(this, StoreUpdateActivity.class), 241);
        });
        // When the current store id differs from the main store id, the basic info row, and with
        // it the edit entry, is hidden.
        if (UserSession.getMainStoreId() != UserSession.getStoreId()) {//分店
            llStoreInfo.setVisibility(View.GONE);
        }
    }

    /** 店铺关闭条 */
    private void onStoreClosedClick(View v) {
        startActivity(new Intent(this, CashStoreCloseActivity.class));
    }

    /** 提交资料 */
    private void onRefreshClick(View v) {
        submitPerfectInfo();
    }

    /**
     * Attaches a new PerfectInfo to the store field's object when it has none, so callers get an
     * object and their setter calls land on that store.
     */
    private PerfectInfo getOrCreatePerfectInfo() {
        PerfectInfo info = store.getPerfectInfo();
        if (info == null) {
            store.setPerfectInfo(info = new PerfectInfo());
        }
        return info;
    }

    @BindView(R.id.iv_idcard) ImageView ivIdCard;//法人身份证正面
    @BindView(R.id.iv_idcard_reverse) ImageView ivIdCardReverse;//法人身份证背面
    @BindView(R.id.iv_license) ImageView ivLicense;//营业执照
    @BindView(R.id.iv_permission) ImageView ivPermission;//行业许可证
    @BindView(R.id.iv_organization) ImageView ivOrganization;//组织机构代码
    @BindView(R.id.iv_tax) ImageView ivTax;//税务登记证
    @BindView(R.id.ll_extras) LinearLayout llExtras;//附加选项区
    @BindView(R.id.iv_store) ImageView ivStore;//店铺门头照片
    @BindView(R.id.iv_environment) ImageView ivEnvironment;//店内环境照片
    @BindView(R.id.iv_about) ImageView ivAbout;//相关资质照片
    @BindView(R.id.iv_bankcard) ImageView ivBankcard;//银行卡正面
    @BindView(R.id.iv_supplement) ImageView ivSupplement;//补充照片
    @BindView(R.id.iv_checkstand) ImageView ivCheckstand;//收银台照片
    @BindView(R.id.iv_zfb) RatioImageView ivZfb;//支付宝
    @BindView(R.id.iv_wx) RatioImageView ivWx;//微信
    @BindView(R.id.tv_idcard) TextView tvIdCard;//法人身份证说明
    @BindView(R.id.tv_card_info) TextView tvCardInfo;//卡信息说明
    @BindView(R.id.tv_environment) TextView tvEnvironment;//环境照片说明
    @BindView(R.id.tv_supplement) TextView tvSupplement;//补充说明
    @BindView(R.id.tv_qualify) TextView tvQualify;//相关资质照片说明

    private void submitPerfectInfo() {
        // Sends the PerfectInfo as edited so far along with the code from getLicenseTypeValue,
        // which is null when no type is checked.
        AccountApi.submitPerfectInfo(getOrCreatePerfectInfo(), getLicenseTypeValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(this) {
                    @Override
                    protected void onSuccess(String message, JsonElement data) {
                        ToastUtils.showSuccess(StoreActivity.this, message);
                        // On success the store is refetched and the page then closes from
                        // reloadStoreInfo.
                        reloadStoreInfo();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 241 is both the request code used for StoreUpdateActivity and the result code that means
        // its data changed, so the cache is re-read and rebound.
        if (requestCode == 241 && resultCode == 241) {
            initStore();
            bindStoreInfo();
        }

        // Called for every result, including 241; the helper gets the storage directory and
        // "avatar.jpg" as where to put the cropped image.
        imagePicker.handleActivityResult(requestCode, resultCode, data,
                StorageDirectory.getDirectory(), "avatar.jpg",
                new ImageCropHelper.CropCallback() {
                    @Override
                    public void onImageCropped(Uri uri) {
                        mAvatarV.setImageDrawable(null);
                        mAvatarV.setImageURI(uri);
                        // The cropped image is shown first because uploadAvatar saves the view's
                        // current content to a file.
                        uploadAvatar();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Event type 1 closes this page; other types are ignored.
     */
    public void onEvent(UserEvent e) {
        if (e.getEventType() == 1) {
            finish();
        }
    }

    private void initStore() {
        store = StoreManager.getInstance().getStore();
        // A new crop helper is built on every call, not only in onCreate.
        imagePicker = new ImageCropHelper(this);
    }

    @BindView(R.id.rg_type) RadioGroup rgType;//营业执照类型


    /**
     * Fills the text rows, the license radio group, the photo slots and the red asterisk hints
     * from the cached store.
     */
    private void bindStoreInfo() {
        TextView nameV = (TextView) findViewById(R.id.store_name);         //店铺名称
        TextView addrV = (TextView) findViewById(R.id.store_address);   //地址
        TextView businessV = (TextView) findViewById(R.id.store_business);     //经营范围
        TextView phoneV = (TextView) findViewById(R.id.store_phone);       //电话

        if (!TextUtils.isEmpty(store.getImg_url())) {//头像
            // With no image URL the default store avatar resource is shown.
            ImageLoadHelper.displayImageIfChanged(store.getImg_url(), mAvatarV);
        } else {
            mAvatarV.setImageResource(R.drawable.avatar_store_default);
        }
        nameV.setText(store.getStore_name());//店铺名称
        // An empty district becomes "", so province A, city B, no district and address C render as
        // "A B  C" with two spaces.
        addrV.setText(String.format("%s %s %s %s",//地址
                store.getProvince_name(), store.getCity_name(),
                TextUtils.isEmpty(store.getDistrict_name()) ? "" : store.getDistrict_name(),
                store.getAddress()));
        businessV.setText(store.getCategory_name());//经营范围
        phoneV.setText(store.getPhone());//电话

        // Attached before the license type is checked below, so those check() calls can drive the
        // extras visibility.
        rgType.setOnCheckedChangeListener((group, checkedId) -> onLicenseTypeChanged(group, checkedId));

        // Read again from StoreManager rather than the store field; each slot loads its _org URL,
        // while uploads write the field without that suffix.
        PerfectInfo perfectInfo = StoreManager.getInstance().getStore().getPerfectInfo();
        if (perfectInfo != null) {
            //法人身份证正面
            Glide.with(this).load(perfectInfo.getFrsfzzm_picid_org()).into(ivIdCard);
            //法人身份证背面
            Glide.with(this).load(perfectInfo.getFrsfzbm_picid_org()).into(ivIdCardReverse);
            //营业执照
            Glide.with(this).load(perfectInfo.getYyzz_picid_org()).into(ivLicense);
            //行业许可证
            Glide.with(this).load(perfectInfo.getLicence_pic_org()).into(ivPermission);
            //组织机构代码
            Glide.with(this).load(perfectInfo.getZzjg_picid_org()).into(ivOrganization);
            //税务登记证
            Glide.with(this).load(perfectInfo.getSwdjz_picid_org()).into(ivTax);
            //店铺门头照片
            Glide.with(this).load(perfectInfo.getDoor_pic_org()).into(ivStore);
            //店面环境照片
            Glide.with(this).load(perfectInfo.getAmb_pic_org()).into(ivEnvironment);
            //相关资质照片
            Glide.with(this).load(perfectInfo.getQualify_pic_org()).into(ivAbout);
            //银行卡正面
            Glide.with(this).load(perfectInfo.getYhkzm_picid_org()).into(ivBankcard);
            //收银台照片
            Glide.with(this).load(perfectInfo.getCasht_pic_org()).into(ivCheckstand);
            //补充照片
            Glide.with(this).load(perfectInfo.getAmbs_pic_org()).into(ivSupplement);
            //支付宝
            Glide.with(this).load(perfectInfo.getZfb_casht_picid_org()).into(ivZfb);
            //微信
            Glide.with(this).load(perfectInfo.getWx_casht_picid_org()).into(ivWx);

        }

        // Codes map to buttons: "2" to rb2, "4" to rb3, and "3" or any other value to rb1; a null
        // type leaves the group as the layout set it.
        if (store.getStore_info_more() != null) {
            String license_type = store.getStore_info_more().getLicense_type();
            if (license_type != null) {
                switch (license_type) {
                    case "2":
                        rgType.check(R.id.rb2);
                        break;
                    case "3":
                        rgType.check(R.id.rb1);
                        break;
                    case "4":
                        rgType.check(R.id.rb3);
                        break;
                    default:
                        rgType.check(R.id.rb1);
                        break;
                }
            }
        }

        // One red span object is shared by the four hint texts.
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tv_color_refund_red));
        //法人身份证说明
        SpannableString spannableString = new SpannableString("*请上传法人身份证正反面照片");
        // Range 0 to 1 colors only the leading asterisk.
        spannableString.setSpan(redColorSpan
                , 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIdCard.setText(spannableString);
        //卡信息说明
        SpannableString spannableString2 = new SpannableString("*请上传结算银行卡正面照片");
        spannableString2.setSpan(redColorSpan
                , 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCardInfo.setText(spannableString2);
        //环境照片说明
        SpannableString spannableString3 = new SpannableString("*请上传门头照和店内环境照片");
        spannableString3.setSpan(redColorSpan
                , 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEnvironment.setText(spannableString3);
        //相关资质照片
        SpannableString spannable_qualify = new SpannableString("相关资质照片*(特殊行业必传)");
        // The six characters before the asterisk put it at index 6, so range 6 to 7 colors just
        // that asterisk.
        spannable_qualify.setSpan(redColorSpan
                , 6, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQualify.setText(spannable_qualify);
    }

    //------------------店铺执照类型------------------
    private void onLicenseTypeChanged(RadioGroup group, int checkedId) {
        // 选中 rb2 时显示附加选项区
        llExtras.setVisibility(rgType.getCheckedRadioButtonId() == R.id.rb2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reverse of the mapping in bindStoreInfo, so a loaded "5" shows rb1 and is submitted as "3",
     * while "2" and "4" round-trip unchanged.
     */
    private String getLicenseTypeValue() {
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rb1:
                return "3";
            case R.id.rb2:
                return "2";
            case R.id.rb3:
                return "4";
        }
        // Null when no radio button is checked.
        return null;
    }

    /**
     * First fetch for an incomplete cache: saves the parsed store, re-reads it through initStore
     * and binds the page, with loading shown around the request.
     */
    private void loadStoreInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_info");
        params.put("store_id", StoreManager.getStoreId());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                Store store = JSON.parseObject(result.getString("data"), Store.class);
                StoreManager.getInstance().saveStore(store);
                initStore();
                bindStoreInfo();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Same request as loadStoreInfo, but the result is only saved; the page is not rebound because
     * it closes when the request finishes.
     */
    private void reloadStoreInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_info");
        params.put("store_id", StoreManager.getStoreId());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                Store store = JSON.parseObject(result.getString("data"), Store.class);
                StoreManager.getInstance().saveStore(store);
            }

            @Override
            public void onFinish() {
                hideLoading();
                // finish() sits in onFinish, not onSuccess, so closing does not wait on a
                // successful parse.
                finish();
            }
        });
    }


    /**
     * Compresses the chosen file, uploads it, then shows the local picture in the slot and records
     * the returned URL for that slot.
     */
    private void uploadImage(final ImageView imageView, final AlbumFile albumFile) throws Exception {

        // A null result from the compressor skips the upload and shows an error instead.
        File jpgFile = ImageCompressor.compress(new File(albumFile.getPath()));
        if (jpgFile != null) {
            UploadApi.uploadImage(jpgFile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UploadObserver(this) {
                        @Override
                        protected void onUploaded(String imgUrl) {
                            // The slot shows the local album file, not the uploaded URL.
                            Album.getAlbumConfig().getAlbumLoader().load(imageView, albumFile);
                            setPerfectPicture(imageView.getId(), imgUrl);
                        }
                    });
        } else {
            showError("");
        }
    }

    /**
     * Maps a photo view id to its PerfectInfo field; ids outside the fourteen slots change
     * nothing.
     */
    private void setPerfectPicture(int viewId, String imgUrl) {
        PerfectInfo perfectInfo = getOrCreatePerfectInfo();
        if (perfectInfo == null) {
            perfectInfo = new PerfectInfo();
        }
        switch (viewId) {
            //法人身份证正面
            case R.id.iv_idcard:
                perfectInfo.setFrsfzzm_picid(imgUrl);
                break;
            //法人身份证背面
            case R.id.iv_idcard_reverse:
                perfectInfo.setFrsfzbm_picid(imgUrl);
                break;
            //营业执照
            case R.id.iv_license:
                perfectInfo.setYyzz_picid(imgUrl);
                break;
            //行业许可证
            case R.id.iv_permission:
                perfectInfo.setLicence_pic(imgUrl);
                break;
            //组织机构代码
            case R.id.iv_organization:
                perfectInfo.setZzjg_picid(imgUrl);
                break;
            //税务登记证
            case R.id.iv_tax:
                perfectInfo.setSwdjz_picid(imgUrl);
                break;
            //店铺门头照片
            case R.id.iv_store:
                perfectInfo.setDoor_pic(imgUrl);
                break;
            //店面环境照片
            case R.id.iv_environment:
                perfectInfo.setAmb_pic(imgUrl);
                break;
            //相关资质照片
            case R.id.iv_about:
                perfectInfo.setQualify_pic(imgUrl);
                break;
            //银行卡正面
            case R.id.iv_bankcard:
                perfectInfo.setYhkzm_picid(imgUrl);
                break;
            //收银台照片
            case R.id.iv_checkstand:
                perfectInfo.setCasht_pic(imgUrl);
                break;
            //补充照片
            case R.id.iv_supplement:
                perfectInfo.setAmbs_pic(imgUrl);
                break;
            //支付宝
            case R.id.iv_zfb:
                perfectInfo.setZfb_casht_picid(imgUrl);
                break;
            //微信
            case R.id.iv_wx:
                perfectInfo.setWx_casht_picid(imgUrl);
                break;
        }
    }


    /**
     * Saves the avatar view's content to avatar.jpg in the storage directory and posts it as
     * Filedata to the upload URL.
     */
    private void uploadAvatar() {
        File file = ImageSaver.saveViewToFile(mAvatarV,
                StorageDirectory.getDirectory().concat("avatar.jpg"));
        MRequestParams params = new MRequestParams();
        try {
            params.put("Filedata", file);

            // Loading shown here stays up until submitShopInfo finishes, or until this upload
            // fails.
            getHttpClient().post(getContext(), ServerUrls.getUploadUrl(), params, new MRespHandler(this) {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(JSONObject result) {
                }

                @Override
                public void onFailure(FailType type, JSONObject errObj) {
                    hideLoading();
                    ToastUtils.showError(StoreActivity.this, "上传头像失败");
                }

                @Override
                public void handleSuccess(int statusCode, Header[] headers,
                                          String responseBody, JSONObject respObj) {
                    // handleSuccess is overridden, so the empty onSuccess is bypassed and the
                    // reply is read directly for its id before the store edit is sent.
                    uploadedImageId = respObj.getLongValue("id");
                    submitShopInfo();
                }

                @Override
                public void onFinish() {
                }

                @Override
                protected JSONObject parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                    // Raw reply is parsed as plain JSON for handleSuccess and onFailure.
                    return JSON.parseObject(rawJsonData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends edit_shop_info with the new avatar id and the store's other basic fields unchanged
     * from the cached store.
     */
    private void submitShopInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_shop_info");
        params.put("store_id", StoreManager.getStoreId());//商户ID
        params.put("showimg_id", this.uploadedImageId);//头像图片ID
        params.put("store_name", store.getStore_name());//店铺名称
        params.put("province", store.getProvince());//省
        params.put("city", store.getCity());//市
        params.put("district", store.getDistrict());//区县
        params.put("address", store.getAddress());//地址
        params.put("category_big", store.getCategory_big());//经营范围ID
        params.put("category_mid", store.getCategory_mid());//类别ID

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject dataObj = result.getJSONObject("data");
                UserSession session = UserSession.getInstance();
                // A null session means the user is no longer logged in, so the reply is dropped.
                if (session == null) {
                    return; // 当前已不在登录状态
                }

                // 合并更新修改部分数据后的商户数据
                JSONObject mergedDataObj
                        = JsonUtils.mergeObject(session.getStore(), dataObj);

                // The toast and StoreEvent(1) follow only when saveStore reports true for the
                // merged store.
                if (StoreManager.getInstance().saveStore(JSON.parseObject(mergedDataObj.toJSONString(), Store.class))) {
                    ToastUtils.showSuccess(StoreActivity.this, "");
                    de.greenrobot.event.EventBus.getDefault().post(new StoreEvent(1));
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Loadable hooks map onto this page's loading and toast helpers: retry shows loading,
     * hideError hides it, showError shows an error toast.
     */
    @Override
    public void onRetry() {
        showLoading();
    }
    @Override
    public void hideError() {
        hideLoading();
    }
    @Override
    public void showError(String msg) {
        ToastUtils.showError(this, msg);
    }

}
