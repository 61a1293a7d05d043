/*
 * Runs a promotional page with three parts: a fixed recharge grid that adds bonus coins, a timed
 * "spike" recharge grid, and a list of seven claimable rewards plus a count-based exchange.
 * initViews builds the local lists before it starts setDataTask and checkTimeLimit, because their
 * callbacks index into dragonList and change tijiao_spike. A payment first asks the server for
 * signed order data. The WeChat SDK then gets that data through sendReq, or Alipay's PayTask gets
 * it on a worker thread, which returns its result through handler. The status from checkTimeLimit
 * chooses one of two CountDownTimers, and these switch the spike button between a disabled
 * countdown, a clickable buy state and an ended state. Tier and channel choices live in fields
 * that item and radio clicks update and that the submit clicks read.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.DoubleElevenDragonAdapter;
import com.melnorel.cloudnetworkcafe.main.RvPayAdapter;
import com.melnorel.cloudnetworkcafe.wxapi.PayResult;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CheckTimeLimitBean;
import com.evdatia.module_base.bean.DoubleElevenBean;
import com.evdatia.module_base.bean.DoubleElevenDataBean;
import com.evdatia.module_base.bean.DoubleElevenDragonBean;
import com.evdatia.module_base.bean.WxPayInfoBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * One activity handles every click through onClick, which switches on the view id. The fields
 * below carry state across the asynchronous network, timer and payment callbacks, all of which
 * touch views on the main thread.
 */
public class DoubleElevenActivity extends BasePresenterActivity implements View.OnClickListener {

    private RecyclerView lv_dragon,rv_pay,rv_pay_spike;
    private ImageView fanhui;
    private TextView tv_rule, tv_recharge_xieyi,tv_recharge_xieyi_spike,tijiao_spike;
    private LinearLayout ll_wechat_pay, ll_alipay,ll_wechat_pay_spike,ll_alipay_spike;
    private CheckBox cb_wechat_pay, cb_alipay,cb_wechat_pay_spike,cb_alipay_spike;
    private Button tijiao;

    /**
     * Created in initViews. It is used both for the client API-level check before a WeChat payment
     * and for sendReq once the server returns a signed order.
     */
    private IWXAPI wxApi;

    private RvPayAdapter adapterPay,adapterPaySpike;
    private DoubleElevenDragonAdapter dragonAdapter;
    /**
     * Holds the regular recharge tiers that initPayRecyclerView fills. Its indexes match adapter
     * positions, so item clicks read a tier straight from here by position.
     */
    private List<DoubleElevenBean> list = new ArrayList<>();
    /**
     * Read only when tijiao is pressed. The channel rows set it, while the checkboxes only mirror
     * it visually.
     */
    private int payType = 1; //支付类型：微信支付=1，支付宝=2
    /**
     * These defaults equal the first regular tier (money 30, giveAway 1500), so a purchase without
     * any tap on the grid pays for that tier. Note that coin holds the bonus amount, not the base
     * cloud-coin amount.
     */
    private double payMoney = 30.0;
    private int coin = 1500;

    private List<DoubleElevenBean> listSpike = new ArrayList<>();
    private int payTypeSpike = 1; //支付类型：微信支付=1，支付宝=2
    /**
     * These defaults equal the first spike tier (money 5.99, cloudCoin 1000). Unlike the regular
     * grid, the spike side sends cloudCoin as its coin value.
     */
    private double payMoneySpike = 5.99;
    private int coinSpike = 1000;


    /**
     * 支付宝标识
     */
    private static final int SDK_PAY_FLAG = 2005;
    /**
     * Message codes for handler. The regular Alipay flow posts SDK_PAY_FLAG with the result map,
     * and handler also reacts to codes 0 and 1 for countdown updates carried in arg1.
     */
    private static final int SDK_PAY_FLAG_SPIKE = 2006;


