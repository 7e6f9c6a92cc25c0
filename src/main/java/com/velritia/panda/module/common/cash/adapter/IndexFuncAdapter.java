/*
 * Shows menu items as icon-and-label tiles and reports each tap to a listener with the position
 * and the item. addFuncs appends items, and the listener must be set before any tile is tapped.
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

public class IndexFuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MenuItem> funcs = new ArrayList<>();
    private OnFuncClickListener listener;

    public IndexFuncAdapter(Context context) {
        this.context = context;
    }

    public void setOnFuncClickListener(OnFuncClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without notifying the adapter, so new items show only after the caller triggers a
     * refresh or the list is first laid out.
     */
    public void addFuncs(List<MenuItem> menus) {
        funcs.addAll(menus);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's context.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_index_func, parent, false);
        return new FuncHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FuncHolder) {
            bindFunc(((FuncHolder) holder), position);
        }
    }

    private void bindFunc(FuncHolder holder, final int position) {
        final MenuItem item = funcs.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.label.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time together with the item.
                listener.onFuncClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return funcs.size();
    }

    static class FuncHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView icon;

        FuncHolder(View itemView) {
            super(itemView);
            // Looks the views up by id once per holder, so each bind only sets their values.
            label = (TextView) itemView.findViewById(R.id.label_func);
            icon = (ImageView) itemView.findViewById(R.id.img_func);
        }
    }

    public interface OnFuncClickListener {
        void onFuncClick(int position, MenuItem item);
    }
}
