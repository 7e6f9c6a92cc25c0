/*
 * Shows customers in a list that recycles its rows. getItemView inflates item_customer once for
 * each new row and caches the row's four child views in an ItemViewHolder stored as the view's
 * tag. A reused row reads that holder back from the tag. Each call then refills the avatar, name,
 * visit count, spend and sex marker from the CustomerItem. It also sets a click listener that
 * opens CustomerDetailActivity with the customer's fans_id.
 */
package com.velritia.panda.module.store.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.CustomerItem;
import com.velritia.panda.module.store.customer.activity.CustomerDetailActivity;
import com.selvania.slistview.SimpleListAdapter;

import imageloader.ImageLoader;

import java.util.Locale;

/**
 * 类描述：客户
 */
public class CustomerListAdapter extends SimpleListAdapter<CustomerItem> {

    @Override
    public View getItemView(final CustomerItem item, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer, parent, false);
            holder.avatar = (ImageView) convertView.findViewById(R.id.customer_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.customer_name);
            holder.count = (TextView) convertView.findViewById(R.id.customer_count);
            holder.money = (TextView) convertView.findViewById(R.id.customer_money);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder set when it was first inflated, so findViewById runs
            // only once per row.
            holder = (ItemViewHolder) convertView.getTag();
        }

        //头像
        ImageLoader.getInstance().displayImage(item.getOrg(), holder.avatar);
        //昵称
        holder.name.setText(item.getNickname());
        //到店次数
        String d = String.format(Locale.CHINA, "累计到店 %d 次", item.getSum_ddcs());
        SpannableString s = new SpannableString(d);
        // Colours text red from index 4, right after the fixed four-character prefix, up to but
        // not including the last character. For a count of 12 the text is 9 characters long, so
        // indices 4 to 8 cover the space, the digits and the next space.
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 4, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.count.setText(s);
        //消费金额
        String m = String.format(Locale.CHINA, "累计消费 %.2f 元", item.getSum_amount());
        s = new SpannableString(m);
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 4, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.money.setText(s);

        // Sex 0 clears the end drawable, 1 shows the male label, and every other value, negatives
        // included, shows the female label. The clearing is needed because a recycled row may
        // still carry the previous customer's icon.
        if (item.getSex() == 0) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (item.getSex() == 1) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_male_label, 0);
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_female_label, 0);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetailActivity.class);
                intent.putExtra("fans_id", item.getFans_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ItemViewHolder {
        ImageView avatar;
        TextView name;
        TextView count;
        TextView money;
    }

}
