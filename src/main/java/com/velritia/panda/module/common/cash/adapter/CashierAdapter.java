/*
 * Lists cashiers as single-choice checkboxes and keeps one selected index across rebinds.
 * setCashiers copies the data in, and bindHolder checks only the row whose position matches
 * selectedIndex. A click moves the index and redraws every row, and getSelectedCashier reads the
 * result.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.dao.entity.store.Cashier;
import com.velritia.panda.widget.view.PandaCheckBox;

import java.util.ArrayList;
import java.util.List;

public class CashierAdapter extends RecyclerView.Adapter {
    private List<Cashier> cashiers = new ArrayList<>();
    /**
     * Starts at 0, so the first cashier counts as selected until another is tapped; setCashiers
     * does not reset it.
     */
    private int selectedIndex;

    public void setCashiers(List<Cashier> cashiers) {
        this.cashiers.clear();
        if (cashiers != null) {
            this.cashiers.addAll(cashiers);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty or the index is past its end, e.g. index 3 after a new
     * list of 2 cashiers.
     */
    public Cashier getSelectedCashier() {
        if (cashiers.isEmpty()) return null;
        if (selectedIndex > cashiers.size() - 1) return null;
        return cashiers.get(selectedIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder satrt, int position) {
        // The cast relies on every holder coming from inflateHolder.
        bindHolder((CashierAdapter.ViewHolder) satrt, position);
    }

    public CashierAdapter.ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashier, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(CashierAdapter.ViewHolder holder, final int position) {
        Cashier cashier = cashiers.get(position);
        holder.checkBox.setText(cashier.getName());
        holder.checkBox.setChecked(selectedIndex == position);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws every row so the previous choice is unchecked.
                selectedIndex = position;
                CashierAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cashiers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cashier_check)
        PandaCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
