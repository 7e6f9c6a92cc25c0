/*
 * Shows a store's status, image, name, address and category, taken from the Store passed as the
 * "store" intent extra. It links to the edit, status and account screens. The title's Edit button
 * and the account link are blocked for demo sessions. Otherwise they open CStoreUpdateInfoActivity
 * for a result, or CStoreAccountActivity, each with the same store. The screen closes itself when
 * the edit screen returns result 241. It also closes when a SubStoreEvent of type 1 arrives on the
 * EventBus, which it joins in onCreate and leaves in onDestroy.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.event.SubStoreEvent;
import com.velritia.panda.module.common.user.UserSession;

import de.greenrobot.event.EventBus;

public class CStoreActivity extends BaseActivity {

    @BindView(R.id.cstore_status)
    TextView mTVStatus;
    @BindView(R.id.cstore_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.cstore_name)
    TextView mTVName;
    @BindView(R.id.cstore_address)
    TextView mTVAddress;
    @BindView(R.id.cstore_business)
    TextView mTVBusiness;

    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cstore);
        // Registered before the views are bound; the only handler just calls finish, so no view is
        // touched early.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitleWithRightText("店铺信息", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSession session = UserSession.currentSession();
                if (session != null && session.isDemoAccount()) {
                    ToastUtils.showToast(CStoreActivity.this, "对不起，体验账号不支持编辑门店");
                    return;
                }
                Intent i = new Intent(CStoreActivity.this, CStoreUpdateInfoActivity.class);
                i.putExtra("store", store);
                startActivityForResult(i, 241);
            }
        });
        store = (Store) getIntent().getSerializableExtra("store");
        refreshStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 241 is used both as the edit request code and as the edit screen's result code
        if (requestCode == 241 && resultCode == 241) {
            finish();
        }
    }

    @OnClick(R.id.cstore_status_lyt)
    void status() {
        startActivity(new Intent(this, CashStoreCloseActivity.class));
    }

    @OnClick(R.id.cstore_alter)
    void exAlter() {
        UserSession session = UserSession.currentSession();
        if (session != null && session.isDemoAccount()) {
            ToastUtils.showToast(CStoreActivity.this, "对不起，体验账号不支持修改账号及密码");
            return;
        }
        Intent i = new Intent(this, CStoreAccountActivity.class);
        i.putExtra("store", store);
        startActivity(i);
    }

    /**
     * This EventBus finds handlers by the onEvent name and argument type. A SubStoreEvent of any
     * type but 1, such as the 0 posted after adding a store account, leaves the screen open.
     */
    public void onEvent(SubStoreEvent event) {
        if (event.getEventType() == 1) {
            finish();
        }
    }

    private void refreshStoreInfo() {
        // Status "1" hides the status label; any other value, including null, shows it.
        if (!"1".equals(store.getStatus())) {
            mTVStatus.setVisibility(View.VISIBLE);
        } else {
            mTVStatus.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(store.getImg_url()))
            mIVAvatar.setImageResource(R.drawable.avatar_store_default);
        else
            ImageLoadHelper.displayImageIfChanged(store.getImg_url(), mIVAvatar);

        mTVName.setText(store.getStore_name());

        // Province, city and district are joined with no separator, skipping empty ones: "A", "",
        // "C" and "1 Road" give "AC1 Road".
        String address = "";
        address += TextUtils.isEmpty(store.getProvince_name()) ? "" : store.getProvince_name();
        address += TextUtils.isEmpty(store.getCity_name()) ? "" : store.getCity_name();
        address += TextUtils.isEmpty(store.getDistrict_name()) ? "" : store.getDistrict_name();
        address += store.getAddress();
        mTVAddress.setText(address);

        // Big and mid category names are joined by a slash, e.g. "Food/Snacks".
        String setCategory = store.getCategory_big_name() + "/" + store.getCategory_mid_name();
        mTVBusiness.setText(setCategory);
    }

}
