/*
 * Binds VipCardOrder records into transaction rows and opens the recharge detail screen for a
 * tapped row. While binding, each row stores its position in its view tag. The adapter is also the
 * shared click listener and reads that tag back to pick the order. refresh swaps in a new list,
 * while load appends to the current one.
 */
package com.velritia.panda.module.store.marketing.vipcard

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velritia.panda.R
import com.velritia.panda.dao.entity.store.VipCardOrder
import kotlinx.android.synthetic.main.item_vipcard_record.view.*
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class VipCardRecordAdapter(var list: ArrayList<VipCardOrder>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_vipcard_record, parent, false)
        // onBindViewHolder overwrites this viewType tag with the position, so the click handler
        // never sees it.
        inflate.tag = viewType
        return object : RecyclerView.ViewHolder(inflate) {

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        with(holder.itemView) {
            // 点击时根据 tag 取对应的订单
            tag = position
            setOnClickListener(this@VipCardRecordAdapter)
            val vipCardOrder = list[position]
            tv_phone.text = vipCardOrder.phone
            tv_type.text = vipCardOrder.card_name
            tv_time.text = f.format(vipCardOrder.pay_time)
            tv_amount.text = vipCardOrder.amount

            tv_balance.text = "余额：" + vipCardOrder.type_name
        }

    }

    fun refresh(list: ArrayList<VipCardOrder>) {
        // The adapter keeps the given list itself, so later load calls add to the caller's list.
        this.list = list
        notifyDataSetChanged()
    }

    fun load(list: List<VipCardOrder>) {
        if (list.isEmpty()) return
        val size = this.list.size
        this.list.addAll(list)
        // Example: with 10 rows and 5 loaded, rows 10 to 14 are reported as inserted.
        notifyItemRangeInserted(size, list.size)
    }

    override fun onClick(v: View) {
        // A view without a tag falls back to position 0.
        val position = v.tag ?: 0
        val vipCardOrder = list[position as Int]
        val intent = Intent(v.context, VipCardRechargeDetailActivity::class.java)
        intent.putExtra("vip_card_order", vipCardOrder as Serializable)
        v.context.startActivity(intent)
    }

}
