/*
 * Stand-in for SmartRefreshLayout 1.1's OnLoadMoreListener (com.scwang.smartrefresh, jcenter only,
 * not served here).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
