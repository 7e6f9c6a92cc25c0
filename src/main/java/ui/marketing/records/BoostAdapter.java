/*
 * Backs a list of boosts with an internal list that callers replace or extend, and each change
 * calls notifyDataSetChanged so the attached list redraws. getView reuses row views through a tag
 * holding the looked-up widgets. Each row shows the boost's start and end dates and has a detail
 * button that opens BoostOverdueActivity with the boost and a history flag.
 */
package ui.marketing.records;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.Boost;
import com.velritia.panda.module.store.marketing.coupon.activity.BoostOverdueActivity;

import java.util.ArrayList;
import java.util.List;

public class BoostAdapter extends BaseAdapter {
    /**
     * Adapter-owned list. The set and append methods copy element references into it, so later
     * edits to a caller's list do not change the rows.
     */
    private List<Boost> boosts = new ArrayList<>();

    /**
     * Replacement is clear then addAll, so passing an empty list empties the adapter.
     */
    public void setBoosts(List<Boost> boosts) {
        this.boosts.clear();
        this.boosts.addAll(boosts);
        notifyDataSetChanged();
    }

    public void appendBoosts(List<Boost> boosts) {
        this.boosts.addAll(boosts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return boosts.size();
    }

    @Override
    public Object getItem(int i) {
        return boosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id comes from the boost itself, so it stays with that boost rather than with a
        // position.
        return boosts.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();
        BoostViewHolder holder;
        // Widgets are inflated and looked up only for a fresh row. A recycled row must be one made
        // here, because its tag is cast back to the holder.
        if (view == null) {
            holder = new BoostViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_boost_overdue, viewGroup, false);
            holder.timeView = (TextView) view.findViewById(R.id.boost_time);
            holder.detailButton = (Button) view.findViewById(R.id.boost_detail);
            view.setTag(holder);
        } else {
            holder = (BoostViewHolder) view.getTag();
        }

        final Boost boost = boosts.get(i);
        // Times are multiplied by the long literal 1000L to turn seconds into milliseconds in long
        // arithmetic, so a value like 1500000000 does not overflow int.
        holder.timeView.setText(String.format("%s - %s",
                DateUtils.formatDate(boost.getStarttime() * 1000L, "yyyy.MM.dd"),
                DateUtils.formatDate(boost.getEndtime() * 1000L, "yyyy.MM.dd")));
        // The listener is set on every bind because a recycled button still holds the previous
        // row's listener and captured boost.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BoostOverdueActivity.class);
                intent.putExtra("boost", boost);
                intent.putExtra("history", true);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class BoostViewHolder {
        TextView timeView;
        Button detailButton;
    }
}
