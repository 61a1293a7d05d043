/*
 * Account screen that shows the user's balances, VIP level progress and cycle card time. Each
 * onResume sends three requests (user info, upgrade info and cycle card info) and puts their
 * disposables in mDisposables. onPause clears them, so pending results stop arriving while the
 * screen is paused. Each result reaches the views through runOnUiThread. The loaded user info in
 * mUserDto decides what the recharge button does.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.utils.NumUtilis;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BaseActivity;
import com.evdatia.module_base.bean.CycleCardInfoBean;
import com.evdatia.module_base.bean.RechargeVipBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private ImageView fanhui;
    private RelativeLayout rl_feed_back, rl_history;
    private TextView ll_yunbi, tv_coin, ll_jifen, tv_exchangeendtime, tv_shuoming,
            tv_now_vip_level, tv_next_vip_level, tv_new_time, tv_card_time, tv_recharge_title, tv_recharge, tv_vip;
    private ProgressBar progress_bar_h;
    /**
     * Last cycle card data received; only getUpgradeInfoTwo writes it.
     */
    private CycleCardInfoBean bean;
    /**
     * Null until getInfo's first result arrives; the recharge click checks it.
     */
    private UserInfoDto mUserDto;
    /**
     * Holds the subscriptions of the three requests; cleared on each pause and filled again on
     * each resume.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaccount;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base toolbar is hidden and fanhui in the layout acts as back; the status bar is set
        // white with dark icons.
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(MyAccountActivity.this, R.color.white))
                .statusBarDarkFont(true)
                .init();
        tv_vip = findViewById(R.id.tv_vip);
        tv_exchangeendtime = findViewById(R.id.tv_exchangeendtime);
        tv_card_time = findViewById(R.id.tv_card_time);
        progress_bar_h = findViewById(R.id.progress_bar_h);
        tv_recharge_title = findViewById(R.id.tv_recharge_title);
        tv_next_vip_level = findViewById(R.id.tv_next_vip_level);
        tv_now_vip_level = findViewById(R.id.tv_now_vip_level);
        tv_recharge = findViewById(R.id.tv_recharge);
        ll_yunbi = findViewById(R.id.ll_yunbi);
        ll_jifen = findViewById(R.id.ll_jifen);
        tv_new_time = findViewById(R.id.tv_new_time);
        tv_coin = findViewById(R.id.tv_coin);
        fanhui = findViewById(R.id.fanhui);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        rl_feed_back = findViewById(R.id.rl_feed_back);
        rl_history = findViewById(R.id.rl_history);
        // All six clickable views share this activity as their listener, and onClick tells them
        // apart by id.
        rl_history.setOnClickListener(this);
        rl_feed_back.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tv_shuoming.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the figures are fetched again when the user comes back from
        // recharge or other screens.
        getInfo();
        getUpgradeInfo();
        getUpgradeInfoTwo();
    }

    @Override
    protected void onPause() {
        // clear disposes the pending requests but leaves the container usable, so the next
        // onResume can add to it. dispose would instead make it dispose anything added later at
        // once.
        mDisposables.clear();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Each of the six views given this listener in initViews has its own case here.
        switch (v.getId()) {
            case R.id.tv_shuoming:
                startActivity(new Intent(MyAccountActivity.this, ShouMingActivity.class));
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(MyAccountActivity.this, ShopHistoryActivity.class));
                break;
            case R.id.rl_history:
                startActivity(new Intent(MyAccountActivity.this, RechargeHistoryActivity.class));
                break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_vip:
                Intent intent1 = new Intent(MyAccountActivity.this, WebViewActivity.class);
                // Opens WebViewActivity on a fixed VIP rights page, passed under the "Url" key.
                intent1.putExtra("Url", "https://vue.cafe.example/vipRights");
                startActivity(intent1);
                break;
            case R.id.tv_recharge:
                // user info not loaded yet
                if (mUserDto == null) {
                    break;
                }
                // In juvenile mode recharge is blocked with a toast; otherwise RechargeActivity
                // receives the user's vipLevel as the "vip" extra.
                if (mUserDto.juvenileSwitch) {
                    Toast.makeText(this, "当前为青少年模式，暂不可充值！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MyAccountActivity.this, RechargeActivity.class);
                    intent.putExtra("vip", mUserDto.vipLevel);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    private void getInfo() {
        // In RxJava only the subscribeOn nearest the source takes effect, here Schedulers.io().
        // The request and its callbacks therefore run off the main thread, and runOnUiThread below
        // moves the view updates back to it.
        NetManager.defApi().info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable lets onPause cancel this request.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final NetBean<UserInfoDto> stringNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replaced on every result, so the recharge button always uses the
                                // latest vip level and juvenile flag.
                                mUserDto = stringNetBean.getData();
                                ll_yunbi.setText("" + mUserDto.yunDou);
                                // Blank balance and usableCredit show as "0". yunDou becomes text
                                // through string concatenation, and experienceTime is shown with a
                                // minutes label.
                                tv_coin.setText(StringUtils.isEmpty(mUserDto.balance) ? "0" : mUserDto.balance);
                                ll_jifen.setText(StringUtils.isEmpty(mUserDto.usableCredit) ? "0" : mUserDto.usableCredit);
                                tv_new_time.setText(String.format(Locale.CHINA, "%s分钟", mUserDto.experienceTime));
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


    private void getUpgradeInfo() {
        NetManager.defApi().getUpgradeInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<RechargeVipBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final NetBean<RechargeVipBean> stringNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null data leaves the level texts and the progress bar as they
                                // were.
                                if (stringNetBean.getData() != null) {
                                    // Level 9 or above shows V9 at both ends and hides the
                                    // remaining-amount line. Below that, vip 3 for example shows
                                    // V3 to V4 with the amount still needed.
                                    if(stringNetBean.getData().vip >= 9){
                                        tv_now_vip_level.setText("V9");
                                        tv_next_vip_level.setText("V9");
                                        tv_recharge_title.setText("下一级还需"+stringNetBean.getData().distanceAmount+"元");
                                        tv_recharge_title.setVisibility(View.INVISIBLE);
                                    }else{
                                        tv_now_vip_level.setText("V" + stringNetBean.getData().vip);
                                        tv_next_vip_level.setText("V" + (stringNetBean.getData().vip + 1));
                                        // Set back to VISIBLE because an earlier result at level 9
                                        // or above may have hidden it.
                                        tv_recharge_title.setVisibility(View.VISIBLE);
                                        tv_recharge_title.setText("下一级还需" + stringNetBean.getData().distanceAmount + "元");
                                    }
                                    progress_bar_h.setMax(100);
                                    // The NumUtilis.mul result with 100.0 is cast to int, which
                                    // drops any fraction, and the bar shows it against a max of
                                    // 100.
                                    int in = (int) NumUtilis.mul(stringNetBean.getData().percentage, 100.0d);
                                    progress_bar_h.setProgress(in);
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


    private void getUpgradeInfoTwo() {
        NetManager.defApi().getCycleCardInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<CycleCardInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(final NetBean<CycleCardInfoBean> stringNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Null data returns early and keeps the previous card display and
                                // bean.
                                if (stringNetBean.getData() == null) {
                                    return;
                                }
                                bean = stringNetBean.getData();
                                // With cardType 0 the time reads "0" and the end date is hidden;
                                // any other type shows the formatted duration and exchangeEndTime.
                                if (bean.cardType == 0) {
                                    tv_card_time.setText("0");
                                    tv_exchangeendtime.setVisibility(View.GONE);
                                } else {
                                    // cycleDuration is split into hours and remaining minutes. 45
                                    // gives h 0 and shows "45分钟", 120 shows "2小时", and 150 gives h
                                    // 2, m 30 and shows "2小时30分钟".
                                    int h = bean.cycleDuration / 60;
                                    int m = bean.cycleDuration % 60;
                                    if (h == 0) {
                                        tv_card_time.setText(bean.cycleDuration + "分钟");
                                    } else {
                                        if (m == 0) {
                                            tv_card_time.setText(h + "小时");
                                        } else
                                            tv_card_time.setText(h + "小时" + bean.cycleDuration % 60 + "分钟");
                                    }
                                    // Made visible again because an earlier cardType 0 result may
                                    // have hidden it.
                                    tv_exchangeendtime.setVisibility(View.VISIBLE);
                                    tv_exchangeendtime.setText("截止日期 " + bean.exchangeEndTime);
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
