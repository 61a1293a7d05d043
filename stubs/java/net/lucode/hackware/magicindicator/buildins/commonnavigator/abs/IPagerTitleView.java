/*
 * Stand-in for MagicIndicator 1.7's IPagerTitleView (com.github.hackware1993:MagicIndicator,
 * JitPack only, not served here): a tab title. onLeave and onEnter follow a scroll between two
 * pages, percent going from 0 to 1.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
