/*
 * Static fragment that inflates its layout and, when the cto_pay view is clicked, opens
 * CustomerGuideActivity. The click is wired by the generated binding class.
 */
package com.velritia.panda.module.store.customer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import ui.fragment.BaseFragment;

public class CustomerTryOverdueFragment extends BaseFragment {

    @OnClick(R.id.cto_pay)
    void pay(){
        // A new activity is started on every click that reaches this method.
        startActivity(new Intent(getContext(), CustomerGuideActivity.class));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_try_overdue, container, false);
    }
}
