/*
 * Collects a store's basic details (name, region, business category and three photos) and hands
 * them to the account step. A click on a photo slot records the slot in photoTarget and starts the
 * picker. onActivityResult shows the cropped image in that slot, saves the view to a file and
 * uploads it, and the upload response stores the returned id in the matching field. The region and
 * category pickers return arrays that fill regionIds/regionNames and categoryIds/categoryNames.
 * submitInfo checks these fields, builds the request parameters and starts
 * CStoreAddAccountActivity with them, and a SubStoreEvent of type 0 closes the screen.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velritia.panda.common.constant.AppDirectory;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.ImageCropHelper;
import com.velritia.panda.common.tools.ImageSaver;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.address.activity.AddressPickActivity;
import com.velritia.panda.module.common.business.activity.BusinessPickActivity;
import com.velritia.panda.module.common.event.SubStoreEvent;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Pattern;

public class CStoreAddInfoActivity extends BaseActivity {
    // ---------------------------------------------------------------------------------------------
    // Constant
    // ---------------------------------------------------------------------------------------------

    private static final String FILE_NAME = "temp.jpg";

    // ---------------------------------------------------------------------------------------------
    // Bind view
    // ---------------------------------------------------------------------------------------------

    @BindView(R.id.cai_avatar)
    ImageView caiAvatar;
    @BindView(R.id.cai_logo_photo)
    ImageView caiLogoPhoto;
    @BindView(R.id.cai_environment_photo)
    ImageView caiEnvironmentPhoto;
    @BindView(R.id.cai_name)
    EditText caiName;
    @BindView(R.id.cai_address)
    TextView caiAddress;
    @BindView(R.id.cai_business)
    TextView caiBusiness;

    /**
     * Each photo slot sets photoTarget before starting the picker, because the crop callback and
     * the upload handler read it later to choose the view and the id field; for example 2 routes
     * the result to caiLogoPhoto and doorPicId.
     */
    @OnClick(R.id.cai_avatar)
    void onCaiAvatarClicked() {
        photoTarget = 1;
        photoPicker.startPickImage();
    }

    @OnClick(R.id.cai_logo_photo)
    void onCaiLogoPhotoClicked() {
        photoTarget = 2;
        photoPicker.startPickImage();
    }

    @OnClick(R.id.cai_environment_photo)
    void onCaiEnvironmentPhotoClicked() {
        photoTarget = 3;
        photoPicker.startPickImage();
    }

    @OnClick(R.id.cai_address)
    void onCaiAddressClicked() {
        Intent it = new Intent(this, AddressPickActivity.class);
        // An earlier selection, from the picker or from the store being edited, is passed back so
        // the picker can open on it; the int ids are widened to long extras.
        if (regionIds != null) {
            it.putExtra("province_id", (long) regionIds[0]);
            it.putExtra("city_id", (long) regionIds[1]);
            it.putExtra("district_id", (long) regionIds[2]);
            it.putExtra("province", regionNames[0]);
            it.putExtra("city", regionNames[1]);
            it.putExtra("district", regionNames[2]);
            it.putExtra("address", address);
        }
        // Request code 241 marks the region picker in onActivityResult.
        startActivityForResult(it, 241);
    }

    @OnClick(R.id.cai_business)
    void onCaiBusinessClicked() {
        Intent it = new Intent(this, BusinessPickActivity.class);
        // The category picker gets the earlier big and mid keys and names only when a selection
        // already exists.
        if (categoryIds != null) {
            it.putExtra("key", categoryIds[0]);
            it.putExtra("mid_key", categoryIds[1]);
            it.putExtra("first", categoryNames[0]);
            it.putExtra("mid", categoryNames[1]);
        }
        // Request code 242 marks the category picker, which reports success with result code 241
        // just as the region picker does.
        startActivityForResult(it, 242);
    }

    @OnClick(R.id.cai_next)
    void onCaiNextClicked() {
        submitInfo();
    }

    // ---------------------------------------------------------------------------------------------
    // Variable
    // ---------------------------------------------------------------------------------------------

    /**
     * 图片选择与裁剪
     */
    private ImageCropHelper photoPicker;
    /**
     * 标记当前选择的图片类型
     * 1.店铺头像,2.门头照,3.环境照
     */
    private int photoTarget;

    /**
     * 头像，标识 RESTAPI
     */
    private long avatarPicId;
    /**
     * 门头照，标识 RESTAPI
     */
    private long doorPicId;

    /**
     * Upload id of the environment photo; it stays 0 until an upload succeeds, and submitInfo will
     * not continue while it is 0.
     */
    private long environmentPicId;

    /**
     * POST发送的商家类目
     * 键值 1,[0]大类目键值,[1]中类目键值;
     * 名称 2,[0]大类目名称,[1]中类目名称
     */
    private String[] categoryIds;
    /**
     * Names matching categoryIds by index, shown as big/mid in caiBusiness.
     */
    private String[] categoryNames;

    /**
     * POST发送的店铺地址对应地区名
     * 0:province.name;1:city.name;2:district.name;3:address;
     */
    private int[] regionIds;
    /**
     * Four entries: province, city and district names, then the street address at index 3.
     */
    private String[] regionNames;
    /**
     * Street address sent as the "address" parameter, copied from regionNames[3].
     */
    private String address;

    /**
     * 记录店铺对象
     * 编辑时从前页面获得
     */
    private Store store;

    /**
     * 添加商铺页面入口来源，或由老店铺编辑而来
     * 1.添加商铺；2.编辑商铺
     */
    private int entryType;

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cstore_add_info);
        // 绑定事件
        EventBus.getDefault().register(this);
        // Binding has to come before fillStoreInfo, which writes into the bound views. readIntent
        // runs first so that store and photoPicker exist before anything reads them.
        ButterKnife.bind(this);

        setTitleWithBack("添加门店");

        // 读取跳转参数
        readIntent();

        // 当发现是重新编辑店铺时，填写基础信息
        // 但是若来自店铺管理页面中点击右上角添加按钮，则不需填写
        fillStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first passed to the crop helper together with the app directory and
        // FILE_NAME; when it yields a cropped image, the callback receives its URI.
        photoPicker.handleActivityResult(
                requestCode,
                resultCode,
                data,
                AppDirectory.getDirectory(),
                FILE_NAME,
                new ImageCropHelper.CropCallback() {
                    @Override
                    public void onImageCropped(Uri uri) {
                        File image = null;
                        // The URI is shown in the view for the current slot, the view is saved to
                        // a file at the same path, and that file is uploaded; an unknown
                        // photoTarget leaves image null.
                        switch (photoTarget) {
                            case 1:
                                // The avatar also has its background cleared, as fillStoreInfo
                                // does after it loads an existing avatar.
                                caiAvatar.setBackgroundDrawable(null);
                                caiAvatar.setImageDrawable(null);

                                caiAvatar.setImageURI(uri);
                                image = ImageSaver.saveViewToFile(caiAvatar, AppDirectory.getDirectory() + FILE_NAME);
                                break;
                            case 2:
                                caiLogoPhoto.setImageDrawable(null);
                                caiLogoPhoto.setImageURI(uri);
                                image = ImageSaver.saveViewToFile(caiLogoPhoto, AppDirectory.getDirectory() + FILE_NAME);
                                break;
                            case 3:
                                caiEnvironmentPhoto.setImageDrawable(null);
                                caiEnvironmentPhoto.setImageURI(uri);
                                image = ImageSaver.saveViewToFile(caiEnvironmentPhoto,
                                                        AppDirectory.getDirectory() + FILE_NAME);
                                break;
                            default:
                                break;
                        }
                        // If saveViewToFile returns null, nothing is uploaded and the slot's id
                        // keeps its old value.
                        if (image == null) {
                            return;
                        }
                        uploadPhoto(image);
                    }
                });


        // Picker results are read only when data came back; both pickers signal success with
        // result code 241, and the request code tells them apart.
        if (data != null) {
            if (requestCode == 241 && resultCode == 241) {
                regionIds = data.getIntArrayExtra("ids");
                regionNames = data.getStringArrayExtra("names");
                address = regionNames[3];
                // Parts are joined without separators, and an empty or null district is dropped;
                // for example names {"P","C","","1 Main St"} display as "PC1 Main St".
                caiAddress.setText(String.format("%s%s%s%s", regionNames[0], regionNames[1],
                                                 (TextUtils.isEmpty(regionNames[2])) ? "" :
                                                         regionNames[2], regionNames[3]));
            }

            if (requestCode == 242 && resultCode == 241) {
                categoryIds = data.getStringArrayExtra("ids");
                categoryNames = data.getStringArrayExtra("names");
                // Shows the big and mid category names separated by a slash, for example
                // "Food/Snacks".
                caiBusiness.setText(String.format("%s/%s", categoryNames[0], categoryNames[1]));
            }

        }
    }

    // ---------------------------------------------------------------------------------------------
    // Event
    // ---------------------------------------------------------------------------------------------
    public void onEvent(SubStoreEvent event) {
        // Type 0 closes this screen; any other type is ignored here.
        switch (event.getEventType()) {
            case 0:
                finish();
            default:
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Logic method
    // ---------------------------------------------------------------------------------------------

    /**
     * 读取跳转参数
     */
    private void readIntent() {
        // store is null when no "store" extra was passed, and entryType falls back to 1 (add) when
        // "type" is absent.
        store = (Store) getIntent().getSerializableExtra("store");
        entryType = getIntent().getIntExtra("type", 1);

        photoPicker = new ImageCropHelper(this);

        // In edit mode the existing avatar id is kept, so the avatar need not be uploaded again;
        // this reads store, so an edit entry has to pass one.
        if (entryType == 2) {
            avatarPicId = store.getShowimg_id();
        }

    }

    /**
     * 当店铺存在时预先填写原有信息
     */
    private void fillStoreInfo() {
        // Without a store nothing is prefilled, and the picker fields stay null until the user
        // picks, which submitInfo reports as missing.
        if (store == null) {
            return;
        }

        // Category ids are kept as strings to match the String[] the business picker returns; for
        // example a big category of 12 becomes "12".
        categoryIds = new String[]{
                String.valueOf(store.getCategory_big()),
                String.valueOf(store.getCategory_mid())
        };
        categoryNames = new String[]{
                store.getCategory_big_name(),
                store.getCategory_mid_name()
        };
        // The region ids and names are laid out like the picker's result, so later edits and
        // submitInfo treat both sources the same way.
        regionIds = new int[]{store.getProvince(), store.getCity(), store.getDistrict()};
        regionNames = new String[]{
                store.getProvince_name(),
                store.getCity_name(),
                store.getDistrict_name(),
                store.getAddress()
        };
        address = store.getAddress();

        ImageLoadHelper.displayImage(store.getImg_url(), caiAvatar);
        caiAvatar.setBackgroundDrawable(null);

        String name = store.getStore_name();
        caiName.setText(name);
        // Puts the cursor after the existing name, or at 0 when the name is empty or null.
        caiName.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());

        // Unlike the display after a picker result, this joins the parts with spaces and turns
        // empty or null parts into empty strings.
        caiAddress.setText(String.format(
                "%s %s %s %s",
                TextUtils.isEmpty(regionNames[0]) ? "" : regionNames[0],
                TextUtils.isEmpty(regionNames[1]) ? "" : regionNames[1],
                TextUtils.isEmpty(regionNames[2]) ? "" : regionNames[2],
                regionNames[3]));
        caiBusiness.setText(String.format("%s/%s", categoryNames[0], categoryNames[1]));
    }

    /**
     * 创建上传参数
     */
    private void submitInfo() {

        // 校验店铺名称
        String storeName = caiName.getText().toString();
        // The name must be 1 to 30 characters, each a letter, a digit or a character in the U+4E00
        // to U+9FA5 range; spaces and punctuation fail, so "My Shop" is rejected and "MyShop1"
        // passes.
        if (!Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9]{1,30}$", storeName)) {
            ToastUtils.showWarning(this, "请填写店铺名称");
            return;
        }
        // 校验店铺地址
        if (regionIds == null) {
            ToastUtils.showWarning(this, "请添加店铺地址");
            return;
        }
        // 校验经营范围
        if (categoryIds == null) {
            ToastUtils.showWarning(this, "请添加店铺经营范围");
            return;
        }

        // 门头照
        if (doorPicId == 0) {
            ToastUtils.showWarning(this, "请上传门头照");
            return;
        }
        // 环境照
        if (environmentPicId == 0) {
            ToastUtils.showWarning(this, "请上传环境照");
            return;
        }


        // 第一步，创建参数,并挂载数据
        MRequestParams params = new MRequestParams();

        // The parameters carry the edit_store API type and entryType (1 add, 2 edit).
        params.putApiType("edit_store");
        params.put("type", entryType);

        // Photo ids go in only when they are positive, so an avatar that was never uploaded is
        // left out.
        if (avatarPicId > 0) {
            params.put("showimg_id", avatarPicId);
        }
        if (doorPicId > 0) {
            params.put("door_pic", doorPicId);
        }
        if (environmentPicId > 0) {
            params.put("amb_pic", environmentPicId);
        }

        params.put("store_name", storeName);

        //地址
        params.put("province", regionIds[0]);
        params.put("city", regionIds[1]);
        params.put("district", regionIds[2]);
        params.put("address", address);
        //经营范围
        params.put("category_big", categoryIds[0]);
        params.put("category_mid", categoryIds[1]);

        // 跳转下一步
        Intent it = new Intent(this, CStoreAddAccountActivity.class);
        // No request is made here; the finished parameters go to the account step as the "params"
        // extra.
        it.putExtra("params", params);

        startActivity(it);
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(File image) {

        MRequestParams params = new MRequestParams();

        // If the file cannot be attached, the stack trace is printed and no request is made, so
        // the slot's id stays as it was.
        try {
            params.put("Filedata", image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // The loading indicator shown in onStart is hidden in both handleSuccess and
        // handleFailure, not in onFinish.
        getHttpClient().post(this, ServerUrls.getUploadUrl(), params,
                                    new MRespHandler(this) {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                        }

                                        // The returned "id" is stored in the field for the slot
                                        // photoTarget names when the response arrives; fastjson's
                                        // getLongValue gives 0 for a missing key, which submitInfo
                                        // treats as not uploaded.
                                        @Override
                                        public void handleSuccess(int i, Header[] headers,
                                                                  String s,
                                                                  JSONObject response) {
                                            // 按图片类型记录图片ID
                                            switch (photoTarget) {
                                                case 1:
                                                    avatarPicId = response.getLongValue("id");
                                                    break;
                                                case 2:
                                                    doorPicId = response.getLongValue("id");
                                                    break;
                                                case 3:
                                                    environmentPicId = response.getLongValue("id");
                                                    break;
                                                default:
                                                    break;
                                            }
                                            CStoreAddInfoActivity.this.hideLoading();
                                        }

                                        @Override
                                        public void handleFailure(int i,
                                                                  Header[] headers,
                                                                  Throwable throwable,
                                                                  String s,
                                                                  JSONObject errResponse) {
                                            ToastUtils.showError(CStoreAddInfoActivity.this, "上传头像失败");


                                            // 上传失败时重置选中图片
                                            switch (photoTarget) {
                                                case 1:
                                                    caiAvatar.setImageResource(
                                                            R.drawable.ic_cstore_upload_photo);
                                                    break;
                                                case 2:
                                                    caiLogoPhoto.setImageResource(
                                                            R.drawable.ic_cstore_upload_photo);
                                                    break;
                                                case 3:
                                                    caiEnvironmentPhoto.setImageResource(
                                                            R.drawable.ic_cstore_upload_photo);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            CStoreAddInfoActivity.this.hideLoading();
                                        }

                                        @Override
                                        protected JSONObject parseResponse(String s, boolean b)
                                                throws Throwable {
                                            // Turns the raw body text into a JSONObject with
                                            // fastjson.
                                            return JSON.parseObject(s);
                                        }

                                        @Override
                                        public void onStart() {
                                            CStoreAddInfoActivity.this.showLoading();
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });

    }
}
