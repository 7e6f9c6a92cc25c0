/*
 * Shows menu items in a RecyclerView grid, with each cell showing a MenuItem's icon and title.
 * Taps are reported to an optional listener along with the position and the item. setData replaces
 * the whole list and redraws.
 */
package com.velritia.panda.module.common.cash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;

import store.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能菜单宫格
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FuncHolder> {
    private Context context;
    /**
     * The adapter keeps its own list. setData copies into it, so later changes to the caller's
     * list do not show until setData is called again.
     */
    private List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public FunctionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MenuItem> menus) {
        items.clear();
        // A null list empties the grid.
        if (menus != null) {
            items.addAll(menus);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FuncHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuncHolder(LayoutInflater.from(context).inflate(R.layout.item_index_func, parent, false));
    }

    @Override
    public void onBindViewHolder(FuncHolder holder, final int position) {
        final MenuItem item = items.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getTitle());
        // The position and item are captured at bind time. This is sound because every setData
        // call triggers notifyDataSetChanged and rebinds all cells.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FuncHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView icon;

        FuncHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label_func);
            icon = (ImageView) itemView.findViewById(R.id.img_func);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MenuItem item);
    }
}
