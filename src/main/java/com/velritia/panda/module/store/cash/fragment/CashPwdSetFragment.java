/*
 * Runs a two-step entry of a withdrawal password inside one container, one fragment per step. The
 * step code read from the arguments picks the icon, prompt and title. It also decides what a
 * finished entry does: the first entry is passed to a new confirm-step fragment. On confirm, a
 * match is sent to the server and a mismatch restarts at the mismatch step. A successful request
 * posts a StoreEvent, closes the host activity and opens CashSuccessActivity; a failed one closes
 * the host after a delay.
 */
package com.velritia.panda.module.store.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.Toaster;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.store.cash.activity.CashSuccessActivity;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import de.greenrobot.event.EventBus;
import ui.fragment.BaseFragment;

/**
 * Description：提现密码设置界面
 */
public class CashPwdSetFragment extends BaseFragment {
  /**
   * Entry widget whose listener drives the step flow; it is given focus both when the view is
   * created and on every resume.
   */
  private GridPasswordView passwordBox;

  /**
   * Step codes stored under typeKey. They are final with constant initializers, so they can serve
   * as case labels in the switch below; dropping final would stop it compiling.
   */
  private final int typeSet = 0;
  private final int typeMismatch = 1;
  private final int typeConfirm = 2;
  /**
   * Argument keys: typeKey carries the step code, and pwdKey carries the first entry, which only
   * the confirm step reads.
   */
  private final String typeKey = "type";
  private final String pwdKey = "pwd";

  /**
   * Stays 0, which is typeSet, when the fragment has no arguments, so a bare instance starts at
   * the set step.
   */
  private int type;

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_cash_pwd_set, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    passwordBox = (GridPasswordView) findViewById(R.id.password_box);
    ImageView iconView = (ImageView) findViewById(R.id.cps_icon);
    TextView descText = (TextView) findViewById(R.id.cps_desc);
    if (getArguments() != null) {
      // A missing type key also falls back to typeSet.
      type = getArguments().getInt(typeKey, typeSet);
    }
    if (type == typeSet) {
      iconView.setImageResource(R.drawable.ic_smiling_face);
      descText.setText("您还未设置密码，请先设置提现密码");
      getBaseActivity().getTitleView().setText("设置密码");
    } else if (type == typeConfirm) {
      iconView.setImageResource(R.drawable.ic_smiling_face);
      descText.setText("请重复输入密码");
      getBaseActivity().getTitleView().setText("重复输入");
    } else if (type == typeMismatch) {
      iconView.setImageResource(R.drawable.ic_crying_face);
      descText.setText("两次密码不一致，请重新设置");
      getBaseActivity().getTitleView().setText("设置密码");
    }
    passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
      @Override
      public void onInputFinished(final String password) {
        // Example: at typeSet the user enters 123456, and a new fragment is added with type 2 and
        // pwd 123456. Entering 123456 again sends the request. Entering 654321 instead shows a
        // toast and adds a type 1 fragment with no pwd, whose next entry starts a fresh confirm
        // step.
        switch (type) {
          case typeSet:
            CashPwdSetFragment confirmFragment = new CashPwdSetFragment();
            Bundle args = new Bundle();
            args.putInt(typeKey, typeConfirm);
            args.putString(pwdKey, password);
            confirmFragment.setArguments(args);
            // Each step is a new fragment added to the same cash_out_pwd_set container; this
            // instance is never reconfigured in place.
            addFragmentWithOptions(R.id.cash_out_pwd_set, confirmFragment, false, false);
            break;
          case typeMismatch:
            CashPwdSetFragment checkPwdFragment = new CashPwdSetFragment();
            Bundle checkPwdfragmentArgs = new Bundle();
            checkPwdfragmentArgs.putInt(typeKey, typeConfirm);
            checkPwdfragmentArgs.putString(pwdKey, password);
            checkPwdFragment.setArguments(checkPwdfragmentArgs);
            addFragmentWithOptions(R.id.cash_out_pwd_set, checkPwdFragment, false, false);
            break;
          case typeConfirm:
            // The only value compared against is the one the previous step stored under pwdKey.
            String confirmPwd = getArguments().getString(pwdKey);
            if (password.equals(confirmPwd)) {
              requestSetPassword(confirmPwd);
            } else {
              Toaster.show(getActivity(), "两次密码不相同");
              CashPwdSetFragment fragment = new CashPwdSetFragment();
              Bundle fragmentArgs = new Bundle();
              fragmentArgs.putInt(typeKey, typeMismatch);
              fragment.setArguments(fragmentArgs);
              addFragmentWithOptions(R.id.cash_out_pwd_set, fragment, false, false);
            }
            break;
        }
      }

      @Override
      public void onTextChanged(String password) {
      }
    });

    passwordBox.requestFocus();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    passwordBox.requestFocus();
  }

  /**
   * 设置提现密码
   *
   * @param password 密码
   */
  private void requestSetPassword(String password) {
    MRequestParams params = new MRequestParams();
    params.putApiType("set_password");
    params.put("tx_pwd", password);
    // The password goes out as the tx_pwd field of a signed POST with api type set_password.
    getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject response) {
        // Order matters: the event is posted before the host finishes, and the success screen
        // inherits the host intent's enter extra, which defaults to 2.
        EventBus.getDefault().post(new StoreEvent(1));
        // 密码设置成功后直接销毁界面
        getActivity().finish();
        Intent intent = new Intent(getBaseActivity(), CashSuccessActivity.class);
        intent.putExtra("enter",
            getActivity().getIntent().getIntExtra("enter", 2));
        CashPwdSetFragment.this.startActivity(intent);
      }

      @Override
      public void onFailure(FailType failType, JSONObject rootObject) {
        super.onFailure(failType, rootObject);
        // The base handler's failure handling runs first, then the host activity closes after its
        // default delay.
        getBaseActivity().finishWithDefaultDelay();
      }

      @Override
      public void onFinish() {
        // Hides the loading indicator that onStart showed, whatever the outcome.
        hideLoading();
      }
    });
  }
}
