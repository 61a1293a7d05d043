/*
 * Shows the user's card purchase records as a vertical list, built on BaseListActivity. The
 * subclass supplies the layout, title, adapter, presenter and layout manager, and its getList adds
 * the card-list request to the base class's list loading.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.CardBuyHistoryAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.CardBuyHistoryBean;
import com.evdatia.module_base.mvp.MvpContract;

public class CardBuyHistory extends BaseListActivity<MvpContract.CommonPresenter, CardBuyHistoryBean> {

    private CardBuyHistoryAdapter cardBuyHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return com.melnorel.cloudnetworkcafe.R.layout.activity_shop_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base setup runs first, and the status-bar styling is applied after it.
        super.initViews(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(CardBuyHistory.this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected String getPageTitle() {
        return "购买记录";
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        // Keeps the adapter in a field as well as returning it to the base class.
        cardBuyHistoryAdapter = new CardBuyHistoryAdapter(this);
        return cardBuyHistoryAdapter;
    }

    @Override
    protected void getList() {
        // Lets the base class prepare its list state before the presenter request starts.
        super.getList();
        presenter.getCycleCardList();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        // Returns a fresh CommonPresenter with an inferred type argument.
        return new MvpContract.CommonPresenter<>();
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CardBuyHistory.this));
    }

    @Override
    protected boolean alwaysShowFooter() {
        // Returning false keeps the list footer from always being shown.
        return false;
    }
}
