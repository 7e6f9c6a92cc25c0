/*
 * Shows a flat list of order entries, where each entry's getType value decides whether it draws as
 * a category header or as a dish row with count and price. getItemViewType passes that type
 * through, onCreateViewHolder picks the layout from it, and onBindViewHolder fills the holder from
 * the same entry.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.common.CateOrderData;

import java.text.MessageFormat;
import java.util.List;

public class CateOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list itself, so changes the caller makes to it show up on the next
     * rebind.
     */
    List<CateOrderData> orders;

    public CateOrderAdapter(List<CateOrderData> data) {
        orders = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 makes a header; any other value gives an item row.
        if (viewType == 0) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cate_order_cat, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cate_order, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        CateOrderData data = orders.get(position);
        // Header entries use only their class name; the dish fields are read only for item rows.
        if (rawHolder instanceof HeaderHolder) {
            ((HeaderHolder) rawHolder).cocCat.setText(data.getClass_name());
        }
        if (rawHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) rawHolder;
            holder.coName.setText(data.getFood_name());
            // Shows the count with an x prefix, e.g. x3 for a number of 3, and the price after a
            // yuan sign.
            holder.coNum.setText(MessageFormat.format("x{0}", data.getNumber()));
            holder.coAmount.setText("¥" + data.getSum_sale_price());
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        return orders.get(position).getType();
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coc_cat)
        TextView cocCat;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.co_name)
        TextView coName;
        @BindView(R.id.co_num)
        TextView coNum;
        @BindView(R.id.co_amount)
        TextView coAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
