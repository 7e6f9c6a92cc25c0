/*
 * Builds the footer of the cashier settings screen from footer_clerk_settings. The logout row asks
 * for confirmation before signing out and closing the host activity, and the owner can show or
 * hide the push-switch description.
 */
package com.velritia.panda.module.cashier.user.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;
import com.velritia.panda.widget.dialog.ChoiceDialog;

/**
 * 收银员设置尾部视图.
 */
public class CashierSettingsFooter extends BaseActivityView {
  @BindView(R.id.cs_push_switch_desc)
  TextView mTVPushSwitchDesc;

  @OnClick(R.id.cs_logout)
  void logout() {
    // Only the confirm button gets a listener, so logging out happens only after the user
    // confirms; MApplication.logout runs before the activity is finished.
    ChoiceDialog choiceDialog = new ChoiceDialog(getActivity());
    choiceDialog.setTitle("是否退出登录");
    choiceDialog.setConfirmText("确定");
    choiceDialog.setCancelText("取消");
    choiceDialog.setOnConfirmListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MApplication.logout();
        getActivity().finish();
      }
    });
    choiceDialog.show();
  }

  /**
   * visibility takes a View constant such as View.VISIBLE or View.GONE.
   */
  public void setPushSwitchDescVisibility(int visibility) {
    mTVPushSwitchDesc.setVisibility(visibility);
  }

  public CashierSettingsFooter(BaseActivity activity) {
    super(activity);

    inflateLayout(R.layout.footer_clerk_settings);
  }
}
