/*
 * Renders one list row per CashOrder from the full-cut activity's order list, showing the buyer,
 * pay time, amount spent and amount discounted. The ViewHolder caches the four text views on the
 * recycled row. Tapping a row opens TransactionDetailActivity with the order id and the current
 * store id as string extras.
 */
package com.velritia.panda.module.store.marketing.fullcut.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.selvania.slistview.SListAdapter;

import store.StoreManager;

import java.util.Locale;

/**
 * 满减订单适配器
 */
public class CashOrderAdapter extends SListAdapter<CashOrder> {

    @Override
    public View getView(final CashOrder cashOrder, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;
        // A fresh row is inflated and its views are cached in the tag only once; recycled rows
        // reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_full_cut_data, parent,
                    false);
            holder.name = (TextView) convertView.findViewById(R.id.fcd_name);
            holder.time = (TextView) convertView.findViewById(R.id.fcd_time);
            holder.money = (TextView) convertView.findViewById(R.id.fcd_money);
            holder.favoured = (TextView) convertView.findViewById(R.id.fcd_favoured);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String nickName = cashOrder.getNick_name();
        // An empty or null nickname is shown as "匿名用户".
        nickName = TextUtils.isEmpty(nickName) ? "匿名用户" : nickName;
        holder.name.setText(nickName);
        // The 1000L keeps the product long, so a pay_time of 1500000000 becomes 1500000000000
        // rather than overflowing int arithmetic.
        holder.time.setText(DateUtils.formatDate(cashOrder.getPay_time() * 1000L,
                "yyyy-MM-dd HH:mm"));
        holder.money.setText(String.format(Locale.CHINA, "消费 %.2f 元", cashOrder.getTotal_amount
                ()));
        // The amounts are formatted with Locale.CHINA to two decimals, so 12.5 shows as "减免 12.50
        // 元".
        holder.favoured.setText(String.format(Locale.CHINA, "减免 %.2f 元", cashOrder.getDown_amount
                ()));

        // 点击订单
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransactionDetailActivity.class);
                intent.putExtra("id", String.valueOf(cashOrder.getId()));
                intent.putExtra("search_id", String.valueOf(StoreManager.getStoreId()));
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        TextView time;
        TextView money;
        TextView favoured;
    }
}
