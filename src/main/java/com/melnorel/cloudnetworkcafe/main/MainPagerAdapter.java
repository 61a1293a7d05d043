/*
 * Supplies the main screen's pager with its tab fragments and the per-tab title and icon resources
 * for the tab bar. The no-list constructor builds up to three tabs in fixed order (classify, home,
 * me), keeping only those enabled in the shared static PAGE_CONFIG, and gives each its index in
 * list order. Lookups such as getHomePos find a tab by its title resource, so they rely on that
 * constructor having filled titles.
 */
package com.melnorel.cloudnetworkcafe.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.fragments.HomeFragment;
import com.melnorel.cloudnetworkcafe.main.fragments.MeFragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab1Fragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Shared by every instance; its flags are read when the no-list constructor runs, so later
     * changes do not affect an existing adapter.
     */
    public static final PageConfig PAGE_CONFIG = new PageConfig();

    private List<Fragment> list;
    private int[] titles;
    private int[] norIcons;
    private int[] seleIcons;

    /**
     * Leaves titles and the icon arrays null, so title-based lookups and the icon getters cannot
     * be used on adapters built this way.
     */
    public MainPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        int size = PAGE_CONFIG.rCheckShowCount();
        titles = new int[size];
        norIcons = new int[size];
        seleIcons = new int[size];
        list = new ArrayList<>(size);
        if(PAGE_CONFIG.showClassify) {
            list.add(new Tab1Fragment());
            // The index comes from the list size, so tabs pack together: with classify hidden,
            // home lands at 0 and me at 1.
            int pos = list.size() - 1;
            titles[pos] = R.string.main_tab_classify;
            norIcons[pos] = R.mipmap.icon_yun_game_u;
            seleIcons[pos] = R.mipmap.icon_yun_game_s;
        }
        if (PAGE_CONFIG.showHome) {
            list.add(new HomeFragment());
            int pos = list.size() - 1;
            titles[pos] = R.string.main_tab_home;
            norIcons[pos] = R.mipmap.icon_home_new_n;
            seleIcons[pos] = R.mipmap.icon_home_new_p;
        }
        if(PAGE_CONFIG.showMe) {
            list.add(new MeFragment());
            int pos = list.size() - 1;
            titles[pos] = R.string.main_tab_me;
            norIcons[pos] = R.mipmap.icon_me_new_n;
            seleIcons[pos] = R.mipmap.icon_me_new_p;
        }

    }



    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    private int getPagePos(int resStrId) {
        for(int i = 0; i < titles.length; i ++) {
            if(titles[i] == resStrId) {
                return i;
            }
        }
        // -1 means the tab is not shown; getHomeFragment would then call list.get(-1), so call it
        // only while the home tab is enabled.
        return -1;
    }

    public boolean isHomePos(int pos) {
        return getHomePos() == pos;
    }

    public boolean isMePos(int pos) {
        return getMePos() == pos;
    }

    public int getHomePos() {
        return getPagePos(R.string.main_tab_home);
    }

    public int getMePos() {
        return getPagePos(R.string.main_tab_me);
    }

    public int[] getTitles() {
        return titles;
    }

    public int[] getNorIcons() {
        return norIcons;
    }

    public int[] getSeleIcons() {
        return seleIcons;
    }

    public Fragment getHomeFragment() {
        return list.get(getHomePos());
    }
    public static class PageConfig {
        boolean showHome = true;
        boolean showClassify = true;
        boolean showMe = true;

        int rCheckShowCount() {
            int count = 0;
            if(showClassify) {
                count = 1;
            }
            if (showHome) {
                count += 1;
            }

            if(showMe) {
                count += 1;
            }
            // With every flag off, all three are switched back on and the count is taken again, so
            // the result is always 1 to 3 and the arrays are never empty.
            if(count == 0) {
                showClassify = true;
                showHome = true;
                showMe = true;
                return rCheckShowCount();
            }
            return count;
        }
    }
}
