/*
 * Pager title that keeps the parent's color change and also scales the text: it shrinks toward
 * mMinScale and turns normal weight while leaving, and grows back to full size in bold while
 * entering.
 */
package com.melnorel.cloudnetworkcafe.main.weight;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 作用:滑动切换时标题字体由大变小和由小变大
 */

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;           //最小的缩放比例（通过它可以设置字体的大小）

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Scale runs from 1.0 down to mMinScale; with the default 0.75, leavePercent 0.5 gives
        // (0.75 - 1) * 0.5 + 1 = 0.875.
        setScaleX((mMinScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * leavePercent + 1.0f);
        //将文本设置为常规。通过setTypeface设置字体粗细
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs from mMinScale up to 1.0; with 0.75, enterPercent 0 gives 0.75 and 1 gives
        // 1.0.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    //设置最小的缩放比例
    public void setMinScale(float minScale) {
        // Not range-checked; the new value takes effect at the next onLeave or onEnter call.
        mMinScale = minScale;
    }

    public float getMinScale() {
        return mMinScale;
    }
}
