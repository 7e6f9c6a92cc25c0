/*
 * Renders one trade record per row for a list built on the Adapter base class. getView inflates
 * cash_child_item only when no recycled row is given, and keeps its five views in a FansViewHolder
 * stored as the row's tag. bindFans then copies the record's nickname, pay type, amount, time and
 * avatar into those views. Any exception while binding is caught and printed, so a failing record
 * leaves the row as it was before.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.CashFans;
import com.selvania.slistview.Adapter;

import imageloader.ImageLoader;

import java.util.Locale;

/**
 * 交易记录ChildItem
 */
public class CashFansAdapter extends Adapter<CashFans> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;

    public CashFansAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(CashFans fans, int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cash_child_item, parent, false);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.cash_item_head_icon);
            holder.nickText = (TextView) convertView.findViewById(R.id.cash_item_user_nick);
            holder.payMethodText = (TextView) convertView.findViewById(R.id.cash_item_pay_method);
            holder.cashText = (TextView) convertView.findViewById(R.id.cash_item_pay_cash);
            holder.dateText = (TextView) convertView.findViewById(R.id.cash_item_date);

            convertView.setTag(holder);
        } else {
            // Recycled rows already carry their holder as the tag, so the findViewById lookups are
            // skipped.
            holder = (FansViewHolder) convertView.getTag();
        }
        try {
            bindFans(fans, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void bindFans(CashFans fans, FansViewHolder holder) {
        if (fans == null) {
            return;
        }
        String nickName = fans.getNick_name();
        String payMethod = fans.getPay_type();
        double db = fans.getTotal_amount();//交易金额
        // getCdate is in seconds, while DateFormat takes milliseconds; for example, 60 becomes
        // 60000.
        long cashDate = fans.getCdate() * 1000L;//交易日期
        String avatar = fans.getHead_img();

        String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", cashDate).toString();

        holder.payMethodText.setText(payMethod);
        // Two decimals in the device locale, so 12.5 shows as ¥12.50; some locales print a comma
        // as the separator.
        holder.cashText.setText(String.format(Locale.getDefault(), "¥%.2f", db));
        holder.dateText.setText(String.valueOf(date));

        if (!TextUtils.isEmpty(nickName)) {
            holder.nickText.setText(nickName);
        } else {
            holder.nickText.setText("");
        }

        if (TextUtils.isEmpty(avatar)) {
            // Setting the default image keeps a reused row from showing the previous record's
            // avatar.
            holder.headIcon.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoader.getInstance().display(avatar, holder.headIcon);
        }
    }

    private static class FansViewHolder {
        ImageView headIcon;
        TextView nickText, payMethodText, dateText, cashText;
    }

}
