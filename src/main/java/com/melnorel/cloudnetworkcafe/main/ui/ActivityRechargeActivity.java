/*
 * Shows a recharge promotion screen: it loads recharge tiers and VIP free-time rewards from the
 * server, lets the user pick a tier and a payment method, and starts a WeChat or Alipay payment
 * for the chosen amount. initViews registers listeners and calls getLdourInfo, whose response
 * fills the views, stores the data in bean and preselects the first tier. The fields payMoney,
 * sendCoin and payType hold the selection; tier and payment-row clicks write them, and the submit
 * branch of onClick reads them, checks the amount with isConformRules and a 1 to 10000 range, then
 * calls wxPay or aliPay. Alipay results come back from a worker thread through mHandler, which on
 * success posts an event that onMessageEvent checks before closing the screen.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.Toast;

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
import com.evdatia.module_base.bean.LabourRechargeBean;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The activity is its own click listener, so every row and button registered in initViews is
 * routed to the single onClick method, which switches on the view ID.
 */
public class ActivityRechargeActivity extends BasePresenterActivity implements View.OnClickListener {

    /**
     * Back arrow; its click finishes the activity without any other cleanup.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    /**
     * The two checkboxes only mirror payType for display. The pay-method rows set them, and the
     * code never reads their checked state; payType decides the payment path.
     */
    @BindView(R.id.cb_wechat_pay)
    CheckBox cb_wechat_pay;
    @BindView(R.id.cb_alipay)
    CheckBox cb_alipay;
    /**
     * Submit button. Besides starting payment, its text is rewritten on every tier selection to
     * show the amount of the chosen tier.
     */
    @BindView(R.id.tijiao)
    Button tijiao;
    /**
     * The six tier rows map in order to rechargeRules indexes 0 to 5, so row n reads rule n-1 in
     * both onNext and onClick.
     */
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_five)
    LinearLayout ll_five;
    /**
     * The sixth row is hidden when the server returns exactly five rules and shown otherwise.
     */
    @BindView(R.id.ll_six)
    LinearLayout ll_six;
    /**
     * Payment-method rows. Clicking a row, not its checkbox, is what changes payType.
     */
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout ll_wechat_pay;
    //充值选项
    @BindView(R.id.tv_coin_one)
    TextView tv_coin_one;
    @BindView(R.id.tv_coin_two)
    TextView tv_coin_two;
    @BindView(R.id.tv_coin_three)
    TextView tv_coin_three;
    @BindView(R.id.tv_coin_four)
    TextView tv_coin_four;
    @BindView(R.id.tv_coin_five)
    TextView tv_coin_five;
    @BindView(R.id.tv_coin_six)
    TextView tv_coin_six;
    //赠送选项
    @BindView(R.id.tv_send_coin_one)
    TextView tv_send_coin_one;
    @BindView(R.id.tv_send_coin_two)
    TextView tv_send_coin_two;
    @BindView(R.id.tv_send_coin_three)
    TextView tv_send_coin_three;
    @BindView(R.id.tv_send_coin_four)
    TextView tv_send_coin_four;
    @BindView(R.id.tv_send_coin_five)
    TextView tv_send_coin_five;
    @BindView(R.id.tv_send_coin_six)
    TextView tv_send_coin_six;
    //是否显示新人标签
    @BindView(R.id.tv_new_person)
    TextView tv_new_person;
    //会员赠送时长
    @BindView(R.id.tv_free_vip1)
    TextView tv_free_vip1;
    /**
     * Filled from vipRules index 1, as tv_free_vip1 is from index 0 and tv_free_vip5 from index 2.
     */
    @BindView(R.id.tv_free_vip3)
    TextView tv_free_vip3;
    @BindView(R.id.tv_free_vip5)
    TextView tv_free_vip5;
    /**
     * Opens the recharge agreement page in WebViewActivity.
     */
    @BindView(R.id.tv_recharge_xieyi)
    TextView tv_recharge_xieyi;
