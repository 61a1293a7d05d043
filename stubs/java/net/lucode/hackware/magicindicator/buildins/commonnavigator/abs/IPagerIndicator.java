/*
 * Stand-in for MagicIndicator 1.7's IPagerIndicator (com.github.hackware1993:MagicIndicator,
 * JitPack only, not served here): the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title and its text lie, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
