/*
 * Shows a two-pane game catalogue: a menu list of directory entries, and a content fragment inside
 * fl_fragment. Entries arrive through onGetInfo, which adds a starting fragment for the first
 * entry and passes all entries to loadDataNew to append to menuList. A menu click then replaces
 * the content fragment. A scroll listener on lv_home moves the menu highlight to match the section
 * at the top of the list, using showTitle and currentItem as shared state. initView must run
 * before onGetInfo, because loadDataNew notifies menuAdapter.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.HomeAdapter;
import com.melnorel.cloudnetworkcafe.adapter.MenuAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.CategoryBean;
import com.evdatia.module_base.bean.LeftMeauBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏库
 */
public class Tab3Fragment extends BasePresenterFragment implements MvpContract.BannerView {
    /**
     * Backing list for menuAdapter. loadDataNew appends to it without clearing it first, so a
     * second call adds the entries again after the existing ones.
     */
    private List<LeftMeauBean> menuList = new ArrayList<>();
    private ListView lv_menu, lv_home;
    private MenuAdapter menuAdapter;
    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Menu index last chosen by scrolling; it starts at 0. onScroll compares against it so the
     * adapter is redrawn only when the index actually changes.
     */
    private int currentItem;

    /**
     * Positions in lv_home where each menu section begins; entry k of this list corresponds to
     * menu item k. It stays null until loadDataNew first runs.
     */
    private List<Integer> showTitle;


    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fresco is initialized with the activity on every initViews call, before the lists are
        // set up.
        Fresco.initialize(getActivity());
        Tab4Fragment tab = new Tab4Fragment();
        initView();
        // The presenter request is made before the direct directory call. Menu data in this class
        // reaches the adapter only through onGetInfo.
        presenter.getInfo();
        getInfo();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onGetBannerSucceed(List<BannerBean> bannerList) {

    }

    private void loadDataNew(List<LeftMeauBean> hotBean) {
        // Each call replaces any earlier section positions with a fresh empty list.
        showTitle = new ArrayList<>();
        for (int i = 0; i < hotBean.size(); i++) {
            menuList.add(hotBean.get(i));
        }
        menuAdapter.notifyDataSetChanged();
    }

    private void initView() {
        lv_menu = findViewById(R.id.lv_menu);
        lv_home = findViewById(R.id.lv_home);
        menuAdapter = new MenuAdapter(getActivity(), menuList);
        lv_menu.setAdapter(menuAdapter);
        homeAdapter = new HomeAdapter(getActivity(), homeList);
        lv_home.setAdapter(homeAdapter);
        // Each click replaces the fragment shown in fl_fragment with a new one.
        // commitAllowingStateLoss lets the commit run after state is saved, but the
        // transaction may then be lost on restore.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // setSelectItem records the clicked row, and notifyDataSetInvalidated makes the
                // list redraw so the highlight moves to it.
                menuAdapter.setSelectItem(i);
                menuAdapter.notifyDataSetInvalidated();

                // Entries named "排行榜" open a NewGameFragment and any other entry opens a
                // GameFragment; both are given the entry's id and name.
                if ((menuAdapter.getItem(i).directoryName).equals("排行榜")) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, new NewGameFragment(menuAdapter.getItem(i).id, menuAdapter.getItem(i).directoryName)).commitAllowingStateLoss();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, new GameFragment((menuAdapter.getItem(i).id), menuAdapter.getItem(i).directoryName)).commitAllowingStateLoss();
                }
            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Callbacks that arrive while the list is idle are ignored, so only touch
                // scrolling or flinging changes the highlight.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                } else {
                    // Example: with showTitle [0, 5, 9], a first visible row of 5 gives index 1
                    // and selects menu item 1; a row of 6 gives -1 and leaves the selection
                    // unchanged.
                    int index = showTitle.indexOf(firstVisibleItem);
                    if (currentItem != index && index >= 0) {
                        currentItem = index;
                        menuAdapter.setSelectItem(currentItem);
                        menuAdapter.notifyDataSetInvalidated();

                    }
                }

            }
        });


    }

    private void getInfo() {
        // Requests the games directory with the stored token. Of the two subscribeOn calls, only
        // the first one, the io scheduler, takes effect, and no observeOn is set.
        NetManager.defApi().getGamesDirectory(PreferenceUtils.getToken()).
                subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<LeftMeauBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<List<LeftMeauBean>> response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The first entry decides the starting fragment. An empty list opens no starting
     * fragment.
     */
    @Override
    public void onGetInfo(List<LeftMeauBean> list) {
        // An empty list still goes through loadDataNew, so showTitle is reset and the menu adapter
        // is notified even when no entry exists.
        if (list.isEmpty()) {
            loadDataNew(list);
            return;
        }
        if ((list.get(0).directoryName).equals("排行榜")) {
            // The starting fragment is added rather than replaced. Later menu clicks use replace,
            // which removes it from fl_fragment.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new NewGameFragment(list.get(0).id, list.get(0).directoryName)).commitAllowingStateLoss();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new GameFragment(list.get(0).id, list.get(0).directoryName)).commitAllowingStateLoss();
        }
        loadDataNew(list);
    }
}
