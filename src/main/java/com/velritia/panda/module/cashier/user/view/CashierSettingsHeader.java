/*
 * Builds the header of the cashier settings screen from header_clerk_settings. Two checkboxes
 * toggle print and speech preferences stored in SharedPrefs, and the print row appears only when
 * MApplication.supportPrint is set. Three rows open the background-optimisation, payee and
 * password activities.
 */
package com.velritia.panda.module.cashier.user.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.settings.PayeeSettings;
import com.velritia.panda.module.store.user.activity.BgProcessOptimizeActivity;
import com.velritia.panda.module.store.user.activity.PasswordSettingActivity;

/**
 * 收银员设置头部试图.
 */
public class CashierSettingsHeader extends BaseActivityView {

  @BindView(R.id.cs_print)
  public View     mVPrint;
  @BindView(R.id.cs_print_switch)
  public CheckBox mCBPrint;
  @BindView(R.id.cs_speech_switch)
  public CheckBox mCBSpeech;

  public CashierSettingsHeader(BaseActivity activity) {
    super(activity);
    inflateLayout(R.layout.header_clerk_settings);

    // The checkboxes are read right after inflateLayout, so that call must already have bound the
    // fields. Each box starts from its stored flag, with true passed as the second argument.
    mCBPrint.setChecked(SharedPrefs.getBoolean2("clerk_print", true));
    mCBSpeech.setChecked(SharedPrefs.getBoolean2("clerk_speech", true));

    // GONE, unlike INVISIBLE, removes the print row from the layout entirely when printing is
    // unsupported.
    if (MApplication.supportPrint) {
      mVPrint.setVisibility(View.VISIBLE);
    } else {
      mVPrint.setVisibility(View.GONE);
    }
  }

  @OnCheckedChanged(R.id.cs_print_switch)
  void printSwitch(CompoundButton buttonView, boolean isChecked) {
    // Each toggle is written at once under the same key the constructor reads, so the next header
    // shows the last choice.
    SharedPrefs.putBoolean2("clerk_print", isChecked);
  }

  @OnCheckedChanged(R.id.cs_speech_switch)
  void speechSwitch(CompoundButton buttonView, boolean isChecked) {
    SharedPrefs.putBoolean2("clerk_speech", isChecked);
  }

  @OnClick(R.id.settings_bg_optimize)
  void onOptimizeClicked() {
    getActivity().startActivity(new Intent(getActivity(), BgProcessOptimizeActivity.class));
  }

  @OnClick(R.id.settings_bg_bill)
  void onBillClicked() {
    getActivity().startActivity(new Intent(getActivity(), PayeeSettings.class));
  }

  @OnClick(R.id.settings_bg_pwd)
  void onPasswordClicked() {
    getActivity().startActivity(new Intent(getActivity(), PasswordSettingActivity.class));
  }
}
