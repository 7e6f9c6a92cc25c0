/*
 * Lets the user set a new password after SMS verification. onCreate reuses a password reset layout
 * and hides its reset token input and forget link. onClick reacts only to the confirm button. It
 * checks that the new password is not empty and matches the confirmation field, then sends the
 * code, phone and userId from the intent, together with the new password, to
 * AccountApi.resetPassword. The reply is handled on the main thread.
 */
package com.velritia.panda.module.store.user.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.AccountApi
import com.velritia.panda.R
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_password_reset.*
import observer.ApiObserver

/**
 * 设置新密码：短信验证后输入新密码（验证码、手机号、用户id由 ForgetPwdActivity 传入）
 */
class PasswordSetActivity : RxBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)
        setTitleWithBack("设置密码")
        et_reset_token.visibility = View.GONE
        tv_forget.visibility = View.GONE
    }

    fun onClick(v: View) {
        if (v.id != R.id.btn_confirm) return
        val newPassword = et_new_password.text.toString()
        // An empty first field is rejected even when both fields are empty and therefore equal.
        if (TextUtils.isEmpty(newPassword) || !TextUtils.equals(newPassword, et_new_confirm_password.text.toString())) {
            showToast("两次输入的密码不一致")
            return
        }
        // On success the server's message is shown and the screen closes; on error only the
        // message is shown.
        AccountApi.resetPassword(intent.getStringExtra("code"), newPassword, intent.getStringExtra("phone"), "", intent.getStringExtra("userId"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        showToast(msg)
                        finish()
                    }

                    override fun onError(msg: String?) = showToast(msg)
                })
    }
}