//会员领取
    @BindView(R.id.tv_vip1_btn)
    TextView tv_vip1_btn;
    /**
     * Claim buttons for vipRules indexes 1 and 2; each gets or loses its click listener according
     * to the rule's getStatus value.
     */
    @BindView(R.id.tv_vip3_btn)
    TextView tv_vip3_btn;
    @BindView(R.id.tv_vip5_btn)
    TextView tv_vip5_btn;

    //微信支付
    private IWXAPI wxApi;

    /**
     * Set to 1 in initViews and changed only by the two pay-method rows. Any other value would
     * make submit pass validation and then start no payment.
     */
    private int payType;//1.微信支付，2.支付宝
    /**
     * Both stay null until a tier is chosen, either by the preselection in onNext or by a tap.
     * They are passed to the server as strings, built by appending the rule values to an empty
     * string.
     */
    private String payMoney,sendCoin;//充值的金额和赠送的云币

    /**
     * Holds the last loaded response data. It stays null until the first successful load, and the
     * tier cases in onClick check it before reading rechargeRules.
     */
    private LabourRechargeBean bean;

    /**
     * Supplies the layout resource for the base activity to inflate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // WeChat is the default payment method, which matches the checkbox state only if the
        // layout checks that box initially.
        payType=1;
        hideToolbar();
        // Draws the status bar in the page's dark color, with light status icons, and keeps
        // content out from under it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721)).statusBarDarkFont(false).init();
        // The WXAPI instance created here is used later by wxPay to check the client's support
        // level and to send the payment request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The load is asynchronous, so the listeners below are registered before data arrives;
        // tier taps in that gap do nothing because bean is still null.
        getLdourInfo();

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
        ll_five.setOnClickListener(this);
        ll_six.setOnClickListener(this);
        ll_wechat_pay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tv_recharge_xieyi.setOnClickListener(this);
    }

    //获取用户劳动日的信息
    private void getLdourInfo(){
        // Requests the recharge and VIP rules for the stored token. All view updates happen in
        // onNext; onError and onComplete only hide the loading indicator.
        NetManager.defApi().getLabourRecharge(PreferenceUtils.getToken()).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<LabourRechargeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<LabourRechargeBean> netBean) {
                // View work is wrapped in runOnUiThread so that it runs on the main thread
                // whichever thread delivers the response.
                runOnUiThread(() -> {
                    // bean must be assigned before the tier loop below, because the preselection
                    // reads bean.rechargeRules and calls onClick(ll_one), whose guard needs bean
                    // to be non-null.
                    bean=netBean.getData();
                    // INVISIBLE, unlike GONE, keeps the sixth row's space in the layout while
                    // hiding it. Any count other than five, including fewer, leaves it visible.
                    if (netBean.getData().rechargeRules.size()==5){
                        ll_six.setVisibility(View.INVISIBLE);
                    }else {
                        ll_six.setVisibility(View.VISIBLE);
                    }
                    // noRecharge true shows the new-user label; false removes it from the layout
                    // entirely.
                    if (netBean.getData().noRecharge){
                        tv_new_person.setVisibility(View.VISIBLE);
                    }else {
                        tv_new_person.setVisibility(View.GONE);
                    }

                    // Only indexes 0, 1 and 2 have views (vip1, vip3 and vip5). Extra rules are
                    // ignored, and with fewer than three rules the remaining views keep their
                    // layout defaults.
                    for (int j = 0; j < netBean.getData().vipRules.size(); j++) {
                        if (j==0){
                            tv_free_vip1.setText(netBean.getData().vipRules.get(0).freeDuration+"分钟免费时长");
                            // getStatus 0 means waiting, 1 means claimable and 2 means claimed.
                            // Only status 1 attaches a claim handler and status 2 removes it. Any
                            // other value leaves the button as it was.
                            if (netBean.getData().vipRules.get(0).getStatus==0){
                                //待领取
                                tv_vip1_btn.setText("待领取");
                                tv_vip1_btn.setTextColor(getResources().getColor(R.color.color_cccccc));
                                tv_vip1_btn.setBackgroundResource(R.drawable.bg_dai_give_tv);
                            }else if (netBean.getData().vipRules.get(0).getStatus==1){
                                //立即领取
                                tv_vip1_btn.setText("立即领取");
                                tv_vip1_btn.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_vip1_btn.setBackgroundResource(R.drawable.bg_give_tv);
                                tv_vip1_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener reads level and duration from the netBean
                                        // captured by this response. After a successful claim the
                                        // page reloads, which gives the button its new status and
                                        // listener.
                                        getVipFree(netBean.getData().vipRules.get(0).vipLevel+"",netBean.getData().vipRules.get(0).freeDuration+"");
                                    }
                                });
                            }else if (netBean.getData().vipRules.get(0).getStatus==2){
                                //已领取
                                tv_vip1_btn.setText("已领取");
                                tv_vip1_btn.setOnClickListener(null);
                                tv_vip1_btn.setTextColor(getResources().getColor(R.color.color_999999));
                                tv_vip1_btn.setBackgroundResource(R.drawable.bg_un_give_tv);
                            }
                        }
                        if (j==1){
                            tv_free_vip3.setText(netBean.getData().vipRules.get(1).freeDuration+"分钟免费时长");
                            if (netBean.getData().vipRules.get(1).getStatus==0){
                                //待领取
                                tv_vip3_btn.setText("待领取");
                                tv_vip3_btn.setTextColor(getResources().getColor(R.color.color_cccccc));
                                tv_vip3_btn.setBackgroundResource(R.drawable.bg_dai_give_tv);
                            }else if (netBean.getData().vipRules.get(1).getStatus==1){
                                //立即领取
                                tv_vip3_btn.setText("立即领取");
                                tv_vip3_btn.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_vip3_btn.setBackgroundResource(R.drawable.bg_give_tv);
                                tv_vip3_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getVipFree(netBean.getData().vipRules.get(1).vipLevel+"",netBean.getData().vipRules.get(1).freeDuration+"");
                                    }
                                });
                            }else if (netBean.getData().vipRules.get(1).getStatus==2){
                                //已领取
                                tv_vip3_btn.setText("已领取");
                                tv_vip3_btn.setOnClickListener(null);
                                tv_vip3_btn.setTextColor(getResources().getColor(R.color.color_999999));
                                tv_vip3_btn.setBackgroundResource(R.drawable.bg_un_give_tv);
                            }
                        }
                        if (j==2){
                            tv_free_vip5.setText(netBean.getData().vipRules.get(2).freeDuration+"分钟免费时长");
                            if (netBean.getData().vipRules.get(2).getStatus==0){
                                //待领取
                                tv_vip5_btn.setText("待领取");
                                tv_vip5_btn.setTextColor(getResources().getColor(R.color.color_cccccc));
                                tv_vip5_btn.setBackgroundResource(R.drawable.bg_dai_give_tv);
                            }else if (netBean.getData().vipRules.get(2).getStatus==1){
                                //立即领取
                                tv_vip5_btn.setText("立即领取");
                                tv_vip5_btn.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_vip5_btn.setBackgroundResource(R.drawable.bg_give_tv);
                                tv_vip5_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getVipFree(netBean.getData().vipRules.get(2).vipLevel+"",netBean.getData().vipRules.get(2).freeDuration+"");
                                    }
                                });
                            }else if (netBean.getData().vipRules.get(2).getStatus==2){
                                //已领取
                                tv_vip5_btn.setText("已领取");
                                tv_vip5_btn.setOnClickListener(null);
                                tv_vip5_btn.setTextColor(getResources().getColor(R.color.color_999999));
                                tv_vip5_btn.setBackgroundResource(R.drawable.bg_un_give_tv);
                            }
                        }
                    }

                    // The first rule is preselected, so payMoney and sendCoin are filled and
                    // submit works without tapping a tier. All six tiers are restyled to show it chosen.
                    // Rules past the sixth have no view and are skipped.
                    for (int i = 0; i < netBean.getData().rechargeRules.size(); i++) {
                        // Besides filling the first tier's texts, this branch is the only place
                        // the page selects a tier without a user tap.
                        if(i==0){
                            payMoney=netBean.getData().rechargeRules.get(0).rechargeMoney+"";
                            sendCoin=bean.rechargeRules.get(0).giftCoin+"";
                            tijiao.setText("实际支付￥"+netBean.getData().rechargeRules.get(0).rechargeMoney+"元");
                            tv_coin_one.setText(netBean.getData().rechargeRules.get(0).rechargeCoin+"云币");
                            tv_send_coin_one.setText("送"+netBean.getData().rechargeRules.get(0).giftCoin);

                            tv_send_coin_one.setTextColor(getResources().getColor(R.color.FFD452));
                            tv_coin_one.setTextColor(getResources().getColor(R.color.FFD452));
                            // Calling onClick directly applies the selected background to row one
                            // and resets the other five rows. For this to work, bean must already
                            // hold at least one rule, which is true inside this loop.
                            onClick(ll_one);
                        }
                        // Indexes 1 to 5 only fill texts; their colors are set by the
                        // onClick(ll_one) call made at index 0.
                        if (i==1){
                            tv_coin_two.setText(netBean.getData().rechargeRules.get(1).rechargeCoin+"云币");
                            tv_send_coin_two.setText("送"+netBean.getData().rechargeRules.get(1).giftCoin);
                        }
                        if (i==2){
                            tv_coin_three.setText(netBean.getData().rechargeRules.get(2).rechargeCoin+"云币");
                            tv_send_coin_three.setText("送"+netBean.getData().rechargeRules.get(2).giftCoin);
                        }
                        if (i==3){
                            tv_coin_four.setText(netBean.getData().rechargeRules.get(3).rechargeCoin+"云币");
                            tv_send_coin_four.setText("送"+netBean.getData().rechargeRules.get(3).giftCoin);
                        }
                        if (i==4){
                            tv_coin_five.setText(netBean.getData().rechargeRules.get(4).rechargeCoin+"云币");
                            tv_send_coin_five.setText("送"+netBean.getData().rechargeRules.get(4).giftCoin);
                        }
                        if (i==5){
                            tv_coin_six.setText(netBean.getData().rechargeRules.get(5).rechargeCoin+"云币");
                            tv_send_coin_six.setText("送"+netBean.getData().rechargeRules.get(5).giftCoin);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // This request never shows the loading indicator itself, so hiding it here only
                // matters if a caller showed it.
                hidePostLoading();
            }

            @Override
            public void onComplete() {
                hidePostLoading();
            }
        });
    }
    //领取会员免费时长
    private void getVipFree(String vipLevel,String freeDuration){
        // The indicator shown here is hidden in onNext or onError; onComplete leaves it alone.
        showPostLoading();
        // Sends the level and duration as strings, taken from the tapped rule's vipLevel and
        // freeDuration.
        NetManager.defApi().getVipFree(PreferenceUtils.getToken(),vipLevel,freeDuration).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<String> netBean) {
                hidePostLoading();
                runOnUiThread(() -> {
                    // On success the whole page is reloaded through getLdourInfo, so the claim
                    // button shows its claimed state. On any other status the server's message is
                    // shown and the views are left unchanged.
                    if (netBean.getStatus().equals("success")){
                        ToastUtils.showShort("领取成功");
                        getLdourInfo();
                    }else {
                        ToastUtils.showShort(netBean.getMsg());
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

    @Override
    public void onClick(View view) {
        // Handles the back arrow, submit, the six tiers, the two pay methods and the agreement
        // link. Other IDs fall through with no action.
        switch (view.getId()) {
            case R.id.fanhui:
                finish();

                break;
            case R.id.tijiao:
                // Empty also covers null, so a tap before any tier is chosen only shows the
                // prompt.
                if (TextUtils.isEmpty(payMoney)){
                    ToastUtils.showShort("请选择您要充值的类型");
                    return;
                }
                // These exact zero spellings stop submit with no message. Other zero forms, such
                // as "0.000", reach the range check and fail there.
                if(payMoney.equals("0")||payMoney.equals("0.0")||payMoney.equals("0.00")){
                    return;
                }

                // Format check first, then range. For example, "0.5" passes isConformRules, parses
                // to 0.5, which is below 1, and shows the long toast; "05" fails the format check
                // and shows the short error toast.
                if (isConformRules(payMoney)) {
                    double dmoney=Double.parseDouble(payMoney);

                    // Both bounds are inclusive allowed values: 1 and 10000 pass, while 0.99 or
                    // 10000.01 are rejected.
                    if (dmoney < 1 || dmoney > 10000) {
                        Toast.makeText(this, "单次最低充值金额1元，最高10000元，请重新输入", Toast.LENGTH_LONG).show();
                    } else {
                        // The WeChat path runs only when the installed client reports a support
                        // level at least the constant below. Otherwise the tap does nothing and
                        // shows no message.
                        if (payType == 1) {
                            // 微信客户端需支持支付接口
                            if (wxApi.getWXAppSupportAPI() >= 570425345) {
                                wxPay(payMoney,sendCoin);
                            }
                        } else if (payType == 2) {

                            aliPay(payMoney,sendCoin);

                        }
                    }
                } else {
                    Toast.makeText(this, "金额输入有误！", Toast.LENGTH_SHORT).show();

                }

                break;
            // Each tier case copies its rule's money and gift coins into payMoney and sendCoin,
            // then restyles all six tiers. The chosen tier gets the select background and FFD452
            // text; the others get the coin background, grey gift text and white coin text. Tier n
            // reads rechargeRules.get(n-1), so a tap is ignored until bean is loaded and holds at
            // least n rules.
            case R.id.ll_one:
                // The guard makes a tap before loading, or on a tier the server did not supply,
                // leave the current selection unchanged.
                if (bean==null||bean.rechargeRules.size()<1) break;
                payMoney=bean.rechargeRules.get(0).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(0).giftCoin+"";
                // The button text always follows the selected tier, so what it shows and payMoney
                // come from the same rule.
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(0).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_one.setTextColor(getResources().getColor(R.color.FFD452));

                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_two.setTextColor(getResources().getColor(R.color.white));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_three.setTextColor(getResources().getColor(R.color.white));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_four.setTextColor(getResources().getColor(R.color.white));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_five.setTextColor(getResources().getColor(R.color.white));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_six.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_two:
                if (bean==null||bean.rechargeRules.size()<2) break;
                payMoney=bean.rechargeRules.get(1).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(1).giftCoin+"";
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(1).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_one.setTextColor(getResources().getColor(R.color.white));
                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_two.setTextColor(getResources().getColor(R.color.FFD452));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_three.setTextColor(getResources().getColor(R.color.white));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_four.setTextColor(getResources().getColor(R.color.white));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_five.setTextColor(getResources().getColor(R.color.white));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_six.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_three:
                if (bean==null||bean.rechargeRules.size()<3) break;
                payMoney=bean.rechargeRules.get(2).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(2).giftCoin+"";
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(2).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_one.setTextColor(getResources().getColor(R.color.white));
                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_two.setTextColor(getResources().getColor(R.color.white));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_three.setTextColor(getResources().getColor(R.color.FFD452));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_four.setTextColor(getResources().getColor(R.color.white));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_five.setTextColor(getResources().getColor(R.color.white));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_six.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_four:
                if (bean==null||bean.rechargeRules.size()<4) break;
                payMoney=bean.rechargeRules.get(3).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(3).giftCoin+"";
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(3).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_one.setTextColor(getResources().getColor(R.color.white));
                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_two.setTextColor(getResources().getColor(R.color.white));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_three.setTextColor(getResources().getColor(R.color.white));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_four.setTextColor(getResources().getColor(R.color.FFD452));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_five.setTextColor(getResources().getColor(R.color.white));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_six.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_five:
                if (bean==null||bean.rechargeRules.size()<5) break;
                payMoney=bean.rechargeRules.get(4).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(4).giftCoin+"";
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(4).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_one.setTextColor(getResources().getColor(R.color.white));
                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_two.setTextColor(getResources().getColor(R.color.white));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_three.setTextColor(getResources().getColor(R.color.white));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_four.setTextColor(getResources().getColor(R.color.white));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_five.setTextColor(getResources().getColor(R.color.FFD452));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_six.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_six:
                if (bean==null||bean.rechargeRules.size()<6) break;
                payMoney=bean.rechargeRules.get(5).rechargeMoney+"";
                sendCoin=bean.rechargeRules.get(5).giftCoin+"";
                tijiao.setText("实际支付￥"+bean.rechargeRules.get(5).rechargeMoney+"元");
                ll_one.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_one.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_one.setTextColor(getResources().getColor(R.color.white));
                ll_two.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_two.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_two.setTextColor(getResources().getColor(R.color.white));
                ll_three.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_three.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_three.setTextColor(getResources().getColor(R.color.white));
                ll_four.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_four.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_four.setTextColor(getResources().getColor(R.color.white));
                ll_five.setBackgroundResource(R.drawable.bg_recharge_activity_coin);
                tv_send_coin_five.setTextColor(getResources().getColor(R.color.color_666666));
                tv_coin_five.setTextColor(getResources().getColor(R.color.white));
                ll_six.setBackgroundResource(R.drawable.bg_recharge_activity_select);
                tv_send_coin_six.setTextColor(getResources().getColor(R.color.FFD452));
                tv_coin_six.setTextColor(getResources().getColor(R.color.FFD452));
                break;
            // Switching method updates payType and keeps exactly one checkbox checked. The tier
            // selection is not touched.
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
                // The agreement page address is passed to WebViewActivity in the "Url" extra.
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("Url", "https://www.cloudcafe.example/agree/recharge-agreement");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Checks only how the string starts and where the dot is. Rules: empty fails; a leading dot
     * fails; a leading zero is allowed only directly before the dot; "0." fails; with no dot, any
     * leading zero fails.
     */
    public boolean isConformRules(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        if (money.contains(".")) {
            if (money.startsWith(".")) {
                return false;
            }
            if (money.startsWith("0")) {
                // Because the string starts with "0", index is always 0 here, so the check below
                // requires the dot to be the second character. For example, "0.5" gives q = 1 and
                // passes, while "00.5" gives q = 2 and fails.
                int index = money.indexOf("0");
                int q = money.indexOf(".");
                if (q - index != 1) {
                    return false;
                }
                //0.
                if (TextUtils.equals("0.", money)) {
                    return false;
                }
            }
        } else if (!money.contains(".")) {
            // Whole numbers may not begin with zero, so "0" and "012" are both rejected.
            if (money.startsWith("0")) {
                return false;
            }

        }
        // Anything not rejected above passes, for example "12", "12.5" and "0.25".
        return true;
    }

    //第三方微信支付
    private void wxPay(String money,String coinNum) {
        // The loading indicator is hidden in onNext or onError; onComplete does nothing.
        showPostLoading();
        // Asks the server to prepare a WeChat order for the amount and gift-coin count taken from
        // payMoney and sendCoin.
        NetManager.defApi().getWxPayLabourDay(PreferenceUtils.getToken(),money,coinNum).subscribeOn(Schedulers.io()).
                subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<WxPayInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<WxPayInfoBean> netBean) {
                hidePostLoading();
                runOnUiThread(() -> {
                    // Only a success status continues. Any other status just hides the loading
                    // indicator and shows nothing to the user.
                    if (netBean.getStatus().equals("success")) {
                        WxPayInfoBean wepPayinfo = netBean.getData();

                        PayReq req = new PayReq();//调起微信支付
                        // Every signed field is copied unchanged from the server response; only
                        // packageValue and extData are fixed in the client.
                        req.appId = wepPayinfo.appid;
                        req.partnerId = wepPayinfo.partnerid;
                        req.prepayId = wepPayinfo.prepayid;
                        req.nonceStr = wepPayinfo.noncestr;
                        req.timeStamp = wepPayinfo.timestamp;
                        req.packageValue = "Sign=WXPay";
                        req.sign = wepPayinfo.sign;
                        req.extData = "app data";
                        // Hands the request to the WeChat client. Its result does not come back
                        // through this activity's code.
                        wxApi.sendReq(req);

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

    //第三方支付宝支付
    private void aliPay(String money,String coinNum) {
        showPostLoading();
        // Asks the server for an Alipay order string for the same amount and gift-coin count.
        NetManager.defApi().getAliPayLabourDay(PreferenceUtils.getToken(),money,coinNum).subscribeOn(Schedulers.io()).
                subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NetBean<String> netBean) {
                hidePostLoading();
                runOnUiThread(() -> {
                    // Comparing with the constant first also treats a null status as failure and
                    // shows the server message.
                    if (!"success".equals(netBean.getStatus())) {
                        ToastUtils.showShort(netBean.getMsg());
                        return;
                    }
                    // The order string is passed unchanged to payV2.
                    String orderInfo = netBean.getData();   // 订单信息
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ActivityRechargeActivity.this);
                            // payV2 is called on the worker thread started below, not on the main
                            // thread. Its result map is then sent to mHandler.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            // SDK_PAY_FLAG directs the message to the payment branch of mHandler,
                            // which reads msg.obj as the result map.
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    // A new thread is started for each submit, so repeated taps can start more
                    // than one payment.
                    payThread.start();
                });
            }

            @Override
            public void onError(Throwable e) {
                // Unlike wxPay, a network error here also shows a failure toast.
                hidePostLoading();
                ToastUtils.showShort("支付失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //支付宝支付------------start------------
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code for the authorization branch of mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    //支付宝支付------------end------------
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is created with the no-arg constructor while the activity is constructed, so
        // it is bound to that thread's Looper and handleMessage runs on the main thread, where
        // toasts and event posting happen.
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
                        // The "pay_suc" event posted here is the string that onMessageEvent
                        // compares against before finishing the screen. Any other status only
                        // shows the failure toast and keeps the page open.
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

                    // 判断resultStatus 为“9000”且result_code 为“200”
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base handler runs first. After that, the screen closes only when the event compares
        // equal to the string posted after a successful Alipay result.
        super.onMessageEvent(event);
        if (event.equals("pay_suc")){
            finish();
        }
    }
}
