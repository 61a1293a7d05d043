package com.evdatia.module_base.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdatia.module_base.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 分页列表（BaseListActivity 和 BaseListFragment 共用）：refreshLayout、recyclerView、tv_empty，
 * 当前页码和已加载的行。
 */
final class ListPage<T> {

    final SmartRefreshLayout refreshLayout;
    final RecyclerView recyclerView;
    private final TextView tvEmpty;
    private final RecyclerView.Adapter adapter;
    int pageNum = 1;

    ListPage(View root, RecyclerView.Adapter adapter) {
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvEmpty = root.findViewById(R.id.tv_empty);
        this.adapter = adapter;
    }

    /**
     * After the screen's own initRecyclerView: a plain vertical list unless it chose a layout.
     */
    void attach(OnLoadMoreListener loadMore) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(loadMore);
    }

    /**
     * The rows of page nextPage - 1: the first page replaces the rows, a later one is added.
     */
    @SuppressWarnings("unchecked")
    void show(List<T> data, int nextPage, boolean showFooter, int defaultEmpty) {
        BaseRecyclerAdapter<T, ?> pageAdapter = (BaseRecyclerAdapter<T, ?>) adapter;
        if (nextPage <= 2) {
            pageAdapter.setData(data);
        } else {
            pageAdapter.addData(data);
        }
        pageNum = nextPage;
        stopLoading();
        refreshLayout.setEnableLoadMore(showFooter);
        tvEmpty.setText(defaultEmpty);
        tvEmpty.setVisibility(pageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed page keeps the page number, so loading more asks for it again.
     */
    void stopLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
