/*
 * Runs the recharge screen: the user picks a VIP single-recharge tile, a gift tile, a typed amount
 * or the monthly card, chooses WeChat Pay or Alipay, and submits an order. At startup, requests
 * fill the tiles, the VIP progress line, the points balance and a stored preference flag, and each
 * reply applies its UI work through runOnUiThread. Every selection path writes the shared fields
 * payMoney, worth and myActivityType and may ask the server for a points-deduction quote that
 * drives the points checkbox. Submitting runs userInfo, then optionally the pay precheck, then
 * payModlue, which calls one of four order methods; Alipay results come back through mHandler as
 * events for onMessageEvent.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.evdatia.module_base.bean.PayData;
import com.evdatia.module_base.bean.RechargeGiftBean;
import com.evdatia.module_base.bean.RechargeVerificationBean;
import com.evdatia.module_base.bean.RechargeVipBean;
import com.evdatia.module_base.bean.SingleRechargeBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One onClick switch on view ids handles every tile, button and row click. Only fanhui is filled
 * by the BindView annotation; initViews looks up every other view with findViewById.
 */
public class RechargeActivity extends BasePresenterActivity implements View.OnClickListener {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    /**
     * The ten tile containers. ll_quit_* are the four VIP single-recharge tiles and ll_recharge_*
     * are the six gift tiles. initViews adds them to bgList in this order, so a tile's list index
     * plus one is the number its click passes to selectPosition, for example ll_recharge_five is
     * index 4 and selectPosition(5).
     */
    RelativeLayout ll_quit_one;
    RelativeLayout ll_quit_two;
    RelativeLayout ll_quit_three;
    RelativeLayout ll_quit_four;
    RelativeLayout ll_recharge_five;
    RelativeLayout ll_recharge_six;
    RelativeLayout ll_recharge_seven;
    RelativeLayout ll_recharge_eight;
    RelativeLayout ll_recharge_nine;
    RelativeLayout ll_recharge_ten;

    /**
     * Coin labels, one per tile in the same order as bgList. Each is written as the yuan amount
     * times 100 followed by "云币", so a 30 yuan tier reads "3000云币".
     */
    TextView tv_quit_one_coin;
    TextView tv_quit_two_coin;
    TextView tv_quit_three_coin;
    TextView tv_quit_four_coin;
    TextView tv_recharge_five_coin;
    TextView tv_recharge_six_coin;
    TextView tv_recharge_seven_coin;
    TextView tv_recharge_eight_coin;
    TextView tv_recharge_nine_coin;
    TextView tv_recharge_ten_coin;

    /**
     * Price labels, one per tile, written as "￥" plus the amount. selectPosition colours the
     * selected tile's price white and all others with the tv_recharge_money colour.
     */
    TextView tv_quit_one_money;
    TextView tv_quit_two_money;
    TextView tv_quit_three_money;
    TextView tv_quit_four_money;
    TextView tv_recharge_five_money;
    TextView tv_recharge_six_money;
    TextView tv_recharge_seven_money;
    TextView tv_recharge_eight_money;
    TextView tv_recharge_nine_money;
    TextView tv_recharge_ten_money;
    TextView tv_jifen_tishi;
    TextView tv_jifen_count;

    /**
     * Gift labels, one per tile. On the gift tiles getRechargeGift fills them with the gift amount
     * times 100 and hides them when the tier's activityType is 0.
     */
    TextView tv_one_gift;
    TextView tv_two_gift;
    TextView tv_three_gift;
    TextView tv_four_gift;
    TextView tv_recharge_five_gift;
    TextView tv_recharge_six_gift;
    TextView tv_recharge_seven_gift;
    TextView tv_recharge_eight_gift;
    TextView tv_recharge_nine_gift;
    TextView tv_recharge_ten_gift;

    /**
     * Per-hour rate labels exist only on the six gift tiles. Their index in tvJiage is therefore
     * the tile's bgList index minus 4.
     */
    TextView tv_recharge_five_jiage;
    TextView tv_recharge_six_jiage;
    TextView tv_recharge_seven_jiage;
    TextView tv_recharge_eight_jiage;
    TextView tv_recharge_nine_jiage;
    TextView tv_recharge_ten_jiage;
    /**
     * et_name takes a free amount in yuan and tv_edit_money shows it converted to coins. Typing
     * into et_name deselects every tile through the watcher set up in initViews.
     */
    EditText et_name;
    TextView tv_edit_money;
    TextView tv_recharge_xieyi;
    Button tijiao;
    RelativeLayout rl_history;
    RelativeLayout rl_vip;
    CheckBox cb_Jifen;
    TextView tv_content;
    /**
     * bgList, tvMoneyList, tvGiftList and tvCoinList each hold ten entries in the same tile order,
     * while tvJiage holds six. selectPosition walks them by shared index, so adding a tile means
     * adding its views to every list at matching positions.
     */
    private List<RelativeLayout> bgList = new ArrayList<>();
    private List<TextView> tvMoneyList = new ArrayList<>();
    private List<TextView> tvGiftList = new ArrayList<>();
    private List<TextView> tvCoinList = new ArrayList<>();
    private List<TextView> tvJiage = new ArrayList<>();
    LinearLayout ll_cb;

    TextView tv_now_vip_level;
    TextView tv_next_vip_level;
    TextView tv_recharge_title;

    ImageView iv_recharge_new;
    ImageView iv_recharge_month_new;
    ImageView iv_recharge_seven_first;
    ImageView iv_recharge_eight_first;
    ImageView iv_recharge_nine_first;
    ImageView iv_recharge_ten_first;
    ImageView iv_monthly_card;

    TextView tv_monthly;

    /**
     * 新用户充值信息
     */
    private boolean isNew = false;
    /**
     * Last reply of getRechargeGift. Clicks on the six gift tiles read list entries 0 to 5 from it
     * without a null check, which is why those tiles are disabled in initViews and only enabled
     * once the reply has set this field.
     */
    private RechargeGiftBean myGift;
    /**
     * Single-recharge tiers from signRecharge. onClick reads indices 0, 2, 4 and 8 for the four
     * VIP tiles and guards each read with a size check, so a click before the reply only changes
     * the highlight.
     */
    private List<SingleRechargeBean> mySingleList = new ArrayList<>();
    /**
     * The user's VIP level from the launching intent. signRecharge disables the VIP tiles whose
     * tier is at or below it: level 1 disables tile one, 3 tile two, 5 tile three and 9 tile four.
     */
    private int vip = 0;
    /**
     * Both amounts come from the last successful deduction quote. nowMoney is what is charged
     * after points are applied, and noCheckMoney is that plus the deduction, which is the full
     * amount.
     */
    private double nowMoney = 0;
    private double noCheckMoney = 0;
    private int payType = 1; //1微信支付 2：支付宝

    /**
     * WeChat API handle, used in payModlue to check the installed app's API level and in the two
     * WeChat order methods to send a PayReq.
     */
    private IWXAPI wxApi;
    /**
     * Points to be consumed and the yuan they cover, both from the last quote. They are only shown
     * in tv_content while the points checkbox is ticked.
     */
    private int useIntegral = 0;
    private double deductionMoney = 0;
    /**
     * Sent with every WeChat and Alipay order. It is 0 for VIP tiles, typed amounts and the
     * monthly card, and the tier's worth for gift tiles.
     */
    private int worth = 0;
    /**
     * Shared by QueuePop, showUnMoney and showLllustrate. Each of their dismiss handlers reads
     * this field, so it always closes the popup created most recently.
     */
    private PopupWindow popupWindow;
    PopupWindow popupWindowShowIde;
    /**
     * Amount string handed to userInfo and then to payment. Its format depends on who wrote it: a
     * tier string such as "30", a typed value, or a double turned into text such as "50.0" by the
     * checkbox listener.
     */
    private String payMoney;


