/*
 * Purchase history list screen built on BaseListActivity. It supplies the layout, page title, a
 * ShopHistoryAdapter and a vertical LinearLayoutManager, and it colours the status bar. Each list
 * load calls the base getList and then asks a CommonPresenter for the shop list, so the presenter
 * is what fills the page.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.ShopHistoryAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.ShopHistoryBean;
import com.evdatia.module_base.mvp.MvpContract;

/**
 * 消费记录
 */

public class ShopHistoryActivity extends BaseListActivity<MvpContract.CommonPresenter, ShopHistoryBean> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base setup runs first, and the status bar styling is applied after it.
        super.initViews(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected String getPageTitle() {
        return "消费记录";
    }

    private ShopHistoryAdapter shopHistoryAdapter;

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        // Called by the base class to get the adapter. A new ShopHistoryAdapter is created and
        // also kept in a field.
        shopHistoryAdapter = new ShopHistoryAdapter(this);
        return shopHistoryAdapter;
    }

    @Override
    protected void getList() {
        // The base loading step runs first, and presenter.getShopList then asks for this page's
        // data.
        super.getList();
        presenter.getShopList();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        // The presenter is created with no type arguments, so it is the same shared presenter type
        // that the class declaration names.
        return new MvpContract.CommonPresenter<>();
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected boolean alwaysShowFooter() {
        // Returning false turns off the base class's always-visible footer for this list.
        return false;
    }
}
