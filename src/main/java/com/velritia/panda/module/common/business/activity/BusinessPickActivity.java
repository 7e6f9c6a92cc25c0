/*
 * Lets the user choose a two-level category, a first-level entry and one of its category_mid
 * children, and returns the pair to the caller. onCreate reads any earlier choice from the intent
 * extras, then fetches the category tree. On success the tree is cached in SharedPrefs, the first
 * picker is rebuilt, and restoreSelection reapplies the earlier names. Choosing a first-level item
 * resets the second choice and builds the second picker from that item's children. save returns
 * the chosen ids and names, or returns result 242 with no data when either label is empty or
 * equals the escaped literal.
 */
package com.velritia.panda.module.common.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.widget.dialog.SingleChoiceDialog;

import dialog.option.OptionItem;
import store.StoreManager;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

public class BusinessPickActivity extends BaseActivity {

    @BindView(R.id.bp_first_lyt)
    View mVFirst;
    @BindView(R.id.bp_second_lyt)
    View mVSecond;

    @BindView(R.id.bp_first)
    TextView mTVFirst;
    @BindView(R.id.bp_second)
    TextView mTVSecond;

    /**
     * Both dialogs are rebuilt whenever categories load or the first choice changes; the row click
     * listeners always show whichever instance is current.
     */
    private SingleChoiceDialog<OptionItem> firstDialog;
    private SingleChoiceDialog<OptionItem> secondDialog;

    /**
     * The current selection is seeded from intent extras, then overwritten by picker choices, and
     * read by save and restoreSelection.
     */
    private String firstId;
    private String secondId;
    private String firstName;
    private String secondName;

    /**
     * This holds the data object of the last get_category response, keyed by first-level id, and
     * stays null until the first successful load.
     */
    private JSONObject categoryData;

