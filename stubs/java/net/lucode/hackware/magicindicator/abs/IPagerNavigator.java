/*
 * Stand-in for MagicIndicator 1.7's IPagerNavigator (com.github.hackware1993:MagicIndicator,
 * JitPack only, not served here): what a MagicIndicator shows.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
