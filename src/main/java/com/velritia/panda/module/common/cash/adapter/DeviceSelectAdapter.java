/*
 * Lists device names with a status icon and lets the user toggle each name in or out of a shared
 * selection list. The adapter holds the caller's array and list. Holder.bind colours each row by
 * whether its name is in the list, and a tap adds or removes the name in that same list and
 * repaints only that row. The caller reads the selection straight from its own list.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;

import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter {

    private String[] devices;
    /**
     * This is the caller's list, changed in place by taps.
     */
    private List<String> selected;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        bindHolder(((Holder) rawHolder), position);
    }

    public DeviceSelectAdapter(String[] devices, List<String> selected) {
        this.devices = devices;
        this.selected = selected;
    }

    /**
     * Replaces both references and redraws all rows.
     */
    public void setDevices(String[] devices, List<String> selected) {
        this.devices = devices;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @NonNull
    public Holder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_item, parent, false);
        return new Holder(view);
    }

    public void bindHolder(@NonNull Holder holder, int position) {
        // selected must be non-null and must support add and remove, since a tap changes it
        // directly.
        holder.bind(devices[position], selected);
    }

    @Override
    public int getItemCount() {
        return devices.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        private View rootView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bind(String device, List<String> selected) {
            tvName.setText(device);
            // contains compares by equals, so rows whose names are equal share one selection
            // state.
            if (selected.contains(device)) {
                tvName.setTextColor(this.rootView.getContext().getResources().getColor(R.color.black));
                ivStatus.setImageResource(R.drawable.ic_device_selected);
            } else {
                tvName.setTextColor(this.rootView.getContext().getResources().getColor(R.color.gray1));
                ivStatus.setImageResource(R.drawable.ic_device_unselected);
            }
            rootView.setOnClickListener(view -> toggleSelection(selected, device, view));
        }

        /**
         * Repaints only this row's views without notifying the adapter, so other rows keep their
         * current look until they are next bound.
         */
        private void toggleSelection(List selected, String device, View view) {
            if (selected.contains(device)) {
                selected.remove(device);
                tvName.setTextColor(this.rootView.getContext().getResources().getColor(R.color.gray1));
                ivStatus.setImageResource(R.drawable.ic_device_unselected);
            } else {
                selected.add(device);
                tvName.setTextColor(this.rootView.getContext().getResources().getColor(R.color.black));
                ivStatus.setImageResource(R.drawable.ic_device_selected);
            }
        }
    }
}
