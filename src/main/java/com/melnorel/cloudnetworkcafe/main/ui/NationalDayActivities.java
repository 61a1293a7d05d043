/*
 * Runs a recharge-and-rewards screen. It loads recharge rules and a reward count from the server,
 * shows up to six selectable recharge rows, and pays for the chosen row through WeChat or Alipay.
 * getInfo fills the row views and selects the first row; row clicks in onClick then update the
 * selection together with payMoney and coin, and the submit button sends those to wxPay or aliPay
 * according to payType. The Alipay result comes back from a worker thread through mHandler, which
 * on success posts a "pay_suc" event that onMessageEvent checks before finishing. reward sends an
 * exchange or claim request and then reloads through getInfo(2), and every request's subscription
 * goes into disposables, which onDestroy clears.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melnorel.cloudnetworkcafe.adapter.NationalDayAdapter;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NationalDayActivities extends BasePresenterActivity implements View.OnClickListener {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cb_wechat_pay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R.id.tv_recharge_xieyi)
    TextView tv_recharge_xieyi;
    /**
     * Six row groups start here, each with a container, a money text, a gift text and a coin text.
     * initViews gathers them in this order into the four parallel lists, so the first group is
     * index 0 and the last is index 5.
     */
    @BindView(R.id.ll_recharge_five)
    LinearLayout ll_recharge_five;
    @BindView(R.id.tv_recharge_five_money)
    TextView tv_recharge_five_money;
    @BindView(R.id.tv_recharge_five_gift)
    TextView tv_recharge_five_gift;
    @BindView(R.id.tv_recharge_five_coin)
    TextView tv_recharge_five_coin;
    @BindView(R.id.ll_recharge_six)
    LinearLayout ll_recharge_six;
    @BindView(R.id.tv_recharge_six_money)
    TextView tv_recharge_six_money;
    @BindView(R.id.tv_recharge_six_gift)
    TextView tv_recharge_six_gift;
    @BindView(R.id.tv_recharge_six_coin)
    TextView tv_recharge_six_coin;
    @BindView(R.id.ll_recharge_seven)
    LinearLayout ll_recharge_seven;
    @BindView(R.id.tv_recharge_seven_money)
    TextView tv_recharge_seven_money;
    @BindView(R.id.tv_recharge_seven_gift)
    TextView tv_recharge_seven_gift;
    @BindView(R.id.tv_recharge_seven_coin)
    TextView tv_recharge_seven_coin;
    @BindView(R.id.ll_recharge_eight)
    LinearLayout ll_recharge_eight;
    @BindView(R.id.tv_recharge_eight_money)
    TextView tv_recharge_eight_money;
    @BindView(R.id.tv_recharge_eight_gift)
    TextView tv_recharge_eight_gift;
    @BindView(R.id.tv_recharge_eight_coin)
    TextView tv_recharge_eight_coin;
    @BindView(R.id.ll_recharge_nine)
    LinearLayout ll_recharge_nine;
    @BindView(R.id.tv_recharge_nine_money)
    TextView tv_recharge_nine_money;
    @BindView(R.id.tv_recharge_nine_gift)
    TextView tv_recharge_nine_gift;
    @BindView(R.id.tv_recharge_nine_coin)
    TextView tv_recharge_nine_coin;
    @BindView(R.id.ll_recharge_ten)
    LinearLayout ll_recharge_ten;
    @BindView(R.id.tv_recharge_ten_money)
    TextView tv_recharge_ten_money;
    @BindView(R.id.tv_recharge_ten_gift)
    TextView tv_recharge_ten_gift;
    @BindView(R.id.tv_recharge_ten_coin)
    TextView tv_recharge_ten_coin;

    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * This view has no binding annotation, so it stays null until initViews looks it up with
     * findViewById before it sets the submit listener.
     */
    Button tijiao;

    @BindView(R.id.lv_dragon)
    ListViewForScrollView lv_dragon;
    @BindView(R.id.tv_dragon_num)
    TextView tv_dragon_num;
    @BindView(R.id.btn_dragon_change)
    Button btn_dragon_change;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    /**
     * Selected payment channel: 1 means WeChat and 2 means Alipay. It starts at 1, and the two
     * payment rows in onClick switch it; the submit listener reads it to pick wxPay or aliPay.
     */
    private int payType = 1;

    /**
     * what codes for messages sent to mHandler; the Alipay worker thread sends SDK_PAY_FLAG with
     * the result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private IWXAPI wxApi;
    private NationalDayAdapter dragonAdapter;
    /**
     * Rules from the last successful getInfo response, indexed like the row view lists. It is null
     * until that first response arrives.
     */
    private List<DragonBoatBean.recharge> rechargeList;

    /**
     * Four parallel lists in which index i of each list belongs to the same row. They are filled
     * once in initViews and read by getInfo and selectPosition.
     */
    private List<LinearLayout> bgList = new ArrayList<>();
    private List<TextView> tvMoneyList = new ArrayList<>();
    private List<TextView> tvGiftList = new ArrayList<>();
    private List<TextView> tvCoinList = new ArrayList<>();
    /**
     * Amount and gift coin of the selected rule, kept as strings for the pay-info requests.
     * payMoney stays null until a rule is selected, and the submit listener ignores clicks while
     * it is null.
     */
    private String payMoney;
    private String coin;
    /**
     * Holds the subscription of every request made here so that onDestroy can dispose of them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the base class toolbar; the layout's own fanhui button takes over as the back
        // control.
        hideToolbar();
        // Colours the status bar to match the page and keeps its icons light. fitsSystemWindows
        // stops the content from drawing under the bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // Looked up here because no binding annotation covers it, and it must exist before
        // getInfo's response sets its text.
        tijiao = findViewById(R.id.tijiao);
        // The lists below are filled after this request starts. That order works because the
        // response is delivered on the main thread, which queues it behind the rest of initViews.
        getInfo(1);
        // Created before the submit listener is attached, because that listener reads it to check
        // WeChat support and wxPay uses it to send the request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first successful load, or after a failed one, do nothing,
                // since no rule has been selected yet.
                if (payMoney == null) {
                    return;
                }
                if (payType == 1) {
                    // minimum WeChat SDK version that supports payment
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                    // When the installed WeChat reports a lower level, the click does nothing and
                    // shows no message.
                    if (isPaySupported) {
                        wxPay(payMoney, coin);
                    }
                } else if (payType == 2) {
                    aliPay(payMoney, coin);
                }
            }
        });
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });

        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity handles these clicks itself in onClick and tells them apart by view id.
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
        // Every row starts hidden. The loaded response then reveals one row per rule through
        // selectPosition, so rows can't be clicked before rechargeList is set.
        for (int i = 0; i < bgList.size(); i++) {
            bgList.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it is tied to the main
     * looper. Results posted from the Alipay worker thread are therefore handled where toasts and
     * events can be shown.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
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
                        // onMessageEvent checks for this tag before it finishes the activity.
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

                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 获取端午节数据
     */
    private void getInfo(int type) {
        // Shows the base class loading indicator. Every callback path except onComplete hides it
        // again, so a failure never leaves it on screen.
        showPostLoading();
        NetManager.defApi().getDragonBoatData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DragonBoatBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onNext(NetBean<DragonBoatBean> netBean) {
                        // The indicator is hidden before the status check, so it also closes when
                        // the server reports failure.
                        hidePostLoading();
                        // observeOn already delivers this callback on the main thread, so
                        // runOnUiThread runs the block immediately instead of posting it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    rechargeList = netBean.getData().rechargeRules;
                                    // Rule i fills row i. For example, a rule with rechargeMoney
                                    // 50, rechargeCoin 500 and giftCoin 50 shows "500云币", "赠送50云币"
                                    // and "￥50". The view lists hold six rows, so this loop relies
                                    // on the response carrying at most six rules.
                                    for (int i = 0; i < rechargeList.size(); i++) {
                                        tvCoinList.get(i).setText(rechargeList.get(i).rechargeCoin + "云币");
                                        tvGiftList.get(i).setText("赠送" + rechargeList.get(i).giftCoin + "云币");
                                        tvMoneyList.get(i).setText("￥" + rechargeList.get(i).rechargeMoney);
                                    }
                                    // This reveals one row per rule and keeps rows without a
                                    // rule hidden.
                                    selectPosition(0);
                                    // Same state as a click on the first row. With rechargeMoney
                                    // 50, payMoney becomes "50" and the button reads "实际支付￥50元".
                                    payMoney = rechargeList.get(0).rechargeMoney + "";
                                    coin = rechargeList.get(0).giftCoin + "";
                                    tijiao.setText("实际支付￥" + rechargeList.get(0).rechargeMoney + "元");
                                    tv_dragon_num.setText(netBean.getData().zongziNum + "");
                                    // A count of 10 or more enables the exchange button. Its click
                                    // calls reward with type 5 and empty condition and count, and
                                    // that type picks the "兑换成功" toast in reward. A lower count
                                    // disables the button and switches to the muted style.
                                    if (netBean.getData().zongziNum >= 10) {
                                        btn_dragon_change.setText("立即兑换");
                                        btn_dragon_change.setEnabled(true);
                                        btn_dragon_change.setTextColor(getResources().getColor(R.color.color_735933));
                                        btn_dragon_change.setBackgroundResource(R.drawable.bg_dragon_change);
                                        // The listener is replaced on every reload, so it never
                                        // piles up or runs twice.
                                        btn_dragon_change.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                reward(5, "", "");
                                            }
                                        });
                                    } else {
                                        btn_dragon_change.setText("礼花不足");
                                        btn_dragon_change.setTextColor(getResources().getColor(R.color.color5));
                                        btn_dragon_change.setEnabled(false);
                                        btn_dragon_change.setBackgroundResource(R.drawable.bg_dragon_un_change);
                                    }
                                    // A new adapter is built from each response's reward rules, so
                                    // after a reward the list shows the refreshed states.
                                    dragonAdapter = new NationalDayAdapter(NationalDayActivities.this, netBean.getData().zongziRules);
                                    lv_dragon.setAdapter(dragonAdapter);
                                    // Only the first load (type 1) scrolls to the top. Reloads
                                    // after a reward pass 2, so the user's scroll position is
                                    // kept.
                                    if (type == 1) {
                                        sv.smoothScrollTo(0, 0);
                                    }
                                    // The listener captures this response, and each reload
                                    // replaces it, so clicks always read the latest rules. Only
                                    // items with status 1 send a request; their type, condition
                                    // and count go to reward as strings.
                                    lv_dragon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View zongziView, int position, long id) {
                                            if (netBean.getData().zongziRules.get(position).status == 1) {
                                                reward(netBean.getData().zongziRules.get(position).type, netBean.getData().zongziRules.get(position).condition + "", netBean.getData().zongziRules.get(position).zongziNum + "");
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort(netBean.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors only hide the indicator. No message is shown, and the
                        // rows stay as they were.
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String money, String coin) {
        showPostLoading();
        // The server builds the order string from the token, the amount and the coin, together
        // with the two fixed values passed here.
        NetManager.defApi().getDragonAliPayInfo(PreferenceUtils.getToken(), money, coin, "6", "NationalDay2021")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-success status shows the server's message and stops, so
                                // the Alipay SDK is never started.
                                if (!netBean.getStatus().equals("success")) {
                                    ToastUtils.showShort(netBean.getMsg());
                                    return;
                                }
                                // The order string from the server is handed to payV2 exactly as
                                // received.
                                final String data = netBean.getData();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // This runs on the new thread started below, because payV2
                                        // blocks until the Alipay flow returns its result map.
                                        PayTask alipay = new PayTask(NationalDayActivities.this);
                                        Map<String, String> result = alipay.payV2(data, true);
                                        Log.i("msp", result.toString());
                                        // The map is wrapped in a message tagged SDK_PAY_FLAG, so
                                        // mHandler's pay branch handles it on the main thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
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

    private void wxPay(String money, String coin) {
        showPostLoading();
        // Sends the same amount, coin and fixed values as aliPay. The server answers with the
        // signed fields that a WeChat PayReq needs.
        NetManager.defApi().getDragonWxPayInfo(PreferenceUtils.getToken(), money, coin, "6", "NationalDay2021")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The request is built only from a success response; any other
                                // status is dropped without a message.
                                if (netBean.getStatus().equals("success")) {
                                    WxPayInfoBean bean = netBean.getData();
                                    PayReq request = new PayReq();
                                    request.appId = bean.appid;
                                    request.partnerId = bean.partnerid;
                                    request.prepayId = bean.prepayid;
                                    request.nonceStr = bean.noncestr;
                                    request.timeStamp = bean.timestamp;
                                    // A fixed package value that WeChat's app payment requires;
                                    // the signature itself comes from the server in bean.sign.
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = bean.sign;
                                    request.extData = "app data";
                                    // Hands the request to the WeChat app. This activity's Handler
                                    // does not receive the outcome, and nothing here waits for it.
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
     * 兑换/领取奖励
     */
    private void reward(int type, String condition, String zongziNum) {
        showPostLoading();
        // The arguments go out in the order token, condition, type and count, with type turned
        // into a string. The exchange button sends empty condition and count, while list items
        // send their own values.
        NetManager.defApi().getZongziReward(PreferenceUtils.getToken(), condition, type + "", zongziNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    // Type 5 comes only from the exchange button, so it gets the
                                    // exchange toast; list-item claims get the claim toast.
                                    if (type == 5) {
                                        ToastUtils.showShort("兑换成功");
                                    } else {
                                        ToastUtils.showShort("领取成功");
                                    }
                                    // Reloads rules and counts after a successful reward. Passing
                                    // 2 keeps the scroll position, and the reload resets the
                                    // selection to the first row.
                                    getInfo(2);
                                } else {
                                    ToastUtils.showShort(netBean.getMsg());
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
     * Highlights one row and resets the rest, showing only rows that have a rule. position is an index
     * into the four parallel lists, from 0 to 5.
     */
    private void selectPosition(int position) {
        for (int i = 0; i < bgList.size(); i++) {
            // Rows are shown only where a rule exists. For example, with four rules, rows 0 to 3
            // are visible and rows 4 and 5 are GONE. This reads rechargeList, so it may be called
            // only after a response has set it.
            bgList.get(i).setVisibility(i < rechargeList.size() ? View.VISIBLE : View.GONE);
            // The selected row gets the red background with white coin text, and the others get
            // the white background with red coin text. Gift and money text keep the same colour
            // either way.
            if (i == position) {
                bgList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_dragon_red));
                tvCoinList.get(i).setTextColor(getResources().getColor(R.color.white));
                tvGiftList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
                tvMoneyList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
            } else {
                bgList.get(i).setBackground(getResources().getDrawable(R.drawable.bg_dragon_white));
                tvCoinList.get(i).setTextColor(getResources().getColor(R.color.color_cb182e));
                tvGiftList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
                tvMoneyList.get(i).setTextColor(getResources().getColor(R.color.FFCB7E));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two payment rows uncheck the other box themselves, so exactly one box is checked
            // and it always matches payType.
            case R.id.ll_wechat_pay:
                payType = 1;
                cb_alipay.setChecked(false);
                cb_wechat_pay.setChecked(true);
                break;
            case R.id.ll_alipay:
                payType = 2;
                cb_alipay.setChecked(true);
                cb_wechat_pay.setChecked(false);
                break;
            case R.id.tv_recharge_xieyi:
                // Opens the recharge agreement page in the app's web view; the page address goes
                // in the "Url" extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.cafe-portal.example/agree/recharge-agreement");
                startActivity(intent);
                break;
            // Each row click selects its index and copies that rule's amount and gift coin into
            // payMoney and coin. The rows stay GONE until a response fills rechargeList, so these
            // get calls run only on loaded data.
            case R.id.ll_recharge_five:
                selectPosition(0);
                payMoney = rechargeList.get(0).rechargeMoney + "";
                coin = rechargeList.get(0).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(0).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_six:
                selectPosition(1);
                payMoney = rechargeList.get(1).rechargeMoney + "";
                coin = rechargeList.get(1).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(1).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_seven:
                selectPosition(2);
                payMoney = rechargeList.get(2).rechargeMoney + "";
                coin = rechargeList.get(2).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(2).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_eight:
                selectPosition(3);
                payMoney = rechargeList.get(3).rechargeMoney + "";
                coin = rechargeList.get(3).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(3).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_nine:
                selectPosition(4);
                payMoney = rechargeList.get(4).rechargeMoney + "";
                coin = rechargeList.get(4).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(4).rechargeMoney + "元");
                break;
            case R.id.ll_recharge_ten:
                selectPosition(5);
                payMoney = rechargeList.get(5).rechargeMoney + "";
                coin = rechargeList.get(5).giftCoin + "";
                tijiao.setText("实际支付￥" + rechargeList.get(5).rechargeMoney + "元");
                break;
        }
    }

    private void showPop() {
        // The rule layout is inflated with no parent because the PopupWindow becomes its
        // container.
        View null_dragon_view = LayoutInflater.from(NationalDayActivities.this).inflate(R.layout.layout_dragon_rule_nayional_day, null);
        ImageView iv_close = null_dragon_view.findViewById(R.id.iv_close);
        // A full-screen, focusable popup; the close icon dismisses it, and so does the back key,
        // since the window has focus.
        PopupWindow popupWindow = new PopupWindow(null_dragon_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // fanhui is used only as the anchor whose window the popup attaches to. Gravity CENTER
        // with zero offsets centres it on the screen.
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Finishes the screen when the event equals "pay_suc", the tag that mHandler posts after a
        // successful Alipay result.
        if (messageEvent.equals("pay_suc")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request before the activity is torn down, so no late response
        // updates views after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource for this screen to the base class.
        return R.layout.activity_national_day;
    }

}
