/*
 * Shows a list of DrawHistoryBean records in a RecyclerView by filling in the hooks of
 * BaseListActivity. The base class supplies presenter, refreshLayout and me. This class gives it
 * the adapter, layout, title and RecyclerView setup, and getList asks the presenter for the draw
 * list after the base's own getList runs. initViews tints the status bar dark with light icons.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.DrawHistoryAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.base.BaseListActivity;
import com.evdatia.module_base.bean.DrawHistoryBean;
import com.evdatia.module_base.managers.YDItemDecoration;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.divider.Divider;

public class DrawHistoryActivity extends BaseListActivity<MvpContract.CommonPresenter, DrawHistoryBean> {

    /**
     * The adapter is created when the field is initialised, so getPageAdapter hands the base class
     * the same instance that initRecyclerView attaches the click listener to.
     */
    private DrawHistoryAdapter messagecenterAdapter = new DrawHistoryAdapter();
    private ImageView fanhui;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // fitsSystemWindows(true) keeps the content below the status bar, and
        // statusBarDarkFont(false) keeps light icons over the dark bar colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

    }
    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        return messagecenterAdapter;
    }
    @Override
    protected void getList() {
        super.getList();
        // This runs after the base class's getList, and the presenter call is what requests the
        // draw records.
        presenter.getDrawlist();
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter<>();
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        //设置分割线
        Rect dpPadding = new Rect();
        // The Rect fields are left, top, right, bottom, so the divider is inset 15 on the left
        // only; the builder method dpPadding takes the values as dp.
        dpPadding.set(15, 0, 0, 0);
        rv.addItemDecoration(Divider.with(me)
                .dpPadding(dpPadding)
                .colorRes(R.color.new_line)
                .build());
        // Gives the refresh container a white background behind the rows.
        refreshLayout.setBackgroundResource(R.color.white);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(YDItemDecoration.create(AdaptScreenUtils.pt2Px(0)));
        messagecenterAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<DrawHistoryBean>() {
            @Override
            public void onItemClicked(View view, DrawHistoryBean data, int position) {
                // A tap only rebinds the tapped row at its position; it does not open anything or
                // change the data.
                messagecenterAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected boolean alwaysShowFooter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_history;
    }

    @Override
    protected String getPageTitle() {
        // The base class shows this page title; the text means "draw records".
        return "抽奖记录";
    }

}
