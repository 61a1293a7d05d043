/*
 * Stand-in for JPTabBar's OnTabSelectListener (com.jpeng:JPTabBar, jcenter only, not served here).
 */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);
}
