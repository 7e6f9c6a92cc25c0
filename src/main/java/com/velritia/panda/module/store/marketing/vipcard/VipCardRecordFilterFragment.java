/*
 * Inflates the vip card record filter layout as this fragment's content; no behaviour is added
 * after the view is created.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;

import ui.fragment.BaseFragment;

public class VipCardRecordFilterFragment extends BaseFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vipcard_record_filter,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
