/*
 * Plain RecyclerView holder that stores a data position set from outside and offers typed
 * findViewById helpers.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Stays 0 until setDataPosition is called.
     */
    private int dataPosition;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    protected int getDataPosition() {
        return dataPosition;
    }

    /**
     * The return type is inferred from the caller's variable, so a wrong type fails with
     * ClassCastException at that assignment.
     */
    protected <T extends View> T findView(View itemView, int id) {
        return itemView.findViewById(id);
    }

    protected <T extends View> T findView(int id) {
        if (itemView == null) {
            return null;
        }
        return itemView.findViewById(id);
    }
}
