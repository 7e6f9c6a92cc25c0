/*
 * Shows customers in a header-and-footer RecyclerView. The base adapter's content hooks forward to
 * createViewHolder and bindItem, which inflate an item_customer2 row and fill it from a
 * CustomerItem. Each holder gets its views through ButterKnife binding when it is constructed.
 * Tapping a row opens CustomerDetailActivity with the customer's fans_id. Every item handed to the
 * adapter must be a CustomerItem, because bindItemView casts it.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.store.customer.activity.CustomerDetailActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

public class CustomerAdapter2 extends EZRecyclerView.EZHeaderFooterAdapter {
    int type;

    public ViewHolder createViewHolder(ViewGroup parent, int viewHolderType, Context context) {
        // The row is inflated with attachToRoot set to false so the RecyclerView adds it itself;
        // the parent is passed only to resolve layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer2, parent, false));
    }

    public void bindItem(ViewHolder holder, int position, final Context context, final CustomerItem item) {
        ImageLoadHelper.displayImageIfChanged(item.getOrg(), holder.avatar);
        holder.name.setText(item.getNickname());
        holder.remark.setText(buildSummary(item));
        // The listener is replaced on every bind so it captures this row's item and context, not
        // those of the row the recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetailActivity.class);
                intent.putExtra("fans_id", item.getFans_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills the template with the visit count and the total spend. Both are rendered with %s, so a
     * null value prints as the text null instead of throwing.
     */
    private String buildSummary(CustomerItem item) {
        String text = null;
        if (type == CustomerStatisticsType.TRAFFIC.ordinal()) {
            text = String.format("累计到店%s次，累计消费%s元", item.getSum_ddcs(), item.getSum_amount());
        } else {
            text = String.format("累计到店%s次，累计消费%s元", item.getSum_ddcs(), item.getSum_amount());
        }
        return text;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, Context context, Object item) {
        bindItem((ViewHolder) holder, position, context, (CustomerItem) item);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewHolderType, Context context) {
        return createViewHolder(parent, viewHolderType, context);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_avatar)
        ImageView avatar;
        @BindView(R.id.customer_name)
        TextView name;
        @BindView(R.id.customer_remark)
        TextView remark;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
