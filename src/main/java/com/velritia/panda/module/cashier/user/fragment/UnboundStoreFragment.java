/*
 * Shows a fixed empty state for a cashier whose account is not bound to any store. The content
 * view is the fragment_unbind_store layout, and once the view is created the status layer shows
 * the hint text and the no-store image.
 */
package com.velritia.panda.module.cashier.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;

import ui.fragment.BaseFragment;

/**
 * 未绑定门店Fragment.
 */
public class UnboundStoreFragment extends BaseFragment {

  @Override
  public
  @Nullable
  View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_unbind_store, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setTitleWithBack("未绑定门店");
    // The shared helper sets the title together with a back arrow, and the arrow is then hidden,
    // so this screen shows the title with no back arrow.
    getBackIcon().setVisibility(View.GONE);
    showUnboundHint();
  }

  private void showUnboundHint() {
    getStatusLayer().showEmpty().setMessage("您未绑定门店\n请联系店长添加收银员!").setIconRes(R.drawable.img_finance_no_store);
  }
}
