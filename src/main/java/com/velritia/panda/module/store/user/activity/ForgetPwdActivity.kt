/*
 * Verifies a phone number with an SMS code, then either passes it to the password-setting screen
 * or, in reset mode for an account that already has a password, logs in by SMS and routes to the
 * home screen for the user's role. The mode comes from the Intent in onCreate. In forget mode the
 * phone is prefilled from whichever logged-in user manager has one, and a code is sent at once. A
 * successful send starts a 60-tick countdown that locks the resend label, and the code field's
 * text listener drives verifySms. Login results are parsed per role into the matching user manager
 * before navigation.
 */
package com.velritia.panda.module.store.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.AccountApi
import app.finance.user.FinanceUser
import observer.ApiObserver
import store.StoreManager as StoreMgr
import cashier.session.ClerkUser as CashierMgr
import com.alibaba.fastjson.JSON
import com.velritia.panda.R
import com.velritia.panda.base.widget.ToastUtils
import com.velritia.panda.common.constant.Role
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.velritia.panda.dao.entity.cashier.Cashier
import com.velritia.panda.dao.entity.common.Store
import com.velritia.panda.dao.entity.finance.Finance
import com.velritia.panda.module.cashier.CashierMainActivity
import com.velritia.panda.module.cashier.user.activity.StorePickActivity
import com.velritia.panda.module.cashier.user.activity.UserCompleteActivity
import com.velritia.panda.module.common.user.UserSession
import com.velritia.panda.module.finance.FinanceMainActivity
import com.velritia.panda.module.finance.user.activity.FinanceRegisterActivity
import com.velritia.panda.module.store.StoreMainActivity
import com.velritia.panda.widget.dialog.ChoiceDialog
import com.google.gson.JsonElement
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 忘记密码/设置新密码：短信验证后跳转设置密码页面
 */
class ForgetPwdActivity : RxBaseActivity(), View.OnClickListener {
    /**
     * 页面模式，通过 Intent 的 "key" 传入
     */
    companion object {
        //忘记密码
        const val KEY_PASSWORD_FORGET = 4
        //设置密码
        const val KEY_PASSWORD_SET = 5
        //设置新密码
        const val KEY_RESET = 6
    }

