/*
 * Stand-in for MagicIndicator 1.7's CommonNavigator (com.github.hackware1993:MagicIndicator,
 * JitPack only, not served here): a row of the adapter's titles with its indicator drawn over
 * them. In adjust mode the titles share the width; otherwise each takes its own width and the
 * row scrolls sideways, keeping the selected title in view. The selected title and the indicator
 * follow the pager; taps on a title are the adapter's to handle.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        // The library only stores the flag here, while this stub rebuilds the whole row at once.
        mAdjustMode = adjustMode;
        init();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= mTitleContainer.getChildCount()) {
            mSelectedIndex = 0;
        }
        select(mSelectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        List<PositionData> positions = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            positions.add(positionOf(mTitleContainer.getChildAt(i)));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(positions);
        }
        scrollToSelected();
    }

    /** A TextView title's text is measured; any other title is all content. */
    private static PositionData positionOf(View title) {
        // The library takes content bounds only from titles that implement
        // IMeasurablePagerTitleView and gives any other title its full bounds; this stub instead
        // measures the text of a TextView title.
        PositionData data = new PositionData();
        data.mLeft = title.getLeft();
        data.mTop = title.getTop();
        data.mRight = title.getRight();
        data.mBottom = title.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
        if (title instanceof TextView) {
            TextView text = (TextView) title;
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            int textWidth = (int) text.getPaint().measureText(text.getText().toString());
            int textHeight = (int) (metrics.bottom - metrics.top);
            data.mContentLeft = data.mLeft + (title.getWidth() - textWidth) / 2;
            data.mContentRight = data.mContentLeft + textWidth;
            data.mContentTop = data.mTop + (title.getHeight() - textHeight) / 2;
            data.mContentBottom = data.mContentTop + textHeight;
        }
        return data;
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /** Shows the title at index fully selected and every other fully left. */
    private void select(int index) {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                titleAt(i).onSelected(i, count);
                titleAt(i).onEnter(i, count, 1f, false);
            } else {
                titleAt(i).onDeselected(i, count);
                titleAt(i).onLeave(i, count, 1f, false);
            }
        }
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelectedIndex >= mTitleContainer.getChildCount()) {
            return;
        }
        View title = mTitleContainer.getChildAt(mSelectedIndex);
        int center = (title.getLeft() + title.getRight()) / 2;
        // Centers the selected title only on selection and layout, whereas the library by default
        // scrolls the row along with the pager's scroll offset.
        mScrollView.smoothScrollTo(center - mScrollView.getWidth() / 2, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        if (position + 1 < count && positionOffset > 0) {
            // the page at position gives way to the next one
            boolean leftToRight = position >= mSelectedIndex;
            titleAt(position).onLeave(position, count, positionOffset, leftToRight);
            titleAt(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mTitleContainer == null || position < 0 || position >= mTitleContainer.getChildCount()) {
            return;
        }
        mSelectedIndex = position;
        select(position);
        scrollToSelected();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mTitleContainer == null) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // the scroll has come to rest on the selected page
            select(mSelectedIndex);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
