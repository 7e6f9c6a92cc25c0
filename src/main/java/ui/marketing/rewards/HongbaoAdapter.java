/*
 * Lists red packets on top of SListAdapter in one of two modes chosen at construction. In type 1,
 * rows show the received sum and creation time with the status visible, and a tap opens
 * HongbaoDetailActivity with the packet. In type 2, rows show the used sum and use time with the
 * status hidden, and a tap opens TransactionDetailActivity with the order id and StoreManager
 * search id. The amount part of the text is colored green and set to 18dp through spans whose
 * start index depends on the mode's label length.
 */
package ui.marketing.rewards;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Hongbao;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.daijin.activity.HongbaoDetailActivity;
import com.selvania.slistview.SListAdapter;

import store.StoreManager;

import java.util.Locale;

public class HongbaoAdapter extends SListAdapter<Hongbao> {
    // 1: received red packets, 2: used red packets
    private int type;

    /**
     * Only 1 and 2 have a branch in getView. Any other value leaves the amount, time and click
     * handler unset.
     */
    public HongbaoAdapter(int type) {
        this.type = type;
    }

    @Override
    public View getView(final Hongbao hongbao, int i, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        HongbaoViewHolder holder;
        if (view == null) {
            holder = new HongbaoViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_hongbao, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.hongbao_avatar);
            holder.nicknameView = (TextView) view.findViewById(R.id.hongbao_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.hongbao_time);
            holder.amountView = (TextView) view.findViewById(R.id.hongbao_amount);
            holder.statusView = (TextView) view.findViewById(R.id.hongbao_status);
            view.setTag(holder);
        } else {
            holder = (HongbaoViewHolder) view.getTag();
        }

        if (TextUtils.isEmpty(hongbao.getHead_img())) {
            holder.avatar.setImageResource(R.drawable.avatar_male);
        } else {
            ImageLoadHelper.displayImageIfChanged(hongbao.getHead_img(), holder.avatar);
        }
        holder.nicknameView.setText(hongbao.getNick_name());
        if (type == 1) {
            // "领取" is two characters, so the spans start at index 2. For 12.5 the text "领取 ¥12.50"
            // has " ¥12.50" colored and sized.
            String text = String.format(Locale.CHINA, "领取 ¥%.2f", hongbao.getSum_money());
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true argument makes the 18 a dp size rather than a pixel size.
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.amountView.setText(spannableString);
            holder.timeView.setText(DateUtils.formatSmartTime(hongbao.getCdate() * 1000L));
        } else if (type == 2) {
            // "已使用" is three characters, so both spans start at index 3 and cover the space, the
            // currency sign and the amount.
            String text = String.format(Locale.CHINA, "已使用 ¥%.2f", hongbao.getSum_money());
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(18, true), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.amountView.setText(spannableString);
            holder.timeView.setText(DateUtils.formatSmartTime(hongbao.getUtime() * 1000L));
        }
        // The status is filled in both modes, but type 2 then hides it.
        holder.statusView.setText(statusText(hongbao.getStatus()));
        if (type == 1) {
            holder.statusView.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind so a recycled row does not keep the previous
            // packet's target.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HongbaoDetailActivity.class);
                    intent.putExtra("hongbao", hongbao);
                    context.startActivity(intent);
                }
            });
        } else if (type == 2) {
            holder.statusView.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TransactionDetailActivity.class);
                    // The order id and search id are both passed as strings built with
                    // String.valueOf.
                    intent.putExtra("id", String.valueOf(hongbao.getOrder_id()));
                    intent.putExtra("search_id", String.valueOf(StoreManager.getSearchId()));
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Maps 1 to unused and 2 to used. Any other code falls back to the unknown-status text.
     */
    private String statusText(int status) {
        String text;
        switch (status) {
            case 1:
                text = "未使用";
                break;
            case 2:
                text = "已使用";
                break;
            default:
                text = "未知状态";
                break;
        }
        return text;
    }

    private class HongbaoViewHolder {
        ImageView avatar;
        TextView nicknameView;
        TextView timeView;
        TextView amountView;
        TextView statusView;
    }
}
