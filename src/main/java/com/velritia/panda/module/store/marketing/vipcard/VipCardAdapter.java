/*
 * Renders each membership card row and decides what a tap does. Without a current user, it works
 * as the store's list and a tap opens the card's detail screen. With a current user, it works as a
 * picker that highlights that user's card and returns the tapped card to the calling screen.
 * memberCount, set by the owning screen, drives the open-percentage ring on every row.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.dao.entity.store.VipCardUser;
import com.selvania.schartview.CircleProgressView;
import com.selvania.slistview.BaseListAdapter;

public class VipCardAdapter extends BaseListAdapter<VipCardInfo> {

    private int memberCount;
    private VipCardUser currentUser;

    public VipCardAdapter() {

    }

    /**
     * Passing a user switches every row into picker mode in getItemView.
     */
    public VipCardAdapter(VipCardUser currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Redraws all rows, since every row's percentage depends on this count.
     */
    public void setMemberCount(int i) {
        memberCount = i;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(final VipCardInfo c, int i, View listItem, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused. A new row is inflated and its holder stored as the view's tag, and a
        // reused row gets its holder back from that tag.
        if(listItem == null) {
            listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_new, parent, false);
            holder = new ViewHolder(listItem);
            listItem.setTag(holder);
        } else {
            holder = (ViewHolder) listItem.getTag();
        }

        Context context = holder.itemView.getContext();
        holder.cardName.setText(c.getName());

        // A discount of 10 is shown as a single image. Any other value is split by DiscountDigits
        // into two digit images. The second image is made visible again because a reused row may
        // have hidden it.
        if(c.getDiscount() == 10) {
            holder.discount1.setImageResource(R.drawable.num_10);
            holder.discount2.setVisibility(View.GONE);
        } else {
            holder.discount1.setImageResource(DiscountDigits.integerRes(c.getDiscount()));
            holder.discount2.setImageResource(DiscountDigits.decimalRes(c.getDiscount()));
            holder.discount2.setVisibility(View.VISIBLE);
        }

        holder.openCount.setText(String.valueOf(c.getCur_num()));
        if(memberCount > 0) {
            // Truncated share of members holding this card: 30 of 120 members gives 25. A count of
            // 0 skips the division and shows 0.
            int percent =  (int) ((float) c.getCur_num() / memberCount * 100);
            holder.openPercent.setProgressAnimated(percent);
        } else {
            holder.openPercent.setProgressAnimated(0);
        }

        // Both branches set the click listener on every bind, so a reused row never keeps the
        // action of the card it showed before.
        if(currentUser == null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VipCardDetailActivity.class);
                    intent.putExtra("vip_card", c);
                    context.startActivity(intent);
                }
            });
        } else {
            //当前看到的会员卡就是购买的会员卡
            if(currentUser.getCard_id() != null && currentUser.getCard_id().equals(c.getId())) {
                holder.mask.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.VISIBLE);
                // The user's own card shrinks to 80% over 200 ms. The else branch restores mask,
                // mark and full scale because a reused row may still carry another card's
                // highlight.
                holder.card.animate().scaleX(0.8f).scaleY(0.8f).setDuration(200).start();
            } else {
                holder.mask.setVisibility(View.GONE);
                holder.mark.setVisibility(View.GONE);
                holder.card.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's context is cast to Activity. The chosen card is sent back with
                    // result code 241, and the host screen closes.
                    Activity activity = (Activity) holder.itemView.getContext();
                    Intent intent = new Intent();
                    intent.putExtra("vip_card_info", c);
                    activity.setResult(241, intent);
                    activity.finish();
                }
            });
        }

        return listItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vc_card) View card;
        @BindView(R.id.vc_card_name) TextView cardName;
        @BindView(R.id.vc_discount_1) ImageView discount1;
        @BindView(R.id.vc_discount_2) ImageView discount2;
        @BindView(R.id.vc_mask) ImageView mask;
        @BindView(R.id.vc_mark) ImageView mark;
        @BindView(R.id.vc_open_count) TextView openCount;
        @BindView(R.id.vc_open_percent) CircleProgressView openPercent;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
