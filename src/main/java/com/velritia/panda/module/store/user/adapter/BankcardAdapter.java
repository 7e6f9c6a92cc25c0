/*
 * Fills a list of saved bank cards, one row per Bankcard, showing a logo, bank name, account type,
 * masked card number and a marker icon. The no-argument constructor sets manage mode, where the
 * marker shows the card flagged through is_check. The one-argument constructor sets choose mode,
 * where the marker follows the selectedPosition set by the caller. setBankcard and
 * setSelectedPosition both call notifyDataSetChanged, which reruns getItemView and bindHolder for
 * the visible rows.
 */
package com.velritia.panda.module.store.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.selvania.slistview.BaseListAdapter;

import imageloader.ImageLoader;

public class BankcardAdapter extends BaseListAdapter<Bankcard> {

    /**
     * Decides which icon and which visibility rule bindHolder applies to the marker view.
     */
    private enum SelectMode {
        Choose,
        Manage,
    }

    private SelectMode mode;

    private Bankcard bankcard;

    /**
     * Row index whose marker is shown in choose mode. The choose constructor sets it to -1, which
     * matches no row, so nothing is marked until the caller sets a position.
     */
    private int selectedPosition;

    /**
     * 管理界面
     */
    public BankcardAdapter() {
        mode = SelectMode.Manage;
    }

    /**
     * 选择界面
     */
    public BankcardAdapter(Bankcard bankcard) {
        mode = SelectMode.Choose;
        this.bankcard = bankcard;
        selectedPosition = -1;
    }

    public void setBankcard(Bankcard bankcard) {
        this.bankcard = bankcard;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(Bankcard item, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;

        // Rows are recycled. A row is inflated and its holder stored as the view tag only once,
        // and later calls read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed and swallowed, so the row is still returned even
        // if only partly filled.
        try {
            bindHolder(item, holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.bank_logo)
        ImageView logo;
        @BindView(R.id.bank_name)
        TextView name;
        @BindView(R.id.bank_type)
        TextView type;
        @BindView(R.id.bank_card)
        TextView card;
        @BindView(R.id.bank_selected)
        ImageView selected;

        public ViewHolder(View itemLayout) {
            ButterKnife.bind(this, itemLayout);
        }
    }

    private void bindHolder(Bankcard item, ViewHolder holder, int position) {
        if (item == null) {
            return;
        }

        String url = item.getBank_img();
        ImageLoader.getInstance().display(url, holder.logo);

        holder.name.setText(item.getBank_name());
        holder.type.setText(item.getAccount_type_name());
        String card = item.getCard_number();
        // Only the last four digits are kept, so 6222021234567890 shows as "*** **** **** 7890". A
        // value shorter than four, such as 123, follows the prefix whole. A null or empty value
        // does not set the card text.
        if (!TextUtils.isEmpty(card)) {
            if (card.length() >= 4) {
                holder.card.setText(String.format("*** **** **** %s", card.substring(card.length() - 4, card.length())));
            } else {
                holder.card.setText(String.format("*** **** **** %s", card));
            }
        }

        switch (mode) {
            case Manage:
                holder.selected.setImageResource(R.drawable.ic_bankcard_default);
                // The marker is visible only for a card whose is_check equals 1.
                holder.selected.setVisibility(item.getIs_check() == 1 ? View.VISIBLE : View.GONE);
                break;
            case Choose:
                holder.selected.setImageResource(R.drawable.ic_current_item);
                // When no bankcard was given, choose mode does not set the marker's visibility.
                if (bankcard != null) {
                    holder.selected.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }
}