    /**
     * Page mode read from the Intent extra. It stays 0 when the extra is absent, which matches
     * none of the companion constants, so the page then behaves as forget-password with an
     * editable phone and no automatic SMS.
     */
    private var key: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)

        key = intent.getIntExtra("key", 0)
        // Only KEY_RESET gets the new-password title; every other value, including 0 and
        // KEY_PASSWORD_SET, shows the forget-password title.
        setTitleWithBack(if (key == KEY_RESET)
            "新密码设置"
        else
            "忘记密码")

        tv_sms.setOnClickListener(this)
        et_sms.setMaxLength(6)
        // The listener hands the field text to verifySms, and the 6-character limit above bounds
        // what can be sent.
        et_sms.setTextListener { s -> verifySms(s) }
        if (key == KEY_PASSWORD_FORGET) {
            //忘记密码时手机号取自当前登录用户，不可编辑
            var phone = StoreMgr.getInstance()?.store?.phone
            if (phone == null) {
                phone = CashierMgr.getInstance()?.cashier?.phone
            }
            if (phone == null) {
                phone = FinanceUser.getInstance()?.financeUser?.phone
            }
            edt_account.setText(phone)
            edt_account.isEnabled = false
            // Sends a code immediately without a tap, since the number is already known, but it
            // still has to pass the format check in sendSms.
            sendSms()

        }

    }


    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.tv_sms) {
            sendSms()
        }
    }


    override fun closeLoading() {
        hideLoading()
    }


    override fun showToast(msg: String?) {
        ToastUtils.show(this, msg)
    }

    private fun sendSms() {
        val phone = edt_account.text.toString()
        // Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more digits. Anything
        // else, including an empty field, stops before any request.
        if (!Pattern.matches("^[1][3-9][0-9]{9}$", phone)) {
            ToastUtils.showMessage(this, "手机号码不合法")
            return
        }
        sendResetSms(phone)
    }

    private fun sendResetSms(phone: String) {
        AccountApi.sendResetSms(phone)
                .compose(this.bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiObserver(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Hides an earlier error as soon as a new request starts.
                        tv_error.visibility = View.GONE
                    }

                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        tv_error.visibility = View.GONE
                        // The countdown starts only after the server accepts the send, so a failed
                        // send leaves the resend label as it was.
                        startTimer()
                        et_sms.requestFocus()
                    }

                    override fun onError(error: String?) {
                        // Failures are shown inline in tv_error instead of as a toast, and loading
                        // is closed here directly.
                        closeLoading()
                        tv_error.visibility = View.VISIBLE
                        tv_error.text = error
                    }


                })
    }

    @SuppressLint("CheckResult")
    private fun startTimer() {
        tv_sms.isEnabled=false
        tv_sms.text="60秒后重试"
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                .take(60)
                .compose(this.bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Ticks run 0 to 59 once per second, so tick 0 shows 59, tick 58 shows 1, and
                    // tick 59 restores the label and re-enables it.
                    if (it != 59L) {
                        tv_sms.text = "${59 - it}秒后重试"
                    } else {
                        tv_sms.text = "获取验证码"
                        tv_sms.isEnabled = true
                    }
                }
    }


    private fun verifySms(code: String?) {
        val phone = edt_account.text.toString()
        // Only the length is checked here, not the pattern used in sendSms. On failure the code is
        // cleared so it can be re-entered after the number is fixed.
        if (phone.length != 11) {
            showToast("请输入正确账号")
            et_sms.clear()
            return
        }
        AccountApi.verifySms(phone, code)
                .compose(this.bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiObserver(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        tv_error.visibility = View.GONE
                    }

                    override fun onSuccess(msg: String?, data: JsonElement?) {

                        // Null data or a missing pw_status counts as 0, which leads to setPwd.
                        val status = data?.asJsonObject?.get("pw_status")?.asInt ?: 0
                        //已经设置密码的用户
                        if (status == 1 && key == KEY_RESET) {
                            // In reset mode, an account that already has a password is offered
                            // login by SMS instead of a second set-up.
                            ChoiceDialog(this@ForgetPwdActivity).apply {
                                setTitle("设置密码")
                                setConfirmText("立即登录")
                                setOnConfirmListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // The same verified code is reused for login. loginBySms
                                        // does nothing for roles other than the three it handles.
                                        loginBySms(phone, code!!)
                                    }
                                })
                                setCancelText("取消")
                                // For an 11-character phone this shows characters 1 to 4, then
                                // three stars, then characters 9 to 11.
                                setMessage("账号${phone.substring(0, 4)}***${phone.substring(8)}已经设置密码，无需重复设置")
                            }.show()
                        } else {
                            tv_error.visibility = View.GONE
                            // A missing user_id is passed on as an empty string.
                            val userId = data?.asJsonObject?.get("user_id")?.asString ?: ""
                            //跳转设置密码页面
                            setPwd(phone, code, userId)

                        }
                    }

                    override fun onError(error: String?) {
                        closeLoading()
                        tv_error.visibility = View.VISIBLE
                        tv_error.text = error
                        // Clearing the field lets a fresh code be typed, which reaches verifySms
                        // again through the text listener.
                        et_sms.clear()
                    }


                })
    }

    /**
     * 设置密码
     * @param code 验证码
     * @param userId 用户id
     */
    private fun setPwd(phone: String, code: String?, userId: String) {//设置新密码
        // The code, phone and user id travel to PasswordSetActivity under the keys code, phone and
        // userId. This screen then finishes, so back does not return to verification.
        val pwdset = Intent(this, PasswordSetActivity::class.java)
        //跳转页面参数传递
        pwdset.putExtra("code", code)
        pwdset.putExtra("phone", phone)
        pwdset.putExtra("userId", userId)
        startActivity(pwdset)
        finish()

    }

    private fun loginBySms(phone: String, sms: String) {
        // Picks the login request from the role UserSession reports. Any other role leaves the
        // dialog's confirm with no effect.
        when (UserSession.getCurrentRole()) {
            Role.MAIN_STORE -> {
                toMainStoreBySms(phone, sms)
            }
            Role.CASHIER -> {
                toCashierBySms(phone, sms)
            }

            Role.FINANCIER -> {
                toFinanceBySms(phone, sms)
            }
            else -> {}
        }
    }

    private fun toMainStoreBySms(phone: String, sms: String) {
        AccountApi.loginMainStoreBySms(phone, sms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        // The data JSON is passed on as text and parsed again by the routing
                        // method, as in the cashier and finance calls below.
                        toMainStoreActivity(data.toString())
                    }

                })
    }

    private fun toCashierBySms(phone: String, sms: String) {
        AccountApi.loginCashierBySms(phone, sms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        toCashierActivity(data.toString())
                    }

                })
    }

    private fun toFinanceBySms(phone: String, sms: String) {
        AccountApi.loginFinanceBySms(phone, sms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        toFinanceActivity(data.toString())
                    }

                })
    }

    private fun toFinanceActivity(json: String) {
        // The manager stores the parsed JSON first, and the typed Finance object is then read back
        // from it to choose the next screen.
        FinanceUser.getInstance().loginUser(JSON.parseObject(json), Finance::class.java)
        val finance = FinanceUser.getInstance().getUser(Finance::class.java)
        // An empty name sends the user to registration first. Otherwise the main screen starts in
        // a cleared new task, so back does not return to these login screens.
        if (TextUtils.isEmpty(finance.name)) {
            startActivity(Intent(this, FinanceRegisterActivity::class.java))
        } else {
            val intent = Intent(this, FinanceMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun toCashierActivity(json: String) {
        // The JSON is parsed twice: once into Cashier to decide routing here, and once as a
        // generic object for the manager's login.
        val cashier = JSON.parseObject(json, Cashier::class.java)
        if (cashier.shopinfo != null) {
            for (store in cashier.shopinfo) {
                // Each shop entry gets its id copied from store_id, so the entry later passed to
                // selectStore carries an id.
                store.id = store.store_id
            }
        }
        CashierMgr.getInstance().loginUser(JSON.parseObject(json), Cashier::class.java)
        if (TextUtils.isEmpty(cashier.name)) {
            startActivity(Intent(this, UserCompleteActivity::class.java))
            finish()
        } else {
            // Routing by shop count: 0 opens the main screen with no store selected, and 1 selects
            // the only shop first. More than 1 opens the store picker with init set, and any other
            // value only shows a toast. The screen finishes in every one of these branches.
            if (cashier.shopcnt == 0) {
                val intent = Intent(this, CashierMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else if (cashier.shopcnt == 1) {
                CashierMgr.getInstance().selectStore(cashier.shopinfo[0])
                val intent = Intent(this, CashierMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else if (cashier.shopcnt > 1) {
                val intent = Intent(this, StorePickActivity::class.java)
                intent.putExtra("init", true)
                startActivity(intent)
            } else {
                ToastUtils.show(applicationContext, "店铺信息异常，请联系客服")
            }
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            finish()
        }
    }

    private fun toMainStoreActivity(json: String) {
        val store = JSON.parseObject(json, Store::class.java)
        StoreMgr.getInstance().loginUser(JSON.parseObject(json), Store::class.java)
        StoreMgr.getInstance().selectStore(store)

        // A status of "-2" opens the store state screen before the name is checked.
        if ("-2" == store!!.status) {
            startActivity(Intent(this, DisplayStoreStateActivity::class.java))
            finish()
        } else if (TextUtils.isEmpty(store.store_name)) {
            // A store without a name is logged out and cleared, and this screen stays open with
            // the message shown.
            StoreMgr.getInstance().logout()
            StoreMgr.getInstance().clearStore()
            ToastUtils.showMessage(getContext(), "店铺信息不完整，请联系业务员")
        } else {
            val main_intent = Intent(this, StoreMainActivity::class.java)
            // Clearing the task makes the store main screen the new root, so back does not return
            // to this screen.
            main_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            main_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(main_intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            finish()
        }
    }


}
