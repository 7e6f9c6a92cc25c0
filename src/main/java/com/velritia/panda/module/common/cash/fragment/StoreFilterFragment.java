/*
 * Inflates the transaction store-filter layout as this fragment's view and returns it without
 * attaching it to the container. No views are bound here, and onViewCreated only calls through to
 * the base class.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.fragment.BaseFragment;

import com.velritia.panda.R;

public class StoreFilterFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the inflated layout itself, because the fragment
        // framework adds the returned view to container. Attaching it here as well would add it
        // twice.
        return inflater.inflate(R.layout.fragment_transactions_store_filter, container, false);
    }

    private void init() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
