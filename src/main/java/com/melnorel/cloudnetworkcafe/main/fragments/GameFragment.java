/*
 * Shows a list of games for one id in a paged list fragment and opens a game's detail screen when
 * a row is tapped. The id and name travel in the fragment arguments, so a recreated fragment reads
 * them back in initViews before the base class sets up the list. Each list request passes the id
 * to the presenter as a string.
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

import org.jetbrains.annotations.NotNull;

public class GameFragment extends BaseListFragment {
    private GameCollectAdapter messagecenterAdapter = new GameCollectAdapter();
    private LinearLayoutManager linearLayoutManager;
    private String mName;
    private int mId;

    /**
     * The system recreates the fragment through this constructor; the id and name come back from
     * the arguments.
     */
    public GameFragment() {
    }

    /**
     * The values are set both on the fields and in the arguments, so they survive recreation
     * through the empty constructor.
     */
    public GameFragment(int id, String name) {
        this.mId = id;
        this.mName = name;
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putString("name", name);
        setArguments(arguments);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected MvpContract.CommonPresenter createPresenter() {
        return new MvpContract.CommonPresenter<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This reads the arguments before super.initViews, so both fields are filled before the
        // base setup runs. After a recreation they stay 0 and null until this point.
        mId = getArguments().getInt("id");
        mName = getArguments().getString("name");
        super.initViews(savedInstanceState);

    }

    @Override
    protected void getList() {
        super.getList();
        // The id is sent as text, so mId 7 becomes "7".
        presenter.getGamesList("" + mId);

    }


    @Override
    protected RecyclerView.Adapter getPageAdapter() {
        return messagecenterAdapter;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {

        Rect rect = new Rect();
        rect.set(15, 0, 0, 0);
        refreshLayout.setBackgroundResource(R.color.white);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(YDItemDecoration.create(AdaptScreenUtils.pt2Px(0)));
        messagecenterAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<GameCollectBean>() {
            @Override
            public void onItemClicked(@NotNull View view, GameCollectBean data, int position) {
                // The row is refreshed before the detail screen starts; the game id goes to it as
                // a string extra under "gameId".
                messagecenterAdapter.notifyItemChanged(position);
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("gameId", "" + data.id);
                startActivity(intent);
            }
        });
    }


    @Override
    protected boolean alwaysShowFooter() {
        // Returning false tells the base list not to keep its footer always visible.
        return false;
    }

    @Override
    protected int getLayoutId(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.fragment_tab4;
    }
}
