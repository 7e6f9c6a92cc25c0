/*
 * Backs the member list with VipCardOrder rows, each showing phone, opening time and card name,
 * and opens the detail screen for a tapped row. The activity replaces rows with setOrders on
 * refresh, adds them with appendOrders on load-more and empties them with clearOrders.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.VipCardOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部会员适配器
 */
public class VipCardUserRecordAdapter extends RecyclerView.Adapter<VipCardUserRecordAdapter.ViewHolder> implements View.OnClickListener {

    private List<VipCardOrder> orders;

    public VipCardUserRecordAdapter() {
        orders = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_card_user_record, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position is stored as the tag so the shared onClick below can find the row; the
        // adapter itself listens on every row.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(this);

        VipCardOrder order = orders.get(i);
        viewHolder.fansPhone.setText(order.getPhone());
        // Scaled by 1000 as a long, as on the detail screen.
        viewHolder.date.setText(DateUtils.formatSmartTime(order.getCdate() * 1000L));
        viewHolder.cardName.setText(order.getCard_name());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onClick(View v) {

        // Unboxes the Integer tag set at bind time; the detail screen reads the vip_card_order
        // extra to load its data.
        int i = (int) v.getTag();
        VipCardOrder order = orders.get(i);
        Intent intent = new Intent(v.getContext(), VipCardUserDetailActivity.class);
        intent.putExtra("vip_card_order", order);
        v.getContext().startActivity(intent);
    }

    public void setOrders(List<VipCardOrder> orders) {
        // Keeps the given list itself, so later appends and clears change that list.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void appendOrders(List<VipCardOrder> orders) {
        // Size is read before adding so the range starts at the first new row: 20 rows plus 20
        // more gives 20 inserted from position 20.
        int positionStart = this.orders.size();
        this.orders.addAll(orders);
        notifyItemRangeInserted(positionStart, orders.size());
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the base class's itemView.
         */
        View itemView;

        @BindView(R.id.vcur_fans_phone)
        TextView fansPhone;

        @BindView(R.id.vcur_date)
        TextView date;

        @BindView(R.id.vcur_card_name)
        TextView cardName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
