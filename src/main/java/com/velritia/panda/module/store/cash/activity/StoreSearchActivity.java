/*
 * Lets the user narrow a list of stores by typed text and hands the picked store back to the
 * screen that opened it. onCreate loads the "stores" list from the launching intent into a
 * StoreSearchAdapter and runs an empty filter. Each text change refilters the list and switches
 * the status layer between content and an empty state. Tapping a row returns that Store under
 * "store" with result code 1, while cancel finishes with no result; both exits use the same
 * fade-out.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.store.cash.adapter.StoreSearchAdapter;

import java.util.ArrayList;

public class StoreSearchActivity extends BaseActivity {
    @BindView(R.id.sbe_text)
    EditText mETText;
    @BindView(R.id.ss_list)
    ListView mListView;
    private StoreSearchAdapter adapter;

    @OnTextChanged(R.id.sbe_text)
    void onTextChangedText(CharSequence text) {
        adapter.filterStores(text.toString());
        // When filtering leaves no rows, the empty state is shown; otherwise content is shown
        // again, so shortening a query that matched nothing brings the list back.
        if (adapter.getData().size() == 0) {
            bindClearButton();
        } else {
            getStatusLayer().showContent();
        }
    }

    @OnClick(R.id.sbe_cancel)
    void onClickCancel() {
        finish();
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @OnItemClick(R.id.ss_list)
    void onItemClickList(int position) {
        Store store = (Store)mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("store", store);
        // Result code 1 with the "store" extra is exactly the pair
        // StoreSelectActivity.onActivityResult checks for; any other code is ignored there.
        setResult(1, intent);
        finish();
        overridePendingTransition(0, R.anim.alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.alpha_in, 0);
        // The caller puts its adapter's current list here (see StoreSelectActivity.search); the
        // cast expects an ArrayList.
        ArrayList<Store> storeList = (ArrayList<Store>)getIntent().getSerializableExtra("stores");
        adapter = new StoreSearchAdapter();
        mListView.setAdapter(adapter);
        adapter.setData(storeList);
        // Running the empty filter once fills the list the same way later text changes do, before
        // anything is typed.
        adapter.filterStores("");
        mETText.setHint("请输入店铺名称");
    }

    // Shows the empty state; tapping it clears the search text.
    private void bindClearButton() {
        getStatusLayer().showEmpty().setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires onTextChangedText again with empty text, which refilters
                // and shows content if any stores remain.
                mETText.setText(null);
            }
        });
    }
}
