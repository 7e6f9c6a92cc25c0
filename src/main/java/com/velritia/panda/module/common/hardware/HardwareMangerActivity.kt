/*
 * Hardware menu screen. Tapping the printer row opens the printer screen. Tapping the cash-device
 * row fetches the cash equipment list from the server and hands it to the list screen. On both
 * paths this screen finishes itself after starting the next one.
 */
package com.velritia.panda.module.common.hardware

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.velritia.panda.R
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity
import com.velritia.panda.module.common.cashdevice.CashEquipment
import com.velritia.panda.module.common.cashdevice.CashEquipmentListActivity
import com.google.gson.JsonElement
import observer.ApiObserver
import api.AccountApi
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 硬件管理
 */
class HardwareMangerActivity : RxBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hardware_manger)
        setTitleText("我的设备")
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.rl_printer -> {//打印机
                startActivity(Intent(this, PrintMainActivity::class.java))
                finish()
            }
            R.id.rl_cashier -> {//收银设备
                getCashEquipmentList()
            }
        }
    }


    /**
     * 获取 收银设备列表
     */
    private fun getCashEquipmentList() {
        // Results are observed on the main thread so that onSuccess can start the next activity on
        // the UI thread.
        AccountApi.getCashEquipmentList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver(this) {
                    override fun onSuccess(msg: String?, data: JsonElement?) {
                        // The data element is turned back into JSON text and parsed by fastjson
                        // into CashEquipment objects.
                        val list = JSON.parseArray(data.toString(), CashEquipment::class.java)
                        val intent = Intent(this@HardwareMangerActivity, CashEquipmentListActivity::class.java)
                        // Copied into an ArrayList so it goes through putExtra as a Serializable,
                        // under the key "data" that the list screen must read.
                        intent.putExtra("data", ArrayList(list))
                        startActivity(intent)
                        finish()
                    }
                })
    }
}
