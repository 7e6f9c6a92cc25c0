/*
 * Shows and edits a cashier's settings: a list of receive-time entries placed between a header
 * holding a speech checkbox and a footer. On creation and on each swipe-to-refresh it posts a load
 * that fires two independent signed requests, one for the receive-time list and one for the speech
 * switch. A shared counter of requests in flight keeps the refresh spinner on until both have
 * finished. When the screen finishes, it saves the speech switch and uploads the receive-time list
 * if the adapter reports a change; both saves are skipped when there is no current user session.
 */
package com.velritia.panda.module.cashier.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.client.http.SimpleRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.cashier.Push;
import com.velritia.panda.module.cashier.user.adapter.ReceiveTimeAdapter;
import com.velritia.panda.module.cashier.user.view.CashierSettingsFooter;
import com.velritia.panda.module.cashier.user.view.CashierSettingsHeader;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.user.UserSession;

import de.greenrobot.event.EventBus;

import cashier.session.ClerkUser;

import java.util.List;

public class CashierSettingsActivity extends BaseActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they can be used only after that
     * call.
     */
    @BindView(R.id.cs_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.cs_list)
    ListView mListView;

    private CashierSettingsHeader header;
    private CashierSettingsFooter footer;
    private ReceiveTimeAdapter adapter;

    /**
     * Counts load requests started but not yet finished. With both loads running it reaches 2; the
     * first finish leaves 1 and the spinner stays on, and the second brings it to 0 and stops it.
     */
    private int pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_settings);
        // Binding must come before setupViews, which uses both bound views.
        ButterKnife.bind(this);
        setTitleWithBack("设置");
        // Header, footer and adapter must exist before setupViews attaches them and before any
        // load callback touches them.
        initViews();
        setupViews();
        postRefresh();
    }

    private void initViews() {
        header = new CashierSettingsHeader(this);
        footer = new CashierSettingsFooter(this);
        adapter = new ReceiveTimeAdapter(this);
    }

    private void setupViews() {
        // The footer description stays hidden until a non-empty receive-time list arrives.
        footer.setPushSwitchDescVisibility(View.GONE);
        // Header and footer are added before setAdapter, the order that older ListView versions
        // require.
        mListView.addHeaderView(header.getRootView());
        mListView.addFooterView(footer.getRootView());
        mListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Saving runs after super.finish() and still reads this instance's checkbox and adapter
        // state. The requests use SimpleRespHandler, and nothing waits for their results.
        saveSettings();
    }

    @Override
    public void postRefresh() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The two loads run independently, and each switches the spinner on by itself.
        loadReceiveTime();
        loadSpeechSwitch();
    }

    /**
     * 保存设置
     */
    private void saveSettings() {
        saveSpeechSwitch();
        uploadReceiveTime();
    }

    /**
     * 获取接收时间配置
     */
    private void loadReceiveTime() {
        MRequestParams params = new MRequestParams();
        params.putApiType("recvtime_vashier");
        params.put("cashier_id", ClerkUser.getInstance().getUser(Cashier.class).getId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                pendingRequests++;
                // The spinner is switched on only if it is not already running, so a second
                // request does not restart it.
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The data field is read as a JSON array of Push. A null or empty list hides the
                // footer description, and the adapter receives the list as parsed, even when it is
                // null.
                List<Push> data = JSON.parseArray(response.getString("data"), Push.class);
                if (data == null || data.isEmpty()) {
                    footer.setPushSwitchDescVisibility(View.GONE);
                } else {
                    footer.setPushSwitchDescVisibility(View.VISIBLE);
                }
                adapter.setData(data);
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                // StoreEvent is posted on failure only when a store is currently selected.
                if (ClerkUser.getInstance().getStore() != null) {
                    EventBus.getDefault().post(new StoreEvent(3));
                }
            }

            @Override
            public void onFinish() {
                pendingRequests--;
                if (pendingRequests == 0) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取语音开关配置
     */
    public void loadSpeechSwitch() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_switch");
        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onStart() {
                pendingRequests++;
                if (!mRefreshLayout.isRefreshing()){
                    mRefreshLayout.setRefreshing(true);
                }
            }
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // When the data field is missing, both the preference and the checkbox stay
                // unchanged; onFinish still lowers the counter.
                if (data == null){
                    return;
                }
                // An is_switch of 1 is stored as true and any other value as false. The checkbox
                // is then read back from the preference, so the default of true only applies if
                // nothing was stored.
                SharedPrefs.putBoolean2("clerk_speech",data.getIntValue("is_switch") == 1);
                header.mCBSpeech.setChecked(SharedPrefs.getBoolean2("clerk_speech", true));
            }
            @Override
            public void onFinish() {
                pendingRequests--;
                if (pendingRequests == 0) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * 保存接收时间配置
     */
    private void uploadReceiveTime() {
        if (UserSession.currentSession() == null) {
            return;
        }
        // If the adapter reports no change, nothing is uploaded.
        if (!adapter.isChanged()) {
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("set_recvtime_cashier");
        // The whole receive info is serialised into one JSON string and sent as a single
        // parameter.
        String recvInfo = JSON.toJSONString(adapter.getReceiveInfo());
        params.put("recv_info", recvInfo);
        getHttpClient().postSigned(getContext(), params, new SimpleRespHandler());
    }

    /**
     * 保存语音开关
     */
    private void saveSpeechSwitch() {
        if (UserSession.currentSession() == null) {
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("save_switch");
        params.put("types", 2);
        // A checked box is sent as 1 and an unchecked one as 2, always with types set to 2.
        params.put("switch", header.mCBSpeech.isChecked() ? 1 : 2);
        getHttpClient().postSigned(this, params, new SimpleRespHandler());
    }

}
