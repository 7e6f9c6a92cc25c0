/*
 * Confirms a new password for the reset flow by comparing a second grid entry against the
 * "new_pwd" argument. On a match it pushes a PhoneVerifyFragment carrying the password as "pwd",
 * so the server call happens only after phone verification. On a mismatch it shows an error and
 * pops the back stack. Unlike the change flow, this fragment has a single mode and always shows
 * the confirm prompt.
 */
package com.velritia.panda.module.store.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.widget.gridpasswordview.GridPasswordView;

import ui.fragment.BaseFragment;

public class PasswordResetFragment extends BaseFragment {
  /**
   * Assigned in onViewCreated and given focus in onStart.
   */
  private GridPasswordView passwordBox;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pwd_reset, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView promptView = (TextView) findViewById(R.id.pr_prompt);
    passwordBox = (GridPasswordView) findViewById(R.id.password_box);
    promptView.setText("请再次输入新密码");
    passwordBox.setPasswordListener(new GridPasswordView.PasswordListener() {
      @Override
      public void onTextChanged(String text) {

      }

      @Override
      public void onInputFinished(String s) {
        // Arguments must be set; if "new_pwd" is missing, equals(null) is false and the mismatch
        // branch runs.
        String newPwd = getArguments().getString("new_pwd");
        if (s.equals(newPwd)) {
          PhoneVerifyFragment fragment = new PhoneVerifyFragment();
          Bundle args = new Bundle();
          // The confirmed password travels on under the key "pwd", which PhoneVerifyFragment reads
          // when submitting.
          args.putString("pwd", s);
          fragment.setArguments(args);
          addFragmentWithOptions(R.id.pwd_fragment, fragment, true, false);
        } else {
          ToastUtils.showError(getActivity(), "两次密码不相同，请重新输入");
          popBackStack();
        }
        // Clears the grid after both branches, so a return to this step starts empty.
        passwordBox.clearPassword();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    passwordBox.requestFocus();
  }
}
