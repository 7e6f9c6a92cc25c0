/*
 * Shows the "org" string as an image. Confirming returns RESULT_OK, which also closes the add
 * screen.
 */
package com.velritia.panda.module.common.cashdevice

import android.os.Bundle
import android.view.View
import com.velritia.panda.R
import com.velritia.panda.common.rxlifecycle.components.support.RxBaseActivity
import imageloader.ImageLoader
import kotlinx.android.synthetic.main.activity_cash_equipment_code.*

/**
 * 收款二维码
 */
class CashEquipmentCodeActivity : RxBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_equipment_code)
        setTitleWithBack("收款设备")

        val qrcode = intent.getStringExtra("org")

        // The "org" value is passed straight to ImageLoader as the image source.
        ImageLoader.getInstance().displayImage(qrcode, iv_code)
    }

    fun onClick(view: View) {
        if (view.id == R.id.btn_confirm) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
