/*
 * Shows preset cash amounts in a RecyclerView framed by a title row, an add row and a footer row,
 * and sends taps back to a CashInFragment. getItemViewType maps each position to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row by holder
 * class. A deleteMode flag, toggled from the title row, shows delete icons on amount rows.
 * Removals set pendingSync, and the next tap on the title's complete label passes the list to the
 * fragment's saveAmounts. setFragment must be called before any tap that reaches the fragment.
 */
package com.velritia.panda.module.common.cash.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.module.common.cash.fragment.CashInFragment;
import com.velritia.panda.module.common.user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class UsedMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True while delete icons are shown on amount rows; both title-row buttons flip it.
     */
    private boolean deleteMode;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.um_delete)
        ImageView delete;
        @BindView(R.id.um_amount)
        TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.uat_trash)
        ImageView trash;
        @BindView(R.id.uat_complete)
        TextView complete;

        TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Value 1 marks the footer row; the other types are -1 for the title, 2 for the add row and 0
     * for amounts.
     */
    private final int defaultType = 1;
    private CashInFragment cashInFragment;

    private List<String> amounts = new ArrayList<>();
    /**
     * Set when an amount is removed; cleared once the list has been handed to saveAmounts.
     */
    private boolean pendingSync;

    public void setFragment(CashInFragment cashInFragment) {
        this.cashInFragment = cashInFragment;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show here;
     * null leaves the list empty.
     */
    public void setAmounts(List<String> amounts) {
        this.amounts.clear();
        if (amounts != null) {
            this.amounts.addAll(amounts);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<String> getAmounts() {
        return amounts;
    }

    @Override
    public int getItemCount() {
        // Adds three rows for the title, add and footer. With 4 amounts the count is 7: position 0
        // is the title, 1 to 4 are amounts, 5 is the add row and 6 is the footer.
        return amounts.size() + 1 + 2;
    }

    // -1: title, last: footer, second to last: add button, otherwise an amount
    @Override
    public int getItemViewType(int position) {
        Log.i("temp", "position:" + position);
        // The title is checked first, so with no amounts (count 3) position 0 is the title, 1 the
        // add row and 2 the footer.
        if (position == 0) return -1;
        else if (position == getItemCount() - 1) return defaultType;
        else if (position == getItemCount() - 2) return 2;
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and any other value not matched below fall through to a plain amount row.
        if (viewType == -1) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_used_amount_title, parent, false));
        } else if (viewType == defaultType) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_used_amount_footer, parent, false));
        } else if (viewType == 2) {
            return new AddHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_used_amount_add, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_used_amount, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        final Context context = rawHolder.itemView.getContext();

        if (rawHolder instanceof TitleHolder) {
            final TitleHolder titleHolder = (TitleHolder) rawHolder;
            // Listeners are set again on every bind. Each click flips deleteMode rather than
            // setting it, and notifyDataSetChanged rebinds the amount rows so their delete icons
            // appear or hide.
            titleHolder.trash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteMode = !deleteMode;
                    titleHolder.trash.setVisibility(View.GONE);
                    titleHolder.complete.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                }
            });
            titleHolder.complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteMode = !deleteMode;
                    titleHolder.trash.setVisibility(View.VISIBLE);
                    titleHolder.complete.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    // Saves only if something was removed since the last save.
                    if (pendingSync) {
                        cashInFragment.saveAmounts(getAmounts());
                        pendingSync = false;
                    }
                }
            });
        }
        if (rawHolder instanceof AddHolder) {
            AddHolder addHolder = (AddHolder) rawHolder;
            // At 12 or more amounts the add row is hidden with zero height and the footer is shown
            // instead; below 12 the add row shows and the footer collapses.
            if (amounts.size() >= 12) {
                addHolder.itemView.setVisibility(View.GONE);
                addHolder.itemView.getLayoutParams().height = 0;
            } else {
                addHolder.itemView.setVisibility(View.VISIBLE);
                addHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            addHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cashInFragment.addAmount();
                }
            });
        }
        if (rawHolder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) rawHolder;
            if (amounts.size() >= 12) {
                footerHolder.itemView.setVisibility(View.VISIBLE);
                footerHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                footerHolder.itemView.setVisibility(View.GONE);
                footerHolder.itemView.getLayoutParams().height = 0;
            }
        }
        if (rawHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) rawHolder;
            if (!deleteMode) {
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                // The position is captured at bind time. Every removal calls notifyDataSetChanged,
                // so all rows rebind with current positions.
                holder.delete.setOnClickListener(view -> removeAmount(position, view));
            }
            // Subtracts one because row 0 is the title, e.g. position 1 shows amounts.get(0).
            holder.amount.setText(StringUtils.formatText(amounts.get(position - 1)));
            holder.amount.setOnClickListener(view -> chooseAmount(context, position, view));
        }
    }

    /**
     * Removes the list entry at position - 1 and redraws every row. It only marks the list for
     * saving; the save waits for the complete tap.
     */
    private void removeAmount(int position, View view) {
        amounts.remove(position - 1);
        notifyDataSetChanged();
        pendingSync = true;
    }

    /**
     * Does nothing without a current user session. Otherwise it parses the tapped amount into the
     * fragment's amount field first, then calls payByAlipay.
     */
    private void chooseAmount(Context context, int position, View view) {
        UserSession session = UserSession.currentSession();
        if (session == null) return;

        cashInFragment.amount = StringUtils.parseAmount(context, amounts.get(position - 1));
        cashInFragment.payByAlipay();
    }
}
