/*
 * Card-use history list that plugs its parts into BaseListActivity. It supplies the layout, a
 * UseCardHistoryAdapter, a vertical LinearLayoutManager, the page title, and a loader that asks
 * the common presenter for getCardBillList. Results presumably reach the adapter through the base
 * class.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.UseCardHistoryAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.UseCardHistoryBean;
import com.evdatia.module_base.mvp.MvpContract;

/**
 * @desc 使用卡券记录
 */
public class UseCardHistory extends BaseListActivity<MvpContract.CommonPresenter, UseCardHistoryBean> {

    /**
     * Created each time getPageAdapter is called and kept so this class holds the same instance it
     * returns.
     */
    private UseCardHistoryAdapter useCardHistoryAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base setup runs first, and the status bar is styled dark with light icons
        // afterwards.
        super.initViews(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721)).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_history;
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        useCardHistoryAdapter = new UseCardHistoryAdapter(this);
        return useCardHistoryAdapter;
    }

    @Override
    protected void getList() {
        // The base getList runs before the presenter request, so any shared list bookkeeping
        // happens ahead of the card bill fetch.
        super.getList();

        presenter.getCardBillList();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter();
    }

    @Override
    protected void initRecyclerView(RecyclerView mPageRV) {
        mPageRV.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected String getPageTitle() {
        return "消费记录";
    }

    @Override
    protected boolean alwaysShowFooter() {
        // Returning false means the list footer is not forced to stay visible.
        return false;
    }

}
