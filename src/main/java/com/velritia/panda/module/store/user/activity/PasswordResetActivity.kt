/*
 * Lets the user set a new password: onClick reads a reset token and a new password typed twice,
 * rejects blank or mismatched input with a toast, then sends the token and password through
 * AccountApi.resetPassword. On success, the server message is shown and the screen closes. On
 * error, the message is shown and the screen stays open. A second button leaves for
 * ForgetPwdActivity instead.
 */
package com.velritia.panda.module.store.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.AccountApi
import com.velritia.panda.R
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.velritia.panda.widget.view.PwdEdittext
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import observer.ApiObserver

/**
 * 重置密码
 *
 */
class PasswordResetActivity : RxBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)

    }

    /**
     * Chooses the action by the clicked view's id; clicks from any other id do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                val resetTokenView = findViewById(R.id.et_reset_token) as PwdEdittext
                val code = resetTokenView.text.toString()
                val newPasswordView = findViewById(R.id.et_new_password) as PwdEdittext
                val newPassword = newPasswordView.text.toString()
                val newConfirmPasswordView = findViewById(R.id.et_new_confirm_password) as PwdEdittext
                val newConfirmPassword = newConfirmPasswordView.text.toString()
                // A blank token or either password field stops here, before the comparison and
                // before any request.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newConfirmPassword)) {
                    showToast("请填写完整的密码信息")
                    return
                }

                // For example, "abc1" and "abc2" show the mismatch toast and send nothing.
                if (!TextUtils.equals(newPassword, newConfirmPassword)) {
                    showToast("两次输入的密码不一致")
                    return
                }

                // Only the token and the first password are sent, since the confirm copy was just
                // checked to match. Results are observed on the main thread because both callbacks
                // show toasts and one closes the activity.
                AccountApi.resetPassword(code, newPassword, null, "", null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : ApiObserver(this) {
                            override fun onSuccess(msg: String?, result: JsonElement?) {
                                showToast(msg)
                                finish()
                            }

                            override fun onError(msg: String?) = showToast(msg)
                        })

            }

            // Starts ForgetPwdActivity with the integer extra "key" set to 4, then finishes this
            // screen so Back does not return here.
            R.id.tv_forget -> {
                val intent = Intent(this, ForgetPwdActivity::class.java)
                intent.putExtra("key", 4)
                startActivity(intent)
                finish()
            }
        }
    }

}
