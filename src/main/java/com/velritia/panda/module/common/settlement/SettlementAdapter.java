/*
 * List adapter for settlement records, built on EZRecyclerView's header/footer adapter with an
 * empty view id. Each row shows the record's date, description and status. The amount is shown,
 * and the row becomes clickable, only when the record has a money value. A click opens
 * SettlementDetailActivity with the record's pay_date and channel_id.
 */
package com.velritia.panda.module.common.settlement;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.common.Settlement;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import java.text.MessageFormat;

public class SettlementAdapter extends EZRecyclerView.EZHeaderFooterAdapter<Settlement, SettlementAdapter.ViewHolder> {
    public SettlementAdapter(EZRecyclerView ezRecyclerView, int emptyViewID) {
        super(ezRecyclerView, emptyViewID);
    }

    @Override
    public SettlementAdapter.ViewHolder createContentViewHolder(ViewGroup group, int viewType, Context context) {
        // Inflates against the parent so layout params apply, but passes false because
        // RecyclerView attaches the row itself.
        return new SettlementAdapter.ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.item_settlement, group, false));
    }

    @Override
    public void bindItemView(SettlementAdapter.ViewHolder holder, final int position, Context context, final Settlement settlement) {
        holder.settlementDate.setText(settlement.getCdate());
        holder.settlementDesc.setText(settlement.getPay_date_name());
        holder.settlementStatus.setText(settlement.getStatus_name());
        // Both branches set the visibility and the listener because holders are reused. Otherwise
        // a row without an amount could keep an earlier row's amount view and click handler.
        if (TextUtils.isEmpty(settlement.getMoney())) {
            holder.settlementAmount.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.settlementAmount.setVisibility(View.VISIBLE);
            // The R.string.rmb text and the money string are joined with nothing between them.
            // Because money is a String, MessageFormat inserts it unformatted, so "12.50" appears
            // exactly as given.
            holder.settlementAmount.setText(MessageFormat.format("{0}{1}", PermissionUtils.getString(R.string.rmb), settlement.getMoney()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), SettlementDetailActivity.class);
                    // These are the same extra keys that SettlementAccountActivity reads.
                    intent.putExtra("pay_date", settlement.getPay_date());
                    intent.putExtra("channel_id", settlement.getChannel_id());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds one row's text views. It binds them from the inflated item view when it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.settlement_date)
        TextView settlementDate;
        @BindView(R.id.settlement_desc)
        TextView settlementDesc;
        @BindView(R.id.settlement_status)
        TextView settlementStatus;
        @BindView(R.id.settlement_amount)
        TextView settlementAmount;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
