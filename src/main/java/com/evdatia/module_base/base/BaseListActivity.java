package com.evdatia.module_base.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdatia.module_base.R;
import com.evdatia.module_base.mvp.MvpContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页列表页：标题 getPageTitle()，列表的适配器 getPageAdapter()，每页由 getList() 里的 presenter
 * 请求，结果经 setData 交回；上拉加载下一页。布局里要有 refreshLayout、recyclerView 和 tv_empty
 * （默认布局 base_list）。
 */
public abstract class BaseListActivity<P extends MvpContract.CommonPresenter, T> extends BasePresenterActivity<P>
        implements MvpContract.ListPageView<T> {

    protected SmartRefreshLayout refreshLayout;
    private ListPage<T> page;

    protected abstract String getPageTitle();

    protected abstract RecyclerView.Adapter getPageAdapter();

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    /**
     * True keeps the load-more footer even when there is no next page.
     */
    protected abstract boolean alwaysShowFooter();

    @Override
    protected int getLayoutId() {
        return R.layout.base_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbar(getPageTitle());
        page = new ListPage<>(getWindow().getDecorView(), getPageAdapter());
        refreshLayout = page.refreshLayout;
        initRecyclerView(page.recyclerView);
        page.attach(layout -> getList());
        refresh();
    }

    /**
     * 显示标题栏右边的按钮（yijianyuedu）。
     */
    protected void showOneButton() {
        findViewById(R.id.yijianyuedu).setVisibility(View.VISIBLE);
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
