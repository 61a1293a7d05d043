/*
 * Runs a recharge-and-reward screen. It loads recharge rules and zongzi data from the server,
 * fills up to six recharge tiles and a reward list, and lets the user pay by WeChat or Alipay or
 * claim rewards. getInfo fills rechargeList, payMoney and coin; tile clicks overwrite payMoney and
 * coin, and the submit button reads them to start wxPay or aliPay. Alipay runs on a worker thread
 * and reports back through mHandler, which posts a "pay_suc" event on success, and onMessageEvent
 * finishes the activity for that event. A successful reward call reloads everything through
 * getInfo(2).
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.DragonAdapter;
import com.melnorel.cloudnetworkcafe.wxapi.AuthResult;
import com.melnorel.cloudnetworkcafe.wxapi.PayResult;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.DragonBoatBean;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.views.ListViewForScrollView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DragonBoatActivity extends BasePresenterActivity implements View.OnClickListener {
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_dragon_num)
    TextView tv_dragon_num;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cb_wechat_pay;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R.id.ll_recharge_five)
    LinearLayout ll_recharge_five;
    @BindView(R.id.ll_recharge_six)
    LinearLayout ll_recharge_six;
    @BindView(R.id.ll_recharge_seven)
    LinearLayout ll_recharge_seven;
    @BindView(R.id.ll_recharge_eight)
    LinearLayout ll_recharge_eight;
    @BindView(R.id.ll_recharge_nine)
    LinearLayout ll_recharge_nine;
    @BindView(R.id.ll_recharge_ten)
    LinearLayout ll_recharge_ten;
    @BindView(R.id.tv_recharge_five_gift)
    TextView tv_recharge_five_gift;
    @BindView(R.id.tv_recharge_six_gift)
    TextView tv_recharge_six_gift;
    @BindView(R.id.tv_recharge_seven_gift)
    TextView tv_recharge_seven_gift;
    @BindView(R.id.tv_recharge_eight_gift)
    TextView tv_recharge_eight_gift;
    @BindView(R.id.tv_recharge_nine_gift)
    TextView tv_recharge_nine_gift;
    @BindView(R.id.tv_recharge_ten_gift)
    TextView tv_recharge_ten_gift;

    @BindView(R.id.tv_recharge_five_money)
    TextView tv_recharge_five_money;
    @BindView(R.id.tv_recharge_six_money)
    TextView tv_recharge_six_money;
    @BindView(R.id.tv_recharge_seven_money)
    TextView tv_recharge_seven_money;
    @BindView(R.id.tv_recharge_eight_money)
    TextView tv_recharge_eight_money;
    @BindView(R.id.tv_recharge_nine_money)
    TextView tv_recharge_nine_money;
    @BindView(R.id.tv_recharge_ten_money)
    TextView tv_recharge_ten_money;

    @BindView(R.id.tv_recharge_five_coin)
    TextView tv_recharge_five_coin;
    @BindView(R.id.tv_recharge_six_coin)
    TextView tv_recharge_six_coin;
    @BindView(R.id.tv_recharge_seven_coin)
    TextView tv_recharge_seven_coin;
    @BindView(R.id.tv_recharge_eight_coin)
    TextView tv_recharge_eight_coin;
    @BindView(R.id.tv_recharge_nine_coin)
    TextView tv_recharge_nine_coin;
    @BindView(R.id.tv_recharge_ten_coin)
    TextView tv_recharge_ten_coin;


    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_recharge_xieyi)
    TextView tv_recharge_xieyi;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.btn_dragon_change)
    Button btn_dragon_change;
    @BindView(R.id.lv_dragon)
    ListViewForScrollView lv_dragon;
    /**
     * Value 1 means WeChat and 2 means Alipay, starting at WeChat; only the two pay rows in
     * onClick change it, and the submit listener branches on it.
     */
    private int payType = 1;
    /**
     * These hold the chosen rule's rechargeMoney and giftCoin as strings, ready to send to the pay
     * endpoints. They stay null until the first successful getInfo.
     */
    private String payMoney, coin;
    /**
     * Index i in bgList and in the three text lists below refers to the same tile, and to
     * rechargeList index i. initViews fills all four in tile order five to ten, six entries each.
     */
    private List<LinearLayout> bgList = new ArrayList<>();
    private List<TextView> tvMoneyList = new ArrayList<>();
    private List<TextView> tvGiftList = new ArrayList<>();
    private List<TextView> tvCoinList = new ArrayList<>();

    /**
     * Replaced on each successful getInfo. Tile clicks in onClick read entries 0 to 5 of it by
     * fixed index.
     */
    private List<DragonBoatBean.recharge> rechargeList;

    private DragonAdapter dragonAdapter;

    /**
     * Message.what codes that mHandler switches on. The Alipay worker thread sends SDK_PAY_FLAG
     * with the SDK's result map as msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created in initViews and used both for the version check on submit and for sending the
     * PayReq in wxPay.
     */
    private IWXAPI wxApi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dragon_boat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        // Sets a dark status bar with light icons to match the screen's header, since the base
        // toolbar is hidden.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721)).statusBarDarkFont(false).init();
        // The request runs on an io thread and its UI work is posted through runOnUiThread, so it
        // runs after initViews has filled the tile lists below. Type 1 scrolls to the top once
        // loaded.
        getInfo(1);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payType == 1) {
                    // The WeChat app's supported API level is compared with the minimum the
                    // payment request needs. When the level is lower, the click does nothing.
                    int wxSdkVersion = wxApi.getWXAppSupportAPI();
                    // minimum WeChat API level that supports payment
                    boolean isInstalled = (wxSdkVersion >= 570425345);
                    if (isInstalled) {
                        wxPay(payMoney, coin);
                    }
                } else if (payType == 2) {
                    aliPay(payMoney, coin);
                }
            }
        });
        // The rule text opens in a full-screen popup built fresh on each tap.
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These rows and the agreement link go to this activity's onClick(View), which switches on
        // the view id.
        ll_wechat_pay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_recharge_xieyi.setOnClickListener(this);
        ll_recharge_five.setOnClickListener(this);
        ll_recharge_six.setOnClickListener(this);
        ll_recharge_seven.setOnClickListener(this);
        ll_recharge_eight.setOnClickListener(this);
        ll_recharge_nine.setOnClickListener(this);
        ll_recharge_ten.setOnClickListener(this);


        bgList.add(ll_recharge_five);
        bgList.add(ll_recharge_six);
        bgList.add(ll_recharge_seven);
        bgList.add(ll_recharge_eight);
        bgList.add(ll_recharge_nine);
        bgList.add(ll_recharge_ten);

        tvGiftList.add(tv_recharge_five_gift);
        tvGiftList.add(tv_recharge_six_gift);
        tvGiftList.add(tv_recharge_seven_gift);
        tvGiftList.add(tv_recharge_eight_gift);
        tvGiftList.add(tv_recharge_nine_gift);
        tvGiftList.add(tv_recharge_ten_gift);

        tvMoneyList.add(tv_recharge_five_money);
        tvMoneyList.add(tv_recharge_six_money);
        tvMoneyList.add(tv_recharge_seven_money);
        tvMoneyList.add(tv_recharge_eight_money);
        tvMoneyList.add(tv_recharge_nine_money);
        tvMoneyList.add(tv_recharge_ten_money);

        tvCoinList.add(tv_recharge_five_coin);
        tvCoinList.add(tv_recharge_six_coin);
        tvCoinList.add(tv_recharge_seven_coin);
        tvCoinList.add(tv_recharge_eight_coin);
        tvCoinList.add(tv_recharge_nine_coin);
        tvCoinList.add(tv_recharge_ten_coin);


        // All tiles start hidden so none show layout placeholder text; selectPosition reveals one
        // tile per loaded rule.
        for (int i = 0; i < bgList.size(); i++) {
            bgList.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the recharge rules, zongzi count and zongzi reward rules, then rebuilds the tiles,
     * the exchange button and the reward list. A type of 1 scrolls back to the top, which the
     * first load uses. The reload after a reward passes 2 and keeps the scroll position. Each
     * successful load also resets the selection to the first tile.
     */
    private void getInfo(int type) {
        // Paired with hidePostLoading in onNext or onError. onComplete hides nothing.
        showPostLoading();
        NetManager.defApi()
                .getDragonBoatData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DragonBoatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<DragonBoatBean> dragonBoatBeanNetBean) {
                        // The loading view is hidden before the status is checked, so it clears on
                        // both success and server-side failure.
                        hidePostLoading();
                        // onNext can run on a background thread, so every view change here is
                        // posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dragonBoatBeanNetBean.getStatus().equals("success")) {
                                    rechargeList = dragonBoatBeanNetBean.getData().rechargeRules;
                                    // The text lists have six entries, so this needs at most six
                                    // rules. Example: with three rules, tiles 0 to 2 get the
                                    // server text, and tiles 3 to 5 keep their layout text and are
                                    // hidden by selectPosition.
                                    for (int i = 0; i < rechargeList.size(); i++) {
                                        tvCoinList.get(i).setText(rechargeList.get(i).rechargeCoin + "云币");
                                        tvGiftList.get(i).setText("赠送" + rechargeList.get(i).giftCoin + "云币");
                                        tvMoneyList.get(i).setText("￥" + rechargeList.get(i).rechargeMoney);
                                    }
                                    // This shows one tile per rule after initViews hid them,
                                    // and it highlights the first one. Both this call and
                                    // the get(0) calls below need at least one rule in the list.
                                    selectPosition(0);
                                    // coin takes the rule's giftCoin, not rechargeCoin. The submit
                                    // label shows the rechargeMoney of the same first rule.
                                    payMoney = "" + rechargeList.get(0).rechargeMoney;
                                    coin = "" + rechargeList.get(0).giftCoin;
                                    tijiao.setText("实际支付￥" + rechargeList.get(0).rechargeMoney + "元");

                                    // The count is shown as is, and the same number decides below
                                    // whether exchanging is allowed.
                                    tv_dragon_num.setText(dragonBoatBeanNetBean.getData().zongziNum + "");
                                    // Ten is the threshold. Example: a count of 12 enables the
                                    // button with the active style, and a count of 9 takes the
                                    // else branch, greying and disabling it.
                                    if (dragonBoatBeanNetBean.getData().zongziNum >= 10) {

                                        btn_dragon_change.setText("立即兑换");

                                        btn_dragon_change.setEnabled(true);
                                        btn_dragon_change.setTextColor(getResources().getColor(R.color.color_735933));
                                        btn_dragon_change.setBackgroundResource(R.drawable.bg_dragon_change);
                                        // A new listener replaces the old one on each reload. The
                                        // exchange call uses type 5 with empty condition and
                                        // count, and reward uses type 5 to pick its success toast.
                                        btn_dragon_change.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                reward(5,"","");
                                            }
                                        });
                                    } else {
                                        btn_dragon_change.setText("快乐水不足");
                                        btn_dragon_change.setTextColor(getResources().getColor(R.color.color5));
                                        btn_dragon_change.setEnabled(false);
                                        btn_dragon_change.setBackgroundResource(R.drawable.bg_dragon_un_change);
                                    }
                                    // A new adapter is built on each load from the latest
                                    // zongziRules, so claimed rewards show their new status after
                                    // a reload.
                                    dragonAdapter = new DragonAdapter(DragonBoatActivity.this, dragonBoatBeanNetBean.getData().zongziRules);
                                    lv_dragon.setAdapter(dragonAdapter);
                                    if (type == 1)
                                        sv.smoothScrollTo(0, 0);
                                    // Only rules whose status is 1 react to a tap. Their type,
                                    // condition and zongziNum go to reward as strings. The
                                    // listener captures this response, so the list it reads is
                                    // replaced when a reload sets a new listener.
                                    lv_dragon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            if (dragonBoatBeanNetBean.getData().zongziRules.get(i).status == 1) {
                                                reward(dragonBoatBeanNetBean.getData().zongziRules.get(i).type, "" + dragonBoatBeanNetBean.getData().zongziRules.get(i).condition, "" + dragonBoatBeanNetBean.getData().zongziRules.get(i).zongziNum);
                                            }
                                        }
                                    });
                                } else {
                                    // On a non-success status the server's own message is shown
                                    // and the screen keeps its previous content.
                                    ToastUtils.showShort(dragonBoatBeanNetBean.getMsg());
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error only clears the loading view. No message is
                        // shown and the previous content stays.
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Asks the server for a signed Alipay order string for the given amount and coin, then hands
     * it to the Alipay SDK. The extra "4" and "summerActivity" arguments are sent as they are.
     */
    private void aliPay(String payMoney, String payCoin) {
        showPostLoading();
        NetManager.defApi()
                .getDragonAliPayInfo(PreferenceUtils.getToken(), payMoney, payCoin, "4", "summerActivity")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Writing the comparison this way treats a null status as a
                                // failure rather than throwing.
                                if (!"success".equals(netBean.getStatus())) {
                                    ToastUtils.showShort(netBean.getMsg());
                                    return;
                                }
                                String orderInfo = netBean.getData();
                                // payV2 does not return until the Alipay flow ends, so it runs on
                                // its own thread, keeping the main thread free. The result is
                                // handed back through mHandler instead of touching views from this
                                // thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(DragonBoatActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        // The SDK's result map travels as msg.obj; the
                                        // SDK_PAY_FLAG case in mHandler casts it back and reads
                                        // its status.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for WeChat prepay fields for the given amount and coin, copies them into a
     * PayReq and passes it to the WeChat app with sendReq. This method does not look at the
     * payment outcome.
     */
    private void wxPay(String payMoney, String payCoin) {
        showPostLoading();
        NetManager.defApi()
                .getDragonWxPayInfo(PreferenceUtils.getToken(), payMoney, payCoin, "4", "summerActivity")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> wxPayInfoBeanNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike aliPay, a non-success status here shows no message.
                                if (wxPayInfoBeanNetBean.getStatus().equals("success")) {
                                    WxPayInfoBean wxPayInfoBean = wxPayInfoBeanNetBean.getData();
                                    PayReq request = new PayReq();
                                    request.appId = wxPayInfoBean.appid;
                                    request.partnerId = wxPayInfoBean.partnerid;
                                    request.prepayId = wxPayInfoBean.prepayid;
                                    request.nonceStr = wxPayInfoBean.noncestr;
                                    request.timeStamp = wxPayInfoBean.timestamp;
                                    // The package value is a constant string, not a server field;
                                    // every other signed field comes from the server response as
                                    // is.
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = wxPayInfoBean.sign;
                                    request.extData = "app data";
                                    wxApi.sendReq(request);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Claims a zongzi reward or, for type 5, exchanges zongzi. The server gets the token,
     * condition, type as a string and zongziNum. The exchange button passes empty strings for
     * condition and count, and list items pass the rule's own values.
     */
    private void reward(int type,String condition,String zongziNum) {
        showPostLoading();
        NetManager.defApi()
                .getZongziReward(PreferenceUtils.getToken(), condition, type + "",zongziNum)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the toast text depends on whether type is 5.
                                // getInfo(2) then refreshes the count, the button state, the
                                // reward list and the tiles without scrolling. Because of that
                                // reload, the tile selection and payMoney go back to the first
                                // rule.
                                if (stringNetBean.getStatus().equals("success")) {
                                    if (type==5)
                                        ToastUtils.showShort("兑换成功");
                                    else
                                        ToastUtils.showShort("领取成功");
                                    getInfo(2);
                                } else {
                                    // The server's message explains the failure; no reload
                                    // happens, so the screen keeps the old state.
                                    ToastUtils.showShort(stringNetBean.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only clear the loading view; no toast is shown.
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * This shows one tile for each rule in rechargeList, hides the rest, and highlights the one at
     * position, which must lie in the range 0 to 5. All other tiles get the unselected background
     * and text colours.
     */
    private void selectPosition(int position) {
        // Example: with four rules and position 2, tiles 0 to 3 are visible and 4 and 5 are gone;
        // tile 2 gets the blue background with white and gold text, and tiles 0, 1 and 3 get the
        // white background with black and blue text.
        for (int i = 0; i < bgList.size(); i++) {
            bgList.get(i).setVisibility(i < rechargeList.size() ? View.VISIBLE : View.GONE);
            if (i == position) {
                bgList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_dragon_blue));
                tvCoinList.get(i).setTextColor(getResources().getColor(R.color.white));
                tvGiftList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
                tvMoneyList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
            } else {
                bgList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_dragon_white));
                tvCoinList.get(i).setTextColor(getResources().getColor(R.color.black));
                tvGiftList.get(i).setTextColor(getResources().getColor(R.color.color_1176E7));
                tvMoneyList.get(i).setTextColor(getResources().getColor(R.color.color_1176E7));
            }

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // This event is what onMessageEvent reacts to by closing the screen. The
                        // failure branch only shows a toast and leaves the screen open.
                        EventUtil.post("pay_suc");
                    } else {
                        ToastUtils.showShort("支付失败");

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，无需处理
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Handles the pay rows, the six tiles and the agreement link. Each tile case selects index i,
     * then copies that rule's rechargeMoney and giftCoin into payMoney and coin and updates the
     * submit label. A tile at index i is visible, and so clickable, only when rechargeList holds
     * more than i rules, which keeps these fixed indices in range.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_pay:
                // The two checkboxes act as a pair: exactly one ends up checked, matching payType.
                cb_alipay.setChecked(false);
                cb_wechat_pay.setChecked(true);
                payType = 1;
                break;
            case R.id.ll_alipay:
                cb_alipay.setChecked(true);
                cb_wechat_pay.setChecked(false);
                payType = 2;
                break;
            case R.id.ll_recharge_five:
                selectPosition(0);
                payMoney = "" + rechargeList.get(0).rechargeMoney;
                coin = "" + rechargeList.get(0).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(0).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_six:
                selectPosition(1);
                payMoney = "" + rechargeList.get(1).rechargeMoney;
                coin = "" + rechargeList.get(1).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(1).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_seven:
                selectPosition(2);
                payMoney = "" + rechargeList.get(2).rechargeMoney;
                coin = "" + rechargeList.get(2).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(2).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_eight:
                selectPosition(3);
                payMoney = "" + rechargeList.get(3).rechargeMoney;
                coin = "" + rechargeList.get(3).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(3).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_nine:
                selectPosition(4);
                payMoney = "" + rechargeList.get(4).rechargeMoney;
                coin = "" + rechargeList.get(4).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(4).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_ten:
                selectPosition(5);
                payMoney = "" + rechargeList.get(5).rechargeMoney;
                coin = "" + rechargeList.get(5).giftCoin;
                tijiao.setText("实际支付￥" + rechargeList.get(5).rechargeMoney + "元");
                break;
            case R.id.tv_recharge_xieyi:
                // The agreement page opens in WebViewActivity, which receives its address through
                // the "Url" extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.company.example/agree/recharge-agreement");
                startActivity(intent);
                break;

        }
    }

    /**
     * Inflates the rule layout into a new full-screen PopupWindow on every call. The last
     * constructor argument makes it focusable, so it takes input while open. fanhui only supplies
     * the window token for showAtLocation, and the popup is centred with no offset. The close icon
     * dismisses this popup instance.
     */
    private void showPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dragon_rule, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Passes the event to the base class first, then closes the screen when the event equals
     * "pay_suc", the tag the Alipay success branch in mHandler posts.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("pay_suc")) {
            finish();
        }
    }
}
