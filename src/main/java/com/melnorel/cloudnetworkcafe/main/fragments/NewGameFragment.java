/*
 * Shows a paged list of games for one id and opens a game's detail screen when a row is tapped.
 * When the list is fetched, getList asks the common presenter for that id's games, and
 * getPageAdapter hands the adapter built in initViews to the base list. The adapter and the id and
 * name fields are set before super.initViews runs, so they are ready if the base reads them during
 * its own setup.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.NewGameCollectAdapter;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.base.BaseListFragment;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.managers.YDItemDecoration;
import com.evdatia.module_base.mvp.MvpContract;

/**
 * List page for the games of one category. The id and name are fixed at construction and kept
 * in the arguments.
 */
public class NewGameFragment extends BaseListFragment {

    private LinearLayoutManager linearLayoutManager;
    private NewGameCollectAdapter messagecenterAdapter;
    private int mId;
    private String mName;

    /**
     * The system recreates the fragment through this constructor; the id and name come back from
     * the arguments.
     */
    public NewGameFragment() {
    }

    /**
     * Keeps the values both in fields and in a Bundle; initViews later reads them back from the
     * Bundle, so they survive recreation through the empty constructor.
     */
    public NewGameFragment(int id,String mName){
        this.mId = id;
        this.mName = mName;
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putString("name", mName);
        setArguments(arguments);
    }

    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        messagecenterAdapter = new NewGameCollectAdapter(getActivity());
        // Read back even after the two-argument constructor set them, because after recreation
        // only the arguments hold them; getArguments() is null for an instance made with the empty
        // constructor and never given arguments.
        mId = getArguments().getInt("id");
        mName = getArguments().getString("name");
        super.initViews(savedInstanceState);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getList() {
        super.getList();
        // The id is sent as its decimal string, for example 7 becomes "7"; the base's own getList
        // runs first.
        presenter.getGamesList(mId+"");
    }

    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        return messagecenterAdapter;
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        Rect rect = new Rect();
        rect.set(15,0,0,0);
        refreshLayout.setBackgroundResource(R.color.white);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider spacing is 0 pt converted to pixels, so rows sit with no gap.
        mRecyclerView.addItemDecoration(YDItemDecoration.create(AdaptScreenUtils.pt2Px((float) 0)));
        messagecenterAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<GameCollectBean>() {
            @Override
            public void onItemClicked(View view, GameCollectBean g, int position) {
                Log.e("-----------------------------------",g.iconImg);
                // The tapped row is redrawn before the detail screen starts.
                messagecenterAdapter.notifyItemChanged(position);
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                // The detail screen gets the id as a string under "gameId", for example id 42
                // becomes "42".
                intent.putExtra("gameId",g.id+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean alwaysShowFooter() {
        // The base is told not to keep its footer always visible.
        return false;
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab4;
    }
}
