/*
 * Shows a page of up to eight reward tiers fetched from the server for the stored token, and lets
 * the user claim any tier the server marks as claimable. initViews starts the load through
 * getLdourInfo. Its observer writes each list entry into a fixed row of bound views and attaches a
 * click listener only to claimable rows. A tap calls getInfo, which posts the claim; on a
 * "success" status it calls getLdourInfo again, so every row is redrawn from fresh server state.
 * The isflag field links onDestroy to the list callback, and the rules popup is opened from
 * iv_rule through showPop.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.SummerReward;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Extends BasePresenterActivity, which supplies the hooks overridden here (getLayoutId, initViews)
 * and the helpers hideToolbar, showPostLoading and hidePostLoading used below.
 */
public class SummerActivity extends BasePresenterActivity {
    /**
     * Back arrow; its click finishes the activity. showPop also uses it as the anchor view whose
     * window hosts the rules popup.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    /**
     * Rules icon; a click calls showPop, which builds a new popup each time.
     */
    @BindView(R.id.iv_rule)
    ImageView iv_rule;
    /**
     * Row one views, filled from list index 0. tv_use_one shows the coin cost and tv_get_one the
     * reward text. rl_get_one is the tappable container whose background marks the state, and
     * tv_is_get_one is the state label. Each render shows one of iv_open_one and iv_close_one and
     * hides the other.
     */
    @BindView(R.id.tv_use_one)
    TextView tv_use_one;
    @BindView(R.id.tv_get_one)
    TextView tv_get_one;
    @BindView(R.id.iv_open_one)
    ImageView iv_open_one;
    @BindView(R.id.iv_close_one)
    ImageView iv_close_one;
    @BindView(R.id.rl_get_one)
    RelativeLayout rl_get_one;
    @BindView(R.id.tv_is_get_one)
    TextView tv_is_get_one;
    /**
     * Row two: same roles as row one, filled from list index 1.
     */
    @BindView(R.id.rl_get_two)
    RelativeLayout rl_get_two;
    @BindView(R.id.tv_is_get_two)
    TextView tv_is_get_two;
    @BindView(R.id.iv_open_two)
    ImageView iv_open_two;
    @BindView(R.id.iv_close_two)
    ImageView iv_close_two;
    @BindView(R.id.tv_get_two)
    TextView tv_get_two;
    @BindView(R.id.tv_use_two)
    TextView tv_use_two;
    /**
     * Row three, filled from list index 2.
     */
    @BindView(R.id.rl_get_three)
    RelativeLayout rl_get_three;
    @BindView(R.id.tv_is_get_three)
    TextView tv_is_get_three;
    @BindView(R.id.iv_open_three)
    ImageView iv_open_three;
    @BindView(R.id.iv_close_three)
    ImageView iv_close_three;
    @BindView(R.id.tv_get_three)
    TextView tv_get_three;
    @BindView(R.id.tv_use_three)
    TextView tv_use_three;
    /**
     * Row four, filled from list index 3.
     */
    @BindView(R.id.rl_get_four)
    RelativeLayout rl_get_four;
    @BindView(R.id.tv_is_get_four)
    TextView tv_is_get_four;
    @BindView(R.id.iv_open_four)
    ImageView iv_open_four;
    @BindView(R.id.iv_close_four)
    ImageView iv_close_four;
    @BindView(R.id.tv_get_four)
    TextView tv_get_four;
    @BindView(R.id.tv_use_four)
    TextView tv_use_four;
    /**
     * Row five, filled from list index 4.
     */
    @BindView(R.id.rl_get_five)
    RelativeLayout rl_get_five;
    @BindView(R.id.tv_is_get_five)
    TextView tv_is_get_five;
    @BindView(R.id.iv_open_five)
    ImageView iv_open_five;
    @BindView(R.id.iv_close_five)
    ImageView iv_close_five;
    @BindView(R.id.tv_get_five)
    TextView tv_get_five;
    @BindView(R.id.tv_use_five)
    TextView tv_use_five;
    /**
     * Row six, filled from list index 5.
     */
    @BindView(R.id.rl_get_six)
    RelativeLayout rl_get_six;
    @BindView(R.id.tv_is_get_six)
    TextView tv_is_get_six;
    @BindView(R.id.iv_open_six)
    ImageView iv_open_six;
    @BindView(R.id.iv_close_six)
    ImageView iv_close_six;
    @BindView(R.id.tv_get_six)
    TextView tv_get_six;
    @BindView(R.id.tv_use_six)
    TextView tv_use_six;
    /**
     * Row seven, filled from list index 6.
     */
    @BindView(R.id.rl_get_seven)
    RelativeLayout rl_get_seven;
    @BindView(R.id.tv_is_get_seven)
    TextView tv_is_get_seven;
    @BindView(R.id.iv_open_seven)
    ImageView iv_open_seven;
    @BindView(R.id.iv_close_seven)
    ImageView iv_close_seven;
    @BindView(R.id.tv_get_seven)
    TextView tv_get_seven;
    @BindView(R.id.tv_use_seven)
    TextView tv_use_seven;
    /**
     * Row eight, filled from list index 7. It is the last row, so the render loop has no branch
     * for any later index.
     */
    @BindView(R.id.rl_get_eight)
    RelativeLayout rl_get_eight;
    @BindView(R.id.tv_is_get_eight)
    TextView tv_is_get_eight;
    @BindView(R.id.iv_open_eight)
    ImageView iv_open_eight;
    @BindView(R.id.iv_close_eight)
    ImageView iv_close_eight;
    @BindView(R.id.tv_get_eight)
    TextView tv_get_eight;
    @BindView(R.id.tv_use_eight)
    TextView tv_use_eight;
    /**
     * Starts true and only onDestroy sets it to false. The render runnable checks it before
     * touching any view, so a list response that arrives after the activity is destroyed changes
     * nothing.
     */
    private boolean isflag = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_summer;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base toolbar is hidden; back navigation goes through fanhui instead.
        hideToolbar();
        // ImmersionBar tints the status bar with color_2A2721 and keeps light status-bar icons
        // (statusBarDarkFont false). fitsSystemWindows(true) keeps content from drawing under the
        // bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // The request is asynchronous, so the listeners below are set at once and the rows are
        // filled later from the callback.
        getLdourInfo();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    /**
     * Fetches the tier list and renders it. showPostLoading here is matched by hidePostLoading in
     * onNext, onError and onComplete, so the indicator is cleared however the stream ends. getInfo
     * calls this again after each successful claim, and the full re-render replaces listeners on
     * claimable rows and removes them from claimed ones.
     */
    private void getLdourInfo(){
        showPostLoading();
        // The token from PreferenceUtils identifies the user. The request is subscribed on
        // Schedulers.io() and no observeOn is applied, so the callbacks are not guaranteed to run
        // on the main thread. That is why the view work below is wrapped in runOnUiThread.
        NetManager.defApi().summerGetReward(PreferenceUtils.getToken()).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<List<SummerReward>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<List<SummerReward>> listNetBean) {
                // onComplete calls hidePostLoading again after this on a normal finish, so the
                // helper runs twice per successful load.
                hidePostLoading();
                // Moves the render onto the main thread, since views may only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the response once onDestroy has cleared isflag.
                        if (isflag==false){
                            return;
                        }
                        // Each list index maps to one fixed row: index 0 goes to row one, up to
                        // index 7 for row eight. Entries past index 7 match no branch and are
                        // skipped. If there are fewer than eight entries, the remaining rows keep
                        // whatever they showed before. getData() is read on every pass, so the
                        // list must be present.
                        for (int i=0;i<listNetBean.getData().size();i++){
                            if (i==0){
                                // Example: cloudCoin 20 with desc "X" gives "消耗20云币" (spend 20
                                // cloud coins) in tv_use_one and "得X" (get X) in tv_get_one.
                                tv_use_one.setText("消耗"+listNetBean.getData().get(0).cloudCoin+"云币");
                                tv_get_one.setText("得"+listNetBean.getData().get(0).desc);
                                // getStatus picks one of three looks. Status 0 and status 1 both
                                // show the label 领取 (claim), but 0 uses the unlingqu background
                                // with 999999 text and 1 uses the lingqu background with white
                                // text. Any value other than 0 or 1 falls to the last branch.
                                if (listNetBean.getData().get(0).getStatus ==0){//未领取
                                    rl_get_one.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_one.setText("领取");
                                    tv_is_get_one.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_one.setVisibility(View.GONE);
                                    iv_close_one.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(0).getStatus ==1){//可领取
                                    rl_get_one.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_one.setText("领取");
                                    tv_is_get_one.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_one.setVisibility(View.GONE);
                                    iv_close_one.setVisibility(View.VISIBLE);
                                    // Only this branch attaches a listener. It captures
                                    // listNetBean, so the claim sends the values from this
                                    // response: cloudCoin as count, rewardType as type and reward
                                    // as id. Each is turned into a String by the + ""
                                    // concatenation.
                                    rl_get_one.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(0).cloudCoin+"",listNetBean.getData().get(0).rewardType+"",listNetBean.getData().get(0).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_one.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    // Removes any listener attached by an earlier render, so a row
                                    // that became claimed after a reload no longer sends claims.
                                    rl_get_one.setOnClickListener(null);
                                    tv_is_get_one.setText("已领取");
                                    tv_is_get_one.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    // Claimed rows flip the icon pair: iv_open is shown and
                                    // iv_close hidden, the reverse of the other two states.
                                    iv_open_one.setVisibility(View.VISIBLE);
                                    iv_close_one.setVisibility(View.GONE);
                                }
                            }
                            // Rows two through eight repeat the row-one logic with their own views
                            // and the matching list index.
                            if (i==1){
                                tv_use_two.setText("消耗"+listNetBean.getData().get(1).cloudCoin+"云币");
                                tv_get_two.setText("得"+listNetBean.getData().get(1).desc);
                                if (listNetBean.getData().get(1).getStatus ==0){//未领取
                                    rl_get_two.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_two.setText("领取");
                                    tv_is_get_two.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_two.setVisibility(View.GONE);
                                    iv_close_two.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(1).getStatus ==1){//可领取
                                    rl_get_two.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_two.setText("领取");
                                    tv_is_get_two.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_two.setVisibility(View.GONE);
                                    iv_close_two.setVisibility(View.VISIBLE);
                                    // Captures index 1 of this response; a later reload replaces
                                    // this listener with a new one bound to the newer list.
                                    rl_get_two.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(1).cloudCoin+"",listNetBean.getData().get(1).rewardType+"",listNetBean.getData().get(1).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_two.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_two.setOnClickListener(null);
                                    tv_is_get_two.setText("已领取");
                                    tv_is_get_two.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_two.setVisibility(View.VISIBLE);
                                    iv_close_two.setVisibility(View.GONE);
                                }
                            }
                            // Index 2 drives row three; the drawables and colours per status are
                            // the same as in row one.
                            if (i==2){
                                tv_use_three.setText("消耗"+listNetBean.getData().get(2).cloudCoin+"云币");
                                tv_get_three.setText("得"+listNetBean.getData().get(2).desc);
                                if (listNetBean.getData().get(2).getStatus ==0){//未领取
                                    rl_get_three.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_three.setText("领取");
                                    tv_is_get_three.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_three.setVisibility(View.GONE);
                                    iv_close_three.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(2).getStatus ==1){//可领取
                                    rl_get_three.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_three.setText("领取");
                                    tv_is_get_three.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_three.setVisibility(View.GONE);
                                    iv_close_three.setVisibility(View.VISIBLE);
                                    rl_get_three.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(2).cloudCoin+"",listNetBean.getData().get(2).rewardType+"",listNetBean.getData().get(2).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_three.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_three.setOnClickListener(null);
                                    tv_is_get_three.setText("已领取");
                                    tv_is_get_three.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_three.setVisibility(View.VISIBLE);
                                    iv_close_three.setVisibility(View.GONE);
                                }
                            }
                            // Index 3 drives row four.
                            if (i==3){
                                tv_use_four.setText("消耗"+listNetBean.getData().get(3).cloudCoin+"云币");
                                tv_get_four.setText("得"+listNetBean.getData().get(3).desc);
                                if (listNetBean.getData().get(3).getStatus ==0){//未领取
                                    rl_get_four.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_four.setText("领取");
                                    tv_is_get_four.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_four.setVisibility(View.GONE);
                                    iv_close_four.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(3).getStatus ==1){//可领取
                                    rl_get_four.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_four.setText("领取");
                                    tv_is_get_four.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_four.setVisibility(View.GONE);
                                    iv_close_four.setVisibility(View.VISIBLE);
                                    rl_get_four.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(3).cloudCoin+"",listNetBean.getData().get(3).rewardType+"",listNetBean.getData().get(3).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_four.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_four.setOnClickListener(null);
                                    tv_is_get_four.setText("已领取");
                                    tv_is_get_four.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_four.setVisibility(View.VISIBLE);
                                    iv_close_four.setVisibility(View.GONE);
                                }
                            }
                            // Index 4 drives row five.
                            if (i==4){
                                tv_use_five.setText("消耗"+listNetBean.getData().get(4).cloudCoin+"云币");
                                tv_get_five.setText("得"+listNetBean.getData().get(4).desc);
                                if (listNetBean.getData().get(4).getStatus ==0){//未领取
                                    rl_get_five.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_five.setText("领取");
                                    tv_is_get_five.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_five.setVisibility(View.GONE);
                                    iv_close_five.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(4).getStatus ==1){//可领取
                                    rl_get_five.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_five.setText("领取");
                                    tv_is_get_five.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_five.setVisibility(View.GONE);
                                    iv_close_five.setVisibility(View.VISIBLE);
                                    rl_get_five.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(4).cloudCoin+"",listNetBean.getData().get(4).rewardType+"",listNetBean.getData().get(4).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_five.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_five.setOnClickListener(null);
                                    tv_is_get_five.setText("已领取");
                                    tv_is_get_five.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_five.setVisibility(View.VISIBLE);
                                    iv_close_five.setVisibility(View.GONE);
                                }
                            }
                            // Index 5 drives row six.
                            if (i==5){
                                tv_use_six.setText("消耗"+listNetBean.getData().get(5).cloudCoin+"云币");
                                tv_get_six.setText("得"+listNetBean.getData().get(5).desc);
                                if (listNetBean.getData().get(5).getStatus ==0){//未领取
                                    rl_get_six.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_six.setText("领取");
                                    tv_is_get_six.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_six.setVisibility(View.GONE);
                                    iv_close_six.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(5).getStatus ==1){//可领取
                                    rl_get_six.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_six.setText("领取");
                                    tv_is_get_six.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_six.setVisibility(View.GONE);
                                    iv_close_six.setVisibility(View.VISIBLE);
                                    rl_get_six.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(5).cloudCoin+"",listNetBean.getData().get(5).rewardType+"",listNetBean.getData().get(5).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_six.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_six.setOnClickListener(null);
                                    tv_is_get_six.setText("已领取");
                                    tv_is_get_six.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_six.setVisibility(View.VISIBLE);
                                    iv_close_six.setVisibility(View.GONE);
                                }
                            }
                            // Index 6 drives row seven.
                            if (i==6){
                                tv_use_seven.setText("消耗"+listNetBean.getData().get(6).cloudCoin+"云币");
                                tv_get_seven.setText("得"+listNetBean.getData().get(6).desc);
                                if (listNetBean.getData().get(6).getStatus ==0){//未领取
                                    rl_get_seven.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_seven.setText("领取");
                                    tv_is_get_seven.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_seven.setVisibility(View.GONE);
                                    iv_close_seven.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(6).getStatus ==1){//可领取
                                    rl_get_seven.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_seven.setText("领取");
                                    tv_is_get_seven.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_seven.setVisibility(View.GONE);
                                    iv_close_seven.setVisibility(View.VISIBLE);
                                    rl_get_seven.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(6).cloudCoin+"",listNetBean.getData().get(6).rewardType+"",listNetBean.getData().get(6).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_seven.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    rl_get_seven.setOnClickListener(null);
                                    tv_is_get_seven.setText("已领取");
                                    tv_is_get_seven.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_seven.setVisibility(View.VISIBLE);
                                    iv_close_seven.setVisibility(View.GONE);
                                }
                            }
                            // Index 7 drives row eight, the last index this loop renders.
                            if (i==7){
                                tv_use_eight.setText("消耗"+listNetBean.getData().get(7).cloudCoin+"云币");
                                tv_get_eight.setText("得"+listNetBean.getData().get(7).desc);
                                if (listNetBean.getData().get(7).getStatus ==0){//未领取
                                    rl_get_eight.setBackgroundResource(R.drawable.bg_summer_unlingqu);
                                    tv_is_get_eight.setText("领取");
                                    tv_is_get_eight.setTextColor(getResources().getColor(R.color.color_999999));
                                    iv_open_eight.setVisibility(View.GONE);
                                    iv_close_eight.setVisibility(View.VISIBLE);
                                }else if (listNetBean.getData().get(7).getStatus ==1){//可领取
                                    rl_get_eight.setBackgroundResource(R.drawable.bg_summer_lingqu);
                                    tv_is_get_eight.setText("领取");
                                    tv_is_get_eight.setTextColor(getResources().getColor(R.color.white));
                                    iv_open_eight.setVisibility(View.GONE);
                                    iv_close_eight.setVisibility(View.VISIBLE);
                                    rl_get_eight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getInfo(listNetBean.getData().get(7).cloudCoin+"",listNetBean.getData().get(7).rewardType+"",listNetBean.getData().get(7).reward+"");
                                        }
                                    });
                                }else{//已领取
                                    rl_get_eight.setBackgroundResource(R.drawable.bg_summer_yilingqu);
                                    // As in the other rows, clearing the listener here keeps a
                                    // claimed tier from being posted again after the reload that
                                    // follows a successful claim.
                                    rl_get_eight.setOnClickListener(null);
                                    tv_is_get_eight.setText("已领取");
                                    tv_is_get_eight.setTextColor(getResources().getColor(R.color.color_aaaaaa));
                                    iv_open_eight.setVisibility(View.VISIBLE);
                                    iv_close_eight.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            // A network or parsing failure only clears the indicator. The rows keep their previous
            // content and no message is shown.
            @Override
            public void onError(Throwable e) {
                hidePostLoading();
            }

            @Override
            public void onComplete() {
                // On a normal finish this runs after onNext.
                hidePostLoading();
            }
        });
    }

    /**
     * Sends a claim for one tier and, if the server accepts it, reloads the whole list. The three
     * strings are built in the row listeners: count from cloudCoin, type from rewardType and id
     * from reward. A tap while a claim is in flight starts another request, because the row keeps
     * its listener until the reload runs.
     */
    private void getInfo(String count,String type,String id){
        showPostLoading();
        // Uses the same scheduling as the list request, so the result is moved to the main thread
        // below before any toast or reload.
        NetManager.defApi().getSummerGetReward(PreferenceUtils.getToken(),count,type,id).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<String> stringNetBean) {
                // In this method the indicator is cleared only here and in onError; onComplete
                // below leaves it alone.
                hidePostLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact status "success" counts as accepted. Any other status
                        // shows the server's msg as a short toast and leaves the rows as they are.
                        if (stringNetBean.getStatus().equals("success")){
                            // 领取成功 reads "claimed successfully".
                            ToastUtils.showShort("领取成功");
                            // Reloads the list so the claimed row moves to the claimed state and
                            // loses its listener. The new load shows its own loading indicator.
                            getLdourInfo();
                        }else{
                            ToastUtils.showShort(stringNetBean.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // On failure the indicator is cleared without a toast. The row's listener is still
                // attached, so the user can tap it to try again.
                hidePostLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Inflates the rules layout into a full-screen PopupWindow and shows it centred. Each call
     * creates a new popup instance, and the close icon inside it dismisses that instance.
     */
    private void showPop() {
        View v=  LayoutInflater.from(this).inflate(R.layout.layout_summer_rule, null);
        ImageView iv_close=v.findViewById(R.id.iv_close);
        // MATCH_PARENT for width and height makes the popup cover the window. The final true makes
        // it focusable, so it takes key events such as back.
        PopupWindow popupWindow=new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // fanhui only supplies the window the popup attaches to. Gravity.CENTER with zero x and y
        // offsets places it in the middle.
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        // The listener closes over this popupWindow, so each close icon dismisses only the popup
        // it was inflated with.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isflag = false;
    }


}
