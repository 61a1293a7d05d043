/*
 * Offsets rows in a RecyclerView by a fixed number of pixels. create is the only way to get one,
 * because the constructor is private.
 */
package com.evdatia.module_base.managers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行间距：每行之间留出 spacing 像素（第一行上方不留）。
 */
public class YDItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    private YDItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public static RecyclerView.ItemDecoration create(int spacingPx) {
        return new YDItemDecoration(spacingPx);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A row at adapter position 0 gets no gap. A view being removed reports NO_POSITION (-1)
        // and also gets none. For example, with spacing 16, rows 1, 2 and onward get a 16 px top
        // inset and row 0 gets 0.
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? spacing : 0, 0, 0);
    }
}
