/*
 * Row holder base for BaseRecyclerAdapter, and the click callback that adapter calls with the
 * row's view, item and position.
 */
package com.evdatia.module_base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter 的行：setData 把一项数据填进行里的控件。
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(T data);

    public interface OnItemClickListener<T> {
        void onItemClicked(View view, T data, int position);
    }
}