    /**
     * Order matters here: views are looked up, listeners attached and the parallel lists filled
     * before the five network requests start. The requests run at the same time and their replies
     * can arrive in any order.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar from the base activity is hidden, because this layout draws its own header
        // with the fanhui back icon.
        hideToolbar();
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // When the intent has no "vip" extra, the value is 0 and no VIP tile is disabled.
        vip = getIntent().getIntExtra("vip", 0);

        // Colours the status bar to match the page and uses light status bar icons on it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // Every view below must exist in activity_recharge. If an id is missing, findViewById
        // returns null and the first use of that field throws.
        tv_jifen_tishi = findViewById(R.id.tv_jifen_tishi);
        tv_jifen_count = findViewById(R.id.tv_jifen_count);
        tv_quit_one_coin = findViewById(R.id.tv_quit_one_coin);
        ll_recharge_five = findViewById(R.id.ll_recharge_five);
        ll_recharge_six = findViewById(R.id.ll_recharge_six);
        ll_recharge_seven = findViewById(R.id.ll_recharge_seven);
        ll_recharge_eight = findViewById(R.id.ll_recharge_eight);
        ll_recharge_nine = findViewById(R.id.ll_recharge_nine);
        ll_recharge_ten = findViewById(R.id.ll_recharge_ten);
        tv_quit_one_money = findViewById(R.id.tv_quit_one_money);
        tv_quit_two_coin = findViewById(R.id.tv_quit_two_coin);
        tv_recharge_five_coin = findViewById(R.id.tv_recharge_five_coin);
        tv_quit_three_coin = findViewById(R.id.tv_quit_three_coin);
        tv_quit_four_coin = findViewById(R.id.tv_quit_four_coin);
        tv_quit_two_money = findViewById(R.id.tv_quit_two_money);
        tv_quit_three_money = findViewById(R.id.tv_quit_three_money);
        tv_quit_four_money = findViewById(R.id.tv_quit_four_money);
        tijiao = findViewById(R.id.tijiao);
        tv_recharge_six_coin = findViewById(R.id.tv_recharge_six_coin);
        tv_recharge_seven_coin = findViewById(R.id.tv_recharge_seven_coin);
        tv_recharge_eight_coin = findViewById(R.id.tv_recharge_eight_coin);
        tv_recharge_nine_coin = findViewById(R.id.tv_recharge_nine_coin);
        tv_recharge_ten_coin = findViewById(R.id.tv_recharge_ten_coin);
        tv_recharge_five_money = findViewById(R.id.tv_recharge_five_money);
        tv_recharge_six_money = findViewById(R.id.tv_recharge_six_money);
        tv_recharge_seven_money = findViewById(R.id.tv_recharge_seven_money);
        tv_recharge_eight_money = findViewById(R.id.tv_recharge_eight_money);
        tv_recharge_nine_money = findViewById(R.id.tv_recharge_nine_money);
        tv_recharge_ten_money = findViewById(R.id.tv_recharge_ten_money);
        tv_recharge_five_gift = findViewById(R.id.tv_recharge_five_gift);
        tv_recharge_six_gift = findViewById(R.id.tv_recharge_six_gift);
        tv_recharge_seven_gift = findViewById(R.id.tv_recharge_seven_gift);
        tv_recharge_eight_gift = findViewById(R.id.tv_recharge_eight_gift);
        tv_recharge_nine_gift = findViewById(R.id.tv_recharge_nine_gift);
        tv_recharge_ten_gift = findViewById(R.id.tv_recharge_ten_gift);
        tv_recharge_five_jiage = findViewById(R.id.tv_recharge_five_jiage);
        tv_recharge_six_jiage = findViewById(R.id.tv_recharge_six_jiage);
        tv_recharge_seven_jiage = findViewById(R.id.tv_recharge_seven_jiage);
        tv_recharge_eight_jiage = findViewById(R.id.tv_recharge_eight_jiage);
        tv_recharge_nine_jiage = findViewById(R.id.tv_recharge_nine_jiage);
        tv_recharge_ten_jiage = findViewById(R.id.tv_recharge_ten_jiage);
        tv_recharge_title = findViewById(R.id.tv_recharge_title);

        tv_now_vip_level = findViewById(R.id.tv_now_vip_level);
        tv_next_vip_level = findViewById(R.id.tv_next_vip_level);

        ll_quit_one = findViewById(R.id.ll_quit_one);
        ll_quit_two = findViewById(R.id.ll_quit_two);
        ll_quit_three = findViewById(R.id.ll_quit_three);
        ll_quit_four = findViewById(R.id.ll_quit_four);
        tv_one_gift = findViewById(R.id.tv_one_gift);
        tv_two_gift = findViewById(R.id.tv_two_gift);
        tv_three_gift = findViewById(R.id.tv_three_gift);
        tv_four_gift = findViewById(R.id.tv_four_gift);
        et_name = findViewById(R.id.et_name);
        tv_edit_money = findViewById(R.id.tv_edit_money);
        tv_recharge_xieyi = findViewById(R.id.tv_recharge_xieyi);
        rl_history = findViewById(R.id.rl_history);
        rl_vip = findViewById(R.id.rl_vip);
        ll_cb = findViewById(R.id.ll_cb);
        tv_content = findViewById(R.id.tv_content);

        iv_monthly_card = findViewById(R.id.iv_monthly_card);

        tv_monthly = findViewById(R.id.tv_monthly);

        iv_recharge_new = findViewById(R.id.iv_recharge_new);
        iv_recharge_month_new = findViewById(R.id.iv_recharge_month_new);
        iv_recharge_seven_first = findViewById(R.id.iv_recharge_seven_first);
        iv_recharge_eight_first = findViewById(R.id.iv_recharge_eight_first);
        iv_recharge_nine_first = findViewById(R.id.iv_recharge_nine_first);
        iv_recharge_ten_first = findViewById(R.id.iv_recharge_ten_first);

        cb_Jifen = findViewById(R.id.cb_jifen);
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay);
        cb_wechat_pay = findViewById(R.id.cb_wechat_pay);
        ll_alipay = findViewById(R.id.ll_alipay);
        cb_alipay = findViewById(R.id.cb_alipay);

        // This activity is the click listener for every clickable view, so each id registered here
        // needs a matching case in onClick; without one the click reaches the default branch and
        // does nothing.
        fanhui.setOnClickListener(this);
        ll_quit_one.setOnClickListener(this);
        ll_quit_two.setOnClickListener(this);
        ll_quit_three.setOnClickListener(this);
        ll_quit_four.setOnClickListener(this);
        ll_recharge_five.setOnClickListener(this);
        ll_recharge_six.setOnClickListener(this);
        ll_recharge_seven.setOnClickListener(this);
        ll_recharge_eight.setOnClickListener(this);
        ll_recharge_nine.setOnClickListener(this);
        ll_recharge_ten.setOnClickListener(this);

        iv_monthly_card.setOnClickListener(this);
        tv_monthly.setOnClickListener(this);

        // The gift tiles start disabled because their click cases dereference myGift.
        // getRechargeGift enables them once myGift holds data, and selectPosition draws any
        // disabled tile with the grey icon_bg_uncheck background.
        ll_recharge_five.setEnabled(false);
        ll_recharge_six.setEnabled(false);
        ll_recharge_seven.setEnabled(false);
        ll_recharge_eight.setEnabled(false);
        ll_recharge_nine.setEnabled(false);
        ll_recharge_ten.setEnabled(false);

        tv_recharge_xieyi.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        ll_cb.setOnClickListener(this);

        ll_wechat_pay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        rl_vip.setOnClickListener(this);

        // The add order sets the shared index: 0 to 3 are VIP tiles and 4 to 9 are gift tiles,
        // matching tvCoinList, tvMoneyList and tvGiftList below.
        bgList.add(ll_quit_one);
        bgList.add(ll_quit_two);
        bgList.add(ll_quit_three);
        bgList.add(ll_quit_four);
        bgList.add(ll_recharge_five);
        bgList.add(ll_recharge_six);
        bgList.add(ll_recharge_seven);
        bgList.add(ll_recharge_eight);
        bgList.add(ll_recharge_nine);
        bgList.add(ll_recharge_ten);

        tvCoinList.add(tv_quit_one_coin);
        tvCoinList.add(tv_quit_two_coin);
        tvCoinList.add(tv_quit_three_coin);
        tvCoinList.add(tv_quit_four_coin);
        tvCoinList.add(tv_recharge_five_coin);
        tvCoinList.add(tv_recharge_six_coin);
        tvCoinList.add(tv_recharge_seven_coin);
        tvCoinList.add(tv_recharge_eight_coin);
        tvCoinList.add(tv_recharge_nine_coin);
        tvCoinList.add(tv_recharge_ten_coin);

        tvMoneyList.add(tv_quit_one_money);
        tvMoneyList.add(tv_quit_two_money);
        tvMoneyList.add(tv_quit_three_money);
        tvMoneyList.add(tv_quit_four_money);
        tvMoneyList.add(tv_recharge_five_money);
        tvMoneyList.add(tv_recharge_six_money);
        tvMoneyList.add(tv_recharge_seven_money);
        tvMoneyList.add(tv_recharge_eight_money);
        tvMoneyList.add(tv_recharge_nine_money);
        tvMoneyList.add(tv_recharge_ten_money);

        tvGiftList.add(tv_one_gift);
        tvGiftList.add(tv_two_gift);
        tvGiftList.add(tv_three_gift);
        tvGiftList.add(tv_four_gift);
        tvGiftList.add(tv_recharge_five_gift);
        tvGiftList.add(tv_recharge_six_gift);
        tvGiftList.add(tv_recharge_seven_gift);
        tvGiftList.add(tv_recharge_eight_gift);
        tvGiftList.add(tv_recharge_nine_gift);
        tvGiftList.add(tv_recharge_ten_gift);

        // Only the six gift tiles have a rate label, so tvJiage.get(k) belongs to bgList.get(k +
        // 4).
        tvJiage.add(tv_recharge_five_jiage);
        tvJiage.add(tv_recharge_six_jiage);
        tvJiage.add(tv_recharge_seven_jiage);
        tvJiage.add(tv_recharge_eight_jiage);
        tvJiage.add(tv_recharge_nine_jiage);
        tvJiage.add(tv_recharge_ten_jiage);
        //获取用户信息
        getInfo();
        //获取单次充值
        signRecharge();
        //获取vip等级和信息
        getUpgradeInfo();
        //获取充值优惠
        getRechargeGift();
        //获取用户积分
        getUserIntegral();

        // Points start unavailable, and only a successful getRechargeVerification reply shows the
        // checkbox and enables its row. That reply is posted back through runOnUiThread, so it
        // runs after this default has been applied.
        cb_Jifen.setVisibility(View.GONE);
        ll_cb.setEnabled(false);
        cb_Jifen.setChecked(false);
        tv_jifen_tishi.setText("无法使用积分抵现");
        // Ticking or unticking the points box only changes what is displayed. The box's state is
        // read later, by userInfo, payModlue and pay, to decide which amount and integral flag are
        // sent.
        cb_Jifen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // In both states payMoney is set to the full, undeducted amount. The deducted
                // figure is picked later by pay(), which sends nowMoney when the box is ticked.
                // Example: a quote of money 48 and deductionMoney 2 gives noCheckMoney 50, so
                // payMoney becomes "50.0" while the ticked button reads 48.
                payMoney = noCheckMoney + "";
                if (isChecked) {
                    tv_content.setText("消耗积分" + useIntegral + "，抵扣" + deductionMoney + "元");
                    tv_content.setVisibility(View.VISIBLE);
                    tijiao.setText("实际支付￥" + nowMoney + "元");
                } else {
                    tv_content.setVisibility(View.GONE);
                    tijiao.setText("实际支付￥" + noCheckMoney + "元");
                }
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The non-empty branch moves the selection to the typed amount. The empty branch
                // resets the points UI, and it also runs when selectPosition clears the field
                // after a tile click.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    worth = 0;

                    // selectPosition(-2) matches no tile, so it clears every highlight and resets
                    // the monthly-card image. Unlike positive positions and -3, it does not clear
                    // et_name, so this watcher is not re-entered with empty text.
                    selectPosition(-2);
                    myActivityType = 0;
                    String money = s.toString().trim();
                    // Amounts above 10000 are clamped. For example, typing "12000" calls
                    // setText("10000"), which re-runs this watcher with "10000" before this call
                    // continues with the same value.
                    if (Double.parseDouble(money) > 10000) {
                        et_name.setText("10000");
                        money = "10000";
                    }
                    // Coins are the yuan amount times 100, so "25" shows "（2500云币）".
                    // Integer.valueOf needs a whole-number string here.
                    tv_edit_money.setText("（" + Integer.valueOf(money) * 100 + "云币）");
                    payMoney = money + "";
                    tijiao.setText("实际支付￥" + money + "元");

                    // Requests a quote for the typed amount. Until the reply arrives, the points
                    // checkbox keeps whatever state earlier code left it in.
                    getRechargeVerification(money + "", false);
                } else {
                    // Clearing the field hides the deduction text and the checkbox and disables
                    // its row. payMoney is left unchanged by this branch.
                    tv_content.setVisibility(View.GONE);
                    cb_Jifen.setVisibility(View.GONE);
                    ll_cb.setEnabled(false);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    tv_edit_money.setText("（0云币）");
                }
            }
        });
    }

    /**
     * 获取单次充值
     */
    private void signRecharge() {
        // Loads the single-recharge tiers and stores them in mySingleList for onClick, then greys
        // out the VIP tiles at or below the user's level and writes each tier's coin and price
        // labels.
        NetManager.defApi().getSingleRecharge(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<SingleRechargeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<List<SingleRechargeBean>> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mySingleList.clear();
                                mySingleList.addAll(netBean.getData());

                                List<SingleRechargeBean> list = netBean.getData();

                                // The thresholds 1, 3, 5 and 9 match the tier vip values used in
                                // the loop below. A disabled tile stops receiving clicks, and
                                // selectPosition keeps it grey on every later redraw.
                                if (vip >= 1) {
                                    ll_quit_one.setEnabled(false);
                                    ll_quit_one.setBackgroundResource(R.mipmap.icon_bg_uncheck);
                                    tv_quit_one_coin.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_quit_one_money.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_one_gift.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                }
                                if (vip >= 3) {
                                    ll_quit_two.setEnabled(false);
                                    ll_quit_two.setBackgroundResource(R.mipmap.icon_bg_uncheck);
                                    tv_quit_two_coin.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_quit_two_money.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_two_gift.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                }
                                if (vip >= 5) {
                                    ll_quit_three.setEnabled(false);
                                    ll_quit_three.setBackgroundResource(R.mipmap.icon_bg_uncheck);
                                    tv_quit_three_coin.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_quit_three_money.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_three_gift.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                }
                                if (vip >= 9) {
                                    ll_quit_four.setEnabled(false);
                                    ll_quit_four.setBackgroundResource(R.mipmap.icon_bg_uncheck);
                                    tv_quit_four_coin.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_quit_four_money.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                    tv_four_gift.setTextColor(getResources().getColor(R.color.tv_recharge_money));
                                }

                                // Labels are matched by each item's vip field, not by list
                                // position, so the server's list order does not affect which tile
                                // is labelled. Example: singleRecharge "30" with vip 3 writes
                                // "3000云币" and "￥30" on tile two.
                                for (int i = 0; i < list.size(); i++) {
                                    int num = Integer.valueOf(list.get(i).singleRecharge) * 100;
                                    if (list.get(i).vip == 1) {
                                        Log.e("app--bug", tv_quit_one_coin + "");
                                        tv_quit_one_coin.setText(num + "云币");
                                        tv_quit_one_money.setText("￥" + list.get(i).singleRecharge);
                                    }
                                    if (list.get(i).vip == 3) {
                                        tv_quit_two_coin.setText(num + "云币");
                                        tv_quit_two_money.setText("￥" + list.get(i).singleRecharge);
                                    }
                                    if (list.get(i).vip == 5) {
                                        tv_quit_three_coin.setText(num + "云币");
                                        tv_quit_three_money.setText("￥" + list.get(i).singleRecharge);
                                    }
                                    if (list.get(i).vip == 9) {
                                        tv_quit_four_coin.setText(num + "云币");
                                        tv_quit_four_money.setText("￥" + list.get(i).singleRecharge);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Clears the loading indicator when the stream completes.
                        hidePostLoading();
                    }
                });
    }


