/*
 * Lists the main store's bank cards from the "atmlist" API in a swipe-to-refresh list. Tapping a
 * card opens its detail screen, and the title-bar "添加" action, shown only to main-store users,
 * opens the add form. The list loads on create, on each swipe, and on a BankEvent of type 0. Event
 * types 1 and 2 close the screen when it was opened for selection and reload it otherwise. If a
 * load returns cards and none has is_check 1, the first card is made default through
 * "edit_atm_check", whose success posts BankEvent 0 and so reloads the list.
 */
package com.velritia.panda.module.common.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.module.store.event.BankEvent;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import com.velritia.panda.module.store.user.activity.BankcardModifyActivity;
import com.velritia.panda.module.store.user.adapter.BankcardAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

import store.StoreManager;

public class BankcardListActivity extends BaseActivity {

    @BindView(R.id.bl_list)
    ListView mListView;
    @BindView(R.id.bl_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Holds the cards on display; item clicks read from it by position.
     */
    BankcardAdapter adapter;

    //用户session
    private UserSession userSession;

    /**
     * 来自管理
     */
    public static final int FROM_MANAGE = 0;

    /**
     * 来自选择
     */
    public static final int FROM_SELECT = 1;

    //来自页面
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_list);
        // Registered here and unregistered in onDestroy, so BankEvents reach onEvent only while
        // the screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initData();
        initListView();
        initActionBar();
        // The first load goes through postRefresh, which defers loadBankcards via postRunnable
        // instead of calling it directly.
        postRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        userSession = UserSession.getInstance();
        adapter = new BankcardAdapter();
        // Defaults to FROM_MANAGE when the extra is absent; only FROM_SELECT changes how BankEvent
        // types 1 and 2 are handled.
        from = getIntent().getIntExtra("from", FROM_MANAGE);
    }

    @OnItemClick(R.id.bl_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bankcard bankcard = adapter.getItem(position);
        Intent intent = new Intent(this, BankcardActivity.class);
        intent.putExtra("bankcard", bankcard);
        startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        setTitleWithRightText("银行账户", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankcardListActivity.this, BankcardModifyActivity.class);
                startActivity(intent);
            }
        });

        //总店独有功能
        if (UserSession.getRole() == Role.MAIN_STORE) {
            // The add action is shown only for the MAIN_STORE role and hidden for every other
            // role.
            getRightView().setVisibility(View.VISIBLE);
        } else {
            getRightView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(BankEvent event) {
        // Type 0 always reloads; types 1 and 2 depend on how the screen was opened; other types
        // are ignored.
        switch (event.getEventType()) {
            case 0:
                postRefresh();
                break;
            case 1:
            case 2:
                // In select mode a type 1 or 2 event ends the screen instead of reloading it.
                if (from == FROM_SELECT) {
                    finish();
                } else {
                    postRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        mListView.setAdapter(adapter);
        // A swipe calls loadBankcards directly, because the layout already shows its own spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBankcards();
            }
        });
    }

    @Override
    public void postRefresh() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                loadBankcards();
            }
        });
    }

    @Override
    public void postEmpty() {
        // Also empties the adapter so stale cards do not stay behind the empty view.
        super.postEmpty();
        adapter.clear();
    }

    /**
     * 重新加载银行卡列表
     */
    private void loadBankcards() {
        MRequestParams params = new MRequestParams();
        params.putApiType("atmlist");
        // The list is keyed by the main store id, while setDefaultBankcard sends the current store
        // id from StoreManager.
        params.put("main_store_id", UserSession.getMainStoreId());

        getFallbackHttpClient().postSigned(getContext(), params, new LoadingRespHandler(this){
            //开始请求时
            @Override
            public void onStart() {
                // Turns the spinner on for loads started by code; a swipe has already turned it
                // on.
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
            }

            //解析业务数据
            @Override
            public void onSuccess(JSONObject content) {
                //取列表数据
                if (TextUtils.isEmpty(content.getString("data"))) {
                    // A null or empty "data" string is treated as no cards.
                    showEmptyView();
                    return;
                }
                List<Bankcard> bankcards = JSON.parseArray(content.getString("data"), Bankcard.class);
                // A parsed list that is null or empty is handled the same way.
                if (bankcards == null || bankcards.size() == 0) {
                    showEmptyView();
                    return;
                }

                //显示列表
                hideEmptyView();
                // The data is shown before the default check, so the list appears even while a
                // default is being set.
                adapter.setData(bankcards);

                //如果没有银行卡设为默认，则设置第一张为默认
                boolean hasDefault = false;
                // Any card with is_check 1 counts; e.g. flags [0,1] return early, while [0,0] go
                // on to make the first card default.
                for (Bankcard bankcard : bankcards) {
                    if (bankcard.getIs_check() == 1) {
                        hasDefault = true;
                    }
                }
                if (hasDefault) {
                    return;
                }

                //设置第一张为默认银行卡
                ToastUtils.showInfo(BankcardListActivity.this, "正在设置默认银行卡");
                // Only the first card is sent; the BankEvent 0 posted on success triggers a
                // reload, and a reload that finds a default stops here.
                setDefaultBankcard(bankcards.get(0));
            }

            @Override
            public void onFinish() {
                // Clears the spinner when the request finishes, whichever path onSuccess took.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 设置默认
     */
    private void setDefaultBankcard(Bankcard first) {
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_atm_check");
        params.put("store_id", StoreManager.getStoreId());
        params.put("id", first.getId());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // Shows the loading indicator for the length of the default-setting request.
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject content) {
                ToastUtils.showSuccess(BankcardListActivity.this, content.getString("data"));
                // This activity's own onEvent receives BankEvent 0 and reloads the list.
                EventBus.getDefault().post(new BankEvent(0));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    private void showEmptyView() {
        // Clears the adapter through postEmpty before the status layer shows the empty message.
        postEmpty();
        getStatusLayer()
                .showEmpty()
                .setMessage("您可以添加银行卡收款哦~")
                .setIconRes(R.drawable.ic_no_bankcard);
    }

    private void hideEmptyView() {
        // Switches the status layer back to the list content.
        getStatusLayer().showContent();
    }
}
