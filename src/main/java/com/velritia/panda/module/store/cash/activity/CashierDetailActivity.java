/*
 * Shows one cashier, taken from the launching Intent's serializable "cashier" extra, and lets the
 * user call or delete that cashier. A cash type of 2 changes the title bar, the job label, the
 * store label and which id the delete request sends. A delete is blocked for demo accounts and
 * must be confirmed in a dialog. It then goes out as a signed "del_cashier" request, and on
 * success posts CashierEvent(1) and StoreEvent(1) on EventBus and closes the screen. The call
 * button checks CALL_PHONE under request code 0, and onRequestPermissionsResult places the call
 * when that code comes back granted.
 */
package com.velritia.panda.module.store.cash.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.CashierEvent;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import store.StoreManager;

/**
 * 店员详情
 */
public class CashierDetailActivity extends BaseActivity {

    /* 店员头像 */
    @BindView(R.id.cashier_detail_icon)
    ImageView headIconImg;

    /* 店员姓名 */
    @BindView(R.id.cashier_detail_name)
    TextView nameTv;

    /* 性别图标 */
    @BindView(R.id.cashier_detail_sex_img)
    ImageView sexImg;

    /* 店员手机号码 */
    @BindView(R.id.cashier_detail_phone)
    TextView phoneTv;

    /* 删除店员 */
    @BindView(R.id.cashier_detail_delete)
    Button deleteBtn;

    /* 电话 */
    @BindView(R.id.cashier_detail_call)
    ImageView phoneCallImg;

    /* 收银员职务 */
    @BindView(R.id.cashier_job_tv)
    TextView jobTv;

    @BindView(R.id.store_name_tv)
    TextView storeNameTv;

