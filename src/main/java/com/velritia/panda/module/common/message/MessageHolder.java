/*
 * Looks up the title, content and time views of an item_message row once, so each bind only sets
 * text on the cached views.
 */
package com.velritia.panda.module.common.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velritia.panda.R;

/**
 * 消息列表项：标题、内容、时间
 */
class MessageHolder extends RecyclerView.ViewHolder {

    final TextView title;
    final TextView content;
    final TextView time;

    MessageHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.message_title);
        content = (TextView) itemView.findViewById(R.id.message_content);
        time = (TextView) itemView.findViewById(R.id.message_time);
    }

    /**
     * Shared by the system, payment and settlement adapters; it only sets text and adds no
     * listener.
     */
    void bind(String titleText, String contentText, String timeText) {
        title.setText(titleText);
        content.setText(contentText);
        time.setText(timeText);
    }
}
