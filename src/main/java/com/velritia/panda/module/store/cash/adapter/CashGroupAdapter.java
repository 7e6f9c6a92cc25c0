/*
 * Renders one daily summary row per OrderDate in the trade list, reusing rows through a
 * GroupViewHolder kept as the view's tag. bindGroup writes the day and weekday strings as given,
 * then parses the count and amount from strings and formats them. Exceptions from binding are
 * caught in getView and printed.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.OrderDate;
import com.selvania.slistview.Adapter;

import java.util.Locale;

/**
 * 交易记录GroupItem
 */
public class CashGroupAdapter extends Adapter<OrderDate> {

    /**
     * Source of the LayoutInflater for new rows.
     */
    private Context context;

    public CashGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(OrderDate orderDate, int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cash_group_item, parent, false);
            holder.moneyText = (TextView) convertView.findViewById(R.id.cash_group_money);
            holder.dateText = (TextView) convertView.findViewById(R.id.cash_group_date);
            holder.countText = (TextView) convertView.findViewById(R.id.cash_group_tradesizes);
            holder.weekText = (TextView) convertView.findViewById(R.id.cash_group_week);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        try {
            bindGroup(orderDate, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void bindGroup(OrderDate orderDate, GroupViewHolder holder) {
        if (orderDate == null) {
            return;
        }
        String date_day = orderDate.getDate_day();
        holder.dateText.setText(date_day);
        holder.weekText.setText(orderDate.getWeeks());

        // The count and sum arrive as strings. A null or non-numeric value throws here, after the
        // date and weekday are already set, and getView's catch leaves the money and count text as
        // the reused row had them.
        int tradeNum = Integer.parseInt(orderDate.getOrder_count());//交易笔数
        float tradeMoney = Float.parseFloat(orderDate.getSum_amount());//交易金额

        // For example, a sum of "1234.5" shows as ¥1234.50 and a count of "3" as 共3笔.
        holder.moneyText.setText(String.format(Locale.getDefault(), "¥%.2f", tradeMoney));
        holder.countText.setText(String.format(Locale.getDefault(), "共%d笔", tradeNum));
    }

    private static class GroupViewHolder {
        TextView dateText;
        TextView moneyText;
        TextView countText;
        TextView weekText;
    }
}
