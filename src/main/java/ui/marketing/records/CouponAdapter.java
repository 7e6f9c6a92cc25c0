/*
 * Lists coupons in one of two modes fixed at construction. In type 1, rows show the received
 * amount and creation time, keep the status visible, and open CouponDetailActivity with the coupon
 * when tapped. In type 2, rows show the used amount and use time, hide the status, and open
 * TransactionDetailActivity with the order id and the StoreManager search id. The set and append
 * methods fill an adapter-owned list and notify the view, and getView reuses rows through a tag
 * holder.
 */
package ui.marketing.records;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Coupon;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.store.marketing.coupon.activity.CouponDetailActivity;

import store.StoreManager;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    /**
     * Adapter-owned copy of the coupon references. It changes only through setCoupons and
     * appendCoupons.
     */
    private List<Coupon> coupons = new ArrayList<>();
    // 1: received coupons, 2: used coupons
    private int type;

    /**
     * Only 1 and 2 are handled in getView. Any other value sets no amount, time or click handler.
     */
    public CouponAdapter(int type) {
        this.type = type;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons.clear();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    public void appendCoupons(List<Coupon> coupons) {
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular coupon.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        CouponViewHolder holder;
        if (view == null) {
            holder = new CouponViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.coupon_avatar);
            holder.nickname = (TextView) view.findViewById(R.id.coupon_nickname);
            holder.timeView = (TextView) view.findViewById(R.id.coupon_time);
            holder.amountView = (TextView) view.findViewById(R.id.coupon_amount);
            holder.statusView = (TextView) view.findViewById(R.id.coupon_status);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }

        final Coupon coupon = coupons.get(i);
        // TextUtils.isEmpty is true for both null and "", so either one gets the default male
        // avatar.
        if (TextUtils.isEmpty(coupon.getHead_img())) {
            holder.avatar.setImageResource(R.drawable.avatar_male);
        } else {
            ImageLoadHelper.displayImageIfChanged(coupon.getHead_img(), holder.avatar);
        }
        holder.nickname.setText(coupon.getNick_name());
        if (type == 1) {
            // The money is formatted with two decimals, so 5.5 becomes "已领取 ¥5.50". The time is in
            // seconds and is scaled to milliseconds.
            holder.amountView.setText(String.format("已领取 ¥%.2f", coupon.getMoney()));
            holder.timeView.setText(DateUtils.formatSmartTime(coupon.getCdate() * 1000L));
        } else if (type == 2) {
            holder.amountView.setText(String.format("已使用 ¥%.2f", coupon.getMoney()));
            holder.timeView.setText(DateUtils.formatSmartTime(coupon.getUtime() * 1000L));
        }
        // The status text is filled in both modes, but type 2 then hides the view.
        holder.statusView.setText(statusText(coupon.getStatus()));
        if (type == 1) {
            holder.statusView.setVisibility(View.VISIBLE);
            // The click listener goes on the whole row and is replaced on each bind, so a recycled
            // row never opens the previous coupon.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CouponDetailActivity.class);
                    intent.putExtra("coupon", coupon);
                    context.startActivity(intent);
                }
            });
        } else if (type == 2) {
            holder.statusView.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TransactionDetailActivity.class);
                    // Both extras are sent as strings built with String.valueOf.
                    intent.putExtra("id", String.valueOf(coupon.getOrder_id()));
                    intent.putExtra("search_id", String.valueOf(StoreManager.getSearchId()));
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Maps 1 to unused and 2 to used. Any other code, such as 0, gives the unknown-status text.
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

    private class CouponViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView timeView;
        TextView amountView;
        TextView statusView;
    }
}
