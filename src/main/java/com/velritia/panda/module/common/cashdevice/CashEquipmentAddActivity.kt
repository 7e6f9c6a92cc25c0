/*
 * Lets the user add or edit a payment device by choosing WiFi or GPRS, submitting it, and then
 * opening the QR code screen. onCreate reads an optional CashEquipment from the "data" extra; its
 * presence switches the screen to edit mode and prefills the network choice. networkType is shared
 * state: the network dialog sets it through updateNetworkView, and requestQrCode reads it when
 * building the submit call. A successful submit opens CashEquipmentCodeActivity for a result. When
 * that screen returns RESULT_OK, this activity passes the same result up and finishes.
 */
package com.velritia.panda.module.common.cashdevice

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velritia.panda.R
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.velritia.panda.module.common.user.UserSession
import com.velritia.panda.widget.view.DialogUtil
import com.google.gson.JsonElement
import observer.ApiObserver
import api.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_cash_equipment_add.*

/**
 * 收款设备添加/修改
 */
class CashEquipmentAddActivity : RxBaseActivity() {


    companion object {
        // 无线网络和GPRS
        val NETWORK_WIFI = 2
        val NETWORK_GPRS = 1
    }

    // Changed only through updateNetworkView. On the add path no update runs, so it stays WiFi
    // while the views keep their layout state.
    private var networkType = NETWORK_WIFI //网络类型，默认为WiFi
    // Null means add mode. When set, its equipment_sn is sent with the submit.
    private var equipment: CashEquipment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_equipment_add)

        equipment = intent.getParcelableExtra("data")
        setTitleWithBack(if (equipment == null) "添加设备" else "修改设备")

        // In edit mode isGprs picks the network. Only a WiFi device gets its wifi name prefilled,
        // and the password is never prefilled.
        equipment?.let {
            if (it.isGprs()) {
                updateNetworkView(NETWORK_GPRS)
            } else {
                updateNetworkView(NETWORK_WIFI)
                edt_wifiname.setText(it.wifi_name ?: "")
            }
        }
        tv_store_name.text = UserSession.getStoreName()
    }

    fun onClick(view: View) {
        when(view.id) {
            R.id.rl_network -> {
                DialogUtil.DialogBuilder().addItem("WIFI", object : DialogUtil.OnDialogClickListener {
                    override fun onClick() {
                        updateNetworkView(NETWORK_WIFI)
                    }
                }).addItem("GPRS", object : DialogUtil.OnDialogClickListener {
                    override fun onClick() {
                        updateNetworkView(NETWORK_GPRS)
                    }
                }).create(this).show()
            }
            R.id.btn_add -> requestQrCode()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateNetworkView(type: Int) {
        if (type == NETWORK_WIFI) {
            tv_network_name.text = "WIFI"
            rl_wifiname.visibility = View.VISIBLE
            rl_wifipwd.visibility = View.VISIBLE
            networkType = NETWORK_WIFI

        } else if (type == NETWORK_GPRS) {
            tv_network_name.text = "GPRS"
            networkType = NETWORK_GPRS
            rl_wifiname.visibility = View.GONE
            rl_wifipwd.visibility = View.GONE
        }
    }

    /**
     * 请求收款二维码
     */
    private fun requestQrCode() {

        // For GPRS, name and password are both sent as empty strings. For example, networkType 1
        // gives name "" and psd "".
        val name = when (networkType) {
            NETWORK_WIFI -> edt_wifiname.text.toString()
            else -> ""
        }
        val psd = when (networkType) {
            NETWORK_WIFI -> edt_wifipwd.text.toString()
            else -> ""
        }

        // equipment_sn is null in add mode.
        AccountApi.submitEquipment(networkType, equipment?.equipment_sn, name, psd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        // A missing, null or empty "org" field gives an empty result, so the toast
                        // shows.
                        val org = data?.asJsonObject?.get("org")?.asString
                        if (TextUtils.isEmpty(org)) {
                            showToast("获取信息失败")
                            return
                        }
                        val intent = Intent(this@CashEquipmentAddActivity, CashEquipmentCodeActivity::class.java)
                        intent.putExtra("org", org)
                        // Request code 1 is not checked in onActivityResult.
                        startActivityForResult(intent, 1)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as going back, keeps this screen open for another
        // try.
        if (resultCode == RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }


}
