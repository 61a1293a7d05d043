/*
 * Home tab: a tab indicator drives a ViewPager of child fragments, and several buttons open their
 * own activities. presenter.getStatus() is answered through selfStatus, which shows or hides
 * tv_zhouqika. getInfo fetches the user record on every onResume and whenever the tab becomes
 * visible. Each reply is stored in mUserDto, which the youth mode button reads, and decides
 * whether ll_one is shown. mInfoDisposable is shared by these requests: each new one disposes the
 * previous one, and onDestroyView disposes the last.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.IndicatorAdapt;
import com.melnorel.cloudnetworkcafe.adapter.MainContentAdapter;
import com.melnorel.cloudnetworkcafe.main.ui.DayCardActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FindActivity;
import com.melnorel.cloudnetworkcafe.main.ui.LotteryDrawActivity;
import com.melnorel.cloudnetworkcafe.main.ui.YouthModeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ZhouQiCardActivity;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class Tab1Fragment extends BasePresenterFragment<MvpContract.MePresenter> implements MvpContract.MeView {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.pager)
    ViewPager contentPager;
    @BindView(R.id.rl_find)
    RelativeLayout rl_find;

    @BindView(R.id.tv_zhouqika)
    TextView tv_zhouqika;

    @BindView(R.id.iv_choujiang)
    ImageView iv_choujiang;

    @BindView(R.id.iv_daka)
    ImageView iv_daka;

    @BindView(R.id.tv_go)
    TextView tv_go;

    @BindView(R.id.ll_one)
    LinearLayout ll_one;

    private IndicatorAdapt mAdapt;
    /**
     * Replaced on the UI thread by each user-info reply and read by the tv_go click handler.
     */
    private UserInfoDto mUserDto;
    /**
     * Subscription of the newest user-info request; getInfo replaces it and onDestroyView disposes
     * it.
     */
    private Disposable mInfoDisposable;

    @Override
    protected MvpContract.MePresenter createPresenter() {
        return new MvpContract.MePresenter();
    }

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // View.setOnClickListener marks the view clickable even with a null listener, so ll_one
        // takes taps itself and they do not reach the views under it while it is shown.
        ll_one.setOnClickListener(null);
        rl_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindActivity.class));
            }
        });

        mAdapt = new IndicatorAdapt(getActivity());
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs are not stretched to share the width equally.
        navigator.setAdjustMode(false);
        navigator.setAdapter(mAdapt);
        mMagicIndicator.setNavigator(navigator);
        mAdapt.setOnIndicatorTapClickListener(new IndicatorAdapt.OnIndicatorTapClickListener() {
            @Override
            public void onTabClick(int index) {
                // Guards against a tap arriving after unbind has cleared the pager field.
                if (contentPager != null) {
                    contentPager.setCurrentItem(index);
                }
            }
        });
        MainContentAdapter pagerAdapter;
        // The reply arrives in selfStatus.
        presenter.getStatus();
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new MainContentAdapter(fragmentManager);
        contentPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive instead of the default one.
        contentPager.setOffscreenPageLimit(2);
        // Pager swipes and selection move the indicator; taps go back to the pager through the tab
        // click listener above.
        ViewPagerHelper.bind(mMagicIndicator,contentPager);
        tv_zhouqika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZhouQiCardActivity.class));
            }
        });

        iv_choujiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LotteryDrawActivity.class));
            }
        });

        iv_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DayCardActivity.class));
            }
        });

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YouthModeActivity.class);
                // The three extras come from the latest user-info reply in mUserDto.
                intent.putExtra("phone",mUserDto.phone);
                intent.putExtra("juvenilePwdSwitch",mUserDto.juvenilePwdSwitch);
                intent.putExtra("juvenileSwitch",mUserDto.juvenileSwitch);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager adapter calls this when the tab becomes the visible page. Together with onResume
        // it can start two requests in a row, and the later one disposes the earlier.
        if(isVisibleToUser) {
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>","12321321312123123");
            getInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getInfo();
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>","90808080808089800980");
    }

    /**
     * The old child manager is not kept after detach: androidx's Fragment drops it and makes a new
     * one itself, and a null one (set here by reflection for the old support library) makes its
     * detach throw.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late reply from touching views that are gone.
        if (mInfoDisposable != null) {
            mInfoDisposable.dispose();
            mInfoDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Of the MeView callbacks, only selfStatus does anything in this fragment.
     */
    @Override
    public void setUserInfo(UserInfoDto dto) {
    }

    @Override
    public void logSuccess() {

    }

    @Override
    public void setUnReadCount(String msg) {

    }

    @Override
    public void unBindingSuccess() {

    }

    @Override
    public void gameLately(List<GameLately> list) {

    }

    @Override
    public void selfStatus(String status) {
        // Only the exact string "true" shows the card; "false", "TRUE" or any other value hides
        // it.
        if(status.equals("true")){
            tv_zhouqika.setVisibility(View.VISIBLE);
        }else{
          tv_zhouqika.setVisibility(View.GONE);
        }
    }

    private void getInfo(){
        // There is no observeOn, so callbacks arrive on the io thread chosen by the first
        // subscribeOn. That is why onNext posts its work to the UI thread.
        NetManager.defApi().info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the earlier request means only the newest reply updates the
                        // screen.
                        if (mInfoDisposable != null) {
                            mInfoDisposable.dispose();
                        }
                        mInfoDisposable = d;
                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> netBean) {
                        FragmentActivity activity = getActivity();
                        // After detach there is no activity, and the reply is dropped.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ll_one is shown only when juvenileSwitch and
                                // juvenileTimeOverSwitch are both true; true and false, or a false
                                // juvenileSwitch, hide it.
                                mUserDto = netBean.getData();
                                if(mUserDto.juvenileSwitch){
                                    if(mUserDto.juvenileTimeOverSwitch){
                                        ll_one.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_one.setVisibility(View.GONE);
                                    }

                                }else{
                                    ll_one.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
