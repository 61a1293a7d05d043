package com.evdatia.module_base.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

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
    private ListPage<T> page;

    protected abstract RecyclerView.Adapter getPageAdapter();

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    /**
     * True keeps the load-more footer even when there is no next page.
     */
    protected abstract boolean alwaysShowFooter();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        page = new ListPage<>(rootView, getPageAdapter());
        refreshLayout = page.refreshLayout;
        initRecyclerView(page.recyclerView);
        page.attach(layout -> getList());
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
        page.pageNum = 1;
        getList();
    }

    /**
     * Asks for page getPageNum(); subclasses call super, then their presenter.
     */
    protected void getList() {
        if (page.pageNum == 1) {
            showPostLoading();
        }
    }

    @Override
    public int getPageNum() {
        return page.pageNum;
    }

    /**
     * The rows of page nextPage - 1: the first page replaces the rows, a later one is added.
     */
    @Override
    public void setData(List<T> data, int nextPage, boolean hasNext, int defaultEmpty) {
        hidePostLoading();
        page.show(data, nextPage, hasNext || alwaysShowFooter(), defaultEmpty);
    }

    /**
     * The page stays the same, so loading more asks for it again.
     */
    @Override
    public void onPageFailed() {
        hidePostLoading();
        page.stopLoading();
    }
}
