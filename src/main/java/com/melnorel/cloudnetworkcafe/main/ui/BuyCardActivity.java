/*
 * Runs a card purchase screen: it reads the card's name, validity days, price, original price,
 * card type and activity status from the launching intent, shows them, and loads the rules text
 * from the server. The user picks WeChat or Alipay, which sets payType, and taps submit, which is
 * enabled only when activityStatus is 1. For WeChat, the server returns signed prepay fields that
 * are copied into a PayReq and handed to the WeChat client through wxApi. For Alipay, the server
 * returns an order string that PayTask.payV2 processes on a worker thread; the result map is
 * posted to mHandler, which shows a toast and posts the "pay_suc" event on status "9000".
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.wxapi.AuthResult;
import com.melnorel.cloudnetworkcafe.wxapi.PayResult;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CardRulesBean;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BuyCardActivity extends BasePresenterActivity implements View.OnClickListener {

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
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_line_name)
    TextView tv_line_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * 1 selects WeChat and 2 selects Alipay; it starts at 1, so submit goes to WeChat until the
     * Alipay row is tapped, and any other value makes submit do nothing.
     */
    private int payType = 1;
    /**
     * Set from the intent in initViews and sent as a string to both order endpoints, in Double's
     * default form, so 30 becomes "30.0".
     */
    private double money;
    private int cardType;
    /**
     * Created in initViews; onClick calls it on submit, so initViews must have run before a tap
     * reaches the WeChat branch.
     */
    private IWXAPI wxApi;

    /**
     * These values tag the messages sent to mHandler; this class only sends SDK_PAY_FLAG, from the
     * Alipay worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressWarnings("unchecked")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the Map<String, String> returned by payV2; the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // TextUtils.equals treats a null status as unequal to "9000", so a missing
                    // status takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Broadcasts "pay_suc" on the event bus so that subscribers can react to a
                        // completed Alipay payment.
                        EventUtil.post("pay_suc");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TextUtils.equals(authResult.getResultCode(), "200");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_card;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id without a case is ignored.
        switch (v.getId()) {
            case R.id.tv_recharge_xieyi:
                // Opens the recharge agreement page in WebViewActivity, passing the address under
                // the "Url" extra.
                Intent mIntent = new Intent(BuyCardActivity.this, WebViewActivity.class);
                mIntent.putExtra("Url", "https://www.netcafe.example/agree/recharge-agreement");
                startActivity(mIntent);
                break;
            case R.id.tijiao:
                // With payType 1, no order is requested if the installed WeChat client reports an
                // API level below the threshold, and no message is shown in that case.
                if (payType == 1) {
                    // 微信客户端需支持支付接口
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                    if (isPaySupported) {
                        wxPay(money, cardType);
                    }
                } else if (payType == 2) {
                    aliPay(money, cardType);
                }
                break;
            case R.id.ll_wechat_pay:
                // Each row sets payType and flips both checkboxes in opposite directions, so
                // exactly one option is shown as checked after a tap.
                payType = 1;
                cb_alipay.setChecked(false);
                cb_wechat_pay.setChecked(true);
                break;
            case R.id.ll_alipay:
                payType = 2;
                cb_alipay.setChecked(true);
                cb_wechat_pay.setChecked(false);
                break;
            case R.id.fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the base toolbar, then gives the status bar a fixed dark colour with light icons
        // so that it matches the screen.
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(BuyCardActivity.this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        getIntent().getIntExtra("type", 0);
        // Selects the submit button's state further down; a missing extra gives 0, which means the
        // activity has not started.
        int activityStatus = getIntent().getIntExtra("activityStatus", 0);
        String name = getIntent().getStringExtra("name");
        String day = getIntent().getStringExtra("day");
        // A missing extra leaves money at 0.0, which is then displayed and sent as "0.0".
        money = getIntent().getDoubleExtra("money", 0);
        cardType = getIntent().getIntExtra("cardType", 0);
        double lineMoney = getIntent().getDoubleExtra("lineMoney", 0);


        // Registers the WeChat API handle for this app id; wxPay later sends the pay request
        // through it.
        wxApi = WXAPIFactory.createWXAPI(BuyCardActivity.this, "YOUR_WECHAT_APP_ID");

        tv_name.setText(name);
        tv_day.setText("有效期" + day + "天");
        // Concatenation uses Double's default text, so 9.9 shows as "￥9.9" and 10 as "￥10.0".
        tv_money.setText("￥" + money);
        tv_line_name.setText("￥" + lineMoney);
        // The strike-through marks lineMoney as the original price shown next to the current
        // price.
        tv_line_name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // All five listeners route to onClick, which tells them apart by view id.
        ll_wechat_pay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);

        tijiao.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tv_recharge_xieyi.setOnClickListener(this);

        // Only status 1 enables payment, with the amount on the button; 0, 2 and 3 disable it with
        // their own labels, and any other value reuses the label for status 3.
        if (activityStatus == 0) {
            tijiao.setText("活动暂未开启");
            tijiao.setTextColor(getResources().getColor(R.color.tv_recharge_money));
            tijiao.setBackgroundResource(R.drawable.yuanjiao_btn_white);
            tijiao.setEnabled(false);
        } else if (activityStatus == 1) {
            tijiao.setText("支付￥" + money + "元");
            tijiao.setTextColor(getResources().getColor(R.color.black));
            tijiao.setBackgroundResource(R.drawable.right_yuanjiao);
            tijiao.setEnabled(true);
        } else if (activityStatus == 3) {
            tijiao.setText("生效中(不可叠加使用)");
            tijiao.setTextColor(getResources().getColor(R.color.tv_recharge_money));
            tijiao.setBackgroundResource(R.drawable.yuanjiao_btn_white);
            tijiao.setEnabled(false);
        } else if (activityStatus == 2) {
            tijiao.setText("已结束");
            tijiao.setTextColor(getResources().getColor(R.color.tv_recharge_money));
            tijiao.setBackgroundResource(R.drawable.yuanjiao_btn_white);
            tijiao.setEnabled(false);
        } else {
            tijiao.setText("生效中(不可叠加使用)");
            tijiao.setTextColor(getResources().getColor(R.color.tv_recharge_money));
            tijiao.setBackgroundResource(R.drawable.yuanjiao_btn_white);
            tijiao.setEnabled(false);
        }

        // Called last, once the views and listeners are ready, so the rules text can be written
        // into tv_content when the reply arrives.
        getInfo();
    }

    private void getInfo() {
        showPostLoading();
        // Requests the card rules with the stored token; no observeOn is applied, so the
        // callbacks' view updates are wrapped in runOnUiThread.
        NetManager.defApi().getCycleCardRules(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<CardRulesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<CardRulesBean> netBean) {
                        // The loading indicator is hidden on both onNext and onError, so it is
                        // cleared whether or not the request succeeds.
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response without data leaves the rules text as it is.
                                if (netBean.getData() != null) {
                                    tv_content.setText(netBean.getData().content);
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
     * 调用微信支付
     */
    private void wxPay(double money, int cardType) {
        showPostLoading();
        // Requests a WeChat prepay order for this amount and card type; the reply must carry every
        // field that PayReq needs.
        NetManager.defApi().getWxCardPayInfo(PreferenceUtils.getToken(), money + "", cardType + "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<WxPayInfoBean> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a "success" status builds a request; any other status
                                // quietly does nothing, and the loading indicator has already been
                                // hidden.
                                if (netBean.getStatus().equals("success")) {
                                    WxPayInfoBean wxPayInfoBean = netBean.getData();
                                    PayReq request = new PayReq();
                                    request.appId = wxPayInfoBean.appid;
                                    request.partnerId = wxPayInfoBean.partnerid;
                                    request.prepayId = wxPayInfoBean.prepayid;
                                    request.nonceStr = wxPayInfoBean.noncestr;
                                    request.timeStamp = wxPayInfoBean.timestamp;
                                    // "Sign=WXPay" is the fixed package value that the WeChat SDK
                                    // expects for app payments; the other fields are copied as
                                    // signed by the server.
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = wxPayInfoBean.sign;
                                    request.extData = "app data";
                                    // Hands the request to the WeChat client; its result does not
                                    // come back through mHandler, so this class shows no outcome
                                    // for WeChat payments.
                                    wxApi.sendReq(request);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        // A network or parsing failure shows the same retry toast as the Alipay
                        // path.
                        ToastUtils.showShort("获取订单失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 支付宝支付业务
     */
    private void aliPay(double money, int cardType) {
        showPostLoading();
        // Requests an Alipay order string for this amount and card type, using the same token and
        // string formats as wxPay.
        NetManager.defApi().getAliCardPayInfo(PreferenceUtils.getToken(), money + "", cardType + "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<String> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The data string is passed to payV2 as the complete order string
                                // when the reply status is "success" and the string is not empty.
                                final String payInfo = netBean.getData();
                                if (!"success".equals(netBean.getStatus()) || TextUtils.isEmpty(payInfo)) {
                                    ToastUtils.showShort("获取订单失败，请稍后重试");
                                    return;
                                }
                                // payV2 blocks until the user finishes in the Alipay flow, so it
                                // runs on a new thread and its result reaches the UI only through
                                // mHandler.
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(BuyCardActivity.this);
                                        // Passing true asks the SDK to show its own loading view
                                        // while the payment runs.
                                        Map<String, String> result = alipay.payV2(payInfo, true);
                                        Log.i("msp", result.toString());
                                        Message msg = new Message();
                                        // Tagged SDK_PAY_FLAG so that handleMessage parses the map
                                        // as a PayResult.
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 在子线程中发起支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        ToastUtils.showShort("获取订单失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first; this screen then finishes when the event object
        // equals the string "pay_suc".
        super.onMessageEvent(event);
        if (event.equals("pay_suc")) {
            finish();
        }
    }
}
