/*
 * Stand-in for MagicIndicator 1.7's PositionData (com.github.hackware1993:MagicIndicator, JitPack
 * only, not served here): the bounds of a title, and of its text inside it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
