/*
 * Shows a store's cash-out records as list rows with bank, amount, status text and a date, and
 * opens CashOutDetailActivity with the record id on tap. Holders ride in each row's tag. The pay
 * status code picks both the status color and which timestamp is shown.
 */
package com.velritia.panda.module.store.cash.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.CashOut;
import com.velritia.panda.module.common.cash.activity.CashOutDetailActivity;
import com.selvania.slistview.Adapter;

import java.util.Locale;

/**
 * 门店提现列表适配器
 */
public class CashOutAdapter extends Adapter<CashOut> {

    @Override
    public View getView(final CashOut cashOut, int position, View convertView, ViewGroup parent) {
        // The parent's context must be an Activity, since it is both the inflater source and the
        // context that starts the detail screen; any other context type makes this cast throw.
        final Activity activity = (Activity) parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_cash_out, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bank.setText(cashOut.getBank_name());
        viewHolder.state.setText(cashOut.getPay_statuss());
        // The amount shows two decimals with a yuan sign, e.g. 1234.5 renders as ¥1234.50, and
        // Locale.CHINA keeps the decimal point a dot.
        viewHolder.money.setText(String.format(Locale.CHINA,"¥%.2f",cashOut.getPay_money()));
        // Statuses -1 and 2 show the completion timestamp (getOk_date), while 0 and 1 show the
        // creation timestamp (getCdate); only status 2 is gray, the other three are red.
        switch (cashOut.getPay_status()){
            case -1:
                viewHolder.state.setTextColor(ContextCompat.getColor(activity,R.color.red));
                // The timestamp is multiplied by 1000, so it is taken as seconds and handed to
                // formatDate as milliseconds; e.g. 1500000000 becomes 1500000000000 before
                // formatting as yyyy-MM-dd.
                viewHolder.date.setText(DateUtils.formatDate(cashOut.getOk_date() * 1000,"yyyy-MM-dd"));
                break;
            case 0:
                viewHolder.state.setTextColor(ContextCompat.getColor(activity,R.color.red));
                viewHolder.date.setText(DateUtils.formatDate(cashOut.getCdate() * 1000,"yyyy-MM-dd"));
                break;
            case 1:
                viewHolder.state.setTextColor(ContextCompat.getColor(activity,R.color.red));
                viewHolder.date.setText(DateUtils.formatDate(cashOut.getCdate() * 1000,"yyyy-MM-dd"));
                break;
            case 2:
                viewHolder.state.setTextColor(ContextCompat.getColor(activity,R.color.gray));
                viewHolder.date.setText(DateUtils.formatDate(cashOut.getOk_date() * 1000,"yyyy-MM-dd"));
                break;
        }
        // Only the record id travels, in the "id" extra, rather than the whole record.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //门店提现详情
                Intent intent = new Intent(activity, CashOutDetailActivity.class);
                intent.putExtra("id", cashOut.getId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.co_bank)
        TextView bank;
        @BindView(R.id.co_money)
        TextView money;
        @BindView(R.id.co_state)
        TextView state;
        @BindView(R.id.co_date)
        TextView date;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
