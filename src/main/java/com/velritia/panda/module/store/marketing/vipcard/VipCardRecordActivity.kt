/*
 * Shows member card transactions, with a filter fragment in an end-side drawer. Tapping the
 * title's right-hand text opens the drawer if it is closed and closes it if it is open. The list
 * starts with an empty adapter.
 */
package com.velritia.panda.module.store.marketing.vipcard

import android.os.Bundle
import android.support.v4.view.GravityCompat
import butterknife.ButterKnife
import com.velritia.panda.R
import com.velritia.panda.base.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_vip_card_record.*

class VipCardRecordActivity : BaseActivity() {

    // Set in initView, which onCreate calls after setContentView, so it must not be read earlier.
    lateinit private var adapter: VipCardRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_card_record)
        ButterKnife.bind(this)

        initView()
    }

    private fun initView() {
        setTitleWithRightText("会员卡交易", "筛选") {
            if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
                drawer_layout.closeDrawer(GravityCompat.END)
            } else {
                drawer_layout.openDrawer(GravityCompat.END)
            }
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, VipCardRecordFilterFragment()).commit()

        adapter = VipCardRecordAdapter(arrayListOf())
        (recycler_view).adapter = adapter
    }

    // Back closes an open filter drawer first. Only when the drawer is closed does back leave the
    // screen.
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }

}