    /**
     * Set once from the Intent in onCreate and read by every later step. onCreate reads its cash
     * type straight away, so the "cashier" extra must be present when this screen starts.
     */
    private Cashier cashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_detail);

        cashier = (Cashier) getIntent().getSerializableExtra("cashier");
        // Cash type 2 (财务) gets a plain back title. Every other type also gets a 收款码 action that
        // opens StoreQrcodeActivity with this cashier's store id, name and cashier id.
        if (cashier.getCash_type() == 2) {
            setTitleWithBack("店员详情");
        } else {
            setTitleWithRightText("店员详情", "收款码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CashierDetailActivity.this, StoreQrcodeActivity.class);
                    intent.putExtra("store_id", cashier.getStore_id());
                    intent.putExtra("cashier_name", cashier.getName());
                    intent.putExtra("cashier_id", cashier.getCashier_id());
                    startActivity(intent);
                }
            });
        }

        // Binding must come after setContentView and before initData and setListeners, because
        // both of those touch the bound views.
        ButterKnife.bind(this);
        initData();
        setListeners();
    }

    private void initData() {
        fillViews();
    }

    private void fillViews() {
        if (cashier == null) return;

        nameTv.setText(cashier.getName());
        phoneTv.setText(cashier.getPhone());
        // The store name is set from the entity first, and a cash type of 2 then overwrites it
        // with 全部门店, so this order must be kept.
        storeNameTv.setText(cashier.getStorename());
        jobTv.setText(getJobTitle());
        loadHeadIcon();
        if (cashier.getCash_type() == 2) {
            storeNameTv.setText("全部门店");
        }
        // Sex "0" still gets a label drawable (the male one), but the next line hides the view.
        // "2" shows the female label, and any other value shows the male one.
        sexImg.setBackgroundResource(getSexLabelRes(cashier.getSex()));
        if ("0".equals(cashier.getSex()))
            sexImg.setVisibility(View.GONE);
    }

    /**
     * Only type 2 maps to 财务. Type 1 and any other value map to 收银员.
     */
    private String getJobTitle() {
        switch (cashier.getCash_type()) {
            case 1:
                return "收银员";
            case 2:
                return "财务";
            default:
                return "收银员";
        }
    }

    /**
     * A non-empty head_img URL is loaded through ImageLoadHelper. A null or empty URL falls back
     * to a local drawable chosen by sex.
     */
    private void loadHeadIcon() {
        String iconUrl = cashier.getHead_img();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoadHelper.displayImageIfChanged(iconUrl, headIconImg);
        } else {
            int resId = getHeadIconRes(cashier.getSex());
            headIconImg.setImageResource(resId);
        }
    }

    /**
     * "0" gives the gray head and "2" the female avatar. "1", null and any other value give the
     * male avatar.
     */
    private int getHeadIconRes(String sex) {
        if ("0".equals(sex)) {
            return R.drawable.ic_gray_head;
        } else if ("1".equals(sex)) {
            return R.drawable.avatar_male;    // male
        } else if ("2".equals(sex)) {
            return R.drawable.avatar_female;    // female
        }
        return R.drawable.avatar_male;
    }

    /**
     * Only "2" returns the female label. "0", "1", null and anything else return the male label,
     * and fillViews hides the label for "0".
     */
    private int getSexLabelRes(String sex) {
        if ("0".equals(sex)) {
            return R.drawable.ic_male_label;    // unknown
        } else if ("1".equals(sex)) {
            return R.drawable.ic_male_label;    // male
        } else if ("2".equals(sex)) {
            return R.drawable.ic_female_label;    // female
        }
        return R.drawable.ic_male_label;
    }

    private void setListeners() {
        phoneCallImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 here must match the code tested in onRequestPermissionsResult.
                // When the check returns false, no call is placed from this click.
                if (PermissionUtils.hasPermission(CashierDetailActivity.this,
                        Manifest.permission.CALL_PHONE, 0)) {
                    if (cashier != null)
                        callPhone(cashier.getPhone());
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession currentSession = UserSession.currentSession();
                // Demo accounts get a warning and never see the confirm dialog. A null session
                // falls through to the dialog.
                if (currentSession != null && currentSession.isDemoAccount()) {
                    ToastUtils.showWarning(CashierDetailActivity.this, "对不起，体验账号不支持删除店员");
                    return;
                }

                ChoiceDialog choiceDialog = new ChoiceDialog(CashierDetailActivity.this);
                choiceDialog.setTitle(String.format(Locale.CHINA, "删除店员 %s？", cashier.getName()));
                choiceDialog.setConfirmText("删除");
                choiceDialog.setCancelText("取消");
                choiceDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCashier();
                    }
                });
                choiceDialog.show();
            }
        });
    }

    /**
     * Cash type 2 identifies the record by getId() under "cw_id", and other types use
     * getCashier_id() under "cashier_id". A SUB_STORE role sends its own store id, and every other
     * role sends the main store id.
     */
    private void deleteCashier() {
        if (cashier == null) return;
        String id = cashier.getCashier_id();

        MRequestParams params = new MRequestParams();
        params.putApiType("del_cashier");
        if (cashier.getCash_type() == 2) {
            params.put("cw_id", cashier.getId());
        } else {
            params.put("cashier_id", id);
        }
        params.put("store_id", StoreManager.getCurrentRole() == Role.SUB_STORE ?
                String.valueOf(StoreManager.getStoreId()) : String.valueOf(StoreManager.getMainStoreId()));

        // showLoading in onStart is paired with hideLoading in onFinish.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                ToastUtils.showToast(CashierDetailActivity.this, "店员删除成功");
                // CashiersListActivity handles CashierEvent type 1 by reloading its list from page
                // 1, so a list screen behind this one shows the deletion.
                EventBus.getDefault().post(new CashierEvent(1));
                EventBus.getDefault().post(new StoreEvent(1));
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * A null or empty number does nothing. ACTION_CALL dials a "tel:" URI directly, which is why
     * the CALL_PHONE permission is checked first.
     */
    private void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return;

        Intent i = new Intent();
        i.setAction(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + phoneNum));
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with a granted first result places the call. A denial, an empty
        // result or any other request code shows the 请您允许拨打电话 toast.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (cashier != null)
                callPhone(cashier.getPhone());
        } else {
            ToastUtils.showToast(this, "请您允许拨打电话");
        }
    }
}
