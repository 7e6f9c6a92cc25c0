/*
 * Drives an expandable list of daijin statistics. Each group row is a daily summary showing the
 * date and weekday, order count, consumed, received and deducted amounts, and an expand icon. Each
 * child row is a single transaction showing an avatar, name, pay time and amount. Tapping a child
 * opens TransactionDetailActivity with the child's id and the daijin search id from StoreManager.
 * Both row kinds reuse their widgets through tag holders, and the base class passes in the group
 * or child item directly.
 */
package ui.marketing.rewards;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.daijin.vo.StatisticsChild;
import com.velritia.panda.module.store.marketing.daijin.vo.StatisticsGroup;
import com.selvania.slistview.SExpandableListAdapter;

import store.StoreManager;

import java.util.Locale;

public class DaijinStatisticsAdapter extends SExpandableListAdapter<StatisticsGroup, StatisticsChild> {
    @Override
    public View getGroupView(StatisticsGroup group, boolean isExpand, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        StatisticsGroupViewHolder holder;
        if (view == null) {
            holder = new StatisticsGroupViewHolder();
            // One holder is kept per recycled group row, so the findViewById lookups run only when
            // the row is first inflated.
            view = LayoutInflater.from(context).inflate(R.layout.item_daijin_statistics, viewGroup, false);
            holder.timeView = (TextView) view.findViewById(R.id.daijin_time);
            holder.orderCountView = (TextView) view.findViewById(R.id.daijin_count);
            holder.consumedView = (TextView) view.findViewById(R.id.daijin_consumed);
            holder.realAmountView = (TextView) view.findViewById(R.id.daijin_real);
            holder.useView = (TextView) view.findViewById(R.id.daijin_use);
            holder.expandIcon = (ImageView) view.findViewById(R.id.daijin_expand);
            holder.childGroup = view.findViewById(R.id.daijin_child_group);
            holder.childList = (ListView) view.findViewById(R.id.daijin_child_list);
            view.setTag(holder);
        } else {
            holder = (StatisticsGroupViewHolder) view.getTag();
        }

        holder.timeView.setText(String.format("%s %s", group.getDate_day(), group.getWeek()));
        // The span covers index 4 up to the last character. For 12 orders the text "累计交易 12 笔" has
        // length 9, so indexes 4–8 color " 12 " green and leave the final character plain. The end
        // is taken from the length, so numbers of any width work.
        SpannableString interactCount = new SpannableString(String.format(Locale.CHINA, "累计交易 %d 笔", group.getActivity_order_num()));
        interactCount.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)),
                4, interactCount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.orderCountView.setText(interactCount);
        // Locale.CHINA fixes the decimal point to "." whatever the device locale is, so 3 prints
        // as "3.00".
        holder.consumedView.setText(String.format(Locale.CHINA, "消费金额 %.2f 元", group.getSum_amount()));
        holder.realAmountView.setText(String.format(Locale.CHINA, "实收金额 %.2f 元", group.getTotal_amount()));
        holder.useView.setText(String.format(Locale.CHINA, "礼金抵用 %.2f 元", group.getLijin_amount()));
        // A day with no orders always shows the expand-more icon, even when the group is reported
        // as expanded.
        if (group.getActivity_order_num() > 0) {
            if (isExpand) {
                holder.expandIcon.setImageResource(R.drawable.ic_expand_less);
            } else {
                holder.expandIcon.setImageResource(R.drawable.ic_expand_more);
            }
        } else {
            holder.expandIcon.setImageResource(R.drawable.ic_expand_more);
        }
        return view;
    }

    @Override
    public View getChildView(final StatisticsChild child, boolean b, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        StatisticsChildViewHolder holder;
        if (view == null) {
            holder = new StatisticsChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_statistics_child, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.amountView = (TextView) view.findViewById(R.id.tv_real);
            view.setTag(holder);
        } else {
            holder = (StatisticsChildViewHolder) view.getTag();
        }

        // getOrg supplies the avatar URL. A null or empty value falls back to the small male
        // avatar.
        if (TextUtils.isEmpty(child.getOrg())) {
            holder.avatar.setImageResource(R.drawable.avatar_male_small);
        } else {
            ImageLoadHelper.displayImageIfChanged(child.getOrg(), holder.avatar);
        }
        // A missing nickname is shown as "匿名" rather than as a blank.
        if (TextUtils.isEmpty(child.getNick_name())) {
            holder.nameView.setText("匿名");
        } else {
            holder.nameView.setText(child.getNick_name());
        }
        holder.timeView.setText(child.getPay_date());
        // The leading space keeps the amount apart from the label before it in the layout text.
        holder.amountView.setText(String.format(Locale.CHINA, " %.2f 元", child.getTotal_amount()));

        // The listener is set on the whole child row each time, so a recycled row opens the
        // transaction it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TransactionDetailActivity.class);
                intent.putExtra("id", String.valueOf(child.getId()));
                // This uses the daijin-specific search id from StoreManager, not the getSearchId
                // value used by the coupon and red-packet lists.
                intent.putExtra("search_id", String.valueOf(StoreManager.getDaijinSearchId()));
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class StatisticsGroupViewHolder {
        TextView timeView;
        TextView orderCountView;
        TextView consumedView;
        TextView realAmountView;
        TextView useView;
        ImageView expandIcon;
        View childGroup;
        ListView childList;
    }

    private class StatisticsChildViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView timeView;
        TextView amountView;
    }
}
