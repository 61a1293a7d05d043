/*
 * RecyclerView decoration that reserves a gap under every item and draws a one-pixel line inside
 * it. The Builder turns dp padding into pixels with the context's density and resolves the colour.
 * It then hands the private constructor a copy of its padding Rect. getItemOffsets and onDraw read
 * the same padding, so the reserved gap and the drawn line stay aligned.
 */
package com.evdatia.module_base.utils.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：每行下面一条 1px 的线，dpPadding 给出线四周的留白（dp）。
 * Divider.with(context).dpPadding(rect).colorRes(R.color.x).build()
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final Rect padding;

    private Divider(int color, Rect padding) {
        paint.setColor(color);
        this.padding = padding;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Bottom offset is the top gap, plus 1 px of line, plus the bottom gap. For example, dp
        // padding (16, 8, 16, 8) at density 2 reserves 16 + 1 + 16 = 33 px. Left and right padding
        // only narrow the line.
        outRect.set(0, 0, 0, padding.top + 1 + padding.bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every line spans the list's inner width minus the left and right padding, the same for
        // every child.
        int left = parent.getPaddingLeft() + padding.left;
        int right = parent.getWidth() - parent.getPaddingRight() - padding.right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts padding.top pixels below the child's bottom, which places it inside
            // the gap reserved by getItemOffsets.
            int top = child.getBottom() + padding.top;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private final Rect padding = new Rect();
        /**
         * Opaque light grey, used when colorRes is never called.
         */
        private int color = 0xFFEEEEEE;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Left, top, right and bottom space around the line, in dp.
         */
        public Builder dpPadding(Rect dp) {
            float density = context.getResources().getDisplayMetrics().density;
            padding.set(Math.round(dp.left * density), Math.round(dp.top * density),
                    Math.round(dp.right * density), Math.round(dp.bottom * density));
            return this;
        }

        public Builder colorRes(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            // A copy is passed so that later builder calls cannot change a divider that was
            // already built.
            return new Divider(color, new Rect(padding));
        }
    }
}
