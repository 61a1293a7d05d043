/*
 * Supplies a MagicIndicator CommonNavigator with three fixed tab titles and a line indicator. Each
 * title is a new ScaleTransitionPagerTitleView with set normal and selected colours and a text
 * size of 15. A tap on a title forwards that title's index to the listener set through
 * setOnIndicatorTapClickListener. Setting a listener is optional.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.melnorel.cloudnetworkcafe.main.weight.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IndicatorAdapt extends CommonNavigatorAdapter {

    /**
     * Stays null until a listener is set; taps made before then do nothing.
     */
    private OnIndicatorTapClickListener mListener = null;

    /**
     * The array order fixes the index reported on a tap: the first title is 0, the second 1 and
     * the third 2.
     */
    private final String[] mtitles = {"推荐", "游戏库", "我的收藏"};

    public IndicatorAdapt(Context context) {
    }

    @Override
    public int getCount() {
        // The array is always set, so the count is 3.
        return mtitles != null ? mtitles.length : 0;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
        simplePagerTitleView.setTextSize(15);

        simplePagerTitleView.setText(mtitles[index]);
        // index is final and captured here, so each title reports its own position, not the last
        // one built.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTabClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line's width follow its title rather than the full tab
        // width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setXOffset(10.0f);
        indicator.setColors(Color.parseColor("#FFA800"));
        return indicator;
    }

    public void setOnIndicatorTapClickListener(OnIndicatorTapClickListener listener) {
        mListener = listener;
    }

    /**
     * Called with the tapped tab's index.
     */
    public interface OnIndicatorTapClickListener {
        void onTabClick(int index);
    }
}
