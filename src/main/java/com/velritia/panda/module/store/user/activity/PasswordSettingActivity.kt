/*
 * Shows the password settings menu. onCreate reads the current role once from UserSession and
 * hides the rows that role may not use. onClick sends the login row to PasswordResetActivity and
 * the refund row to RefundPwdVerifyActivity, and tv_refund opens a CommonDialog.
 */
package com.velritia.panda.module.store.user.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.velritia.panda.R
import com.velritia.panda.common.constant.Role
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.velritia.panda.module.common.user.UserSession
import com.velritia.panda.module.store.refund.RefundPwdVerifyActivity
import com.velritia.panda.widget.dialog.CommonDialog

/**
 * 密码设置
 */
class PasswordSettingActivity : RxBaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_setting)
        // SUB_STORE loses the login row, CASHIER and FINANCIER lose the refund row, and every
        // other role keeps both. Visibility is set only here, so a role change while the screen is
        // open is not reflected.
        when(UserSession.getCurrentRole()){
            Role.SUB_STORE -> (findViewById(R.id.settings_login) as RelativeLayout).visibility = View.GONE
            Role.CASHIER,Role.FINANCIER -> {
                (findViewById(R.id.settings_refund) as RelativeLayout).visibility = View.GONE
            }
            else -> {}
        }

    }

    fun onClick(v: View) {
        when (v.id) {
            // The menu is finished after each launch, so Back from the next screen skips it.
            R.id.settings_login -> {
                startActivity(Intent(this, PasswordResetActivity::class.java))
                finish()
            }

            R.id.tv_refund -> {
                CommonDialog.Builder().setTitle("")
                        .setMessage("")
                        .setButton("")
                        .setContext(this)
                        .show()
            }

            R.id.settings_refund -> {
                startActivity(Intent(this, RefundPwdVerifyActivity::class.java))
                finish()
            }
        }
    }

}
