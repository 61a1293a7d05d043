/*
 * Lists the user's recharge history in a vertical RecyclerView, building on BaseListActivity by
 * supplying the layout, page title, adapter and presenter, and by adding the presenter's
 * recharge-list request to the base loading step.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.RechargeHistoryAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.RechargeHistoryBean;
import com.evdatia.module_base.mvp.MvpContract;

public class RechargeHistoryActivity extends BaseListActivity<MvpContract.CommonPresenter, RechargeHistoryBean> {

     private RechargeHistoryAdapter rechargeHistoryAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_history;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // super runs first, then the status bar is set to a dark color with light icons.
        super.initViews(savedInstanceState);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected String getPageTitle() {
        return "充值记录";
    }

    @Override
    protected boolean alwaysShowFooter() {
        // Returning false leaves the decision to show the footer to the base list.
        return false;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {


        // Kept in a field as well as returned, so the same instance stays reachable from this
        // activity.
        rechargeHistoryAdapter = new RechargeHistoryAdapter(this);
        return rechargeHistoryAdapter;
    }

    @Override
    protected void getList() {
        // The base list step runs before the presenter is asked for the recharge records.
        super.getList();
        presenter.getRechargeList();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter<>();

    }
}