    /**
     * Seven rewards in a fixed order. setDataTask writes the server fields one through seven into
     * indexes 0 to 6, so the list must already hold seven entries when that response arrives.
     */
    private List<DoubleElevenDragonBean> dragonList  = new ArrayList<>();
    /**
     * Shows the collected count from the server. btn_dragon_change parses this text as an integer
     * before it allows an exchange.
     */
    private TextView tv_dragon_num;
    private Button btn_dragon_change;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_eleven;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        // fitsSystemWindows keeps the content below the status bar, and the dark status-bar colour
        // is paired with light icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//解决父布局和状态栏重合问题
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)//状态栏图标为白色
                .init();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        fanhui = findViewById(R.id.fanhui);
        tv_rule = findViewById(R.id.tv_rule);
        rv_pay = findViewById(R.id.rv_pay);
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay);
        cb_wechat_pay = findViewById(R.id.cb_wechat_pay);
        ll_alipay = findViewById(R.id.ll_alipay);
        cb_alipay = findViewById(R.id.cb_alipay);
        tv_recharge_xieyi = findViewById(R.id.tv_recharge_xieyi);
        tijiao = findViewById(R.id.tijiao);

        rv_pay_spike = findViewById(R.id.rv_pay_spike);
        ll_wechat_pay_spike = findViewById(R.id.ll_wechat_pay_spike);
        cb_wechat_pay_spike = findViewById(R.id.cb_wechat_pay_spike);
        ll_alipay_spike = findViewById(R.id.ll_alipay_spike);
        cb_alipay_spike = findViewById(R.id.cb_alipay_spike);
        tv_recharge_xieyi_spike = findViewById(R.id.tv_recharge_xieyi_spike);
        tijiao_spike = findViewById(R.id.tijiao_spike);

        tv_dragon_num = findViewById(R.id.tv_dragon_num);
        btn_dragon_change = findViewById(R.id.btn_dragon_change);
        lv_dragon = findViewById(R.id.lv_dragon);

        // tijiao_spike is not registered here. The time-limit states attach or remove its
        // listener, so it stays inert until a status response or a timer tick enables it.
        fanhui.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        ll_wechat_pay.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_recharge_xieyi.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        ll_wechat_pay_spike.setOnClickListener(this);
        ll_alipay_spike.setOnClickListener(this);
        tv_recharge_xieyi_spike.setOnClickListener(this);
        btn_dragon_change.setOnClickListener(this);


        // The order matters. The lists and adapters must exist before the two requests go out,
        // because their callbacks read list.get(0), dragonList.get(0..6) and the adapters.
        initPayRecyclerView();
        initPaySpikeRecyclerView();
        initDragonRecyclerView();
        setDataTask();
        checkTimeLimit();

    }

    /**
     * Fetches the claim state of each reward and the collected count. On "success" it copies the
     * one..seven values into the reward rows' type, refreshes the list and shows catNum. receive
     * calls it again after a successful claim to bring the page up to date.
     */
    private void setDataTask() {
        //判断领取
        showPostLoading();
        NetManager.defApi().getDoubleElevenData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DoubleElevenDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<DoubleElevenDataBean> dataBeanNetBean) {
                        // Loading is hidden on both success and error. On error nothing else
                        // happens, so the rows keep their default type and the count keeps its
                        // previous text.
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dataBeanNetBean.getStatus().equals("success")) {
                                    dragonList.get(0).setType(dataBeanNetBean.getData().getOne());
                                    dragonList.get(1).setType(dataBeanNetBean.getData().getTwo());
                                    dragonList.get(2).setType(dataBeanNetBean.getData().getThree());
                                    dragonList.get(3).setType(dataBeanNetBean.getData().getFour());
                                    dragonList.get(4).setType(dataBeanNetBean.getData().getFive());
                                    dragonList.get(5).setType(dataBeanNetBean.getData().getSix());
                                    dragonList.get(6).setType(dataBeanNetBean.getData().getSeven());
                                    dragonAdapter.notifyDataSetChanged();
                                    // Appending "" turns the count into text, and the exchange
                                    // button later parses that text back into an int.
                                    tv_dragon_num.setText(dataBeanNetBean.getData().getCatNum() +"");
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
     * Asks the server which phase the flash sale is in and how many seconds that phase lasts, then
     * sets up the spike button to match.
     */
    private void checkTimeLimit() {
        //查看秒杀时间
        showPostLoading();
        NetManager.defApi().getCheckTimeLimit(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<CheckTimeLimitBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<CheckTimeLimitBean> timeLimitBeanNetBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (timeLimitBeanNetBean.getStatus().equals("success")) {
                                    // Status 1 starts the pre-sale countdown with initTime, status
                                    // 2 starts the running-sale timer with initTime1, and status 3
                                    // marks the sale ended. Any other status under a "success"
                                    // response leaves the button unchanged.
                                    if (timeLimitBeanNetBean.getData().getStatus() == 1) {
                                        //根据时间进行秒杀
                                        //初始化按钮
                                        time = timeLimitBeanNetBean.getData().getSecond();
                                        initTime();
                                    } else if (timeLimitBeanNetBean.getData().getStatus() == 2) {
                                        //秒杀进行中

                                        time1 = timeLimitBeanNetBean.getData().getSecond();
                                        initTime1();
                                    } else if (timeLimitBeanNetBean.getData().getStatus() == 3) {
                                        // Removing the click listener is what disables the button;
                                        // the drawable and text only show the state.
                                        tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_three));
                                        tijiao_spike.setText("今日活动已结束");
                                        tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                                        tijiao_spike.setOnClickListener(null);
                                    }
                                } else {
                                    // A non-"success" response is treated as "not started" and
                                    // leaves the button without a listener. A network error, by
                                    // contrast, only hides the loading dialog.
                                    tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_three));
                                    tijiao_spike.setText("活动未开始");
                                    tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                                    tijiao_spike.setOnClickListener(null);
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
     * Builds the seven reward rows from fixed label pairs, with an empty string where a row has
     * only one line. Their claim state (type) arrives later from setDataTask.
     */
    private void initDragonRecyclerView() {

        DoubleElevenDragonBean dragonBean = new DoubleElevenDragonBean();
        dragonBean.setTime("10分钟免费时长");
        dragonBean.setIntegral("");

        DoubleElevenDragonBean dragonBean2 = new DoubleElevenDragonBean();
        dragonBean2.setTime("20分钟免费时长");
        dragonBean2.setIntegral("200积分");

        DoubleElevenDragonBean dragonBean3 = new DoubleElevenDragonBean();
        dragonBean3.setTime("30分钟免费时长");
        dragonBean3.setIntegral("");

        DoubleElevenDragonBean dragonBean4 = new DoubleElevenDragonBean();
        dragonBean4.setTime("猫头+5");
        dragonBean4.setIntegral("200积分");

        DoubleElevenDragonBean dragonBean5 = new DoubleElevenDragonBean();
        dragonBean5.setTime("5折上机折扣");
        dragonBean5.setIntegral("500积分");

        DoubleElevenDragonBean dragonBean6 = new DoubleElevenDragonBean();
        dragonBean6.setTime("");
        dragonBean6.setIntegral("500积分");

        DoubleElevenDragonBean dragonBean7 = new DoubleElevenDragonBean();
        dragonBean7.setTime("3折上机折扣");
        dragonBean7.setIntegral("猫头+15");

        dragonList.add(dragonBean);
        dragonList.add(dragonBean2);
        dragonList.add(dragonBean3);
        dragonList.add(dragonBean4);
        dragonList.add(dragonBean5);
        dragonList.add(dragonBean6);
        dragonList.add(dragonBean7);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_dragon.setLayoutManager(linearLayoutManager);

        dragonAdapter = new DoubleElevenDragonAdapter(R.layout.item_double_dragon, dragonList, this, new
                DoubleCallback() {
                    @Override
                    public void onClick(int pos) {
                        // The adapter reports zero-based rows, but the server expects types
                        // starting at 1. Tapping the third row therefore sends receive("3", "")
                        // with an empty quantity.
                        int position = pos+1;
                        receive(position+"","");
                    }
                });
        lv_dragon.setAdapter(dragonAdapter);


    }

    /**
     * Four regular tiers, each holding a price in yuan, a base cloud-coin amount and a bonus
     * (giveAway), shown in a two-column grid.
     */
    private void initPayRecyclerView() {
        DoubleElevenBean doubleElevenBean = new DoubleElevenBean();
        doubleElevenBean.setCloudCoin(3000);
        doubleElevenBean.setMoney(30);
        doubleElevenBean.setGiveAway(1500);
        DoubleElevenBean doubleElevenBean2 = new DoubleElevenBean();
        doubleElevenBean2.setCloudCoin(5000);
        doubleElevenBean2.setMoney(50);
        doubleElevenBean2.setGiveAway(2750);
        DoubleElevenBean doubleElevenBean3 = new DoubleElevenBean();
        doubleElevenBean3.setCloudCoin(10000);
        doubleElevenBean3.setMoney(100);
        doubleElevenBean3.setGiveAway(6000);
        DoubleElevenBean doubleElevenBean4 = new DoubleElevenBean();
        doubleElevenBean4.setCloudCoin(30000);
        doubleElevenBean4.setMoney(300);
        doubleElevenBean4.setGiveAway(19500);

        list.add(doubleElevenBean);
        list.add(doubleElevenBean2);
        list.add(doubleElevenBean3);
        list.add(doubleElevenBean4);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_pay.setLayoutManager(gridLayoutManager);
        adapterPay = new RvPayAdapter(R.layout.item_pay, list, this);
        rv_pay.setAdapter(adapterPay);

        // The button starts with the first tier's price, matching the payMoney default of 30.0, so
        // it shows 实际支付￥30.0元.
        tijiao.setText("实际支付￥" + list.get(0).getMoney() + "元");

        initPayListener(this);
    }

    /**
     * Six spike tiers, each with giveAway set to -1. The spike item click reads cloudCoin rather
     * than giveAway, so the -1 never reaches a spike order.
     */
    private void initPaySpikeRecyclerView() {

        DoubleElevenBean doubleElevenBean = new DoubleElevenBean();
        doubleElevenBean.setCloudCoin(1000);
        doubleElevenBean.setMoney(5.99);
        doubleElevenBean.setGiveAway(-1);
        DoubleElevenBean doubleElevenBean2 = new DoubleElevenBean();
        doubleElevenBean2.setCloudCoin(2000);
        doubleElevenBean2.setMoney(11.99);
        doubleElevenBean2.setGiveAway(-1);
        DoubleElevenBean doubleElevenBean3 = new DoubleElevenBean();
        doubleElevenBean3.setCloudCoin(5000);
        doubleElevenBean3.setMoney(29.99);
        doubleElevenBean3.setGiveAway(-1);
        DoubleElevenBean doubleElevenBean4 = new DoubleElevenBean();
        doubleElevenBean4.setCloudCoin(10000);
        doubleElevenBean4.setMoney(59.99);
        doubleElevenBean4.setGiveAway(-1);

        DoubleElevenBean doubleElevenBean5 = new DoubleElevenBean();
        doubleElevenBean5.setCloudCoin(30000);
        doubleElevenBean5.setMoney(166.66);
        doubleElevenBean5.setGiveAway(-1);

        DoubleElevenBean doubleElevenBean6 = new DoubleElevenBean();
        doubleElevenBean6.setCloudCoin(50000);
        doubleElevenBean6.setMoney(266.66);
        doubleElevenBean6.setGiveAway(-1);

        listSpike.add(doubleElevenBean);
        listSpike.add(doubleElevenBean2);
        listSpike.add(doubleElevenBean3);
        listSpike.add(doubleElevenBean4);
        listSpike.add(doubleElevenBean5);
        listSpike.add(doubleElevenBean6);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_pay_spike.setLayoutManager(gridLayoutManager);
        adapterPaySpike = new RvPayAdapter(R.layout.item_pay, listSpike, this);
        rv_pay_spike.setAdapter(adapterPaySpike);

        // Unlike the regular grid, choosing a spike tier does not relabel tijiao_spike, because
        // the countdown states own that button's text.
        initPaySpikeListener(this);
    }

    private void initPayListener(Context context) {
        /*设置条目点击*/
        adapterPay.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setPositions records the selected index for the adapter, and
                // notifyDataSetChanged redraws every cell so the highlight moves.
                adapterPay.setPositions(position);
                adapterPay.notifyDataSetChanged();
                // Tapping position 2 sets payMoney to 100.0 and coin to 6000 (the bonus), and the
                // button then reads 实际支付￥100.0元.
                payMoney = list.get(position).getMoney();
                coin = list.get(position).getGiveAway();
                tijiao.setText("实际支付￥" + list.get(position).getMoney() + "元");
            }
        });

        adapterPay.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initPaySpikeListener(Context context) {
        /*设置条目点击*/
        adapterPaySpike.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapterPaySpike.setPositions(position);
                adapterPaySpike.notifyDataSetChanged();
                // Tapping position 4 sets coinSpike to 30000 and payMoneySpike to 166.66. These
                // values are used only when tijiao_spike is pressed.
                coinSpike = listSpike.get(position).getCloudCoin();
                payMoneySpike = listSpike.get(position).getMoney();
            }
        });

        adapterPaySpike.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_rule:
                showPop();
                break;
            case R.id.ll_wechat_pay:
                // The two checkboxes are set so that exactly one stays checked, keeping the
                // display in step with payType.
                payType = 1;
                cb_alipay.setChecked(false);
                cb_wechat_pay.setChecked(true);
                break;
            case R.id.ll_alipay:
                payType = 2;
                cb_alipay.setChecked(true);
                cb_wechat_pay.setChecked(false);
                break;
            case R.id.tijiao:
                if (payType == 1) {
                    // 微信客户端需支持支付接口
                    boolean wxAppSupportAPI = wxApi.getWXAppSupportAPI() >= 570425345;
                    if (wxAppSupportAPI) {
                        //调用微信支付
                        wxPay((int) payMoney + "", coin + "");
                    }

                } else if (payType == 2) {
                    aliPay((int) payMoney + "", coin + "");

                }
                break;
            case R.id.ll_wechat_pay_spike:
                payTypeSpike = 1;
                cb_alipay_spike.setChecked(false);
                cb_wechat_pay_spike.setChecked(true);
                break;
            case R.id.ll_alipay_spike:
                payTypeSpike = 2;
                cb_alipay_spike.setChecked(true);
                cb_wechat_pay_spike.setChecked(false);
                break;
            case R.id.tijiao_spike:
                if (payTypeSpike == 1) {
                    boolean wxAppSupportAPI = wxApi.getWXAppSupportAPI() >= 570425345;
                    if (wxAppSupportAPI) {
                        //调用微信支付
                        wxPaySpike(payMoneySpike + "", coinSpike + "");
                    }

                } else if (payTypeSpike == 2) {
                    aliPaySpike(payMoneySpike + "", coinSpike + "");
                }
                break;
            case R.id.tv_recharge_xieyi:
            case R.id.tv_recharge_xieyi_spike:
                // Both agreement links open the same WebViewActivity, which receives the page
                // address under the "Url" extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("Url", "https://recharge.example/agree/recharge-agreement");
                startActivity(intent);
                break;
            case R.id.btn_dragon_change:
                // The exchange needs a count of at least 10 and sends type "8", one past the seven
                // row types, with quantity "10". Empty text does nothing, and text that is not an
                // integer makes parseInt throw NumberFormatException.
                String dragonNum = tv_dragon_num.getText().toString();
                if (!TextUtils.isEmpty(dragonNum)) {
                    int num = Integer.parseInt(dragonNum);
                    if (num>=10){
                        receive("8","10");
                    }else {
                        Toast.makeText(this,"数量不足！",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the dragon endpoint for a signed WeChat order, passing the token, the amount, the coin
     * value and the fixed arguments "7" and "Double11". On "success" it copies the returned fields
     * into a PayReq and hands it to the WeChat client. This class receives no payment result from
     * that client.
     */
    private void wxPay(String payMoney, String coin) {
        showPostLoading();
        NetManager.defApi().getDragonWxPayInfo(PreferenceUtils.getToken(), payMoney, coin,"7","Double11")
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> payInfoBeanNetBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (payInfoBeanNetBean.getStatus().equals("success")) {
                                    WxPayInfoBean data = payInfoBeanNetBean.getData();
                                    PayReq request = new PayReq();
                                    request.appId = data.appid;
                                    request.partnerId = data.partnerid;
                                    request.prepayId = data.prepayid;
                                    request.nonceStr = data.noncestr;
                                    request.timeStamp = data.timestamp;
                                    // The WeChat app-pay request uses the fixed package value
                                    // "Sign=WXPay"; the server-supplied sign covers the other
                                    // fields.
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = data.sign;
                                    request.extData = "app data"; // optional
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
     * Asks the dragon endpoint for an Alipay order string. A non-"success" status shows the server
     * message and stops. Otherwise the order string goes to PayTask on a new thread, and its
     * result map comes back to handler under SDK_PAY_FLAG.
     */
    private void aliPay(String payMoney, String coin) {
        showPostLoading();
        NetManager.defApi().getDragonAliPayInfo(PreferenceUtils.getToken(), payMoney, coin,"7","Double11")
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> payInfoBeanNetBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!"success".equals(payInfoBeanNetBean.getStatus())) {
                                    ToastUtils.showShort(payInfoBeanNetBean.getMsg());
                                    return;
                                }
                                String payInfo = payInfoBeanNetBean.getData(); //服务器返回的data
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(DoubleElevenActivity.this);
                                        // payV2 blocks until the user finishes in the Alipay UI,
                                        // which is why this Runnable runs on its own Thread. The
                                        // true argument asks the SDK to show its loading
                                        // indicator.
                                        Map<String, String> result = alipay.payV2(payInfo, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // The Message carries the result map as obj. handler was
                                        // created on the main thread, so handleMessage can update
                                        // the UI.
                                        handler.sendMessage(msg);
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

    /**
     * Same flow as wxPay, but it asks the time-limit endpoint for the order, using the spike price
     * and cloudCoin amount.
     */
    private void wxPaySpike(String payMoney, String coin) {
        showPostLoading();
        NetManager.defApi().getTimeLimitWxPayInfo(PreferenceUtils.getToken(), payMoney, coin,"7","Double11")
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<WxPayInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<WxPayInfoBean> payInfoBeanNetBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (payInfoBeanNetBean.getStatus().equals("success")) {
                                    WxPayInfoBean data = payInfoBeanNetBean.getData();
                                    PayReq request = new PayReq();
                                    request.appId = data.appid;
                                    request.partnerId = data.partnerid;
                                    request.prepayId = data.prepayid;
                                    request.nonceStr = data.noncestr;
                                    request.timeStamp = data.timestamp;
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = data.sign;
                                    request.extData = "app data"; // optional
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
     * Same flow as aliPay against the time-limit endpoint. Its result is also posted under
     * SDK_PAY_FLAG, so it is handled in the same branch as the regular Alipay result.
     */
    private void aliPaySpike(String payMoney, String coin) {
        showPostLoading();
        NetManager.defApi().getTimeLimitAliPayInfo(PreferenceUtils.getToken(), payMoney, coin,"7","Double11")
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> payInfoBeanNetBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!"success".equals(payInfoBeanNetBean.getStatus())) {
                                    ToastUtils.showShort(payInfoBeanNetBean.getMsg());
                                    return;
                                }
                                String payInfo = payInfoBeanNetBean.getData(); //服务器返回的data
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(DoubleElevenActivity.this);
                                        Map<String, String> result = alipay.payV2(payInfo, true);
                                        Log.i("msp", result.toString());

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        handler.sendMessage(msg);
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

    /**
     * Claims reward type with quantity num. On "success" it reloads the page data through
     * setDataTask. It shows the server message whether or not the claim succeeded, and appending
     * "" prints a null message as "null".
     */
    private void receive(String type,String num) {
        showPostLoading();
        NetManager.defApi().getReceive(PreferenceUtils.getToken(),type,num)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        hidePostLoading();
                        DoubleElevenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (netBean.getStatus().equals("success")) {
                                    setDataTask();
                                }
                                Toast.makeText(DoubleElevenActivity.this,netBean.getMsg()+"",Toast.LENGTH_SHORT).show();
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
     * Lets DoubleElevenDragonAdapter report a row tap by its zero-based position; the activity
     * turns that position into a claim request.
     */
    public interface DoubleCallback {
        void onClick(int i);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. It handles Alipay results and two countdown codes whose seconds travel in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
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
                        EventUtil.post("pay_suc");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                case SDK_PAY_FLAG_SPIKE: {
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
                        EventUtil.post("pay_suc");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }

                // Code 0: an arg1 of 0 or less shows the ended state with no listener, and a
                // positive value enables the buy button.
                case 0:
                    int count = msg.arg1;
                    Log.e(">>>>>>>>>>>>>>>>>>", count + "");
                    if (count <= 0) {
                        tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_three));
                        tijiao_spike.setText("今日活动已结束");
                        tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                        tijiao_spike.setOnClickListener(null);
                    } else {
                        tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double));
                        tijiao_spike.setText("立即秒杀");
                        tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                        tijiao_spike.setOnClickListener(DoubleElevenActivity.this);
                    }
                    break;

                // Code 1: an arg1 of -1 or less enables buying and asks the server for the phase
                // again, while 0 or more shows a disabled countdown. For example, 65 appears as
                // 00小时01分钟05秒.
                case 1:
                    int count1 = msg.arg1;
                    Log.e(">>>>>>>>>>>>>>>>>>", count1 + "");
                    if (count1 <= -1) {
                        tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double));
                        tijiao_spike.setText("立即秒杀");
                        tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                        tijiao_spike.setOnClickListener(DoubleElevenActivity.this);
                        checkTimeLimit();
                    } else {
                        tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double_two));
                        String s = convertSecToTimeString(count1);
                        tijiao_spike.setText("秒杀倒计时：" + s);
                        tijiao_spike.setTextColor(getResources().getColor(R.color.color_ff5e00));
                        tijiao_spike.setOnClickListener(null);
                    }
            }
        }
    };

    /**
     * Seconds reported for status 1. It is set just before initTime reads it.
     */
    static int time = 0;

    CountDownTimer countDownTimer;

    private void initTime() {

        // The timer runs two seconds past the reported time and ticks once a second. A time of
        // 3600 gives 3602000 ms, so the first tick shows about 01小时00分钟02秒.
        countDownTimer = new CountDownTimer((time + 2) * 1000, 1000) {//millisInFuture=1000表示1秒，countDownInterval=1000表示每隔1秒会调用一次onTick()方法

            @Override
            public void onTick(long millisUntilFinished) {
                long mss = millisUntilFinished / 1000;
                if (mss <= 0) {
                    tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double));
                    tijiao_spike.setText("立即秒杀");
                    tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                    tijiao_spike.setOnClickListener(DoubleElevenActivity.this);
                } else {
                    tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double_two));
                    // mss 3725 splits into 1 hour, 2 minutes and 5 seconds, so the button reads
                    // 秒杀倒计时：01小时02分钟05秒 while its listener stays removed.
                    String s = convertSecToTimeString(mss);
                    tijiao_spike.setText("秒杀倒计时：" + s);
                    tijiao_spike.setTextColor(getResources().getColor(R.color.color_ff5e00));
                    tijiao_spike.setOnClickListener(null);
                }
            }

            @Override
            public void onFinish() {
                // Once the wait ends, the server decides the next phase. A status 2 reply then
                // starts initTime1.
                checkTimeLimit();
            }


        };

        countDownTimer.start();
    }

    /**
     * Seconds left in the running sale, reported for status 2. It is set just before initTime1
     * reads it.
     */
    static int time1 = 0;

    CountDownTimer countDownTimer1;

    private void initTime1() {

        // Also padded by two seconds, so a time1 of 600 keeps the button active for about 602
        // seconds. Each tick reapplies the enabled state, and onFinish switches it to ended with
        // no listener.
        countDownTimer1 = new CountDownTimer((time1 + 2) * 1000, 1000) {//millisInFuture=1000表示1秒，countDownInterval=1000表示每隔1秒会调用一次onTick()方法

            @Override
            public void onTick(long millisUntilFinished) {
                tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_double));
                tijiao_spike.setText("立即秒杀");
                tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                tijiao_spike.setOnClickListener(DoubleElevenActivity.this);
            }

            @Override
            public void onFinish() {
                tijiao_spike.setBackground(getResources().getDrawable(R.drawable.drogon_three));
                tijiao_spike.setText("今日活动已结束");
                tijiao_spike.setTextColor(getResources().getColor(R.color.white));
                tijiao_spike.setOnClickListener(null);
            }


        };

        countDownTimer1.start();
    }


    /**
     * Splits seconds with integer division and leaves hours uncapped, so 90061 becomes 25 hours, 1
     * minute and 1 second, printed as 25小时01分钟01秒. A negative input gives negative fields.
     */
    public static String convertSecToTimeString(long timeStr) {
        long hour = timeStr / 3600;
        long minute = (timeStr - hour * 3600) / 60;
        long second = timeStr - hour * 3600 - minute * 60;
        return String.format("%02d小时%02d分钟%02d秒", hour, minute, second);
    }

    static int count = 115;
    private Timer timer;

    private Timer timer1;


    /**
     * Cancels whichever timers exist so that no tick or finish callback runs against the views of
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        if (timer1 != null) {
            timer1.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }


    }


    private void showPop() {
        // Builds the rules popup from inflated layout and fixed text. It fills the screen, takes
        // focus, is shown centred over the window that holds fanhui, and closes through iv_close.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dragon_rule_nayional_day, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("1、活动时间:2021年11月10日-2021年11月30日\n" +
                "2、活动期间内，凡在当前活动页面内充值即可享受赠送云币活动，其他充值以实际显示为准\n" +
                "3、活动所兑换免费时长领取后30天内有效，可自动叠加，免费时长适用范围内优先消耗免费时长；\n" +
                "4、活动日期截止后24小时未进行领取或兑换的奖励内容视为放弃奖励；\n" +
                "5、在法律允许范围内活动最终解释权归示例公司所有。");
        //让PopWindow处于全屏
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // showAtLocation needs a view that is already attached, so it can only work after the
        // layout has been shown. fanhui serves as that anchor here.
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

}
