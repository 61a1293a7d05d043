/*
 * Maps a tab index to a BaseFragment for a three-page host and records the result in a static map
 * keyed by that index. For indexes 0 to 2, each call creates a new fragment of the matching tab
 * class and stores it under its index. Any other index returns null, and null is stored for it.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import com.melnorel.cloudnetworkcafe.main.fragments.Tab2Fragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab3Fragment;
import com.melnorel.cloudnetworkcafe.main.fragments.Tab4Fragment;
import com.evdatia.module_base.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentCreator {
    public static final int INDEX_RECOMMEND = 0;
    public static final int INDEX_SUBSCRIPTION = 1;
    public static final int INDEX_YIUSA = 2;
    /**
     * The number of tabs; valid indexes run from 0 to PAGE_COUNT - 1.
     */
    public static final int PAGE_COUNT = 3;

    // 参与Fragment缓存的集合
    private static Map<Integer, BaseFragment> sCache = new HashMap<>();

    public static BaseFragment getFragment(int index) {
        // 从缓存中获取相应的Fragment
        BaseFragment baseFragment = sCache.get(index);
        /**根据我们的类型创建我们响应的fragment*/
        switch (index) {
            case INDEX_RECOMMEND:
                baseFragment = new Tab2Fragment();
                break;
            case INDEX_SUBSCRIPTION:
                baseFragment = new Tab3Fragment();
                break;
            case INDEX_YIUSA:
                baseFragment = new Tab4Fragment();
            default:
                break;
        }
        // 把我们创建的fragment放到缓存中;
        sCache.put(index, baseFragment);
        return baseFragment;
    }
}
