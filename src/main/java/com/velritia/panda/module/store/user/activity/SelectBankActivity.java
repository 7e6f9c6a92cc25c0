/*
 * Lists banks or branches from the get_bankinfo API, filtered by the search text and by the parent
 * bank_id taken from the intent. Each search trigger (text change, search button, IME search or
 * Enter) sets reloading and calls loadBanks, which fetches page 1 and replaces the list. The
 * list's load-more callback clears reloading, so the next page is fetched and appended. Tapping a
 * row posts a TitledCount event with the bank id, name and select type, then closes the screen.
 */
package com.velritia.panda.module.store.user.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.BaseEditText;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.BankBean;
import com.velritia.panda.module.store.event.TitledCount;
import com.velritia.panda.module.store.user.adapter.SubBankAdapter;
import com.selvania.slistview.SListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectBankActivity extends BaseActivity {

    /**
     * These are the values of the select_type extra; setupViews checks only for TYPE_BANK, so any
     * other value gets the branch hint and title.
     */
    public static final int TYPE_BANK   = 0;// 开户银行
    public static final int TYPE_BRANCH = 1;// 支行

    @BindView(R.id.edt_search)
    BaseEditText mEdtSearch;
    @BindView(R.id.sub_bank_list)
    SListView mSubBankListview;

    private SubBankAdapter adapter;
    private int selectType;
    private String keyword;
    /**
     * Sent as pid; it stays null when the intent has no extras.
     */
    private String bankId;

    /**
     * Only compared with the size of each returned page in onLoadComplete; it is never sent with
     * the request.
     */
    private final int pageSize = 20;
    private int page = 1;
    /**
     * True means a fresh search that restarts at page 1 and replaces the list; false means a
     * load-more that appends. The response handlers read it when the reply arrives, so a newer
     * trigger may have changed it by then.
     */
    private boolean reloading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subbranch);
        ButterKnife.bind(this);

        // Extras must be read first: setupViews picks the hint and title from selectType, and
        // loadBanks sends bankId.
        readIntentExtras();
        setupViews();
        loadBanks();
    }

    @OnClick(R.id.btn_search)
    void onSearchBank() {
        reloading = true;
        loadBanks();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankId = bundle.getString("bank_id");
            selectType = bundle.getInt("select_type");
        }
    }

    private void setupViews() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        mEdtSearch.setLeftDrawable(drawable);
        mEdtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new page-1 request using the current text.
                reloading = true;
                loadBanks();
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    reloading = true;
                    loadBanks();
                    return true;
                }
                return false;
            }
        });

        // title
        if (selectType == TYPE_BANK) {
            mEdtSearch.setHint("请输入银行名称");
            setTitleWithBack("开户银行");
        } else {
            mEdtSearch.setHint("请输入支行名称");
            setTitleWithBack("支行名称");
        }

        adapter = new SubBankAdapter();
        mSubBankListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectBank(position);
            }
        });
        mSubBankListview.setAdapter(adapter);
        mSubBankListview.setOnLoadListener(new SListView.OnLoadListener() {
            @Override
            public void onLoad() {
                reloading = false;
                loadBanks();
            }
        });
    }

    // 加载银行列表
    private void loadBanks() {
        // Example: after two load-more calls page is 3; a new search sets it back to 1.
        if (reloading) {
            page = 1;
        } else {
            page++;
        }
        keyword = mEdtSearch.getText().toString();

        MRequestParams params = new MRequestParams();
        params.putApiType("get_bankinfo");
        params.put("name", keyword);
        params.put("pid", bankId);
        params.put("page", page);

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(MRespHandler.FailType failType, JSONObject jsonObject) {
                super.onFailure(failType, jsonObject);
                // A failed load-more undoes page++ so the retry asks for the same page again.
                // Example: page 3 fails, page goes back to 2, and the next load-more requests 3
                // again.
                if (!reloading) {
                    page--;
                }
                mSubBankListview.stopLoading();
            }

            @Override
            public void onSuccess(JSONObject respObj) {
                JSONObject dataObj = respObj.getJSONObject("data");
                // Without a data object the list is not updated and onLoadComplete is not called.
                if (dataObj == null) {
                    return;
                }
                showBankList(dataObj);
            }
        });
    }

    private void selectBank(int pos) {
        // When the adapter returns null for this position, nothing is posted and the screen stays
        // open.
        BankBean data = adapter.getItem(pos);
        if (data != null) {
            // selectType is passed along, so receivers can tell a bank pick from a branch pick.
            EventBus.getDefault().post(new TitledCount(data.getBank_id(), data.getBank_name(), selectType));
            finish();
        }
    }

    private void showBankList(JSONObject jsonObject) {
        // The rows are nested as data.data: respObj holds a data object, and that object holds the
        // data array.
        JSONArray dataArray = jsonObject.getJSONArray("data");
        if (dataArray == null) {
            showEmpty();
            return;
        }
        List<BankBean> list = JSON.parseArray(dataArray.toJSONString(), BankBean.class);
        if (list == null) {
            showEmpty();
            return;
        }

        // A fresh search replaces the list and switches the status layer between empty and
        // content. A load-more only appends and does not touch the status layer.
        if (reloading) {
            if (list.isEmpty()) {
                showEmpty();
            } else {
                getStatusLayer().showContent();
            }
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Passes the expected page size and the number of rows actually returned, e.g. 20 and 7,
        // so the list can compare the two.
        mSubBankListview.onLoadComplete(pageSize, list.size());
    }

    private void showEmpty() {
        getStatusLayer().showEmpty();
    }
}
