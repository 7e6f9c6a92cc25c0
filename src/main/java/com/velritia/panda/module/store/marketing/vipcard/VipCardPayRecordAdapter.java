/*
 * Renders each VipCardServeOrder as a list row showing card count, payment time and amount, and
 * opens VipCardServeDetailActivity with the tapped order. A recycled view keeps its ViewHolder in
 * its tag, so only new views are inflated and bound.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.VipCardServeOrder;
import com.selvania.slistview.SListAdapter;

import java.util.Locale;

public class VipCardPayRecordAdapter extends SListAdapter<VipCardServeOrder> {

    @Override
    public View getView(final VipCardServeOrder item, int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in its tag, so only a new view is inflated
        // and given a holder.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_pay_record, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.count.setText(String.format(Locale.CHINA, "%d 张会员卡", item.getCard_count()));
        // pay_time is scaled by 1000 before formatting, and the long literal makes the product a
        // long, so a large value cannot overflow int arithmetic.
        holder.date.setText(DateUtils.formatSmartTime(item.getPay_time() * 1000L));
        holder.amount.setText(StringUtils.formatFloat(item.getAmounts()));
        // A new listener is set on every bind, so a recycled row opens the order it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), VipCardServeDetailActivity.class);
                // The order travels as an intent extra, so VipCardServeOrder must be Serializable
                // or Parcelable.
                intent.putExtra("order", item);
                parent.getContext().startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.vcpr_count)
        TextView count;
        @BindView(R.id.vcpr_date)
        TextView date;
        @BindView(R.id.vcpr_amount)
        TextView amount;

        /**
         * Kept so getView can set the row's click listener on the whole row.
         */
        View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
