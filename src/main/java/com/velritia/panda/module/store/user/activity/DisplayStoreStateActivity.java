/*
 * Shows a store's review status, either failed or under review, and polls the server for the
 * latest store record, leaving for the main store screen once the status is anything else.
 * onCreate draws the cached store from StoreManager, then initSwipeRefresh shows the spinner and
 * queues fetchStoreInfo. Each successful fetch replaces the store in StoreManager, redraws the
 * view and checks for approval. The contact row asks the server for a phone number and dials it,
 * going through the CALL_PHONE permission request when needed; the phone field keeps the number
 * between the request and its result. Back and the title's left image both send the user to login
 * selection.
 */
package com.velritia.panda.module.store.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.user.activity.LoginSelectActivity;
import com.velritia.panda.module.store.StoreMainActivity;
import store.StoreManager;

public class DisplayStoreStateActivity extends BaseActivity {
    @BindView(R.id.img_store_state)
    ImageView mImageView;

    @BindView(R.id.txt_store_des)
    TextView mTxtStoreDes;

    @BindView(R.id.ll_contact)
    LinearLayout mLLContact;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_state);
        ButterKnife.bind(this);

        getTitleBar().hideBackButton();
        setTitleWithBack("门店审核状态");

        loadStatus();
        initSwipeRefresh();
    }

    private void loadStatus() {
        updateStatusView();
    }

    private void updateStatusView() {
        Store store = StoreManager.getInstance().getStore();
        if (store != null) {
            String status = store.getStatus();

            // Only status "-2" (failed, contact row shown) and "0" (under review, contact row
            // hidden) change the view. Any other status, or a null store, leaves the layout as
            // inflated.
            if ("-2".equals(status)) {
                setTitleWithBack("门店审核失败");
                mImageView.setImageResource(R.drawable.ic_store_state_fail);
                mTxtStoreDes.setText(getString(R.string.store_state_fail));
                mLLContact.setVisibility(View.VISIBLE);
            } else if ("0".equals(status)) {
                setTitleWithBack("门店审核中");
                mImageView.setImageResource(R.drawable.ic_store_state_waiting);
                mTxtStoreDes.setText(getString(R.string.store_state_auditing));
                mLLContact.setVisibility(View.GONE);
            }
        }

        // The listener is reattached on every redraw. Clicking the left title image goes to login
        // selection rather than just closing this screen.
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });
    }

    /**
     * Overrides the base refresh hook so that any refresh request fetches the store record again
     * through postRunnable.
     */
    @Override
    public void postRefresh() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                fetchStoreInfo();
            }
        });
    }

    private void initSwipeRefresh() {
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchStoreInfo();
            }
        });
        // The spinner is turned on through a post to the layout. The request's own onStart also
        // sets it, and onFinish turns it off.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });

        postRefresh();
    }

    @OnClick(R.id.ll_contact)
    void onContactClick() {
        fetchContactPhone();
    }

    private void fetchStoreInfo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("store_info");
        // Sub-store accounts query with their sub-store id; every other role uses the main store
        // id.
        if (StoreManager.getCurrentRole() != Role.SUB_STORE) {
            params.put("store_id", StoreManager.getStoreId());
        } else {
            params.put("store_id", StoreManager.getSubStoreId());
        }
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                mSwipeRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The data string is parsed into a Store and made current. updateStatusView and
                // gotoMainIfApproved read that fresh record, so they must run after switchStore.
                StoreManager.getInstance().switchStore(JSON.parseObject(jsonObject.getString("data"), Store.class));
                updateStatusView();
                gotoMainIfApproved();
            }

            @Override
            public void onFinish() {
                // Clears the spinner after both pull-to-refresh and the initial load, whatever the
                // outcome.
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void gotoMainIfApproved() {
        Store store = StoreManager.getInstance().getStore();
        if (store == null) {
            return;
        }

        String status = store.getStatus();
        // Statuses "0" and "-2" keep the user here. Any other value, including a null status,
        // opens StoreMainActivity, and finish keeps back from returning to this screen.
        if ("0".equals(status) || "-2".equals(status)) {
            return;
        }

        startActivity(new Intent(this, StoreMainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, then the login selection screen is started in its place.
        super.onBackPressed();
        goToLogin();
    }

    private void goToLogin() {
        // The intent is built with the application context and flagged NEW_TASK; finish then
        // removes this screen.
        Intent intent = new Intent(MApplication.getAppContext(), LoginSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void dialPhone(String phone) {
        // An empty or null number is ignored. ACTION_CALL needs the CALL_PHONE permission, which
        // is why handleContactInfo checks it before calling here.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    private void fetchContactPhone() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_ditui_info");

        // With no current store, nothing is sent; the store's own phone is the lookup key for the
        // contact.
        final Store store = StoreManager.getInstance().getStore();
        if (store == null) {
            return;
        }
        params.put("phone", store.getPhone());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            // The empty override keeps the handler's default failure handling from running, so
            // failures are silent here.
            @Override
            public void onFailure(FailType failType, JSONObject jsonObject) {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                // A response with no data object does nothing.
                if (data == null) {
                    return;
                }
                handleContactInfo(data);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void handleContactInfo(JSONObject data) {
        // The number is kept in a field so onRequestPermissionsResult can dial it after permission
        // is granted.
        phone = data.getString("phone");

        if (!TextUtils.isEmpty(phone)) {
            // When checkPermission returns false, nothing is dialed now; dialing then waits on the
            // result for request code 0.
            if (PermissionUtils.checkPermission(this, Manifest.permission.CALL_PHONE, 0)) {
                dialPhone(phone);
            }
        } else {
            ToastUtils.showWarning(this, "未获取到业务员电话号码");
        }
    }

    /**
     * The last contact number fetched; it stays null until the first successful lookup.
     */
    private String phone;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0, the CALL_PHONE check from handleContactInfo, is handled here; other
        // codes go to the superclass.
        if (requestCode == 0) {
            // An empty grantResults array is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone(phone);
            } else {
                ToastUtils.showMessage(this, "请您允许拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
