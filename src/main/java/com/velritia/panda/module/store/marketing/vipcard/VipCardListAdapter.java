/*
 * Binds membership-card rows, each showing the session's store name, the card name and its
 * discount drawn as digit images. Behaviour depends on the member given to the constructor. With a
 * member, the row whose id matches the member's current card gets a mask and a mark, and tapping
 * any row asks for confirmation before posting "update_card_id" to rebind the member. On success
 * that closes the activity and posts a VipCardUserEvent(0) on EventBus. Without a member, tapping
 * a row opens VipCardDetailActivity for that card.
 */
package com.velritia.panda.module.store.marketing.vipcard;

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

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.dao.entity.store.VipCardUser;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VipCardListAdapter extends RecyclerView.Adapter {
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vc_mask)
        ImageView mask;
        @BindView(R.id.vc_discount_1)
        ImageView discount1;
        @BindView(R.id.vc_discount_2)
        ImageView discount2;
        @BindView(R.id.vc_store_name)
        TextView storeName;
        @BindView(R.id.vc_card_name)
        TextView cardName;
        @BindView(R.id.vc_card)
        View card;
        @BindView(R.id.vc_mark)
        ImageView mark;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This list is owned by the adapter and is never null, so getItemCount works before any load.
     */
    private List<VipCardInfo> cards = new ArrayList<>();
    private VipCardUser cardUser;

    public VipCardListAdapter(VipCardUser cardUser) {
        this.cardUser = cardUser;
    }

    public void setCards(List<VipCardInfo> cards) {
        // The cards are copied into the same list instance rather than stored by reference, and a
        // null argument leaves the list empty.
        this.cards.clear();
        if (cards != null) {
            this.cards.addAll(cards);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to size-1 throw from List.get.
     */
    public VipCardInfo getCard(int position) {
        return cards.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_card_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final VipCardInfo card = cards.get(i);
        final ViewHolder vh = ((ViewHolder) holder);
        final Context context = vh.itemView.getContext();
        // Every row shows the same store name, taken from the session rather than from the card.
        vh.storeName.setText(UserSession.getStoreName());
        vh.cardName.setText(card.getName());
        // A discount of 10 uses one num_10 image and hides the second digit. Any other value is
        // split by DiscountDigits into integer and decimal images. Both branches set the second
        // image's visibility because recycled rows keep their old state.
        if (card.getDiscount() == 10) {
            vh.discount1.setImageResource(R.drawable.num_10);
            vh.discount2.setVisibility(View.GONE);
        } else {
            int dis1 = DiscountDigits.integerRes(card.getDiscount());
            vh.discount1.setImageResource(dis1);
            int dis2 = DiscountDigits.decimalRes(card.getDiscount());
            vh.discount2.setImageResource(dis2);
            vh.discount2.setVisibility(View.VISIBLE);
        }
        // Both branches set mask and mark visibility so a recycled row cannot keep a mark from
        // another card.
        if (cardUser != null) {
            //显示蒙版 和 标记
            if (cardUser.getCard_id() != null && cardUser.getCard_id().equals(card.getId())) {
                vh.mask.setVisibility(View.VISIBLE);
                vh.mark.setVisibility(View.VISIBLE);
            } else {
                vh.mask.setVisibility(View.GONE);
                vh.mark.setVisibility(View.GONE);
            }
            //切换
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoiceDialog dialog = new ChoiceDialog(context);
                    dialog.setTitle("您确定要为该会员更换会员卡吗？");
                    dialog.setCancelText(context.getString(R.string.cancel));
                    dialog.setConfirmText("确认更换");
                    dialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires that the RecyclerView's context is a BaseActivity,
                            // as VipCardListActivity is.
                            updateCard((BaseActivity) context, card);
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            //查看会员卡详情
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipCardDetailActivity.class);
                    intent.putExtra("vip_card", card);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    //换卡
    private void updateCard(final BaseActivity activity, final VipCardInfo card) {
        MRequestParams params = new MRequestParams();
        params.putApiType("update_card_id");
        // The request names the store, the member's binding record and the new card that binding
        // should point to.
        params.put("store_id", cardUser.getStore_id());//店铺id
        params.put("id", cardUser.getBangding_id());//绑定id
        params.put("card_id", card.getId());//会员卡id
        activity.getHttpClient().postSigned(activity, params, new MRespHandler() {
            @Override
            public void onStart() {
                activity.showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                ToastUtils.showToast(activity, "更换成功");
                // Once the activity is finished, the event is posted so that listeners can reload
                // the member with its new card.
                activity.finish();
                EventBus.getDefault().post(new VipCardUserEvent(0));
            }

            // This hides the loading indicator that onStart showed.
            @Override
            public void onFinish() {
                activity.hideLoading();
            }
        });
    }
}
