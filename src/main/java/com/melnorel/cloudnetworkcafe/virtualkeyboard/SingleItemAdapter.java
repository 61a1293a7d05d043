/*
 * Base RecyclerView adapter that holds its rows in an internal list and leaves creating and
 * filling the holder to subclasses. The rows change only through addToDataSource, which appends,
 * and removeAll, which empties; each redraws the whole list. On bind it records the position in
 * the holder, lets the subclass fill the row, and then hooks the row click if a listener is set.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one kind of row: subclasses make the holder and bind one item to it. It
 * keeps its own copy of the items, so a caller may reuse the list it hands in.
 */
public abstract class SingleItemAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private final List<T> mDataSource = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SingleItemAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void setData(VH holder, int position, T item);

    public Context getContext() {
        return mContext;
    }

    protected View inflateItemView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
    }

    /**
     * Appends rather than replaces; call removeAll first to swap the contents. A null list throws.
     */
    public void addToDataSource(List<T> data) {
        mDataSource.addAll(data);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mDataSource.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.setDataPosition(position);
        setData(holder, position, mDataSource.get(position));
        // A listener set after rows are bound reaches only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position when tapped rather than the one bound, which can
                    // be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mOnItemClickListener.onItemClick(SingleItemAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SingleItemAdapter adapter, View view, int position);
    }
}
