/*
 * BoostActivity shows this static view when the lookup's msg is 1; it only inflates
 * fragment_boost_ing and has no behavior of its own.
 */
package com.velritia.panda.module.store.marketing.coupon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;

public class BoostIngFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boost_ing, container, false);
    }
}
