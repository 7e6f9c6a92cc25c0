/*
 * Shows customer statistics in a header-and-footer RecyclerView. The base adapter's content hooks
 * forward to createViewHolder and bindItem, which fill each item_customer_statistics row from a
 * CustomerStatistics. Tapping a row's statistics view opens CustomerListActivity with the
 * adapter's current statistics type and the item's customer type. setType must be called before
 * any row is tapped.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.module.store.customer.activity.CustomerListActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatistics;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class CustomerStatisticsAdapter extends EZRecyclerView.EZHeaderFooterAdapter {
    /**
     * This field is read when a row is tapped, not when it is bound, so a later setType changes
     * what already-bound rows send; if it is null, a tap throws.
     */
    private CustomerStatisticsType type;

    public void setType(CustomerStatisticsType type) {
        this.type = type;
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewHolderType, Context context) {
        return new ViewHolder(inflateView(context, R.layout.item_customer_statistics));
    }

    public void bindItem(final ViewHolder holder, int position, Context context, final CustomerStatistics item) {
        holder.text.setText(item.getCount());
        holder.desc.setText(item.getRatio());
        holder.statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(holder.itemView.getContext(), CustomerListActivity.class);
                // The title and type extras both carry the ordinal of the same enum value, for
                // example 0 for its first constant.
                intent.putExtra("title", type.ordinal());
                intent.putExtra("type", type.ordinal());
                // cs_type comes from the tapped item, so taps on different rows differ only in
                // this extra.
                intent.putExtra("cs_type", item.getCus_type());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, (CustomerStatistics) item);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewHolderType, Context context) {
        return createViewHolder(parent, viewHolderType, context);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_statistics)
        View statistics;
        @BindView(R.id.customer_statistics_text)
        TextView text;
        @BindView(R.id.customer_statistics_desc)
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
