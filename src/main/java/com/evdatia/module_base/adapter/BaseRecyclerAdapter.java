/*
 * The adapter owns its row list, and setData and addData are the only ways rows change here, each
 * sending the matching RecyclerView notification. Creating a row inflates the layout for its view
 * type, lets the subclass build the holder and attaches the row click. Both bind overloads end in
 * onConvert, a full bind with an empty payload list.
 */
package com.evdatia.module_base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表适配器：行布局由 getItemLayoutId 给出，已经 inflate 好的行交给
 * onCreateViewHolder(parent, itemView, viewType)，每行数据交给 onConvert；整行点击回调
 * OnItemClickListener。
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /**
     * The caller's list is copied in, so changing it later does not change the rows.
     */
    private final List<T> data = new ArrayList<>();
    private BaseRecyclerViewHolder.OnItemClickListener<T> onItemClickListener;

    public abstract VH onCreateViewHolder(ViewGroup parent, View itemView, int viewType);

    public abstract void onConvert(VH holder, T item, int position, List<Object> payloads);

    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        VH holder = onCreateViewHolder(parent, itemView, viewType);
        // The listener field is read at click time, so setting it after rows exist still works.
        itemView.setOnClickListener(v -> {
            // Read at click time, not at bind time, so moved rows report their current place;
            // NO_POSITION while the row is being removed.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(v, data.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A full bind passes an empty payload list, so onConvert can tell it from a partial
        // update.
        onConvert(holder, data.get(position), position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        onConvert(holder, data.get(position), position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all rows.
     */
    public void setData(List<T> list) {
        data.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void addData(List<T> list) {
        // An empty page sends no notification.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: 20 rows plus a page of 10 inserts positions 20 to 29.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(BaseRecyclerViewHolder.OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