    /**
     * 升级信息
     */
    private void getUpgradeInfo() {
        // Fills the current-level and next-level labels and the remaining-amount title from the
        // user's upgrade info. Nothing changes if the data is null.
        NetManager.defApi().getUpgradeInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<RechargeVipBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<RechargeVipBean> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getData() != null) {
                                    // Level 9 and above is shown as V9 to V9 with the title
                                    // hidden. INVISIBLE keeps its layout space. Below 9, for
                                    // example vip 4 with distanceAmount 200, the labels read "V4"
                                    // and "V5" and the title reads "成为V5还需200元".
                                    if (netBean.getData().vip >= 9) {
                                        tv_now_vip_level.setText("V9");
                                        tv_next_vip_level.setText("V9");
                                        tv_recharge_title.setText("成为V" + (netBean.getData().vip + 1) + "还需" + netBean.getData().distanceAmount + "元");
                                        tv_recharge_title.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_now_vip_level.setText("V" + netBean.getData().vip);
                                        tv_next_vip_level.setText("V" + (netBean.getData().vip + 1));
                                        tv_recharge_title.setVisibility(View.VISIBLE);
                                        tv_recharge_title.setText("成为V" + (netBean.getData().vip + 1) + "还需" + netBean.getData().distanceAmount + "元");
                                    }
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

    /**
     * 获取新手礼包
     */
    private void getRechargeGift() {
        // Loads the six gift tiers into myGift, fills tiles five to ten from list entries 0 to 5,
        // and then preselects tile five as the default choice. The list needs at least six entries
        // or the reads below throw.
        NetManager.defApi().getRechargeGift(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<RechargeGiftBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<RechargeGiftBean> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tiles are enabled before the myGift reads, because from here
                                // on their click handlers have data to use. Type-2 tiers may be
                                // disabled again further down.
                                ll_recharge_five.setEnabled(true);
                                ll_recharge_six.setEnabled(true);
                                ll_recharge_seven.setEnabled(true);
                                ll_recharge_eight.setEnabled(true);
                                ll_recharge_nine.setEnabled(true);
                                ll_recharge_ten.setEnabled(true);

                                myGift = netBean.getData();
                                int rechargeFlag = netBean.getData().rechargeFlag;
                                //判断新手或者月卡活动充值
                                isNew = true;
                                // The default selection is entry 0. worth and payMoney come from
                                // it, while the button shows actualPayMoney, so the shown price
                                // and the submitted rechargeMoney can differ.
                                worth = myGift.list.get(0).worth;

                                payMoney = myGift.list.get(0).rechargeMoney + "";
                                tijiao.setText("实际支付￥" + myGift.list.get(0).actualPayMoney + "元");

                                // Tiles five and six build their coin label by multiplying
                                // rechargeMoney by 100. Tiles seven to ten append the text "00" to
                                // rechargeMoney instead.
                                tv_recharge_five_coin.setText(myGift.list.get(0).rechargeMoney * 100 + "云币");
                                tv_recharge_five_gift.setText("赠送" + myGift.list.get(0).giftMoney * 100 + "云币");
                                tv_recharge_five_money.setText("￥" + netBean.getData().list.get(0).actualPayMoney);
                                // activityType picks the tile style. 0 hides the badge and gift
                                // label and shows the 3元/小时 rate. 1 shows the first-recharge
                                // badge. 2 shows the monthly-new badge and disables the tile when
                                // rechargeFlag is above 0. The same three-way choice repeats for
                                // each tile with its own rate text.
                                if (myGift.list.get(0).activityType == 0) {
                                    iv_recharge_new.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_new.setVisibility(View.GONE);
                                    tv_recharge_five_gift.setVisibility(View.GONE);
                                    tv_recharge_five_jiage.setText("3元/小时");
                                } else if (myGift.list.get(0).activityType == 1) {
                                    iv_recharge_new.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_new.setVisibility(View.VISIBLE);
                                    tv_recharge_five_jiage.setText("1.88元/小时");
                                } else if (myGift.list.get(0).activityType == 2) {
                                    // rechargeFlag is only consulted for type-2 tiers. A tile
                                    // disabled here stops taking clicks and is drawn grey by
                                    // selectPosition.
                                    if (rechargeFlag > 0) {
                                        ll_recharge_five.setEnabled(false);
                                    }
                                    iv_recharge_new.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_new.setVisibility(View.VISIBLE);
                                    tv_recharge_five_jiage.setText("1.88元/小时");
                                }

                                // Entry 1 goes to tile six, with the same activityType styling as
                                // tile five.
                                tv_recharge_six_coin.setText(myGift.list.get(1).rechargeMoney * 100 + "云币");
                                tv_recharge_six_gift.setText("赠送" + myGift.list.get(1).giftMoney * 100 + "云币");
                                tv_recharge_six_money.setText("￥" + netBean.getData().list.get(1).actualPayMoney);
                                if (myGift.list.get(1).activityType == 0) {
                                    iv_recharge_month_new.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_month_new.setVisibility(View.GONE);
                                    tv_recharge_six_gift.setVisibility(View.GONE);
                                    tv_recharge_six_jiage.setText("3元/小时");
                                } else if (myGift.list.get(1).activityType == 1) {
                                    iv_recharge_month_new.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_month_new.setVisibility(View.VISIBLE);
                                    tv_recharge_six_jiage.setText("1.88元/小时");
                                } else if (myGift.list.get(1).activityType == 2) {
                                    if (rechargeFlag > 0) {
                                        ll_recharge_six.setEnabled(false);
                                    }
                                    iv_recharge_month_new.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_month_new.setVisibility(View.VISIBLE);
                                    tv_recharge_six_jiage.setText("1.88元/小时");
                                }


                                // Entry 2 goes to tile seven. From here on the rate text for types
                                // 1 and 2 differs per tile.
                                tv_recharge_seven_coin.setText(netBean.getData().list.get(2).rechargeMoney + "00云币");
                                tv_recharge_seven_gift.setText("赠送" + myGift.list.get(2).giftMoney * 100 + "云币");
                                tv_recharge_seven_money.setText("￥" + netBean.getData().list.get(2).actualPayMoney);
                                if (myGift.list.get(2).activityType == 0) {
                                    iv_recharge_seven_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_seven_first.setVisibility(View.GONE);
                                    tv_recharge_seven_gift.setVisibility(View.GONE);
                                    tv_recharge_seven_jiage.setText("3元/小时");
                                } else if (myGift.list.get(2).activityType == 1) {
                                    iv_recharge_seven_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_seven_first.setVisibility(View.VISIBLE);
                                    tv_recharge_seven_jiage.setText("1.88元/小时");
                                } else if (myGift.list.get(2).activityType == 2) {
                                    if (rechargeFlag > 0) {
                                        ll_recharge_seven.setEnabled(false);
                                    }
                                    iv_recharge_seven_first.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_seven_first.setVisibility(View.VISIBLE);
                                    tv_recharge_seven_jiage.setText("1.88元/小时");
                                }

                                // Entry 3 goes to tile eight.
                                tv_recharge_eight_coin.setText(netBean.getData().list.get(3).rechargeMoney + "00云币");
                                tv_recharge_eight_money.setText("￥" + netBean.getData().list.get(3).actualPayMoney);
                                tv_recharge_eight_gift.setText("赠送" + myGift.list.get(3).giftMoney * 100 + "云币");
                                if (myGift.list.get(3).activityType == 0) {
                                    iv_recharge_eight_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_eight_first.setVisibility(View.GONE);
                                    tv_recharge_eight_gift.setVisibility(View.GONE);
                                    tv_recharge_eight_jiage.setText("3元/小时");
                                } else if (myGift.list.get(3).activityType == 1) {
                                    iv_recharge_eight_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_eight_first.setVisibility(View.VISIBLE);
                                    tv_recharge_eight_jiage.setText("1.82元/小时");
                                } else if (myGift.list.get(3).activityType == 2) {
                                    if (rechargeFlag > 0) {
                                        ll_recharge_eight.setEnabled(false);
                                    }
                                    iv_recharge_eight_first.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_eight_first.setVisibility(View.VISIBLE);
                                    tv_recharge_eight_jiage.setText("1.82元/小时");
                                }

                                // Entry 4 goes to tile nine.
                                tv_recharge_nine_coin.setText(netBean.getData().list.get(4).rechargeMoney + "00云币");
                                tv_recharge_nine_money.setText("￥" + netBean.getData().list.get(4).actualPayMoney);
                                tv_recharge_nine_gift.setText("赠送" + myGift.list.get(4).giftMoney * 100 + "云币");
                                if (myGift.list.get(4).activityType == 0) {
                                    iv_recharge_nine_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_nine_first.setVisibility(View.GONE);
                                    tv_recharge_nine_gift.setVisibility(View.GONE);
                                    tv_recharge_nine_jiage.setText("3元/小时");
                                } else if (myGift.list.get(4).activityType == 1) {
                                    iv_recharge_nine_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_nine_first.setVisibility(View.VISIBLE);
                                    tv_recharge_nine_jiage.setText("1.76元/小时");
                                } else if (myGift.list.get(4).activityType == 2) {
                                    if (rechargeFlag > 0) {
                                        ll_recharge_nine.setEnabled(false);
                                    }
                                    iv_recharge_nine_first.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_nine_first.setVisibility(View.VISIBLE);
                                    tv_recharge_nine_jiage.setText("1.76元/小时");
                                }

                                // Entry 5 goes to tile ten. This is the last index the layout has
                                // a tile for.
                                tv_recharge_ten_coin.setText(netBean.getData().list.get(5).rechargeMoney + "00云币");
                                tv_recharge_ten_money.setText("￥" + netBean.getData().list.get(5).actualPayMoney);
                                tv_recharge_ten_gift.setText("赠送" + myGift.list.get(5).giftMoney * 100 + "云币");
                                if (myGift.list.get(5).activityType == 0) {
                                    iv_recharge_ten_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_ten_first.setVisibility(View.GONE);
                                    tv_recharge_ten_gift.setVisibility(View.GONE);
                                    tv_recharge_ten_jiage.setText("3元/小时");
                                } else if (myGift.list.get(5).activityType == 1) {
                                    iv_recharge_ten_first.setImageResource(R.mipmap.icon_dangwei_first);
                                    iv_recharge_ten_first.setVisibility(View.VISIBLE);
                                    tv_recharge_ten_jiage.setText("1.70元/小时");
                                } else if (myGift.list.get(5).activityType == 2) {
                                    if (rechargeFlag > 0) {
                                        ll_recharge_ten.setEnabled(false);
                                    }
                                    iv_recharge_ten_first.setImageResource(R.mipmap.icon_month_new_recharge);
                                    iv_recharge_ten_first.setVisibility(View.VISIBLE);
                                    tv_recharge_ten_jiage.setText("1.70元/小时");
                                }
                                myActivityType = myGift.list.get(0).activityType;
                                selectPosition(5);
                                // Type 1 and type 2 tiers cannot use points, so the checkbox is
                                // hidden without asking the server. Type 0 asks for a quote on
                                // entry 0's rechargeMoney.
                                if (myGift.list.get(0).activityType == 1 || myGift.list.get(0).activityType == 2) {
                                    cb_Jifen.setVisibility(View.GONE);
                                    tv_jifen_tishi.setText("无法使用积分抵现");
                                    ll_cb.setEnabled(false);
                                } else {
                                    getRechargeVerification(myGift.list.get(0).rechargeMoney + "", true);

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

    /**
     * 获取用户积分
     */
    private void getUserIntegral() {
        // Shows the user's points balance in tv_jifen_count. Only a "success" status updates the
        // label. getData is unboxed to int, so a null value would throw there.
        NetManager.defApi().getUserIntegral(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<Integer> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On any other status the label keeps its layout text.
                                if (netBean.getStatus().equals("success")) {
                                    int money = netBean.getData();
                                    if (TextUtils.isEmpty(money + "")) {
                                        money = 0;
                                    }
                                    Log.e("app--bug", tv_jifen_count + "");
                                    tv_jifen_count.setText("（当前积分" + money + "）");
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

    /**
     * 充值验证
     */
    private void getRechargeVerification(String money, boolean checkPrivilege) {
        // Asks the server how many points can be applied to the given amount. A success enables
        // and resets the checkbox and stores the quote fields, and a failure status or error hides
        // it. Replies are not matched to the request that produced them, so the last reply to
        // arrive sets the fields.
        NetManager.defApi().getRechargeVerification(PreferenceUtils.getToken(), money)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<RechargeVerificationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<RechargeVerificationBean> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    cb_Jifen.setVisibility(View.VISIBLE);
                                    tv_jifen_tishi.setText("使用积分抵现");
                                    // The box is reset to unticked on every new quote, so a user
                                    // who had ticked it must tick it again. The listener fires
                                    // only if the state actually changes.
                                    cb_Jifen.setChecked(false);
                                    ll_cb.setEnabled(true);
                                    useIntegral = netBean.getData().useIntegral;
                                    deductionMoney = netBean.getData().deductionMoney;
                                    nowMoney = netBean.getData().money;
                                    // The full amount is rebuilt as deduction plus payable.
                                    // Example: deductionMoney 2 and money 48 give nowMoney 48 and
                                    // noCheckMoney 50.
                                    noCheckMoney = netBean.getData().deductionMoney + netBean.getData().money;
                                } else {
                                    cb_Jifen.setVisibility(View.GONE);
                                    ll_cb.setEnabled(false);
                                    tv_jifen_tishi.setText("无法使用积分抵现");
                                }
                            }
                        });

                    }

                    // A network or parse error is handled like a failure status: no points option
                    // for this selection.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cb_Jifen.setVisibility(View.GONE);
                                tv_jifen_tishi.setText("无法使用积分抵现");
                                ll_cb.setEnabled(false);
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Payment method rows and their checkboxes. Clicking a row sets payType and ticks only its own
     * box.
     */
    private LinearLayout ll_wechat_pay;
    private CheckBox cb_wechat_pay;
    private LinearLayout ll_alipay;
    private CheckBox cb_alipay;
    /**
     * Order type sent with WeChat and Alipay orders. It is 0 for VIP tiles and typed amounts, the
     * tier's activityType for gift tiles, and 200 for the monthly card; payModlue checks for 200
     * to choose the card endpoints.
     */
    private int myActivityType = 0;
    /**
     * Message codes for mHandler. aliPay posts SDK_PAY_FLAG and aliPayMonthlyCard posts
     * SDK_CARD_FLAG, each with the result map from PayTask as msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_CARD_FLAG = 3;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates it. The activity
     * is built on the main thread, so results posted from the payment threads are handled there,
     * where toasts and events can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj must be the Map returned by PayTask.payV2. The unchecked casts below rely on
            // that.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // The "pay_suc" event reaches onMessageEvent, which finishes this screen.
                        EventUtil.post("pay_suc");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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

                    }
                    break;
                }
                // The monthly-card result shows no success toast. On success it posts "pay_card",
                // which onMessageEvent turns into the QueuePop popup, and on any other status it
                // shows the failure toast.
                case SDK_CARD_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventUtil.post("pay_card");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Tile cases set the selection state in a fixed pattern: selectPosition, then myActivityType,
     * worth and payMoney, then the button text and the points quote. Because selectPosition
     * unticks the points box first, values written afterwards are not overwritten by the checkbox
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            // The quote is requested before selectPosition clears et_name. Clearing the field runs
            // the watcher's empty branch, which hides the checkbox, and the quote reply shows it
            // again later if points apply.
            case R.id.ll_quit_one:
                worth = 0;
                if (mySingleList.size() > 0) {
                    getRechargeVerification(mySingleList.get(0).singleRecharge + "", true);
                }
                selectPosition(1);
                myActivityType = 0;
                if (mySingleList.size() > 0) {
                    payMoney = mySingleList.get(0).singleRecharge;
                    tijiao.setText("实际支付￥" + mySingleList.get(0).singleRecharge + "元");
                }
                break;
            // Tile two reads mySingleList index 2, so it needs at least three tiers loaded.
            case R.id.ll_quit_two:
                worth = 0;
                if (mySingleList.size() > 2) {
                    getRechargeVerification(mySingleList.get(2).singleRecharge + "", true);
                }
                selectPosition(2);
                myActivityType = 0;
                if (mySingleList.size() > 2) {
                    payMoney = mySingleList.get(2).singleRecharge;
                    tijiao.setText("实际支付￥" + mySingleList.get(2).singleRecharge + "元");
                }
                break;
            // Tile three reads index 4, under one size check for the quote, payMoney and the
            // button text.
            case R.id.ll_quit_three:
                worth = 0;
                selectPosition(3);
                myActivityType = 0;
                if (mySingleList.size() > 4) {
                    getRechargeVerification(mySingleList.get(4).singleRecharge + "", true);
                    payMoney = mySingleList.get(4).singleRecharge;
                    tijiao.setText("实际支付￥" + mySingleList.get(4).singleRecharge + "元");
                }
                break;
            // Tile four reads index 8 and needs at least nine tiers.
            case R.id.ll_quit_four:
                worth = 0;
                if (mySingleList.size() > 8) {
                    getRechargeVerification(mySingleList.get(8).singleRecharge + "", true);
                }
                selectPosition(4);
                myActivityType = 0;
                if (mySingleList.size() > 8) {
                    payMoney = mySingleList.get(8).singleRecharge;
                    tijiao.setText("实际支付￥" + mySingleList.get(8).singleRecharge + "元");
                }
                break;
            // Gift tiles have no size guard. They can only be clicked once getRechargeGift has
            // enabled them, and by then myGift holds its list.
            case R.id.ll_recharge_five:
                selectPosition(5);
                myActivityType = myGift.list.get(0).activityType;
                worth = myGift.list.get(0).worth;

                payMoney = myGift.list.get(0).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(0).actualPayMoney + "元");
                if (myGift.list.get(0).activityType == 1 || myGift.list.get(0).activityType == 2) {
                    cb_Jifen.setVisibility(View.GONE);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    ll_cb.setEnabled(false);
                } else {
                    getRechargeVerification(myGift.list.get(0).rechargeMoney + "", true);
                }
                break;
            // For tile six, worth, payMoney and the button text are set after the branch whatever
            // the activityType, so types 1 and 2 also get them even though they skip the quote.
            case R.id.ll_recharge_six:
                selectPosition(6);
                myActivityType = myGift.list.get(1).activityType;
                if (myGift.list.get(1).activityType == 1 || myGift.list.get(1).activityType == 2) {
                    cb_Jifen.setVisibility(View.GONE);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    ll_cb.setEnabled(false);
                } else {
                    worth = myGift.list.get(1).worth;

                    payMoney = myGift.list.get(1).rechargeMoney + "";
                    tijiao.setText("实际支付￥" + myGift.list.get(1).actualPayMoney + "元");
                    getRechargeVerification(myGift.list.get(1).rechargeMoney + "", true);
                }

                worth = myGift.list.get(1).worth;

                payMoney = myGift.list.get(1).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(1).actualPayMoney + "元");
                break;
            // Tile seven sets its values before the points branch, as do tiles eight to ten.
            case R.id.ll_recharge_seven:
                worth = myGift.list.get(2).worth;

                selectPosition(7);
                myActivityType = myGift.list.get(2).activityType;


                payMoney = myGift.list.get(2).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(2).actualPayMoney + "元");

                if (myGift.list.get(2).activityType == 1 || myGift.list.get(2).activityType == 2) {
                    cb_Jifen.setVisibility(View.GONE);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    ll_cb.setEnabled(false);
                } else {
                    getRechargeVerification(myGift.list.get(2).rechargeMoney + "", true);
                }
                break;
            case R.id.ll_recharge_eight:
                worth = myGift.list.get(3).worth;

                selectPosition(8);
                myActivityType = myGift.list.get(3).activityType;


                payMoney = myGift.list.get(3).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(3).actualPayMoney + "元");
                if (myGift.list.get(3).activityType == 1 || myGift.list.get(3).activityType == 2) {
                    cb_Jifen.setVisibility(View.GONE);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    ll_cb.setEnabled(false);
                } else {
                    getRechargeVerification(myGift.list.get(3).rechargeMoney + "", true);
                }
                break;
            case R.id.ll_recharge_nine:
                worth = myGift.list.get(4).worth;

                selectPosition(9);
                myActivityType = myGift.list.get(4).activityType;


                payMoney = myGift.list.get(4).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(4).actualPayMoney + "元");
                if (myGift.list.get(4).activityType == 1 || myGift.list.get(4).activityType == 2) {
                    cb_Jifen.setVisibility(View.GONE);
                    tv_jifen_tishi.setText("无法使用积分抵现");
                    ll_cb.setEnabled(false);
                } else {
                    getRechargeVerification(myGift.list.get(4).rechargeMoney + "", true);
                }
                break;
            // Tile ten reads entry 5 for worth, myActivityType and payMoney before the size check
            // on the list.
            case R.id.ll_recharge_ten:
                worth = myGift.list.get(5).worth;
                myActivityType = myGift.list.get(5).activityType;

                selectPosition(10);

                payMoney = myGift.list.get(5).rechargeMoney + "";
                tijiao.setText("实际支付￥" + myGift.list.get(5).actualPayMoney + "元");
                if (myGift.list.size() > 5) {
                    if (myGift.list.get(5).activityType == 1 || myGift.list.get(5).activityType == 2) {
                        cb_Jifen.setVisibility(View.GONE);
                        tv_jifen_tishi.setText("无法使用积分抵现");
                        ll_cb.setEnabled(false);
                    } else {
                        getRechargeVerification(myGift.list.get(5).rechargeMoney + "", true);
                    }
                }
                break;
            // The monthly card has a fixed amount of "30" and order type 200, and worth is 0.
            // selectPosition(-3) matches no tile, clears the typed amount and unticks points. The
            // selected card image is set first because -3 does not reset it, while positive
            // positions and -2 do.
            case R.id.iv_monthly_card:
                iv_monthly_card.setImageResource(R.mipmap.ic_monthly_card_selected);
                selectPosition(-3);
                payMoney = "30";
                myActivityType = 200;
                worth = 0;
                tijiao.setText("实际支付￥30元");
                break;
            // Switching the method only changes payType and the two checkboxes. The amount and
            // selection stay as they are.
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
            // Tapping the row toggles the box, which fires its listener. The row is disabled
            // whenever points are unavailable, and a disabled view does not deliver clicks to this
            // listener.
            case R.id.ll_cb:
                cb_Jifen.setChecked(!cb_Jifen.isChecked());
                break;
            // Submitting fetches fresh user info first, so the identity check uses current data
            // and not the startup reply.
            case R.id.tijiao:
                userInfo();
                break;
            case R.id.rl_vip:
                Intent intent1 = new Intent(RechargeActivity.this, WebViewActivity.class);
                intent1.putExtra("Url", "https://vue.cafeapp.example/vipRights");
                startActivity(intent1);
                break;
            case R.id.tv_monthly:
                startActivity(new Intent(RechargeActivity.this, MonthlyCardActivity.class));
                break;
            case R.id.rl_history:
                Intent intent = new Intent(RechargeActivity.this, RechargeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge_xieyi:
                Intent intennt = new Intent(RechargeActivity.this, WebViewActivity.class);
                intennt.putExtra("Url", "https://www.cafeapp.example/agree/recharge-agreement");
                startActivity(intennt);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the user and the selection before any payment is started. The loading indicator is
     * hidden when the reply or an error arrives.
     */
    private void userInfo() {
        showPostLoading();
        NetManager.defApi().info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    // mark 0 opens the identification popup and stops here. No
                                    // order is created until the user has been identified.
                                    if (netBean.getData().mark == 0) {
                                        showIde();
                                    } else {
                                        if (TextUtils.isEmpty(payMoney)) {
                                            ToastUtils.showShort("请选择您要充值的类型");
                                        } else {
                                            // Zero in any of these three spellings stops
                                            // submission without a message. Example: a
                                            // noCheckMoney of 0 gives payMoney "0.0", which is
                                            // caught here.
                                            if (!payMoney.equals("0") && !payMoney.equals("0.0") && !payMoney.equals("0.00")) {
                                                // The flag stored by getInfo decides the route. When
                                                // it is true, the pay precheck is skipped and
                                                // payModlue is called directly.
                                                if (PreferenceUtils.getCardYearConfirm()) {
                                                    payModlue(payMoney);
                                                } else {
                                                    pay(payMoney, cb_Jifen.isChecked());
                                                }
                                            }
                                        }
                                    }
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
     * Fetches user info once at startup only to store cardYearConfirm in preferences. Until this
     * reply arrives, userInfo reads whatever value was stored before.
     */
    private void getInfo() {
        NetManager.defApi().info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtils.putCardYearConfirm(netBean.getData().cardYearConfirm);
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

    /**
     * Validates the amount string with isConformRules and then sends the order for the chosen
     * method. Order type 200 uses the monthly-card endpoints, and any other type uses the normal
     * endpoints with the points flag.
     */
    private void payModlue(String money) {
        boolean conformRules = isConformRules(money);
        if (conformRules) {
            double dayPayMoney = Double.parseDouble(money);
            if (payType == 1) {
                //微信，版本需支持支付
                boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                // If the installed WeChat reports an API level below the required value, nothing
                // is sent and no message is shown.
                if (isPaySupported) {
                    if (myActivityType == 200) {
                        wxPayMonthlyCard(money);
                    } else {
                        wxPay(money, cb_Jifen.isChecked());
                    }
                }
            } else if (payType == 2) {
                //支付宝
                if (myActivityType == 200) {
                    aliPayMonthlyCard(money);
                } else {
                    aliPay(money, cb_Jifen.isChecked());
                }
            }
        } else {
            // Reached for empty amounts, leading dots, and leading zeros not directly followed by
            // a dot, as traced in isConformRules.
            Toast.makeText(this, "金额输入有误！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Server-side precheck before ordering. When points are used it sends nowMoney, otherwise the
     * given amount. Example: a ticked box with nowMoney 48 sends "48.0", but payModlue is still
     * called with the original money, which is the full amount.
     */
    private void pay(String money, boolean b) {
        if (b) {
            Log.e(">>>>>>>>>>>>>>>>>>", "抵扣" + nowMoney + "");
        } else {
            Log.e(">>>>>>>>>>>>>>>>>>", "正常" + money);
        }
        showPostLoading();
        NetManager.defApi().getPay(PreferenceUtils.getToken(), b ? (nowMoney + "") : money)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<PayData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<PayData> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A status other than "success" still goes on to payModlue, and so
                                // does a network error in onError, so the precheck blocks payment
                                // only with code 205.
                                if (!TextUtils.isEmpty(netBean.getStatus()) && netBean.getStatus().equals("success")) {
                                    // Code 200 allows the payment. Code 205 blocks it and shows
                                    // one of two limit popups, chosen by the error field.
                                    if (netBean.getData().getCode().equals("200")) {
                                        payModlue(money);
                                    } else if (netBean.getData().getCode().equals("205")) {
                                        // Error "1" shows showUnMoney and any other value shows
                                        // showLllustrate. Both explain the limit and link to
                                        // MinorInstructionsActivity.
                                        if (netBean.getData().getError().equals("1")) {
                                            showUnMoney();
                                        } else {
                                            showLllustrate();
                                        }
                                    }
                                } else {
                                    payModlue(money);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                payModlue(money);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Redraws all ten tiles for a selection. i from 1 to 10 highlights bgList index i - 1, -2 is
     * the typed amount and -3 is the monthly card. Example: i = 5 matches j = 4, so tile five gets
     * the selected background, a white price and a white tvJiage.get(0).
     */
    private void selectPosition(int i) {
        // Positive positions reset the card image and clear et_name. Clearing the field runs the
        // watcher's empty branch, which hides the points checkbox until a new quote arrives.
        if (i > 0) {
            iv_monthly_card.setImageResource(R.mipmap.ic_monthly_card);
            et_name.setText("");
            tv_edit_money.setText("（0云币）");
        }
        if (i == -3) {
            tv_edit_money.setText("（0云币）");
            et_name.setText("");
        }
        if (i == -2) {
            iv_monthly_card.setImageResource(R.mipmap.ic_monthly_card);
        }

        // Unticking here fires the checkbox listener only if the box was ticked. The listener then
        // sets payMoney to noCheckMoney, so callers write payMoney after calling this method.
        cb_Jifen.setChecked(false);
        for (int j = 0; j < bgList.size(); j++) {
            if (j + 1 == i) {
                // VIP tiles turn their gift text white when selected. Gift tiles turn their rate
                // label white instead and keep their gift text in the money colour.
                if (j < 4) {
                    tvGiftList.get(j).setTextColor(getResources().getColor(R.color.white));
                } else if (j >= 4 && j < 10) {
                    tvJiage.get(j - 4).setTextColor(getResources().getColor(R.color.white));
                    tvGiftList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                }
                bgList.get(j).setBackgroundResource(R.mipmap.icon_recharge_vip_select);
                tvMoneyList.get(j).setTextColor(getResources().getColor(R.color.white));
            } else {
                if (j < 4) {
                    tvGiftList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_vip));
                } else if (j >= 4 && j < 10) {
                    tvJiage.get(j - 4).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                    tvGiftList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                }
                tvMoneyList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                bgList.get(j).setBackgroundResource(R.mipmap.icon_recharge_vip_unselect);
            }
            // Disabled tiles are overridden last, so a locked tile stays grey even when its index
            // is the one selected.
            if (!bgList.get(j).isEnabled()) {
                bgList.get(j).setBackgroundResource(R.mipmap.icon_bg_uncheck);
                tvMoneyList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                tvGiftList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                tvCoinList.get(j).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                if (j >= 4 && j < 10) {
                    tvJiage.get(j - 4).setTextColor(getResources().getColor(R.color.tv_recharge_money));
                }
            }
        }

    }

    /**
     * 判断金额是否符合规则
     */
    public boolean isConformRules(String dayMoney) {
        if (TextUtils.isEmpty(dayMoney)) {
            return false;
        } else {
            if (dayMoney.contains(".")) {
                if (dayMoney.startsWith(".")) {
                    return false;
                } else if (dayMoney.startsWith("0")) {
                    // Because the string starts with "0", index is always 0, so the check requires
                    // the dot to sit at index 1.
                    int index = dayMoney.indexOf("0");
                    if (dayMoney.indexOf(".") - index != 1) {
                        return false;
                    } else {
                        if (TextUtils.equals("0.", dayMoney)) {
                            return false;
                        }
                    }
                }
            } else if (!dayMoney.contains(".") && dayMoney.startsWith("0")) {
                return false;
            }
            return true;
        }
    }


    /**
     * Requests a monthly-card WeChat order and, on success, sends a PayReq built from the reply.
     * The third argument is fixed at "0". How the payment ends is reported outside this activity,
     * not through mHandler.
     */
    private void wxPayMonthlyCard(String payNuber) {
        showPostLoading();
        NetManager.defApi().getWxPayMonthlyCardInfo(PreferenceUtils.getToken(), payNuber, "0")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    WxPayInfoBean bean = netBean.getData();
                                    PayReq req = new PayReq();
                                    req.appId = bean.appid;
                                    req.partnerId = bean.partnerid;
                                    req.prepayId = bean.prepayid;
                                    req.nonceStr = bean.noncestr;
                                    req.timeStamp = bean.timestamp;
                                    // The package value is the fixed string the WeChat SDK expects
                                    // for app payments, and extData "card" marks this request
                                    // apart from the "app data" used in wxPay.
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = bean.sign;
                                    req.extData = "card";
                                    wxApi.sendReq(req);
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
     * Requests a normal WeChat order with the amount, the points flag as "1" or "0", worth and
     * myActivityType, then sends the returned fields as a PayReq.
     */
    private void wxPay(String payNuber, boolean b) {
        String isIntegral = b ? "1" : "0";
        showPostLoading();
        NetManager.defApi().getWxPayInfo(PreferenceUtils.getToken(), payNuber, isIntegral, worth + "", myActivityType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> netBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    WxPayInfoBean bean = netBean.getData();
                                    PayReq req = new PayReq();
                                    req.appId = bean.appid;
                                    req.partnerId = bean.partnerid;
                                    req.prepayId = bean.prepayid;
                                    req.nonceStr = bean.noncestr;
                                    req.timeStamp = bean.timestamp;
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = bean.sign;
                                    req.extData = "app data";
                                    wxApi.sendReq(req);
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
     * Requests a monthly-card Alipay order string. On success PayTask.payV2 runs on a new thread,
     * because the call blocks until the payment UI closes, and its result map goes to mHandler as
     * SDK_CARD_FLAG.
     */
    private void aliPayMonthlyCard(String payNuber) {
        showPostLoading();
        NetManager.defApi().getAliPayMonthlyCardInfo(PreferenceUtils.getToken(), payNuber, "0")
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
                                // A status other than "success" shows the server's message and
                                // starts no payment thread.
                                if (!"success".equals(netBean.getStatus())) {
                                    ToastUtils.showShort(netBean.getMsg());
                                    return;
                                }
                                final String orderInfo = netBean.getData();   // 订单信息
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(RechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_CARD_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // A plain thread is started for each payment and it ends once the
                                // result message is posted.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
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

    /**
     * Requests a normal Alipay order string with the same fields as wxPay, pays on a background
     * thread and posts the result as SDK_PAY_FLAG. A successful result then finishes the screen
     * through the "pay_suc" event.
     */
    private void aliPay(String payNuber, boolean b) {
        String isIntegral = b ? "1" : "0";
        showPostLoading();
        NetManager.defApi().getAliPayInfo(PreferenceUtils.getToken(), payNuber, isIntegral, worth + "", myActivityType)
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
                                if (!"success".equals(netBean.getStatus())) {
                                    ToastUtils.showShort(netBean.getMsg());
                                    return;
                                }
                                final String orderInfo = netBean.getData();   // 订单信息
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(RechargeActivity.this);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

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

                    // A request error hides the loading indicator and shows the failure toast, so
                    // no payment thread is started.
                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("支付失败");
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reacts to the two events posted by mHandler: "pay_suc" closes the screen and "pay_card"
     * shows the monthly-card popup. The base class handles the event first.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("pay_suc")) {
            finish();
        } else if (event.equals("pay_card")) {
            QueuePop();
        }
    }

    /**
     * Shows the layout_card popup after a successful monthly-card Alipay payment. Both the radio
     * button and rl_button dismiss it through the shared popupWindow field.
     */
    private void QueuePop() {

        // 获取自定义布局文件layout_card的视图
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.layout_card, null,
                false);
        RadioButton bt = popupWindow_view.findViewById(R.id.redio1);
        RelativeLayout rl_button = popupWindow_view.findViewById(R.id.rl_button);
        rl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The window fills the screen and is focusable. The explicit background drawable lets
        // outside touches close it, which setOutsideTouchable depends on in older platform
        // versions.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(tijiao, Gravity.CENTER, 0, 0);
    }


    //未过许可上限
    private void showUnMoney() {
        // Shows the layout_no_recharge popup for a 205 reply whose error is "1". Its details link
        // closes the popup and opens MinorInstructionsActivity.
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.layout_no_recharge, null,
                false);
        View bt = popupWindow_view.findViewById(R.id.redio1);
        TextView tv_details = popupWindow_view.findViewById(R.id.tv_details);
        popupWindow = new PopupWindow(popupWindow_view, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(tijiao, Gravity.CENTER, 0, 0);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(RechargeActivity.this, MinorInstructionsActivity.class);
                startActivity(intent);
            }
        });
    }

    //已过许可上限
    private void showLllustrate() {
        // Shows the layout_no_lllustrate popup for a 205 reply with any other error. Its text is
        // built here with a coloured body and a clickable tail.
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.layout_no_lllustrate, null,
                false);
        View bt = popupWindow_view.findViewById(R.id.redio1);
        TextView tv_details = popupWindow_view.findViewById(R.id.tv_details);
        popupWindow = new PopupWindow(popupWindow_view, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 这里是位置显示方式,在屏幕的xx方向
        popupWindow.showAtLocation(tijiao, Gravity.CENTER, 0, 0);

        // The span ranges are fixed character offsets into this string: 0 to 53 gets the first
        // colour and 54 to 59 is the grey clickable tail. If the text changes, the offsets must
        // change too, because an end past the text length makes setSpan throw.
        String text = "根据《关于防止未成年人沉迷网络游戏通知》规定，您单次充值/累计充值金额已达到上限，请降低金额或次月进行充值 查看详情>";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ffa800));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_999999));
        builder.setSpan(redSpan, 0, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blueSpan, 54, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the TextView pass touches to its ClickableSpan. Without it the
        // tail would not respond.
        tv_details.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The span redraws its text grey and without an underline, and a tap on it closes the
        // popup and opens MinorInstructionsActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ContextCompat.getColor(me, R.color.color_999999));

                paint.setUnderlineText(false); //去掉下划线
                paint.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View widget) {
                popupWindow.dismiss();
                Intent intent = new Intent(RechargeActivity.this, MinorInstructionsActivity.class);
                startActivity(intent);
            }
        };
        builder.setSpan(clickableSpan, 54, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_details.setText(builder);  //设置给我们的TextView控件

    }

    /**
     * Prompts identification when userInfo finds mark 0. commit opens IdentificationActivity and
     * dialog_cancel just closes the popup.
     */
    private void showIde() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.layout_identification, null, false);
        TextView commit = popupWindow_view.findViewById(R.id.commit);
        TextView dialog_cancel = popupWindow_view.findViewById(R.id.dialog_cancel);

        // The window is created only on the first call and kept in popupWindowShowIde for later
        // calls. It is not focusable, because its constructor is given false.
        if (popupWindowShowIde == null) {
            popupWindowShowIde = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        }
        popupWindowShowIde.setTouchable(true);
        popupWindowShowIde.setOutsideTouchable(true);

        popupWindowShowIde.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, IdentificationActivity.class);
                startActivity(intent);
                popupWindowShowIde.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShowIde.dismiss();

            }
        });
    }

    /**
     * Supplies the layout that the base activity inflates. Every id looked up in initViews must be
     * in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

}