    @OnClick(R.id.bp_save)
    void save() {
        // If either label is still empty or equals the escaped literal, the choice is incomplete,
        // so result 242 is set without an intent.
        if (TextUtils.isEmpty(mTVFirst.getText()) || "\u8bf7\u9009\u62e9".equals(mTVFirst.getText()) ||
                TextUtils.isEmpty(mTVSecond.getText()) || "\u8bf7\u9009\u62e9".equals(mTVSecond.getText())) {
            setResult(242);
        } else {
            Intent intent = new Intent();
            // Both arrays are ordered first level, then second level, and are returned with result
            // 241.
            intent.putExtra("ids", new String[]{firstId, secondId});
            intent.putExtra("names", new String[]{firstName, secondName});
            setResult(241, intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_pick);
        ButterKnife.bind(this);
        // The right-hand title button reloads categories, which rebuilds both pickers and
        // reapplies the current selection fields.
        setTitleWithRightText("设置品类", "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });

        // Extras must be read before the request starts, because restoreSelection in the response
        // handler reads these fields.
        loadIntentExtras();
        loadCategories();
    }

    private void loadIntentExtras() {
        firstId = getIntent().getStringExtra("key");
        secondId = getIntent().getStringExtra("mid_key");
        firstName = getIntent().getStringExtra("first");
        secondName = getIntent().getStringExtra("mid");
    }

    private void restoreSelection() {
        if (StoreManager.getInstance().getStore() != null) {
            if (!TextUtils.isEmpty(firstName)) {
                mTVFirst.setText(firstName);
                // categoryData is set here, because restoreSelection runs only after onSuccess
                // assigns it. A first id that is absent from the new data leaves the second row
                // unbuilt and disabled.
                JSONObject first = firstId == null ? null : categoryData.getJSONObject(firstId);
                if (first != null) {
                    setupSecondPicker(first);
                }
            }
            // This comes after setupSecondPicker, which resets the second label; setting the name
            // earlier would be overwritten.
            if (!TextUtils.isEmpty(secondName)) {
                mTVSecond.setText(secondName);
            }
        }
    }

    private void loadCategories() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_category");
        getFallbackHttpClient().postSigned(getContext(), params, new MRespHandler(this) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                // The raw data object is stored as a JSON string under business_scope before the
                // pickers are built from it.
                SharedPrefs.putString2("business_scope", resp.getJSONObject("data").toJSONString());
                categoryData = resp.getJSONObject("data");
                setupFirstPicker(categoryData);
                restoreSelection();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void setupFirstPicker(final JSONObject categories) {
        // The keys are copied into an array and sorted, so the options do not depend on the JSON
        // object's key order.
        Set<String> ids = categories.keySet();
        OptionItem[] pickers = new OptionItem[ids.size()];
        String[] idsArray = new String[ids.size()];
        ids.toArray(idsArray);
        // ids are numeric strings, sorted by their numeric value
        Arrays.sort(idsArray, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return compareIds(key1, key2);
            }

            public int compareIds(String key1, String key2) {
                // Each key must parse as an int or parseInt throws; for example "10" sorts after
                // "9", the reverse of string order.
                return Integer.parseInt(key1) > Integer.parseInt(key2) ? 1 : -1;
            }
        });
        int i = 0;
        for (String key : idsArray) {
            // pickers[i] matches idsArray[i], but only the name is kept, so the selected id is
            // later recovered by looking up the name.
            String name = categories.getJSONObject(key).getString("name");
            pickers[i] = new OptionItem(name);
            i++;
        }
        firstDialog = new SingleChoiceDialog<>(
                this, pickers, new SingleChoiceDialog.OnSelectListener<OptionItem>() {
            @Override
            public void onSelected(OptionItem item) {
                firstName = item.getTitle();
                // The id comes from a name scan, so if two entries share a name, the first key the
                // scan meets wins.
                firstId = findIdByName(categories, firstName);
                // A new first choice makes the old second choice invalid, so it is cleared before
                // the second picker is rebuilt.
                secondName = null;
                secondId = null;
                mTVFirst.setText(firstName);
                setupSecondPicker(categories.getJSONObject(firstId));
            }
        });

        mVFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstDialog.show();
            }
        });

        // Each load resets both labels; the second row stays gray and disabled until a first-level
        // item is chosen or restored.
        mTVFirst.setText("请选择");
        mTVFirst.setTextColor(getResources().getColor(R.color.text_black));
        mVFirst.setEnabled(true);
        mTVSecond.setText("请选择");
        mTVSecond.setTextColor(getResources().getColor(R.color.text_gray));
        mVSecond.setEnabled(false);
    }


    private void setupSecondPicker(final JSONObject parentJSONObject) {
        // The children of the chosen first-level object sit under its category_mid key.
        final JSONObject categories = parentJSONObject.getJSONObject("category_mid");
        Set<String> ids = categories.keySet();
        OptionItem[] pickers = new OptionItem[ids.size()];
        String[] idsArray = new String[ids.size()];
        ids.toArray(idsArray);
        Arrays.sort(idsArray, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return compareIds(key1, key2);
            }

            public int compareIds(String key1, String key2) {
                return Integer.parseInt(key1) > Integer.parseInt(key2) ? 1 : -1;
            }
        });
        int i = 0;
        for (String key : idsArray) {
            String name = categories.getJSONObject(key).getString("name");
            pickers[i] = new OptionItem(name);
            i++;
        }
        secondDialog = new SingleChoiceDialog<>(
                this, pickers, new SingleChoiceDialog.OnSelectListener<OptionItem>() {
            @Override
            public void onSelected(OptionItem item) {
                secondName = item.getTitle();
                secondId = findIdByName(categories, secondName);
                mTVSecond.setText(secondName);
            }
        });

        mVSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondDialog.show();
            }
        });
        // The second row is enabled only once it has options built from a first-level entry.
        mTVSecond.setText("请选择");
        mTVSecond.setTextColor(getResources().getColor(R.color.text_black));
        mVSecond.setEnabled(true);
    }

    // returns "-1" when no entry has the given name
    private String findIdByName(JSONObject json, String name) {
        // The scan runs in keySet order and returns the first key whose name equals the given one.
        Set<String> ids = json.keySet();
        for (String id : ids) {
            if (json.getJSONObject(id).getString("name").equals(name)) {
                return id;
            }
        }
        return "-1";
    }
}
