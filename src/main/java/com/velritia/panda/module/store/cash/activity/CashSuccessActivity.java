/*
 * Success screen shown after cash setup. The title bar's right-hand done action finishes this
 * activity. When the screen was launched with EXTRA_ENTER set to ENTER_FROM_CASH_OUT, it also
 * opens CashOutActivity; any other or missing value, which falls back to ENTER_DEFAULT, just
 * closes it.
 */
package com.velritia.panda.module.store.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

/**
 * 收银开通/设置成功
 */
public class CashSuccessActivity extends BaseActivity {

  /**
   * Intent extra key, read only when the done action is tapped.
   */
  public static final String EXTRA_ENTER = "enter";                //入口
  public static final int ENTER_FROM_CASH_OUT = 1;                 //来自提现
  public static final int ENTER_DEFAULT = 2;                       //默认设置

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash_success);
    initViews();
  }

  private void initViews() {
    setTitleWithRightText("设置成功", "完成", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int number = getIntent().getIntExtra(EXTRA_ENTER, ENTER_DEFAULT);
        // finish only schedules the close, so starting the next activity after it still works.
        finish();
        if (number == ENTER_FROM_CASH_OUT) {
          Intent intent = new Intent(CashSuccessActivity.this, CashOutActivity.class);
          startActivity(intent);
        }
      }
    });
    // The back image on the title bar is hidden, leaving the done action as the title bar's only
    // control.
    getLeftImage().setVisibility(View.GONE);
  }

}
