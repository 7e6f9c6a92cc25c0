/*
 * Collects a new password twice on a grid password entry and submits the change to the server. One
 * class runs in two modes, chosen by the "is_confirm" argument. In entry mode, finishing the grid
 * pushes a second instance that carries "old_pwd" and the typed value as "new_pwd". In confirm
 * mode, a matching second entry posts a signed "edit_password_sure" request, and a mismatch shows
 * an error and pops back. A successful request finishes the hosting activity, while a failed one
 * pops the back stack twice.
 */
package com.velritia.panda.module.store.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import ui.fragment.BaseFragment;

public class PasswordChangeFragment extends BaseFragment {
  /**
   * Assigned in onViewCreated and read in onStart, which the fragment lifecycle runs later.
   */
  private GridPasswordView passwordBox;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pwd_change, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView promptView = (TextView) findViewById(R.id.pc_prompt);
    passwordBox = (GridPasswordView) findViewById(R.id.password_box);
    // Arguments must be set, since getArguments() is used with no null check; a missing
    // "is_confirm" defaults to false, which selects entry mode.
    boolean isConfirm = getArguments().getBoolean("is_confirm", false);
    if (isConfirm) {
      promptView.setText("请再次输入新密码");
      passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
        @Override
        public void onTextChanged(String text) {

        }

        @Override
        public void onInputFinished(String s) {
          // "old_pwd" reaches this confirm instance because the entry instance copied it over when
          // building its arguments.
          String oldPwd = getArguments().getString("old_pwd");
          String newPwd = getArguments().getString("new_pwd");
          // If "new_pwd" is absent, equals(null) is false, so the mismatch branch runs.
          if (s.equals(newPwd)) {
            requestPasswordChange(oldPwd, newPwd);
          } else {
            ToastUtils.showError(getActivity(), "两次密码不相同，请重新输入");
            popBackStack();
          }
          // Runs after either branch, so the grid is emptied whether or not the two entries
          // matched.
          passwordBox.clearPassword();
        }
      });
    } else {
      promptView.setText("请输入新密码");
      passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
        @Override
        public void onTextChanged(String text) {

        }

        @Override
        public void onInputFinished(String s) {
          // Entry mode does not check the value itself. For example, typing 123456 builds
          // arguments {is_confirm=true, old_pwd=<carried>, new_pwd="123456"} for the confirm
          // instance.
          PasswordChangeFragment fragment = new PasswordChangeFragment();
          Bundle args = new Bundle();
          args.putBoolean("is_confirm", true);
          args.putString("old_pwd", getArguments().getString("old_pwd"));
          args.putString("new_pwd", s);
          fragment.setArguments(args);
          addFragmentWithOptions(R.id.pc_fragment, fragment, true, false);
          passwordBox.clearPassword();
        }
      });
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Focus is requested on every start so the grid is ready for typing when the fragment shows or
    // reappears.
    passwordBox.requestFocus();
  }

  /** 提交密码修改 */
  private void requestPasswordChange(String oldPwd, String newPwd) {
    MRequestParams params = new MRequestParams();
    // The old and new passwords go to the server as "tx_pwd_old" and "tx_pwd_new".
    params.putApiType("edit_password_sure");
    params.put("tx_pwd_old", oldPwd);
    params.put("tx_pwd_new", newPwd);
    getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
      @Override
      public void onStart() {
        showLoading();
      }

      @Override
      public void onSuccess(JSONObject json) {
        ToastUtils.showInfo(getActivity(), json.getString("msg"));
        // Success ends the whole hosting activity instead of popping fragments.
        getBaseActivity().finish();
      }

      @Override
      public void onFailure(FailType failType, JSONObject json) {
        // Failure shows nothing here and pops the back stack twice.
        popBackStack();
        popBackStack();
      }

      @Override
      public void onFinish() {
        hideLoading();
      }
    });
  }
}
