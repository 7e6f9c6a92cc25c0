/*
 * Shows one store customer's details, fetched from the server by the "fans_id" intent extra, and
 * leads to the call, visit-record, habits and edit screens. onCreate hides the body and calls
 * loadCustomerDetail. Its success handler parses data.nextlist into a Customer, and bindCustomer
 * then fills the views, stores it in the customer field and fades the body in. The click handlers
 * and the edit title action read that customer field. The edit screen is opened for a result, and
 * a result code of 241 triggers a reload.
 */
package com.velritia.panda.module.store.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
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
import com.velritia.panda.dao.entity.store.Customer;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.customer.HabitsDialog;

import java.util.Locale;

import store.StoreManager;

/**
 * The title helpers, loading indicator and HTTP client used below are inherited through
 * BaseActivity.
 */
public class CustomerDetailActivity extends BaseActivity {
    /**
     * Hidden in onCreate and shown only at the end of bindCustomer, so the user never sees the
     * empty layout before data arrives.
     */
    @BindView(R.id.cd_body)
    View mVBody;
    @BindView(R.id.cd_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.cd_name)
    TextView mTVName;
    @BindView(R.id.cd_nick)
    TextView mTVNick;
    @BindView(R.id.cd_phone)
    TextView mTVPhone;
    @BindView(R.id.cd_shop)
    TextView mTVShop;
    @BindView(R.id.cd_remark)
    TextView mTVRemark;
    /**
     * Visible only when the customer has a phone number, which keeps exCall from running for an
     * empty number.
     */
    @BindView(R.id.cd_call)
    ImageView mIVCall;


    /**
     * Does nothing for an empty phone. Without the CALL_PHONE grant it asks for the permission
     * with code 241 and stops, and onRequestPermissionsResult places the call afterwards.
     * Otherwise ACTION_CALL dials at once, with no dialer confirmation.
     */
    @OnClick(R.id.cd_call)
    void exCall() {
        if (TextUtils.isEmpty(customer.getPhone())) {
            return;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 241);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customer.getPhone()));
        startActivity(intent);
    }

    @OnClick(R.id.cd_shop_lyt)
    void exShop() {
        Intent intent = new Intent(this, CustomerRecordActivity.class);
        intent.putExtra("customer", customer);
        startActivity(intent);
    }

    /**
     * Opens nothing directly; checkHabitPower first asks the server whether the store may use
     * habits.
     */
    @OnClick(R.id.cd_habit)
    void exHabit() {
        checkHabitPower();
    }

    /**
     * Set by bindCustomer after each successful load, and replaced on every reload.
     */
    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        mVBody.setVisibility(View.GONE);
        setTitleWithRightText("顾客详情", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserSession session = UserSession.currentSession();
                if (session != null && session.isDemoAccount()) {
                    ToastUtils.showWarning(CustomerDetailActivity.this, "对不起，体验账号不支持编辑顾客");
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), CustomerEditActivity.class);
                intent.putExtra("customer", customer);
                // CustomerEditActivity sets result 241 after a successful save, and
                // onActivityResult reloads on that code.
                startActivityForResult(intent, 241);
            }
        });
        loadCustomerDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the edit screen without saving gives a different result code, so no
        // reload happens.
        if (resultCode == 241) {
            loadCustomerDetail();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customer.getPhone()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindCustomer(Customer o) {
        customer = o;

        // Replaces the parsed id with the "fans_id" the screen was opened with. The edit screen
        // later sends customer.getId() as fans_id.
        String fans_id = getIntent().getStringExtra("fans_id");
        this.customer.setId(fans_id);

        // getOrg is used as the avatar image source. When it is empty, the default avatar drawable
        // is shown.
        if (TextUtils.isEmpty(customer.getOrg())) {
            mIVAvatar.setImageResource(R.drawable.avatar_male_small);
        } else {
            ImageLoadHelper.displayImageIfChanged(customer.getOrg(), mIVAvatar);
        }

        // The title falls back from real name to nickname to weixin_user. The separate nickname
        // line is filled and shown only when a real name exists.
        if (TextUtils.isEmpty(customer.getReal_name())) {
            if (TextUtils.isEmpty(customer.getNick_name())) {
                mTVName.setText(customer.getWeixin_user());
            } else {
                mTVName.setText(customer.getNick_name());
            }
        } else {
            mTVName.setText(customer.getReal_name());
            mTVNick.setText(String.format(Locale.CHINA, "昵称：%s", customer.getNick_name()));
            mTVNick.setVisibility(View.VISIBLE);
        }

        // 0 shows no gender icon, 1 shows the male label, and any other value shows the female
        // label.
        if (customer.getSex() == 0) {
            mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else
            //男1
            if (customer.getSex() == 1) {
                mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male_label, 0);
            } else {
                //女2
                mTVName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female_label, 0);
            }

        if (TextUtils.isEmpty(customer.getPhone())) {
            mTVPhone.setText("");
            mIVCall.setVisibility(View.GONE);
        } else {
            mTVPhone.setText(customer.getPhone());
            mIVCall.setVisibility(View.VISIBLE);
        }

        // The count must be an integer type and the total a floating type, or String.format
        // throws. For example, 3 visits and 125.5 render as "到店 3 次,累计消费 125.50 元".
        mTVShop.setText(String.format(Locale.CHINA, "到店 %d 次,累计消费 %.2f 元", customer.getCountall(), customer.getSumtotal()));

        if (TextUtils.isEmpty(customer.getRemarks())) {
            mTVRemark.setText("");
        } else {
            mTVRemark.setText(customer.getRemarks());
        }
        // Fades the body in on first display and on each reload.
        mVBody.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        mVBody.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a signed getcustomerdetail request for this store and fans_id. The loading indicator
     * shows from onStart until onFinish.
     */
    private void loadCustomerDetail() {
        MRequestParams params = new MRequestParams();
        params.putApiType("getcustomerdetail");
        params.put("store_id", StoreManager.getStoreId());
        params.put("fans_id", getIntent().getStringExtra("fans_id"));
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");
                // The customer record sits under data.nextlist. This local variable shadows the
                // field, and bindCustomer assigns the field.
                Customer customer = JSON.parseObject(data.getString("nextlist"), Customer.class);
                bindCustomer(customer);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Sends a signed checkpower request for the store. A nextlist.status of 1 opens
     * CustomerHabitsActivity with the customer and fans_id. Any other status shows HabitsDialog
     * instead.
     */
    private void checkHabitPower() {
        MRequestParams params = new MRequestParams();
        params.putApiType("checkpower");
        params.put("store_id", StoreManager.getStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.getJSONObject("data");
                JSONObject nextlist = data.getJSONObject("nextlist");
                int status = nextlist.getIntValue("status");

                if (status == 1) {
                    Intent intent = new Intent(getApplicationContext(), CustomerHabitsActivity.class);
                    intent.putExtra("customer", customer);
                    intent.putExtra("fans_id", getIntent().getStringExtra("fans_id"));
                    startActivity(intent);
                } else {
                    new HabitsDialog(CustomerDetailActivity.this).show();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

}
