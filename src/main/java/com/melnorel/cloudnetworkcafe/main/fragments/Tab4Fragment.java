/*
 * Lists the user's collected games in a RecyclerView that BaseListFragment sets up. The
 * presenter's getGameColletc request is sent when the fragment becomes visible with its views
 * ready, and each time the base class calls getList. Tapping a row refreshes that row and opens
 * GameDetailActivity for the tapped game's id.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.GameCollectAdapter;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.base.BaseListFragment;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.managers.YDItemDecoration;
import com.evdatia.module_base.mvp.MvpContract;

/**
 * 描述：我的收藏
 */
public class Tab4Fragment extends BaseListFragment {
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created along with the fragment instance and handed to the base class through
     * getPageAdapter, so the same adapter outlives a rebuilt view.
     */
    private GameCollectAdapter messagecenterAdapter = new GameCollectAdapter();



    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab4;
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter();
    }

    @Override
    protected void isVisibleToUser(boolean isVisible) {
        super.isVisibleToUser(isVisible);
        // The request runs only when the fragment is visible and its views exist, so each return
        // to this tab reloads the collection.
        if (isVisible && isViewInitialized) {
            presenter.getGameColletc();
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getList() {
        // The base class's own list work runs first, and the collection request follows it.
        super.getList();
        presenter.getGameColletc();
    }

    @Override
    protected boolean alwaysShowFooter() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        return messagecenterAdapter;
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        Rect itemPadding = new Rect();
        itemPadding.set(15,0,0,0);
        refreshLayout.setBackgroundResource(R.color.white);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // pt2Px(0) passes a size of 0 px to the item decoration.
        mRecyclerView.addItemDecoration(YDItemDecoration.create(AdaptScreenUtils.pt2Px(0)));
        messagecenterAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<GameCollectBean>() {
            @Override
            public void onItemClicked(View view, GameCollectBean data, int position) {
                // The tapped row is redrawn before the detail screen starts.
                messagecenterAdapter.notifyItemChanged(position);
                Intent intent=new Intent(getActivity(), GameDetailActivity.class);
                // The id is turned into a String before it is stored, so the detail screen must
                // read gameId as a String extra.
                intent.putExtra("gameId",data.id+"");
                startActivity(intent);
            }
        });

    }
}
