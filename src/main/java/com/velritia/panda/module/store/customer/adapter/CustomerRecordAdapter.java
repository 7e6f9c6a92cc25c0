/*
 * Shows a customer's payment records in a list that recycles its rows. getItemView inflates
 * item_customer_record for each new row and keeps its four child views in a RecordViewHolder
 * stored as the view's tag. It then refills them from each CustomerRecord with a payment-method
 * icon and label, a formatted time and the amount spent.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.CustomerRecord;
import com.selvania.slistview.SimpleListAdapter;

import java.util.Locale;

/**
 *@描述 客户列表记录
 */

public class CustomerRecordAdapter extends SimpleListAdapter<CustomerRecord> {

    @Override
    public View getItemView(CustomerRecord data, int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_record, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.cr_img);
            holder.type = (TextView) convertView.findViewById(R.id.cr_type);
            holder.time = (TextView) convertView.findViewById(R.id.cr_time);
            holder.money = (TextView) convertView.findViewById(R.id.cr_money);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        //图片
        int res = data.getPay_type() == 2 || data.getPay_type() == 4 ? R.drawable.ic_zfb : R.drawable.ic_wx;
        holder.image.setImageResource(res);
        //类型
        String t = data.getPay_type() == 2 || data.getPay_type() == 4 ? "支付宝" : "微信";
        holder.type.setText(t);
        //时间
        holder.time.setText(DateUtils.formatDate(data.getPay_time() * 1000L, "yyyy.MM.dd HH:mm"));
        //消费
        String s = String.format(Locale.CHINA, "消费%.2f元", data.getTotal_amount());
        holder.money.setText(s);

        return convertView;
    }

    private class RecordViewHolder {
        ImageView image;
        TextView type;
        TextView time;
        TextView money;
    }
}
