/*
 * Shows vip card orders as rows of phone, time and amount, and opens a detail screen for the
 * tapped row. The adapter itself is the click listener for every row. Each row stores its position
 * as its tag, so onClick can look the order up in the same list. setOrders replaces the list,
 * appendOrders adds a page at the end, and clearOrders empties it, each followed by the matching
 * change notice.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;

import java.util.ArrayList;
import java.util.List;

public class VipCardOrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setOrders swaps in the caller's
     * own list, so later appends and clears act on that list.
     */
    private List<VipCardOrder> orders = new ArrayList<>();
    /** 点击记录打开的页面: 开卡记录为会员详情, 充值/消费记录为记录详情 */
    Class<?> detailScreen = VipCardUserDetailActivity.class;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createRecordViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates RecordViewHolder.
        bindRecordViewHolder((RecordViewHolder) viewHolder, i);
    }

    VipCardOrderAdapter() {

    }

    @NonNull
    public RecordViewHolder createRecordViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_recharge_record, parent, false);
        return new RecordViewHolder(view);
    }

    public void bindRecordViewHolder(@NonNull RecordViewHolder holder, int i) {
        VipCardOrder vipCardPayHistory = orders.get(i);
        holder.itemView.setOnClickListener(this);
        // The tag is reset on every bind, so a recycled row always points at its current position.
        holder.itemView.setTag(i);
        holder.phoneText.setText(vipCardPayHistory.getPhone());
        // cdate is in seconds and is scaled to milliseconds. The long literal keeps the product
        // from overflowing int, e.g. 1500000000 becomes 1500000000000.
        holder.dateText.setText(DateUtils.formatSmartTime(vipCardPayHistory.getCdate() * 1000L));
        holder.amountText.setText(String.format("¥%s", vipCardPayHistory.getAmount()));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOrders(List<VipCardOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void appendOrders(List<VipCardOrder> orders) {
        int n = this.orders.size();
        this.orders.addAll(orders);
        // n is read before addAll, so with 10 rows and 5 new ones the notice covers positions 10
        // to 14.
        notifyItemRangeInserted(n, orders.size());
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set during bind is unboxed here, so the row must have been bound first.
        int position = (int) v.getTag();
        VipCardOrder order = orders.get(position);
        Intent intent = new Intent(v.getContext(), detailScreen);
        // The order travels as an Intent extra, so VipCardOrder has to be Serializable or
        // Parcelable.
        intent.putExtra("vip_card_order", order);
        v.getContext().startActivity(intent);
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the three text views once per inflated row and keeps them for every later bind.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView phoneText;
        TextView dateText;
        TextView amountText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.vcrr_fans_phone);
            dateText = itemView.findViewById(R.id.vcrr_date);
            amountText = itemView.findViewById(R.id.vcrr_amount);
        }
    }
}
