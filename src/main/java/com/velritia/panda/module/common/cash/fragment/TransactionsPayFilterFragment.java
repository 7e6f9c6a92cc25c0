/*
 * Pay type filter panel with four checkboxes, bound by ButterKnife in onCreateView. The submit
 * button reports all four checked states to the listener in one call. The choices are held only in
 * the checkboxes; this class keeps no copy of them.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;

/**
 * 交易记录支付方式筛选
 */
public class TransactionsPayFilterFragment extends Fragment {

    @BindView(R.id.tpf_wx)
    CheckBox tpfWx;
    @BindView(R.id.tpf_zfb)
    CheckBox tpfZfb;
    @BindView(R.id.tpf_vip)
    CheckBox tpfVip;
    @BindView(R.id.tpf_recharge)
    CheckBox tpfRecharge;
    @BindView(R.id.tpf_submit)
    Button tpfSubmit;

    /**
     * Optional; the submit click does nothing while this is null.
     */
    private OnPayTypeSelectedListener listener;

    public interface OnPayTypeSelectedListener {

        void onPayTypeSelected(boolean wx, boolean zfb, boolean vip, boolean recharge);
    }

    public void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transactions_pay_filter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only reports the selection; the fragment does not close or hide itself after submit.
     */
    @OnClick(R.id.tpf_submit)
    void onClick() {
        if (listener != null) {
            listener.onPayTypeSelected(tpfWx.isChecked(), tpfZfb.isChecked(), tpfVip.isChecked(), tpfRecharge.isChecked());
        }
    }
}
