/*
 * Wraps a RecyclerView adapter for banners. In loop mode the backing list repeats the caller's
 * items LoopConfig.LOOP_COUNT times, and realCount keeps the original size for position math.
 */
package com.selvania.ezwidget.ezbanner;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private int realCount;
    private boolean loop;
    protected List<T> data;

    public BannerAdapter(List<T> data) {
        this(data, true);
    }

    public BannerAdapter(List<T> data, boolean loop) {
        // realCount is read before any copying. With 3 items and loop on, data holds 30 entries
        // while realCount stays 3.
        realCount = data.size();
        if (loop) {
            this.data = new ArrayList<>();
            for (int i = 0; i < LoopConfig.LOOP_COUNT; i++) this.data.addAll(data);
        } else this.data = data;
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    int getRealCount() {
        return realCount;
    }

}
