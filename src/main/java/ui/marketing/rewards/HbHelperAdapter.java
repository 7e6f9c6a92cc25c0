/*
 * Shows helper records held in an adapter-owned list that callers replace or extend, with each
 * change calling notifyDataSetChanged. Each row shows an avatar, nickname, money amount and
 * relative time, and rows have no click handling. Views are reused through a tag holder.
 */
package ui.marketing.rewards;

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
import com.velritia.panda.dao.entity.store.HbHelper;

import java.util.ArrayList;
import java.util.List;

public class HbHelperAdapter extends BaseAdapter {
    /**
     * The set and append methods copy references in, so the caller's list can change afterward
     * without affecting the rows.
     */
    private List<HbHelper> helpers = new ArrayList<>();

    /**
     * Clears the list before adding, so an empty argument leaves no rows.
     */
    public void setHelpers(List<HbHelper> helpers) {
        this.helpers.clear();
        this.helpers.addAll(helpers);
        notifyDataSetChanged();
    }

    public void appendHelpers(List<HbHelper> helpers) {
        this.helpers.addAll(helpers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return helpers.size();
    }

    @Override
    public Object getItem(int i) {
        return helpers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id comes from the helper entity rather than the position.
        return helpers.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The parent's context is used inline here because no click handler needs to hold on to
        // it.
        HbHelperViewHolder holder;
        if (view == null) {
            holder = new HbHelperViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hb_helper, viewGroup, false);
            holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (HbHelperViewHolder) view.getTag();
        }

        HbHelper helper = helpers.get(i);
        // With no image URL the avatar is chosen by sex. Only 2 picks the female drawable, and any
        // other value, such as 0 or 1, picks the male one.
        if (TextUtils.isEmpty(helper.getHead_img())) {
            // sex 2 is female
            holder.avatar.setImageResource(helper.getSex() == 2 ? R.drawable.avatar_female : R.drawable.avatar_male);
        } else {
            ImageLoadHelper.displayImageIfChanged(helper.getHead_img(), holder.avatar);
        }
        holder.nameView.setText(helper.getNick_name());
        // The money is shown with two decimals and no currency sign, so 3 becomes "3.00".
        holder.moneyView.setText(String.format("%.2f", helper.getMoney()));
        // The creation time is in seconds and is scaled to milliseconds with a long literal before
        // relative formatting.
        holder.timeView.setText(DateUtils.formatSmartTime(helper.getCdate() * 1000L));
        return view;
    }

    private class HbHelperViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView moneyView;
        TextView timeView;
    }
}
