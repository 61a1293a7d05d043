package com.evdatia.module_base.api;

import java.util.List;

/**
 * One page of a paged list. pageNum counts from 1; isLastPage tells whether another page follows.
 */
public class BaseListBean<T> {

    private List<T> list;
    private int pageNum;
    private int pageSize;
    private int total;
    private boolean isLastPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }
}
