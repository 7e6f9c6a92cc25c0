/*
 * Renders card-purchase records in the paged recycler list, whose base adapter receives the list
 * and the page size. bindItemView casts each item to VipCardBuyDetail and fills a row inflated
 * from item_vip_card_buy_record. Tapping a row starts VipCardBuyDetailActivity with the whole
 * detail object as the "detail" extra.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.store.VipCardBuyDetail;
import com.selvania.ezwidget.ezrecyclerview.EZRecyclerView;

import java.text.MessageFormat;

public class VipCardBuyRecordAdapter extends EZRecyclerView.EZHeaderFooterAdapter {

    public VipCardBuyRecordAdapter(EZRecyclerView ezRecyclerView, int pageSize) {
        super(ezRecyclerView, pageSize);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType, final Context context) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card_buy_record, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position, Context context, Object item) {
        // Items must be VipCardBuyDetail instances, as the record activity supplies; anything else
        // fails this cast.
        bindDetail((ViewHolder) holder, position, context, (VipCardBuyDetail) item);
    }

    public void bindDetail(ViewHolder holder, int position, final Context context, final VipCardBuyDetail detail) {

        holder.vcbrNum.setText(MessageFormat.format("{0} 张会员卡", detail.getCard_count()));
        holder.vcbrTime.setText(detail.getPay_time_s());
        holder.vcbrPrice.setText(StringUtils.formatText(detail.getAmounts()));

        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a recycled row opens its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VipCardBuyDetailActivity.class);
                intent.putExtra("detail", detail);
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vcbr_num)
        TextView vcbrNum;
        @BindView(R.id.vcbr_time)
        TextView vcbrTime;
        @BindView(R.id.vcbr_price)
        TextView vcbrPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
