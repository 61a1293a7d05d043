package com.evdatia.module_base.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdatia.module_base.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.mvp.MvpContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页列表 Fragment：同 BaseListActivity，但没有标题；每次对用户可见时从第一页重新加载。
 * 布局里要有 refreshLayout、recyclerView 和 tv_empty（可 include base_list）。
 */
public abstract class BaseListFragment<P extends MvpContract.CommonPresenter, T> extends BasePresenterFragment<P>
        implements MvpContract.ListPageView<T> {

    protected SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private RecyclerView.Adapter adapter;
    private int pageNum = 1;

    protected abstract RecyclerView.Adapter getPageAdapter();

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    /**
     * True keeps the load-more footer even when there is no next page.
     */
    protected abstract boolean alwaysShowFooter();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = getPageAdapter();
        initRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> getList());
    }

    @Override
    protected void isVisibleToUser(boolean isVisibleToUser) {
        super.isVisibleToUser(isVisibleToUser);
        if (isVisibleToUser && isViewInitialized) {
            refresh();
        }
    }

    /**
     * Loads the list again from the first page.
     */
    protected void refresh() {
        pageNum = 1;
        getList();
    }

    /**
     * Asks for page getPageNum(); subclasses call super, then their presenter.
     */
    protected void getList() {
        if (pageNum == 1) {
            showPostLoading();
        }
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    /**
     * The rows of page nextPage - 1: the first page replaces the rows, a later one is added.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setData(List<T> data, int nextPage, boolean hasNext, int defaultEmpty) {
        hidePostLoading();
        BaseRecyclerAdapter<T, ?> pageAdapter = (BaseRecyclerAdapter<T, ?>) adapter;
        if (nextPage <= 2) {
            pageAdapter.setData(data);
        } else {
            pageAdapter.addData(data);
        }
        pageNum = nextPage;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(hasNext || alwaysShowFooter());
        tvEmpty.setText(defaultEmpty);
        tvEmpty.setVisibility(pageAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The page stays the same, so loading more asks for it again.
     */
    @Override
    public void onPageFailed() {
        hidePostLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
