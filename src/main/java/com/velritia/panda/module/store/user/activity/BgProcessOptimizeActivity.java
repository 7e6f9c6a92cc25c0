/*
 * Shows a list of background-optimization items from OptimizeItemProvider and, on a tap, either
 * opens that item's system setting or tells the user the device does not need it. onCreate binds
 * the list view, sets the title, then builds the list. The click listener and the adapter both
 * read the same items list, which is captured once in loadOptimizeList.
 */
package com.velritia.panda.module.store.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.module.store.user.adapter.PermissionAdapter;
import optimize.OptimizeItem;
import optimize.OptimizeItemProvider;

import java.util.List;

public class BgProcessOptimizeActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_process_optimize);
        ButterKnife.bind(this);
        setTitleWithBack("APP后台优化");
        loadOptimizeList();
    }

    private void loadOptimizeList() {
        final List<OptimizeItem> items = OptimizeItemProvider.getItems(this);
        PermissionAdapter permissionAdapter = new PermissionAdapter();
        listView.setAdapter(permissionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OptimizeItem optimizeItem = items.get(i);
                // An item whose checker reports the device unsupported only gets a toast saying
                // the step can be skipped. A supported item has its setting opened with this
                // activity as the context.
                if (!optimizeItem.getChecker().isSupported(BgProcessOptimizeActivity.this)) {
                    ToastUtils.showToast(getContext(), "您的手机暂不需要此设置，可跳过");
                } else {
                    optimizeItem.getSetting().open(BgProcessOptimizeActivity.this);
                }
            }
        });
        // The adapter gets the data after the listener is attached. The listener indexes into this
        // same list, so adapter position i must stay the same entry as items.get(i).
        permissionAdapter.setData(items);
    }

}
