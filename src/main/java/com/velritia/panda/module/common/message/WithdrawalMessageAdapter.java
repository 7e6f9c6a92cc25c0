/*
 * Binds each settlement message's title, content and date into the shared item_message row; these
 * rows have no click action.
 */
package com.velritia.panda.module.common.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.CashMsg;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

/**
 * 结算（提现）消息列表
 */
public class WithdrawalMessageAdapter extends EZRecyclerView.EZHeaderFooterAdapter<CashMsg, MessageHolder> {

    @Override
    public MessageHolder createContentViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void bindItemView(MessageHolder holder, int dataPosition, Context context, CashMsg itemData) {
        // The date is shown as the string getCdate returns, with no seconds-to-milliseconds
        // formatting as in the other message adapters.
        holder.bind(itemData.getTitle(), itemData.getContent(), itemData.getCdate());
    }
}
