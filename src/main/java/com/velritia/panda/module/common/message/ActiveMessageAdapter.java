/*
 * Binds each system message to the shared item_message row as its name, content and push time.
 * Tapping a row opens ActiveMessageActivity and passes the whole message under the "message_sys"
 * extra.
 */
package com.velritia.panda.module.common.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.SystemMsg;
import com.velritia.panda.module.store.message.activity.ActiveMessageActivity;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

/**
 * 系统消息列表，点击查看消息详情
 */
public class ActiveMessageAdapter extends EZRecyclerView.EZHeaderFooterAdapter<SystemMsg, MessageHolder> {

    @Override
    public MessageHolder createContentViewHolder(ViewGroup parent, int viewType, Context context) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void bindItemView(MessageHolder holder, int dataPosition, final Context context, final SystemMsg itemData) {
        // Push time is in seconds. The 1000L factor makes the product a long, so 1,600,000,000 s
        // becomes 1,600,000,000,000 ms without int overflow.
        holder.bind(itemData.getName(), itemData.getContent(),
                DateUtils.formatDate(itemData.getPushtime() * 1000L, "yyyy-MM-dd HH:mm"));
        // Set again on every bind, so a recycled holder opens the message it now shows and not an
        // earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActiveMessageActivity.class);
                intent.putExtra("message_sys", itemData);
                context.startActivity(intent);
            }
        });
    }
}
