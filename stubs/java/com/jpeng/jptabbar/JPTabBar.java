/*
 * Stand-in for JPTabBar (com.jpeng:JPTabBar, jcenter only, not served here): a bottom bar with a
 * tab per title, each an icon over its title. The selected tab shows its selected icon and the
 * selected colour. With a ViewPager as container, the selected tab follows the pager and a tapped
 * tab turns the pager to its page. Set the titles and icons, then generate() builds the tabs.
 */
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFFFF6600;

    private int[] titles = new int[0];
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private ViewPager container;
    private OnTabSelectListener listener;
    private int selectIndex;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** String resources, one a tab. */
    public JPTabBar setTitles(int... titleRes) {
        titles = titleRes;
        return this;
    }

    public JPTabBar setNormalIcons(int... iconRes) {
        normalIcons = iconRes;
        return this;
    }

    public JPTabBar setSelectedIcons(int... iconRes) {
        selectedIcons = iconRes;
        return this;
    }

    public void generate() {
        removeAllViews();
        int count = Math.max(titles.length, Math.max(normalIcons.length, selectedIcons.length));
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (i < titles.length) {
                title.setText(titles[i]);
            }
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showSelected(Math.min(selectIndex, Math.max(count - 1, 0)));
    }

    /** The selected tab follows the pager from now on, and a tab tap turns the pager. */
    public void setContainer(ViewPager viewPager) {
        container = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(int index) {
        if (container != null && container.getAdapter() != null && index < container.getAdapter().getCount()) {
            // the pager reports its new page, which selects the tab
            container.setCurrentItem(index, false);
        }
        select(index);
    }

    /** Shows the tab selected and tells the listener, unless it is selected already. */
    private void select(int index) {
        View tab = getChildAt(index);
        if (index == selectIndex && tab != null && tab.isSelected()) {
            return;
        }
        showSelected(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void showSelected(int index) {
        selectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            int[] icons = selected ? selectedIcons : normalIcons;
            if (i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
