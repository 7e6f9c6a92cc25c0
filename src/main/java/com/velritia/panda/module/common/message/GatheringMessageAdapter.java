/*
 * Binds each payment message's order to a row: pay-type title, amount and cashier line, and
 * formatted time. Tapping a row opens TransactionDetailActivity. The order id and the current
 * store id from UserSession are sent as the string extras "id" and "search_id".
 */
package com.velritia.panda.module.common.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.cashier.Message;
import com.velritia.panda.dao.entity.common.CashierMessage;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

/**
 * 收款消息列表，点击查看交易详情
 */
public class GatheringMessageAdapter extends EZRecyclerView.EZHeaderFooterAdapter<CashierMessage, MessageHolder> {

    @Override
    public MessageHolder createContentViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void bindItemView(MessageHolder holder, int dataPosition, final Context context, CashierMessage itemData) {
        final Message message = itemData.getCashorder();
        // Without an order there is nothing to show or open, so neither the text nor the click
        // listener is set for this row.
        if (message == null) {
            return;
        }
        // The suffix is empty when no cashier name is known; otherwise it is two spaces, the label
        // and the name.
        String cashier = message.getCashier_name() == null ? "" : "  收银员：" + message.getCashier_name();
        // Content is the rmb string resource, the sum amount, then that suffix. cdate is in
        // seconds and is scaled to milliseconds before formatting.
        holder.bind(message.getPay_type_describe(),
                context.getString(R.string.rmb) + message.getSum_amount() + cashier,
                DateUtils.formatDate(message.getCdate() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransactionDetailActivity.class);
                intent.putExtra("id", String.valueOf(message.getId()));
                intent.putExtra("search_id", String.valueOf(UserSession.getStoreId()));
                context.startActivity(intent);
            }
        });
    }
}
