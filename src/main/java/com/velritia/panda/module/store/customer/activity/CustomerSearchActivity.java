/*
 * Searches the store's customers by a typed keyword and lists the results. Pressing Enter in the
 * text field with non-blank text sends one signed "searchcustomer" request carrying the store ID
 * and the trimmed keyword. Each successful response replaces the whole list, and postEmpty clears
 * it.
 */
package com.velritia.panda.module.store.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.LoadingRespHandler;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.customer.adapter.CustomerListAdapter;
import com.selvania.slistview.SListView;

/**
 * 按手机号/昵称搜索顾客
 */
public class CustomerSearchActivity extends BaseActivity {

    @BindView(R.id.cs_text)
    EditText csText;
    @BindView(R.id.cs_list)
    SListView csList;

    private CustomerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        ButterKnife.bind(this);
        setTitleWithBack("搜索顾客");

        adapter = new CustomerListAdapter();
        csList.setAdapter(adapter);
        csText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is acted on, so the key-down of the same press does not
                // start a second search; text made only of spaces is ignored.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
                        && !TextUtils.isEmpty(csText.getText().toString().trim())) {
                    search(csText.getText().toString().trim());
                    // Returning true consumes this key-up; every other key event returns false and
                    // keeps its default handling in the text field.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void postEmpty() {
        super.postEmpty();
        adapter.clear();
    }

    private void search(String keyword) {
        MRequestParams params = new MRequestParams();
        params.putApiType("searchcustomer");
        params.put("store_id", UserSession.getStoreId());
        params.put("keyword", keyword);
        getHttpClient().postSigned(this, params, new LoadingRespHandler(this, true, true) {
            @Override
            public void onStart() {
                // The loading indicator stays up until onFinish hides it, whether the search
                // succeeds or not.
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                // Results come from data.nextlist and replace, rather than append to, the list
                // from any earlier search.
                adapter.setData(JSON.parseArray(json.getJSONObject("data").getString("nextlist"), CustomerItem.class));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
