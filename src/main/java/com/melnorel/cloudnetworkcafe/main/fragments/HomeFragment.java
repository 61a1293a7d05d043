/*
 * Runs the home screen of a remote-computer client: it shows banners and three machine
 * configuration zones, then takes the user from the start button through node choice, queueing,
 * billing confirmation and session start, and offers logout, restart and reconnect while a session
 * is active. Presenter callbacks carry each step: a distribution result either goes straight to
 * price and balance lookups (NoQueuePop, setNowPrice, setAllTime) or starts a 10-second polling
 * Runnable until updateDistribution reports that no queue is needed. Node choice pings every
 * listed address of each node through AsyncTasks that share mList, newList and finalList, and the
 * fastest answer becomes the default node. Session state lives in isOnline and mBillNo and is
 * mirrored into preferences, so initViews and setUsingBillDto can rebuild the button after the
 * process is recreated. A Timer posting to timeHandler polls restart status every 10 seconds until
 * setSuccess, or an error code other than 50007, cancels it.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bun.miitmdid.content.ContextKeeper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorel.cloudnetworkcafe.MyApp;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.RegionalSelectionAdapter;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ActivityRechargeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.DoubleElevenActivity;
import com.melnorel.cloudnetworkcafe.main.ui.DragonBoatActivity;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.main.ui.IdentificationActivity;
import com.melnorel.cloudnetworkcafe.main.ui.NationalDayActivities;
import com.melnorel.cloudnetworkcafe.main.ui.RechargeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.SelectMachineActivity;
import com.melnorel.cloudnetworkcafe.main.ui.SummerActivity;
import com.melnorel.cloudnetworkcafe.main.ui.TaskCenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.YouthModeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ZhouQiCardActivity;
import com.melnorel.cloudnetworkcafe.main.utils.TTAdManagerHolder;
import com.melnorel.cloudnetworkcafe.ws.WsManager;
import com.melnorel.cloudnetworkcafe.yuncomputer.SaveAPPData;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzj.gallery.library.views.BannerViewPager;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.LeftMeauBean;
import com.evdatia.module_base.bean.MachineBean;
import com.evdatia.module_base.bean.NetWorkBean;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.PriceNowBean;
import com.evdatia.module_base.bean.RestartBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WindowPopBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.AppUtils;
import com.evdatia.module_base.utils.LogUtils;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.RichTextUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;
import com.evdatia.module_base.views.DrawableTextView;
import com.evdatia.module_base.views.NoticeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements several presenter view contracts, so one HomePresenter can push queue, billing,
 * restart, user and card results into this fragment; the fragment also acts as the touch listener
 * that lets the queue badge be dragged.
 */
public class HomeFragment extends BasePresenterFragment<MvpContract.HomePresenter> implements MvpContract.HomeView, MvpContract.BannerView, View.OnTouchListener, MvpContract.GetUsingBillView, MvpContract.OperatingResultView, MvpContract.GetProductInfoView, MvpContract.MeView, MvpContract.MonthlyCard, MvpContract.TimeRemainingView {
    /**
     * Log tag used by the reward-video ad callbacks in initClickEvent.
     */
    private static final String TAG = "FloatWindow";
    /**
     * Start button; its text tracks the session state: "上机" while offline (optionally with the
     * queue count), "重新连接" while a bill is active and "重启中..." while a restart is polled. Most
     * state changes also copy the text to MainActivity.setText.
     */
    @BindView(R.id.shangji)
    DrawableTextView shangji;
    /**
     * The cpu, xianka and neicui labels get a highlighted span over their first characters in
     * initViews.
     */
    @BindView(R.id.xianka)
    DrawableTextView xianka;
    @BindView(R.id.neicui)
    DrawableTextView neicui;
    @BindView(R.id.cpu)
    DrawableTextView cpu;
    @BindView(R.id.competr_adress)
    DrawableTextView competrAdress;
    @BindView(R.id.gongzhonghao)
    DrawableTextView gongzhonghao;
    @BindView(R.id.kefu)
    DrawableTextView kefu;
    @BindView(R.id.qq_qun)
    DrawableTextView qqQun;
    /**
     * Both banner widgets are fed the same URL list in onGetBannerSucceed, and both open the same
     * parsed content on click.
     */
    @BindView(R.id.banner_new)
    BannerViewPager bannerViewPager;
    @BindView(R.id.time)
    DrawableTextView time;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.peizhi)
    LinearLayout peizhi;
    /**
     * Shows the chosen node's name, or "未选择" after a zone switch clears the choice, which sends
     * the next start through automatic node selection.
     */
    @BindView(R.id.tv_node_name)
    TextView tv_node_name;
    /**
     * Draggable queue badge moved by onTouch; initViews hides it and the paidui click case shows
     * it again.
     */
    @BindView(R.id.paidui)
    FrameLayout paidui;
    /**
     * Last raw touch position during a drag of paidui; each ACTION_MOVE applies the delta from
     * here and then stores the new position.
     */
    private int sx;
    private int sy;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    /**
     * Zone tab labels; the selected zone's label turns color_333333 and the other two
     * color_999999.
     */
    @BindView(R.id.tv_zy)
    TextView tv_zy;
    @BindView(R.id.tv_zx)
    TextView tv_zx;
    /**
     * The "config" preferences where onTouch saves the badge's last left/top position under lastx
     * and lasty.
     */
    private SharedPreferences sp;
    /**
     * Queue position label; queuePop shows it and the home refreshes in isVisibleToUser and
     * onResume hide it again.
     */
    @BindView(R.id.tv_count_paidui)
    TextView tv_count_paidui;
    @BindView(R.id.tv_go)
    TextView tv_go;
    /**
     * Logout, repair and hint views are shown only while a session is online and hidden in every
     * offline or restarting state.
     */
    @BindView(R.id.iv_zhuxiao)
    ImageView iv_zhuxiao;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.iv_xiufu)
    ImageView iv_xiufu;
    /**
     * Zone markers: exactly one of the three is made visible by setInfo or a zone click, matching
     * isBz.
     */
    @BindView(R.id.iv_glob_two)
    ImageView iv_glob_two;
    @BindView(R.id.iv_glob_one)
    ImageView iv_glob_one;
    @BindView(R.id.iv_glob_three)
    ImageView iv_glob_three;
    /**
     * Shown only when getInfo reports both juvenileSwitch and juvenileTimeOverSwitch.
     */
    @BindView(R.id.ll_tt)
    LinearLayout ll_tt;
    @BindView(R.id.tv_guaji_tishi)
    TextView tv_guaji_tishi;
    @BindView(R.id.tv_cpu)
    TextView tv_cpu;
    @BindView(R.id.tv_ram)
    TextView tv_ram;
    @BindView(R.id.tv_gpu)
    TextView tv_gpu;
    /**
     * Cycle-card balance and end-time labels filled from the selected zone's cycleDuration and
     * useEndTime.
     */
    @BindView(R.id.tv_zhouka_price)
    TextView tv_zhouka_price;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    /**
     * Price labels: tv_price shows the list price and is struck through when a nonzero
     * originalPrice exists, and tv_jine shows whichever price applies now.
     */
    @BindView(R.id.tv_zhekou_price)
    TextView tv_zhekou_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_qu)
    TextView tv_qu;
    @BindView(R.id.tv_wenhao)
    TextView tv_wenhao;
    @BindView(R.id.tv_jine)
    TextView tv_jine;
    @BindView(R.id.tv_qq_qun)
    TextView tv_qq_qun;


    /**
     * Billing explanation line that changes with the selected zone.
     */
    @BindView(R.id.tv_content_title)
    TextView tv_content_title;
    @BindView(R.id.ll_change_new)
    LinearLayout ll_change_new;

    /**
     * View references into the region-selection popup; setRegionalSelectionPop reassigns them on
     * every call because it inflates a new layout each time.
     */
    View view;
    ImageView iv_selected;
    TextView tv_choose_name;
    TextView tv_kaishi, tv_type, tv_time, tv_type_name, tv_refresh;
    LinearLayout ll_ones;
    /**
     * Latest account info, set only when getInfo answers; tv_go and setAllTime read it, so they
     * depend on that answer having arrived.
     */
    private UserInfoDto mUserDto;
    /**
     * Shared popup slot used by queuePop and showUnMoney; cancelSuccess, updateDistribution and
     * setSystemFloat dismiss whatever it currently holds, and the queue float shows it again.
     */
    private PopupWindow popupWindow;
    PopupWindow popupWindowShowIde;
    /**
     * Zone data from setInfo; list entries 0, 1 and 2 are the standard, professional and premium
     * zones, each with deployList entry 0 giving the product and hardware.
     */
    private MachineBean machineBean;
    /**
     * Restart-in-progress overlay; setSuccess checks whether it is still showing to decide between
     * the success dialog and marking isRestartSuc.
     */
    private PopupWindow popupWindowRestart;
    /**
     * Repeating timer that polls restart status through timeHandler; each place that starts one
     * cancels the previous one first, so at most one runs.
     */
    private Timer timer;
    /**
     * Set in initViews and cleared the first time setUsingBillDto sees an online bill, so the game
     * detail screen opens at most once after creation.
     */
    private boolean isOnCreate;
    /**
     * True while a bill is active; decides whether the start button reconnects or starts a new
     * session, and is saved in onSaveInstanceState.
     */
    private boolean isOnline;
    PopupWindow popupWindowTime;
    /**
     * Identity flag from setUserInfo; 0 makes the start button show the verification prompt
     * instead of starting.
     */
    private int mark;
    /**
     * Set when a campaign popup is shown and cleared when it is dismissed.
     */
    private boolean isHasPop = false;
    /**
     * Lets setUserInfo show the verification prompt only once per fragment instance.
     */
    private boolean isFlag = true;
    /**
     * Current bill number; set by beginSuccess and setUsingBillDto, cleared by logout, and used by
     * logout, restart and session start.
     */
    private String mBillNo;
    /**
     * Set when a restart succeeds while its overlay is not showing and cleared on any restart
     * error; while the remote activity's isRestart flag is set, it chooses between reconnecting
     * and offering to log out.
     */
    private boolean isRestartSuc = false;
    /**
     * Distribution used by the start-confirmation dialogs; set by NoQueuePop and WaitOnPop and
     * read later in setAllTime and getLimitJuvenileData.
     */
    private DistributionDto mDistributionData;
    /**
     * Chosen node id; 0 means none, so the next start pings all nodes and picks the fastest
     * (getNodeId).
     */
    private int myNodeId;
    /**
     * Fastest node and address found by Ping1, kept so the region popup's header row can re-select
     * them after a list item was picked.
     */
    private int myNodeIdOne;
    PopupWindow popupQingshaonian;
    private String myIp;
    private String myIpOne;
    /**
     * Last address handed to a ping task; overwritten for every address queued.
     */
    private String ip;
    private String myNodeName = "";
    /**
     * Latest distribution from the server, refreshed by polling; the runnable and the queue float
     * read its productId, nodeId, needQueue and queueNum.
     */
    private DistributionDto mDistributionDto;
    /**
     * Main-thread handler that runs the 10-second distribution polling runnable.
     */
    Handler handler = new Handler();
    /**
     * Product id of the selected zone's first deployment, sent with distribution, price and
     * node-list requests.
     */
    private int productId;
    /**
     * Selected zone: 0 standard, 1 professional, 2 premium; it indexes machineBean.list and
     * changes the pay type in setAllTime and the wording in noPaidui.
     */
    private int isBz = 0;
    /**
     * Example: 135 minutes displays as "2小时15分钟" and 120 minutes as "2小时" in setInfo and the zone
     * clicks.
     */
    private int mDiscountDuration = 0;//花费价格可用周期卡分钟
    private int mOrderPrice = 0;//花费价格普通价格
    private int mNowPrice = 0;//无卡普通价格
    /**
     * Chooses in setAllTime between the countdown dialog after a queue (true, set by WaitOnPop)
     * and the immediate confirmation (false, set by NoQueuePop).
     */
    private boolean isPaidui = false;
    /**
     * Round-trip times in ms, one per finished ping, in the order the pings finish.
     */
    private List<Integer> mList = new ArrayList<>();
    /**
     * Node list from the server for automatic selection; the ping failure path falls back to its
     * first entry.
     */
    private List<NetWorkBean> list = new ArrayList<>();
    /**
     * One entry per non-empty address (public, yd, lt) of each node; its nth entry receives the
     * nth ping time.
     */
    private List<NetWorkBean> newList = new ArrayList<>();
    /**
     * newList reduced to one entry per node, fastest first, after every ping has answered.
     */
    private List<NetWorkBean> finalList = new ArrayList<>();
    /**
     * Receives message 1 from the restart timer on the main thread and asks for the restart
     * status, but only while a bill number is known.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(mBillNo)) {
                    presenter.getRestartStatus(mBillNo);
                }
            }
        }

    };
    /**
     * Views inside the queue popup and float that updateDistribution refreshes; null until
     * queuePop or setSystemFloat has created them.
     */
    private TextView mTvNumber;
    private TextView mTvQueue;
    private NoticeView mTvTip;
    /**
     * Buttons of the current queue popup; the paidui click checks their clickable state.
     */
    private View redio1;
    private View redio2;
    /**
     * Zone title shown in the region popup; updated by the zone clicks.
     */
    private String name = "标准配置区";
    /**
     * Parallel lists: entry i of bannerContentList holds the click content for the image at entry
     * i of bannerlist.
     */
    private ArrayList<String> bannerlist;
    private ArrayList<String> bannerContentList;
    /**
     * Service-info popup, created on the first showPops call and reused afterwards.
     */
    PopupWindow popupWindowShowIdes;
    /**
     * Returns the SHA-1 fingerprint of the package's first signing certificate as colon-separated
     * uppercase hex, for example bytes 0x0A, 0xFF give "0A:FF"; returns null when the package or
     * algorithm lookup fails.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Integer.toHexString drops the leading zero, so 0x0A would come out as "A"
                // without this padding.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Every byte appended a trailing ":", so the last character is removed.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected MvpContract.HomePresenter createPresenter() {
        return new MvpContract.HomePresenter();
    }

    /**
     * Rebuilds both banner lists from the server answer; the click handlers index
     * bannerContentList by banner position, so the two lists must stay the same length and order.
     */
    @Override
    public void onGetBannerSucceed(final List<BannerBean> bannerlist1) {
        this.bannerlist = new ArrayList<>();
        bannerContentList = new ArrayList<>();
        for (int i = 0; i < bannerlist1.size(); i++) {
            String bannerUrl = bannerlist1.get(i).getBannerUrl();
            String content = bannerlist1.get(i).getContent();
            bannerContentList.add(content);
            bannerlist.add(bannerUrl);
        }

        bannerViewPager.initBanner(bannerlist, false)
                .addPageMargin(8, 20)
                .addStartTimer(3)
                .addPointBottom(7)
                .addRoundCorners(20)
                .finishConfig()
                .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        String bannerContent = bannerContentList.get(position);
                        if (!TextUtils.isEmpty(bannerContent)) {
                            // Drops the first 3 and last 4 characters of the content, so
                            // "<p>abc</p>" yields "abc"; content shorter than 7 characters cannot
                            // be cut this way.
                            String substring = bannerContent.substring(3, bannerContent.length() - 4);
                            Intent mainIntent = new Intent(getActivity(), WebViewActivity.class);
                            mainIntent.putExtra("Url",substring);
                            startActivity(mainIntent);

                        }
                    }
                });

        // The second banner loads the same URLs through Glige.
        banner.setImages(bannerlist).setImageLoader(new Glige()).start();
    }



    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    /**
     * Sets up the ad client, status bar, restored session state, banner clicks and the first
     * server queries.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        // mTTAdNative must exist before initClickEvent loads a reward video from onResume.
        mTTAdNative = mTTAdManager.createAdNative(ContextKeeper.getApplicationContext());
        isOnCreate = true;
        shangji.bringToFront();
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(getActivity(), R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
            iv_glob_two.setVisibility(View.INVISIBLE);
        // After the system recreated the fragment, a saved online flag plus a stored bill number
        // restores the reconnect state and reopens the websocket.
        if (savedInstanceState != null) {
            int online = savedInstanceState.getInt("online", 0);
            String billNo = PreferenceUtils.getBillNo();
            if (!StringUtils.isEmpty(billNo)) {
                //activity是被系统杀死的，但是billNo还在
                if (online == 1) {
                    shangji.setText("重新连接");
                    iv_xiufu.setVisibility(View.VISIBLE);
                    tv_guaji_tishi.setVisibility(View.VISIBLE);
                    iv_zhuxiao.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).setText("重新连接");
                    mBillNo = billNo;
                    isOnline = true;
                    WsManager.getInstance().init(billNo, PreferenceUtils.getShutTime(), getActivity());
                }
            }
        }
        // The queue badge starts hidden; the paidui click case shows it after the queue popup is
        // closed.
        paidui.setVisibility(View.GONE);
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        this.paidui.setOnTouchListener(this);
        presenter.getBannerlist(3);
        // Campaign popups are requested only when MainActivity.type is 1; windowPop then asks for
        // the user info itself.
        if (MainActivity.type==1){
            presenter.getWindowActivity();
        }

        // Same click handling as the other banner: strip the wrapper from the content and open it
        // in WebViewActivity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String bannerContent = bannerContentList.get(position);
                if (!TextUtils.isEmpty(bannerContent)) {
                    String substring = bannerContent.substring(3, bannerContent.length() - 4);
                    Intent mainIntent = new Intent(getActivity(), WebViewActivity.class);
                    mainIntent.putExtra("Url",substring);
                    startActivity(mainIntent);
                }
            }
        });
        RichTextUtils.setSpan(cpu,0, 3, AdaptScreenUtils.pt2Px(14),R.color.color_ffcf2d);
        RichTextUtils.setSpan(xianka,0, 2, AdaptScreenUtils.pt2Px(14),R.color.color_ffcf2d);
        RichTextUtils.setSpan(neicui,0, 2, AdaptScreenUtils.pt2Px(14),R.color.color_ffcf2d);


        // Code 0 only refreshes the button state in setUsingBillDto; code 1 also opens the session
        // when it is still online.
        presenter.getUsingBill(0);
        presenter.getQueueNum(); //查询队列
        // Opens youth-mode settings with the account's switches; mUserDto must have been loaded by
        // getInfo first.
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),YouthModeActivity.class);
                intent.putExtra("phone",mUserDto.phone);
                intent.putExtra("juvenilePwdSwitch",mUserDto.juvenilePwdSwitch);
                intent.putExtra("juvenileSwitch",mUserDto.juvenileSwitch);
                startActivity(intent);
            }
        });

        tv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPops();
            }
        });

    }

    /**
     * Shows the pricing and billing-rules sheet; its text lists the hourly prices per zone and the
     * deduction order free time, cycle card, special time, coins.
     */
    private void showPops() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_task_pop, null);
        ImageView iv_down = inflate.findViewById(R.id.iv_down);
        TextView tv_yundou = inflate.findViewById(R.id.tv_yundou);
        TextView tv_shuoming = inflate.findViewById(R.id.tv_shuoming);
        // The popup is built from the first inflated layout and reused on later calls.
        if (popupWindowShowIdes == null) {
            popupWindowShowIdes = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, false);
        }
        popupWindowShowIdes.setTouchable(true);
        popupWindowShowIdes.setOutsideTouchable(true);
        popupWindowShowIdes.showAtLocation(kefu, Gravity.CENTER, 0, 0);

        tv_shuoming.setText("服务介绍");
        tv_yundou.setText("价格\n标准配置:300云币/小时\n专业配置:500云币/小时\n尊享配置:800云币/小时\n规则\n1.免费时长仅限标准配置区使用；\n2.云币上机每6分钟扣除一次，上机即扣除一次；\n3.计费顺序：\n免费时长>周期卡>特价时长>云币");

        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShowIdes.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Refreshes bill and product data whenever the fragment becomes visible after its views exist;
     * earlier calls return before any view is touched.
     */
    @Override
    protected void isVisibleToUser(boolean isVisibleToUser) {
        super.isVisibleToUser(isVisibleToUser);
        if (!isVisibleToUser || !isViewInitialized) {
            return;
        }
        tv_count_paidui.setVisibility(View.INVISIBLE);
        presenter.getUsingBill(0);
        presenter.getProductInfo();
    }

    /**
     * Banner image loader that stretches each image to the view bounds with Glide.
     */
    class Glige extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * A distribution that needs no queue goes on to pricing; otherwise the address is kept,
     * polling starts every 10 s and the queue popup is shown with the button reset to offline.
     */
    @Override
    public void distributionResult(DistributionDto data) {
        mDistributionDto = data;
        if (data.needQueue == 0) {
            NoQueuePop(data);
        } else {
            myIp = data.ipAddress;
            // The runnable reschedules itself, so this single post starts polling that runs until
            // removeCallbacks or the activity is gone.
            handler.postDelayed(runnable, 10 * 1000);
            queuePop(data);
            shangji.setText("上机");
            iv_zhuxiao.setVisibility(View.GONE);
            iv_xiufu.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setText("上机");
        }
    }

    /**
     * Only code 50001 is acted on here; it opens the showUnMoney dialog that offers recharge.
     */
    @Override
    public void setDistribution(int type) {
        LogUtils.e(">>>>>>>>",type+"");
        if (type == 50001) {
            showUnMoney();
        }
    }

    /**
     * After a cancel the queue count is refreshed and any queue popup in the shared slot is
     * closed.
     */
    @Override
    public void cancelSuccess() {
        presenter.getQueueNum();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Called with each polled distribution; when no queue is needed any more it stops polling,
     * closes the float and moves to the start countdown, otherwise it updates the jump-queue
     * notices and the shown position.
     */
    @Override
    public void updateDistribution(DistributionDto data) {
        mDistributionDto = data;
        if (data.needQueue == 0) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Stopping the runnable here ends polling once the queue is over.
            handler.removeCallbacks(runnable);

            EasyFloat.dismissAppFloat();
            shangji.setText("上机");
            iv_xiufu.setVisibility(View.GONE);
            iv_zhuxiao.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setText("上机");
            WaitOnPop(data);
        } else {
            // 插队提示
            if (data.jumpQueue != null) {
                // jumpQueue is typed as a general object in the DTO and is read here as a list of
                // strings.
                List<String> jumpQueue = (List<String>) data.jumpQueue;
                if (jumpQueue.size() > 0) {
                    if (mTvTip != null) {
                        mTvTip.addNotice(jumpQueue);
                        // Flipping starts only with more than one notice; a single notice stays
                        // still.
                        if (jumpQueue.size() > 1) {
                            mTvTip.startFlipping();
                        }
                    }
                    // 滚动完成后删除
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 3 s the shown notices are reported back so the server can
                            // remove them.
                            presenter.removeJumpTip(jumpQueue.toArray(new String[0]), data.userId, null, null, null, null, data.productId, data.nodeId);
                        }
                    }, 3000);
                } else {
                    mTvTip.addNotice(jumpQueue);
                    mTvTip.stopFlipping();
                }
            }
            if (EasyFloat.appFloatIsShow()) {
                if (mTvQueue != null) {
                    // "排队中\n第" is 5 characters long, so index 5 is where the queue number starts
                    // in the span below.
                    mTvQueue.setText(String.format(Locale.CHINA, "排队中\n第%s位", data.queueNum));
                    RichTextUtils.setSpan(mTvQueue, 5, data.queueNum.length(), AdaptScreenUtils.pt2Px(10), R.color.color_ffcf2d);
                }
            }
            if (mTvNumber != null) {
                mTvNumber.setText(data.queueNum);
            }
        }
    }

    /**
     * Marks the session as started: resets archive and game flags, stores whether this is the
     * premium zone, the start time in ms and the bill number, then opens the session and the
     * websocket.
     */
    @Override
    public void beginSuccess(String billNo) {
        PreferenceUtils.putKeepArchive(0);
        PreferenceUtils.putYunGame(0);
        PreferenceUtils.putIsZx(isBz == 2);
        shangji.setText("重新连接");
        iv_zhuxiao.setVisibility(View.VISIBLE);
        iv_xiufu.setVisibility(View.VISIBLE);
        tv_guaji_tishi.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setText("重新连接");
        isOnline = true;
        // mBillNo must be set before openYunActivity, which writes it into the BILL_INFO
        // preferences for the session screen.
        this.mBillNo = billNo;
        PreferenceUtils.putCycleDuration(mDiscountDuration);
        SharedPreferences configUser = getContext().getSharedPreferences(SaveAPPData.ONLINE_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configUser.edit();
        editor.putString(SaveAPPData.ONLINE_TIME, new Date().getTime() + "");
        editor.commit();
        PreferenceUtils.putBillNo(this.mBillNo);
        openYunActivity();
        WsManager.getInstance().init(billNo, PreferenceUtils.getShutTime(), getActivity());
    }

    /**
     * Shows every popup entry flagged 1, choosing the dialog by uniqueCode, so several dialogs can
     * stack; both the empty and the non-empty path end by asking for user info. Each entry flagged
     * 1 needs a non-null uniqueCode.
     */
    @Override
    public void windowPop(List<WindowPopBean> windowPopBeans) {
        Log.e(">>>>>>>>>>",windowPopBeans.size()+"???????");
        if (windowPopBeans.size() == 0) {
            presenter.getUserInfo();
            return;
        }
        WindowPopBean windowPopBean = new WindowPopBean();
        for (int i = 0; i < windowPopBeans.size(); i++) {
            windowPopBean = windowPopBeans.get(i);
            int popupWindow = windowPopBean.popupWindow;
            LogUtils.e(">>>>>>>>>>",windowPopBean.uniqueCode);
            // Unknown codes and entries not flagged 1 are skipped without a dialog.
            if (popupWindow == 1) {
                if (windowPopBean.uniqueCode.equals("Incentivevideo")) {
                    buyVideo(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("labourDayActivity")) {
                    isHasPop = true;
                    buyRechargePop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("周期卡")) {
                    isHasPop = true;
                    buyCardPop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("初夏回馈")) {
                    isHasPop = true;
                    buyCardPop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("summerActivity")) {
                    isHasPop = true;
                    buyCardPop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("NationalDay2021")) {
                    nationaDayPop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("Double11")) {
                    isHasPop = true;
                    buyCardPop(windowPopBean);
                } else if (windowPopBean.uniqueCode.equals("Double12")) {
                    isHasPop = true;
                    buyCardPop(windowPopBean);
                }
            }
        }
        presenter.getUserInfo();
    }

    /**
     * Only code 2 is handled: the session is cleared locally, the stored bill number emptied and
     * the websocket closed.
     */
    @Override
    public void operatingResult(int code) {
        //注销
        if (code == 2) {
            mBillNo = null;
            isOnline = false;
            shangji.setText("上机");
            ToastUtils.showShort("注销成功");
            iv_xiufu.setVisibility(View.GONE);
            iv_zhuxiao.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setText("上机");
            PreferenceUtils.putBillNo("");
            WsManager.getInstance().disconnect();
        }
    }

    /**
     * Rebuilds the button from the server's bill state; a session counts as online only when a
     * bill number is stored and the server reports online == 1.
     */
    @Override
    public void setUsingBillDto(UsingBillDto data, int code) {
        String billNo = PreferenceUtils.getBillNo();
        if (!StringUtils.isEmpty(billNo) && data.online == 1) {
            // The remote-session screen's static isRestart flag means a restart is pending, so the
            // button shows restarting and status polling starts: first after 10 s, then every 10
            // s.
            if (com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.isRestart) {
                shangji.setText("重启中...");
                iv_zhuxiao.setVisibility(View.GONE);
                iv_xiufu.setVisibility(View.GONE);
                tv_guaji_tishi.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setText("重启中...");
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    }
                };
                timer.schedule(task, 1000 * 10, 1000 * 10);
            } else {
                shangji.setText("重新连接");
                iv_zhuxiao.setVisibility(View.VISIBLE);
                iv_xiufu.setVisibility(View.VISIBLE);
                tv_guaji_tishi.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setText("重新连接");
                // The game detail screen opens only on the first online result after creation and
                // only for beginMethod 2.
                if (isOnCreate) {
                    isOnCreate = false;
                    if (data.beginMethod == 2) {
                        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                        intent.putExtra("gameId", "" + data.gameId);
                        startActivity(intent);
                    }
                }
            }
            mBillNo = billNo;
            isOnline = true;
            WsManager.getInstance().init(billNo, PreferenceUtils.getShutTime(), getActivity());
        } else {
            shangji.setText("上机");
            iv_xiufu.setVisibility(View.GONE);
            iv_zhuxiao.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setText("上机");
            // Even when offline, mBillNo takes the stored value, which may be empty.
            mBillNo = billNo;
            isOnline = false;
        }
        // Code 1 means the user asked to reconnect: an online bill opens the session, anything
        // else shows the "already offline" toast.
        if (code == 1) {
            if (!StringUtils.isEmpty(billNo) && data.online == 1) {
                openYunActivity();
            } else {
                ToastUtils.showShort("当前设备已下机，请重新上机");
            }
        }
    }

    /**
     * The iv_zhuxiao path requests with true and the reconnect-after-failed-restart paths with
     * false; the flag picks the logout dialog without or with the used time.
     */
    @Override
    public void setReturnDto(DownReturnDto returnDto, boolean isBegin) {
        if (isBegin) {
            DownTipXiaji(returnDto);
        } else {
            DownTipPop(returnDto);
        }
    }
    /**
     * Example: "3" shows "上机\n3人正在排队"; "0" restores plain "上机". A non-numeric value makes parseInt
     * throw.
     */
    @Override
    public void setQueueNum(String queueNum) {
        // The queue count labels the start button only while no session runs; the running
        // session's button (重新连接) stays whichever answer arrives last.
        if(!StringUtils.isEmpty(queueNum) && !isOnline){
            if(Integer.parseInt(queueNum)>0){
                shangji.setText(String.format(Locale.CHINA, "上机\n%s人正在排队", queueNum));
                RichTextUtils.setSpan(shangji, 4, shangji.getText().toString().length(), AdaptScreenUtils.pt2Px(13), R.color.white);
            }else{
                shangji.setText("上机");
                iv_zhuxiao.setVisibility(View.GONE);
                iv_xiufu.setVisibility(View.GONE);
                tv_guaji_tishi.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setText("上机");
            }
        }
    }

    /**
     * Stores the free experience time under GIVE_TIME for other screens that read that file.
     */
    @Override
    public void setGiveTime(UserInfoDto userInfoDto) {
        int experienceTime = userInfoDto.experienceTime;
        SharedPreferences configUser = getContext().getSharedPreferences(SaveAPPData.GIVE_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configUser.edit();
        editor.putInt(SaveAPPData.GIVE_TIME, experienceTime);
        editor.commit();
    }

    /**
     * A restart finished: with the overlay still up, the success dialog offers to reconnect;
     * otherwise isRestartSuc is set so the next start-button tap reconnects. In all three branches
     * the new connection details are saved and polling stops.
     */
    @Override
    public void setSuccess(RestartBean restartBean) {
        if (popupWindowRestart != null) {
            if(popupWindowRestart.isShowing()){
                showSuccessDilog();
                shangji.setText("重新连接");
                iv_xiufu.setVisibility(View.VISIBLE);
                iv_zhuxiao.setVisibility(View.VISIBLE);
                tv_guaji_tishi.setVisibility(View.VISIBLE);
                popupWindowRestart.dismiss();
            }else{
                isRestartSuc = true;
                shangji.setText("重新连接");
                iv_xiufu.setVisibility(View.VISIBLE);
                iv_zhuxiao.setVisibility(View.VISIBLE);
                tv_guaji_tishi.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setText("重新连接");
            }
        } else {
            isRestartSuc = true;
            shangji.setText("重新连接");
            iv_xiufu.setVisibility(View.VISIBLE);
            iv_zhuxiao.setVisibility(View.VISIBLE);
            tv_guaji_tishi.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setText("重新连接");
        }
        SaveAPPData.SaveIpAddress(getActivity(), restartBean.ipAddress, restartBean.port, restartBean.servicePort, restartBean.authToken);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setErrorCode(int code) {
        // Only code 50007 keeps the timer polling; every other code stops it.
        isRestartSuc = false;
        if (code != 50007) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Chooses the pay type from free time, cycle-card minutes and bargain time, then opens the
     * matching start dialog for the stored distribution.
     */
    @Override
    public void setAllTime(NowInfoBean nowInfoBean) {
        int mTimeDuration = nowInfoBean.experienceTime;
        // Local copy of the field, so the checks below read one value.
        int mDiscountDuration = this.mDiscountDuration;
        int bargainDuration = nowInfoBean.bargainDuration;
        PreferenceUtils.putExperienceTime(mTimeDuration);
        PreferenceUtils.putBargainTime(bargainDuration);
        PreferenceUtils.putOrderPrice(mOrderPrice);
        PreferenceUtils.putPriceBalance(nowInfoBean.balance);
        // Examples: free 30 and card 0 give 1; free 30 and card 60 give 5; free 0 and card 60 give
        // 2; free 0, card 0 and bargain 10 give 3; all zero give 4.
        int payType;
        if (mTimeDuration > 0) {
            if (mDiscountDuration > 0) {
                payType = 5;
            } else {
                payType = 1;
            }
        } else {
            if (mDiscountDuration > 0) {
                payType = 2;
            } else {
                if (bargainDuration > 0) {
                    payType = 3;
                } else {
                    payType = 4;
                }
            }
        }
        // The premium zone ignores free time: free 30, card 0 and bargain 0 give 4 here instead of
        // 1.
        if(isBz==2){
            if(mDiscountDuration>0){
                payType =2;
            }else{
                if(bargainDuration<=0){
                    payType=4;
                }else{
                    payType=3;
                }
            }
        }


        if (isPaidui) {
            needPaidui(mDistributionData, payType); //需要排队
        } else {
            // Accounts with the juvenile switch first load their spending limit, which then opens
            // the same dialog as noPaidui.
            if (mUserDto.juvenileSwitch) {
                getLimitJuvenileData(mDistributionData, payType);
            } else {
                noPaidui(mDistributionData, payType); //不需要排队
            }
        }
    }

    /**
     * Keeps the raw price for the dialog text and stores a tenth of it; integer division makes 305
     * and 300 both store 30.
     */
    @Override
    public void setNowPrice(PriceNowBean priceNowBean) {
        mNowPrice = priceNowBean.price;
        PreferenceUtils.putPrice(priceNowBean.price / 10);
        presenter.getAllTime();
    }

    /**
     * Fills the hardware, price and card views from the zone that isBz selects; isBz must be a
     * valid index into machineBean.list.
     */
    @Override
    public void setInfo(MachineBean machineBean) {
        this.machineBean = machineBean;
        if (isBz==0){
           mDiscountDuration = machineBean.list.get(0).cycleDuration;
            if(mDiscountDuration>0){
                // Minutes split into hours and rest: 135 gives hour 2, mi 15; 45 gives hour 0 and
                // shows "45分钟".
                int hour=mDiscountDuration/60;
                int mi= mDiscountDuration%60;
                if(hour == 0){
                    tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                }else{
                    if (mi ==0){
                        // With mi == 0 the ternary adds nothing, so 120 minutes shows "2小时".
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                    }else{
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                    }
                }
                tv_end_time.setText("截止时间："+machineBean.list.get(0).useEndTime);
                tv_end_time.setVisibility(View.GONE);
                tv_zhouka_price.setVisibility(View.GONE);
            }else{
                tv_end_time.setVisibility(View.GONE);
                tv_zhouka_price.setVisibility(View.GONE);
            }
            iv_glob_one.setVisibility(View.VISIBLE);
            tv_bz.setTextColor(getResources().getColor(R.color.color_333333));
            tv_zy.setTextColor(getResources().getColor(R.color.color_999999));
            tv_zx.setTextColor(getResources().getColor(R.color.color_999999));
            iv_glob_two.setVisibility(View.INVISIBLE);
            iv_glob_three.setVisibility(View.INVISIBLE);
            // Each zone uses its first deployment for product id and hardware text.
            productId = machineBean.list.get(0).deployList.get(0).productId;
            tv_cpu.setText(machineBean.list.get(0).deployList.get(0).cpu);
            tv_gpu.setText(machineBean.list.get(0).deployList.get(0).graphics);
            tv_ram.setText(machineBean.list.get(0).deployList.get(0).ram);
            tv_price.setText("原价："+machineBean.list.get(0).price+"云币/小时");
            mOrderPrice = machineBean.list.get(0).price;
            // An originalPrice of 0 means no second price: tv_price shows the plain price and
            // tv_jine repeats it.
            if(machineBean.list.get(0).originalPrice==0.0f){
                tv_zhekou_price.setVisibility(View.GONE);
                // setFlags replaces all paint flags, so this also removes a strike-through left by
                // another zone.
                tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tv_jine.setText("当前价："+machineBean.list.get(0).price+"云币/小时");
            }else{
                // With a second price, the list price is struck through and originalPrice is shown
                // as the current price.
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_zhekou_price.setVisibility(View.GONE);
                tv_zhekou_price.setText("折后价："+machineBean.list.get(0).originalPrice+"云币/小时");
                tv_jine.setText("当前价："+machineBean.list.get(0).originalPrice+"云币/小时");
            }
        }else if(isBz==1){
            mDiscountDuration = machineBean.list.get(1).cycleDuration;
            if(mDiscountDuration>0){
                int hour=mDiscountDuration/60;
                int mi= mDiscountDuration%60;
                if(hour == 0){
                    tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                }else{
                    if (mi ==0){
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                    }else{
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                    }
                }
                tv_end_time.setText("截止时间："+machineBean.list.get(1).useEndTime);
                tv_end_time.setVisibility(View.GONE);
                tv_zhouka_price.setVisibility(View.GONE);
            }else{
                tv_end_time.setVisibility(View.GONE);
                tv_zhouka_price.setVisibility(View.GONE);
            }
            iv_glob_one.setVisibility(View.INVISIBLE);
            iv_glob_three.setVisibility(View.INVISIBLE);
            iv_glob_two.setVisibility(View.VISIBLE);
            tv_zy.setTextColor(getResources().getColor(R.color.color_333333));
            tv_bz.setTextColor(getResources().getColor(R.color.color_999999));
            tv_zx.setTextColor(getResources().getColor(R.color.color_999999));
            productId = machineBean.list.get(1).deployList.get(0).productId;
            tv_cpu.setText(machineBean.list.get(1).deployList.get(0).cpu);
            tv_gpu.setText(machineBean.list.get(1).deployList.get(0).graphics);
            tv_ram.setText(machineBean.list.get(1).deployList.get(0).ram);
            tv_price.setText("原价："+machineBean.list.get(1).price+"云币/小时");
            mOrderPrice = machineBean.list.get(1).price;
            if(machineBean.list.get(1).originalPrice==0.0f){
                tv_zhekou_price.setVisibility(View.GONE);
                tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tv_jine.setText("当前价："+machineBean.list.get(1).price+"云币/小时");
            }else{
                tv_zhekou_price.setVisibility(View.GONE);
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_zhekou_price.setText("折后价："+machineBean.list.get(1).originalPrice+"云币/小时");
                tv_jine.setText("当前价："+machineBean.list.get(1).originalPrice+"云币/小时");
            }
        }else{
            mDiscountDuration = machineBean.list.get(2).cycleDuration;
            if(mDiscountDuration>0){
                int hour=mDiscountDuration/60;
                int mi= mDiscountDuration%60;
                if(hour == 0){
                    tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                }else{
                    if (mi ==0){
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                    }else{
                        tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                    }
                }
                tv_end_time.setText("截止时间："+machineBean.list.get(2).useEndTime);
                tv_end_time.setVisibility(View.GONE);
                // Only this premium branch makes the card balance visible; the other zones keep it
                // hidden.
                tv_zhouka_price.setVisibility(View.VISIBLE);
            }else{
                tv_end_time.setVisibility(View.GONE);
                tv_zhouka_price.setVisibility(View.GONE);
            }
            iv_glob_one.setVisibility(View.INVISIBLE);
            iv_glob_three.setVisibility(View.VISIBLE);
            iv_glob_two.setVisibility(View.INVISIBLE);
            tv_zy.setTextColor(getResources().getColor(R.color.color_999999));
            tv_bz.setTextColor(getResources().getColor(R.color.color_999999));
            tv_zx.setTextColor(getResources().getColor(R.color.color_333333));
            productId = machineBean.list.get(2).deployList.get(0).productId;
            tv_cpu.setText(machineBean.list.get(2).deployList.get(0).cpu);
            tv_gpu.setText(machineBean.list.get(2).deployList.get(0).graphics);
            tv_ram.setText(machineBean.list.get(2).deployList.get(0).ram);
            tv_price.setText("原价："+machineBean.list.get(2).price+"云币/小时");
            mOrderPrice = machineBean.list.get(2).price;
            if(machineBean.list.get(2).originalPrice==0.0f){
                tv_zhekou_price.setVisibility(View.GONE);
                tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tv_jine.setText("当前价："+machineBean.list.get(2).price+"云币/小时");
            }else{
                tv_zhekou_price.setVisibility(View.GONE);
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_zhekou_price.setText("折后价："+machineBean.list.get(2).originalPrice+"云币/小时");
                tv_jine.setText("当前价："+machineBean.list.get(2).originalPrice+"云币/小时");
            }
        }
    }

    /**
     * Registers a push alias from the user id, stores the card-year flag and the identity mark,
     * then shows the verification prompt once or the youth-mode prompt.
     */
    @Override
    public void setUserInfo(UserInfoDto userInfoDto) {
        JPushInterface.setAlias(getActivity().getApplicationContext(), -100, "android_" + userInfoDto.id);
        PreferenceUtils.putCardYearConfirm(userInfoDto.cardYearConfirm);
        mark = userInfoDto.mark;
        if (userInfoDto.mark == 0) {
            if (isFlag) {
                showIde();
                isFlag = false;
            }
        } else {
            // The youth-mode prompt is skipped once the user has answered it (getQsn) or a
            // juvenile password is already set.
            if (!PreferenceUtils.getQsn()) {
                if (!userInfoDto.juvenilePwdSwitch) {
                    showQingshaonian(userInfoDto.phone, userInfoDto.juvenilePwdSwitch, userInfoDto.juvenileSwitch);
                }
            }
        }
    }

    /**
     * The monthly-card float appears when the account has signCardConfirm set and only once per
     * fragment instance, since showMonthlyCardPop clears isCade.
     */
    @Override
    public void setUserInfoMonthlyCard(UserInfoDto userInfoDto) {
        if(userInfoDto.signCardConfirm){
            if(isCade){
                showMonthlyCardPop();
            }
        }


    }

    /**
     * Shows a floating card banner tagged "SMALL" near the right edge, 90 pt in from it and two
     * thirds down the screen (height 2400 px gives y 1600); the same tag as showSmallPop, so the
     * close button hides whichever holds it.
     */
    private void showMonthlyCardPop() {
        isCade = false;
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 90, getResources().getDisplayMetrics());

        EasyFloat.with(getActivity())
                .setTag("SMALL")
                .setLayout(R.layout.layout_monthlycard_pop, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> EasyFloat.hide(getActivity(), "SMALL"));
                        view.findViewById(R.id.iv_bg).setOnClickListener(view12 -> {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("Url","https://web.example/monthlyCardActivity?"+"token="+ PreferenceUtils.getToken()+"&channel="+4);

                            startActivity(intent);
                        });
                        ImageView iv_bg = view.findViewById(R.id.iv_bg);
                        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                })
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLocation(ScreenUtils.getScreenWidth() - width, (int) (ScreenUtils.getScreenHeight() / 1.5))
                .show();

    }

    /**
     * "success" starts the normal start flow (automatic node pick when none is chosen); any other
     * value shows the screen-time dialog.
     */
    @Override
    public void cardYearConfirm(String confirm) {
        if (confirm.equals("success")) {
            if (myNodeId == 0) {
                getNodeId();
            } else {
                presenter.distribution("" + productId, "" + myNodeId, myIp,"");
            }
        } else {
            screenTimePop();
        }
    }
    /**
     * The remaining time is stored as the anti-addiction limit and the bill number saved before
     * the session screen opens; result code 1002 from it shows the screen-time dialog in
     * onActivityResult.
     */
    @Override
    public void timeSuccess(int antiDuration) {
        PreferenceUtils.putAntiAddiction( antiDuration);
        SharedPreferences configUser = getContext().getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configUser.edit();
        editor.putString(SaveAPPData.BILL_NO, mBillNo);
        editor.commit();
        startActivityForResult(new Intent(getActivity(), com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.class),1001);
    }

    @Override
    public void timeError(String code) {
        screenTimePop();
    }

    /**
     * Central click handler bound by ButterKnife; zone clicks update every price and hardware view
     * and reset the node choice, the others route to logout, repair, support or start.
     */
    @OnClick({R.id.shangji, R.id.tv_go, R.id.tv_wenhao,R.id.kefu, R.id.qq_qun, R.id.iv_zhuxiao, R.id.iv_xiufu,R.id.peizhi,R.id.ll_one, R.id.ll_two, R.id.ll_three,R.id.paidui,R.id.ll_change_new,R.id.tv_bz,R.id.tv_zy,R.id.tv_zx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // The zones are known only once setInfo has delivered them.
                if (machineBean == null) {
                    break;
                }
                // Switching zone clears the chosen node, so the next start pings again for this
                // zone's nodes.
                name = "标准配置区";
                // The flag stored per zone is 0, 1 or 2; noPaidui resets a stored 4 to 0.
                PreferenceUtils.putIsFlag(0);
                tv_qu.setText(name);
                tv_content_title.setText("扣费说明:"+"优先扣除免费时长，每6分钟扣除一次云币");
                if(machineBean.list!=null&&machineBean.list.size()>0){
                    mDiscountDuration = machineBean.list.get(0).cycleDuration;
                }
                tv_node_name.setText("未选择");
                myNodeId = 0;
                isBz = 0;
                myNodeName="";
                if(mDiscountDuration>0){
                    int hour=mDiscountDuration/60;
                    int mi= mDiscountDuration%60;
                    if(hour == 0){
                        tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                    }else{
                        if (mi ==0){
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                        }else{
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                        }
                    }
                    tv_end_time.setText("截止时间："+machineBean.list.get(0).useEndTime);
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }else{
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }
                iv_glob_one.setVisibility(View.VISIBLE);
                iv_glob_two.setVisibility(View.INVISIBLE);
                iv_glob_three.setVisibility(View.INVISIBLE);
                tv_bz.setTextColor(getResources().getColor(R.color.color_333333));
                tv_zy.setTextColor(getResources().getColor(R.color.color_999999));
                tv_zx.setTextColor(getResources().getColor(R.color.color_999999));
                productId = machineBean.list.get(0).deployList.get(0).productId;
                tv_cpu.setText(machineBean.list.get(0).deployList.get(0).cpu);
                tv_gpu.setText(machineBean.list.get(0).deployList.get(0).graphics);
                tv_ram.setText(machineBean.list.get(0).deployList.get(0).ram);
                tv_price.setText("原价："+machineBean.list.get(0).price+"云币/小时");
                mOrderPrice = machineBean.list.get(0).price;
                if(machineBean.list.get(0).originalPrice==0.0f){
                    tv_zhekou_price.setVisibility(View.GONE);
                    tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    tv_jine.setText("当前价："+machineBean.list.get(0).price+"云币/小时");
                }else{
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_zhekou_price.setVisibility(View.GONE);
                    tv_zhekou_price.setText("折后价："+machineBean.list.get(0).originalPrice+"云币/小时");
                    tv_jine.setText("当前价："+machineBean.list.get(0).originalPrice+"云币/小时");
                }
                break;
            case R.id.ll_two:
                if (machineBean == null) {
                    break;
                }
                name = "专业配置区";
                PreferenceUtils.putIsFlag(1);
                tv_qu.setText(name);
                tv_content_title.setText("扣费说明:"+"每6分钟扣除一次云币");
                mDiscountDuration=machineBean.list.get(1).cycleDuration;
                isBz = 1;
                if(mDiscountDuration>0){
                    int hour=mDiscountDuration/60;
                    int mi= mDiscountDuration%60;
                    if(hour == 0){
                        tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                    }else{
                        if (mi ==0){
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                        }else{
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                        }
                    }
                    tv_end_time.setText("截止时间："+machineBean.list.get(1).useEndTime);
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }else{
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }
                tv_node_name.setText("未选择");
                myNodeId = 0;
                myNodeName="";
                iv_glob_two.setVisibility(View.VISIBLE);
                iv_glob_one.setVisibility(View.INVISIBLE);
                iv_glob_three.setVisibility(View.INVISIBLE);
                tv_zy.setTextColor(getResources().getColor(R.color.color_333333));
                tv_bz.setTextColor(getResources().getColor(R.color.color_999999));
                tv_zx.setTextColor(getResources().getColor(R.color.color_999999));
                productId = machineBean.list.get(1).deployList.get(0).productId;
                tv_cpu.setText(machineBean.list.get(1).deployList.get(0).cpu);
                tv_gpu.setText(machineBean.list.get(1).deployList.get(0).graphics);
                tv_ram.setText(machineBean.list.get(1).deployList.get(0).ram);
                tv_price.setText("原价："+machineBean.list.get(1).price+"云币/小时");
                mOrderPrice = machineBean.list.get(1).price;
                if(machineBean.list.size()>=1){
                    if(machineBean.list.get(1).originalPrice==0.0f){
                        tv_zhekou_price.setVisibility(View.GONE);
                        tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        tv_jine.setText("当前价："+machineBean.list.get(1).price+"云币/小时");
                    }else{
                        tv_zhekou_price.setVisibility(View.GONE);
                        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_zhekou_price.setText("折后价："+machineBean.list.get(1).originalPrice+"云币/小时");
                        tv_jine.setText("当前价："+machineBean.list.get(1).originalPrice+"云币/小时");
                    }
                }
                break;
            case R.id.ll_three:
                if (machineBean == null) {
                    break;
                }
                name ="尊享配置区";
                PreferenceUtils.putIsFlag(2);
                tv_qu.setText(name);
                tv_content_title.setText("扣费说明:"+"每6分钟扣除一次云币");
                mDiscountDuration=machineBean.list.get(2).cycleDuration;
                isBz = 2;
                if(mDiscountDuration>0){
                    int hour=mDiscountDuration/60;
                    int mi= mDiscountDuration%60;
                    if(hour == 0){
                        tv_zhouka_price.setText("周期卡余额："+mDiscountDuration+"分钟");
                    }else{
                        if (mi ==0){
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mi==0?"":+(mi)+"分钟"));
                        }else{
                            tv_zhouka_price.setText("周期卡余额："+hour+"小时"+(mDiscountDuration % 60+"分钟"));
                        }
                    }
                    tv_end_time.setText("截止时间："+machineBean.list.get(2).useEndTime);
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }else{
                    tv_end_time.setVisibility(View.GONE);
                    tv_zhouka_price.setVisibility(View.GONE);
                }
                tv_node_name.setText("未选择");
                myNodeId = 0;
                myNodeName="";
                iv_glob_two.setVisibility(View.INVISIBLE);
                iv_glob_one.setVisibility(View.INVISIBLE);
                iv_glob_three.setVisibility(View.VISIBLE);
                tv_zy.setTextColor(getResources().getColor(R.color.color_999999));
                tv_bz.setTextColor(getResources().getColor(R.color.color_999999));
                tv_zx.setTextColor(getResources().getColor(R.color.color_333333));
                productId = machineBean.list.get(2).deployList.get(0).productId;
                tv_cpu.setText(machineBean.list.get(2).deployList.get(0).cpu);
                tv_gpu.setText(machineBean.list.get(2).deployList.get(0).graphics);
                tv_ram.setText(machineBean.list.get(2).deployList.get(0).ram);
                tv_price.setText("原价："+machineBean.list.get(2).price+"云币/小时");
                mOrderPrice = machineBean.list.get(2).price;
                if(machineBean.list.get(2).originalPrice==0.0f){
                    tv_zhekou_price.setVisibility(View.GONE);
                    tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    tv_jine.setText("当前价："+machineBean.list.get(2).price+"云币/小时");
                }else{
                    tv_zhekou_price.setVisibility(View.GONE);
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_zhekou_price.setText("折后价："+machineBean.list.get(2).originalPrice+"云币/小时");
                    tv_jine.setText("当前价："+machineBean.list.get(2).originalPrice+"云币/小时");
                }
                break;
            // The queue popup's clickable buttons decide whether this only toasts or closes the
            // popup and shows the badge.
            case R.id.paidui:
                if (redio1.isClickable()){
                    MyToast.show("继续排队");
                }else if (redio2.isClickable()){
                    popupWindow.dismiss();
                    paidui.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.qq_qun:
                //点击加入群
                joinQQGroup();
                break;
            case R.id.iv_zhuxiao:
                // true selects the plain logout confirmation in setReturnDto.
                presenter.downReturn(mBillNo, true);
                break;
            case R.id.kefu:
                copyText();
                break;

            // Opens the node picker for this product; a result of 102 on request 101 sets node id,
            // name and address in onActivityResult.
            case R.id.ll_change_new:
                Intent intent = new Intent(getActivity(), SelectMachineActivity.class);
                intent.putExtra("productId",""+productId);
                intent.putExtra("nodeId", myNodeId);
                intent.putExtra("nodeName", myNodeName);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 101);
                break;
            case R.id.shangji:
                // An unverified account gets the verification prompt instead of any start or
                // reconnect.
                if (mark == 0) {
                    //身份证未认证
                    showIde();
                } else {
                    if (isOnline) {
                        //上机状态，重新连接
                        if (com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.isRestart) {
                            // While a restart is pending, reconnect only after it succeeded;
                            // otherwise the user is offered logout through downReturn(false).
                            if (isRestartSuc) {
                              // Sends keep type "1" for the bill, then code 1 makes
                              // setUsingBillDto open the session if it is still online.
                              setTimeType(PreferenceUtils.getBillNo(),"1");
                                presenter.getUsingBill(1);
                            } else {
                                presenter.downReturn(mBillNo, false);
                            }
                        } else {
                            setTimeType(PreferenceUtils.getBillNo(),"1");
                            presenter.getUsingBill(1);
                        }
                    } else {
                        // Offline taps open the region popup, which pings nodes before starting.
                        setRegionalSelectionPop();
                    }
                }
                break;
            case R.id.iv_xiufu:
                DownTipRestart();
                break;
        }

    }
    /**
     * Logout confirmation showing the time used, computed as mills plus useDuration minutes in
     * seconds: mills 30 and useDuration 125 give 7530 s, shown as "02时05分30秒".
     */
    private void DownTipPop(DownReturnDto returnDto) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_offboard, null);
        TextView redio1 = inflate.findViewById(R.id.redio1);
        TextView redio2 = inflate.findViewById(R.id.redio2);
        TextView shengyushijian = inflate.findViewById(R.id.shengyushijian);
        long useDuration = (returnDto.mills +
                returnDto.useDuration * 60L);
        String hhmmss = new DecimalFormat("00").format(useDuration / 3600) + "时" + new DecimalFormat("00").format((useDuration % 3600) / 60) + "分" + new DecimalFormat("00").format(useDuration % 60) + "秒";
        shengyushijian.setText(hhmmss);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Requests operation 2 on the bill; operatingResult clears the session when it
                // receives code 2. Any restart polling stops here too.
                presenter.operating(mBillNo, 2);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
    }
    /**
     * Logout confirmation without the time line; the confirm button requests operation 2 like
     * DownTipPop.
     */
    private void DownTipXiaji(DownReturnDto returnDto) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_zhuxiao, null);
        TextView redio1 = inflate.findViewById(R.id.redio1);
        TextView redio2 = inflate.findViewById(R.id.redio2);
        TextView shengyushijian = inflate.findViewById(R.id.shengyushijian);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                presenter.operating(mBillNo, 2);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Asks before restarting; confirming calls billRestart, which shows the restarting overlay on
     * success.
     */
    private void DownTipRestart() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_chongqi, null);
        TextView redio1 = inflate.findViewById(R.id.redio1);
        TextView redio2 = inflate.findViewById(R.id.redio2);
        TextView shengyushijian = inflate.findViewById(R.id.shengyushijian);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                billRestart();
            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * Restart-success dialog; it cannot be closed by touching outside and its button opens the
     * session.
     */
    private void showSuccessDilog() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_chongqi_suc, null);
        TextView tv = inflate.findViewById(R.id.shangji_suc);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openYunActivity();
                popupWindow.dismiss();
            }
        });
        // The key listener returns false for back so the popup can handle it and consumes every
        // other key.
        inflate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                }
                return true;
            }
        });
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
    }
    /**
     * Full-screen overlay that ignores touches and focus while the restart runs; it also switches
     * the button to restarting and starts status polling every 10 s, the first after 10 s.
     */
    private void DownTipRestarting() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_chongqi_ing, null);
        ImageView iv_xiufu_ing = inflate.findViewById(R.id.iv_xiufu);
        popupWindowRestart = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindowRestart.setTouchable(false);
        popupWindowRestart.setOutsideTouchable(false);
        popupWindowRestart.setFocusable(false);
        Glide.with(getActivity()).load(R.drawable.icon_xiufu_ing).into(iv_xiufu_ing);
        popupWindowRestart.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        inflate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                }
                return true;
            }
        });
        shangji.setText("重启中...");
        iv_zhuxiao.setVisibility(View.GONE);
        iv_xiufu.setVisibility(View.GONE);
        tv_guaji_tishi.setVisibility(View.GONE);
        // Cancelling the previous timer first leaves only one polling task active.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000 * 10, 1000 * 10);
    }

    /**
     * No queue: the distribution is kept for the dialog and the price is requested; setNowPrice
     * continues to setAllTime.
     */
    private void NoQueuePop(DistributionDto data) {
        isPaidui = false;
        mDistributionData = data;
        presenter.getPrice("" + productId, String.valueOf(1));
    }
    /**
     * Queue over: the countdown dialog will follow the price lookup, and if the app is in the
     * background a PendingIntent brings MainActivity forward.
     */
    private void WaitOnPop(DistributionDto data) {
        isPaidui = true;
        presenter.getPrice("" + productId, String.valueOf(1));
        mDistributionData = data;
        if (AppUtils.isBackground(me)) {
            Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getContext(), 0, intent, 0);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Single-button screen-time notice; each call creates a new popup in popupWindowTime.
     */
    private void screenTimePop() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_screen_time, null);
        View redio1 = inflate.findViewById(R.id.redio1);
        popupWindowTime = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindowTime.setTouchable(true);
        popupWindowTime.setOutsideTouchable(true);
        popupWindowTime.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowTime.dismiss();

            }
        });

    }

    /**
     * Reads the floating-window mode for this package from a vendor permission provider; returns 1
     * when the query gives no cursor or no row, and setSystemFloat treats 1 as a reason to open
     * the app settings.
     */
    private static int getFloatPermissionStatus2(Context context) {
        final String packageName = context.getPackageName();
        final Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        final String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        final Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return currentmode;
            }

            cursor.close();
        }

        return 1;
    }
    /**
     * Tries two vendor permission-editor screens in turn and falls back to the app details page
     * when both fail to start.
     */
    private void gotoMiuiPermission() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getActivity().getPackageName());
            getActivity().startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", getActivity().getPackageName());
                getActivity().startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                startActivity(getAppDetailSettingIntent());
            }
        }
    }
    private void gotoMeizuPermission() {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "am.widget.shapeimageview");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            startActivity(getAppDetailSettingIntent());
        }
    }
    /**
     * Opens a vendor permission manager screen, falling back to the app details page when that
     * throws.
     */
    private void gotoHuaweiPermission() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppDetailSettingIntent());
        }
    }
    /**
     * Request 101 returns the node picked in SelectMachineActivity; request 1001 returns from the
     * session screen, where 1002 means screen time ran out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 102) {
                int nodeId = data.getIntExtra("nodeId", 0);
                String title = data.getStringExtra("title");
                String ip = data.getStringExtra("ip");
                tv_node_name.setText(title);
                myNodeName=title;
                myNodeId = nodeId;
                myIp = ip;
            }
        }else if(requestCode==1001){
            if(resultCode==1002){
                screenTimePop();
            }
        }
    }
    /**
     * Builds an intent for this app's settings details page, with the legacy InstalledAppDetails
     * action for API level 8 and below.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        return localIntent;
    }

    /**
     * Reloads the account info each time the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", "12321321312123123");
            getInfo();
        }
    }

    /**
     * Each resume reloads the reward ad and refreshes bill, product, monthly card and account
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        initClickEvent();
        tv_count_paidui.setVisibility(View.INVISIBLE);
        presenter.getUsingBill(0);
        presenter.getProductInfo();
        presenter.getUserInfoMonthlyCard();
        getInfo();
        presenter.getUserInfo();

    }

    /**
     * Drags the queue badge by the finger's movement: down at (100, 200) then move to (130, 190)
     * shifts it by +30 and -10. On release its top-left is saved.
     */
    @Override
    public boolean onTouch(View view, MotionEvent even) {
        if (view.getId() == R.id.paidui) {
            switch (even.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    sx = (int) even.getRawX();
                    sy = (int) even.getRawY();
                    paidui.setForegroundGravity(R.drawable.icon_suspension);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int newx = (int) even.getRawX();
                    int newy = (int) even.getRawY();
                    int dx = newx - sx;
                    int dy = newy - sy;
                    int l = this.paidui.getLeft();
                    int r = this.paidui.getRight();
                    int t = this.paidui.getTop();
                    int b = this.paidui.getBottom();
                    // layout() moves the view without changing its layout params, so the next
                    // layout pass may place it back.
                    this.paidui.layout(l + dx, t + dy, r + dx, b + dy);
                    sx = (int) even.getRawX();
                    sy = (int) even.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    int lasty = paidui.getTop();
                    int lastx = paidui.getLeft();
                    paidui.setForegroundGravity(R.drawable.icon_suspension);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("lasty", lasty);
                    editor.putInt("lastx", lastx);
                    editor.commit();
                    break;
            }
        }
        // Returning true consumes every touch event on any view this listener is set on.
        return true;
    }

    /**
     * Stops distribution polling, the websocket and restart polling so none of them outlive the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        WsManager.getInstance().disconnect();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * The contract methods from here down to onViewClicked() have no work on this screen.
     */
    @Override
    public void logSuccess() {

    }

    @Override
    public void unBindingSuccess() {

    }


    @Override
    public void onGetInfo(List<LeftMeauBean> leftMeauBeans) {

    }

    @Override
    public void gameLately(List<GameLately> gameLatelies) {

    }

    @Override
    public void setUnReadCount(String unReadCount) {

    }

    @Override
    public void selfStatus(String status) {
    }

    @OnClick(R.id.paidui)
    public void onViewClicked() {
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
    }

    /**
     * Saved so initViews can restore the reconnect state when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("online", isOnline ? 1 : 0);
    }

    /**
     * With the card-year flag set, the session screen opens directly with no anti-addiction limit;
     * otherwise the remaining time is requested and timeSuccess or timeError continues.
     */
    private void openYunActivity() {
        if (PreferenceUtils.getCardYearConfirm()){
            PreferenceUtils.putAntiAddiction( 0);
            SharedPreferences configUser = getContext().getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = configUser.edit();
            editor.putString(SaveAPPData.BILL_NO, mBillNo);
            editor.commit();
            startActivity(new Intent(getActivity(), com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.class));
        }else{
            presenter.getTimeRemaining();
        }
    }

    /**
     * Reports whether the top activity of the most recent task belongs to this package.
     */
    public boolean IsForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && !taskInfo.isEmpty()) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 发起手Q客户端申请加群
     *
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup() {
        // Opens a deep link in an external app; startActivity throws when nothing handles it, and
        // the catch turns that into a toast and false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_GROUP_KEY"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.showShort("未安装手机QQ或安装的版本不支持");
            return false;
        }
    }

    /**
     * Puts a fixed contact id on the clipboard and confirms with a toast.
     */
    private void copyText() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("sample_wechat_id");
        ToastUtils.showShort("微信号已复制！");
    }

    /**
     * Returns the text after the last "time=" in the ping output, for example "...time=23.4 ms"
     * gives "23.4 ms"; null when no line holds it.
     */
    private static String getTime(String msg) {
        String[] lines = msg.split("\n");
        String day = null;
        for (int i = 0; i < lines.length; i++) {
            if(lines[i].contains("time=")){
                day = lines[i].substring(lines[i].indexOf("time=")+5);
            }
        }
        return day;
    }

    /**
     * Clears all four ping lists before a fresh automatic node search, so times from an earlier
     * run cannot mix in.
     */
    private void getNodeId() {
        mList.clear();
        list.clear();
        newList.clear();
        finalList.clear();
        getInfo(productId);
    }

    /**
     * Polls the distribution every 10 s while the activity exists; it stops when removeCallbacks
     * is called or the activity is destroyed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            if (mDistributionDto != null) {
                presenter.getDistribution(mDistributionDto.productId, mDistributionDto.nodeId, myIp);
            }
            handler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Automatic node choice: loads the nodes, queues one ping per non-empty address and lets Ping
     * pick the fastest and request distribution. A node with public and lt addresses adds two
     * entries and two pings.
     */
    private void getInfo(int productId) {
        showPostLoading();
        NetManager.defApi().getNetWorkServer(PreferenceUtils.getToken(), "" + productId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<List<NetWorkBean>> listNetBean) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server list replaces list, which the ping failure path falls
                                // back to.
                                list = listNetBean.getData();

                                for (int i = 0; i < list.size(); i++) {
                                    if (!TextUtils.isEmpty(list.get(i).publicIp)) {
                                        ip = list.get(i).publicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = list.get(i).nodeId;
                                        netWorkBean.finalIp = list.get(i).publicIp;
                                        netWorkBean.name = list.get(i).name;
                                        newList.add(netWorkBean);
                                        // AsyncTask.execute runs tasks one after another on a
                                        // single background thread, so pings finish in the order
                                        // queued and the nth time belongs to the nth newList
                                        // entry.
                                        new NetPing().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).ydPublicIp)) {
                                        ip = list.get(i).ydPublicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = list.get(i).nodeId;
                                        netWorkBean.finalIp = list.get(i).ydPublicIp;
                                        netWorkBean.name = list.get(i).name;
                                        newList.add(netWorkBean);
                                        new NetPing().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).ltPublicIp)) {
                                        ip = list.get(i).ltPublicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = list.get(i).nodeId;
                                        netWorkBean.finalIp = list.get(i).ltPublicIp;
                                        netWorkBean.name = list.get(i).name;
                                        newList.add(netWorkBean);
                                        new NetPing().execute(ip);
                                    }
                                }
                            }
                        });


                    }

                    // A failed node request only hides the loading indicator; no distribution is
                    // requested.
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
     * Ping task for the region popup; the result fills the popup list instead of requesting
     * distribution.
     */
    public class NetPing1 extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            Ping1(strings[0]);
            return null;
        }
    }

    /**
     * Ping task for automatic node choice.
     */
    private class NetPing extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            Ping(strings[0]);
            return null;
        }
    }

    /**
     * Pings one candidate address for automatic node choice, the one queued with its task. One
     * packet is sent (-c 1) with a 32-byte payload (-s 32). Each parsed round-trip time is
     * appended to mList. When mList holds one time per entry of newList, the fastest entry goes to
     * distribution.
     */
    public void Ping(String ip) {
        int status = 0;
        Process process = null;
        StringBuilder echo = new StringBuilder();
        try {
            // Runs the system ping binary; waitFor blocks this background thread until the ping
            // exits, then the output is read.
            process = Runtime.getRuntime().exec("ping -c 1 -s 32 " + ip);
            status = process.waitFor();
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            String line = "";
            while ((line = in.readLine()) != null) {
                echo.append(line);
                echo.append("\n");
            }
            in.close();
            process.destroy();
            System.out.println("============" + echo.toString());
            String time = getTime(echo.toString());
            // A ping with no "time=" line counts as the slowest possible time, so every queued
            // address still gets its own entry in mList.
            if (TextUtils.isEmpty(time)) {
                time = Integer.MAX_VALUE + " ms";
            }
            if (!TextUtils.isEmpty(time)) {
                // Cuts the trailing " ms" and truncates: "23.4 ms" gives 23; the no-answer case
                // gives 2147483647.
                double aDouble = Double.parseDouble(time.substring(0,time.length()-3));
                mList.add((int)aDouble);
                newList.get(mList.size() - 1).time = (int)aDouble;
                // Only the ping that completes the set goes on to choose the node.
                if (mList.size() == newList.size()) {
                    // Moves the fastest entry to the front: times [40, 12, 30] give site 1, so
                    // entries A, B, C become B, A, C. mList itself keeps its order.
                    int minTime = Collections.min(mList);
                    int site = mList.indexOf(minTime);//获取最小值的索引
                    if (site != 0) {
                        NetWorkBean netWorkBeanFinal = newList.get(0);
                        newList.set(0, newList.get(site));
                        newList.set(site, netWorkBeanFinal);
                    }

                    // Keeps the first entry per node id and lowers its time when another address
                    // of the same node answered faster.
                    for (int i = 0; i < newList.size(); i++) {
                        if (i == 0) { //先把第一个最小值加进来
                            finalList.add(newList.get(0));
                        } else {
                            boolean flag = false;
                            for (int k = 0; k < finalList.size(); k++) {
                                if (newList.get(i).nodeId == finalList.get(k).nodeId) {
                                    if (newList.get(i).time < finalList.get(k).time) {
                                        finalList.get(k).time = newList.get(i).time;
                                    }
                                    flag = true;
                                    //有一样的节点Id
                                }
                            }
                            if (!flag) { //没有相同元素
                                //不是同一个
                                finalList.add(newList.get(i));
                            }
                        }
                    }
                    hidePostLoading();
                    // The fastest entry's node and address go to distribution on the UI thread.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myIp = finalList.get(0).finalIp;
                            presenter.distribution("" + productId, "" + finalList.get(0).nodeId, finalList.get(0).finalIp,"");
                        }
                    });
                }
                System.out.println("time" + mList.toString());
                if (status == 0) {
                    String result = echo.toString();
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed parse, falls back to the first server node and its
            // first non-empty address, in the order public, yd, lt.
            e.printStackTrace();
            hidePostLoading();

            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (list.size() > 0) {
                        if (!TextUtils.isEmpty(list.get(0).publicIp)) {
                            myIp = list.get(0).publicIp;
                            presenter.distribution("" + productId, "" + list.get(0).nodeId, list.get(0).publicIp,"");
                        } else if (!TextUtils.isEmpty(list.get(0).ydPublicIp)) {
                            myIp = list.get(0).ydPublicIp;
                            presenter.distribution("" + productId, "" + list.get(0).nodeId, list.get(0).ydPublicIp,"");
                        } else if (!TextUtils.isEmpty(list.get(0).ltPublicIp)) {
                            myIp = list.get(0).ltPublicIp;
                            presenter.distribution("" + productId, "" + list.get(0).nodeId, list.get(0).ltPublicIp,"");
                        }
                    }
                }
            });

        }
    }

    /**
     * Same ping and ranking as Ping, but for the region popup: blank lines are skipped, the time
     * is stored only when a matching newList entry exists, and the result is shown instead of
     * starting.
     */
    public void Ping1(String ip) {
        int status = 0;
        Process process = null;
        StringBuilder echo = new StringBuilder();
        try {
            process = Runtime.getRuntime().exec("ping -c 1 -s 32 " + ip);
            status = process.waitFor();
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            String line = "";
            while ((line = in.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    echo.append(line);
                    echo.append("\n");
                }
            }
            in.close();
            process.destroy();
            System.out.println("============" + echo.toString());
            String time = getTime(echo.toString());
            Log.e(">>>>>>>>>>>>>>>>>>", time + "........................");
            // A ping with no "time=" line counts as the slowest possible time.
            if (TextUtils.isEmpty(time)) {
                time = Integer.MAX_VALUE + " ms";
            }
            if (!TextUtils.isEmpty(time)) {
                double aDouble = Double.parseDouble(time.substring(0,time.length()-3));
                mList.add((int)aDouble);
                // Guards the index when more pings finished than entries were queued.
                if(newList.size()>(mList.size()-1)){
                    newList.get(mList.size() - 1).time =(int) aDouble;
                }
                if (mList.size() == newList.size()) {
                    int minTime = Collections.min(mList);
                    int site = mList.indexOf(minTime);//获取最小值的索引
                    if (site != 0) {
                        NetWorkBean netWorkBeanFinal = newList.get(0);
                        newList.set(0, newList.get(site));
                        newList.set(site, netWorkBeanFinal);
                    }

                    for (int i = 0; i < newList.size(); i++) {
                        if (i == 0) { //先把第一个最小值加进来
                            finalList.add(newList.get(0));
                        } else {
                            boolean flag = false;
                            for (int k = 0; k < finalList.size(); k++) {
                                if (newList.get(i).nodeId == finalList.get(k).nodeId) {
                                    if (newList.get(i).time < finalList.get(k).time) {
                                        finalList.get(k).time = newList.get(i).time;
                                    }
                                    flag = true;
                                    //有一样的节点Id
                                }
                            }
                            if (!flag) { //没有相同元素
                                //不是同一个
                                finalList.add(newList.get(i));
                            }
                        }
                    }
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // finalList replaces the popup list; its fastest entry goes into the
                            // header row and is then removed from the list below.
                            listRegionalSelection.clear();
                            listRegionalSelection.addAll(finalList);
                            if(listRegionalSelection.size()>0){
                                // Quality bands: 1–30 ms smooth, 31–60 ms good, above 60 ms laggy;
                                // a time of 0 matches none, and an unanswered ping (2147483647)
                                // counts as laggy.
                                if(listRegionalSelection.get(0).time>0&&listRegionalSelection.get(0).time<=30){
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setBackgroundResource(R.drawable.bg_net_status);
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setText("流畅");
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.color_5ece02));
                                }else if(31<=listRegionalSelection.get(0).time&&listRegionalSelection.get(0).time<=60){
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setBackgroundResource(R.drawable.bg_net_status_yellow);
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setText("良好");
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.color_f1ab21));
                                }else if(listRegionalSelection.get(0).time>60){
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setBackgroundResource(R.drawable.bg_net_status_red);
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setText("卡顿");
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_time)).setTextColor(getResources().getColor(R.color.color_ef4242));
                                }
                                ((ImageView) popRegionalSelection.getContentView().findViewById(R.id.iv_selected)).setBackground(getResources().getDrawable(R.mipmap.icon_yes_selected));
                                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_choose_name)).setText(listRegionalSelection.get(0).name);
                                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_time)).setText(listRegionalSelection.get(0).time+"ms");
                                if(!listRegionalSelection.get(0).isQueue){
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type)).setText("无需排队");
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type)).setTextColor(getResources().getColor(R.color.color_00b23b));
                                }else{
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type)).setText("排队中");
                                    ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type)).setTextColor(getResources().getColor(R.color.tv_recharge_vip));
                                }
                                // The fastest node becomes the default choice, so starting without
                                // picking a row uses it.
                                myNodeIdOne = listRegionalSelection.get(0).nodeId;
                                myNodeId = myNodeIdOne;
                                myIpOne = listRegionalSelection.get(0).finalIp;
                                myIp = myIpOne;
                            }
                            // -1 marks no list row as selected, since the header row now holds the
                            // selection.
                            adapterRegionalSelection.setPositions(-1);
                            listRegionalSelection.remove(0);
                            adapterRegionalSelection.notifyDataSetChanged();
                        }
                    });

                }
                System.out.println("time" + mList.toString());
                if (status == 0) {
                    String result = echo.toString();
                }
            }
        } catch (IOException|InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start-button logic for callers outside this fragment: reconnect opens the session directly,
     * while offline starts go through node choice or the card-year check.
     */
    public void btnClick(Context context) {
        mContext = context;
        if (isOnline) {
            //上机状态，重新连接
            if (com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.isRestart) {
                if (isRestartSuc) {
                    setTimeType(PreferenceUtils.getBillNo(),"1");
                    openYunActivity();
                } else {
                    presenter.downReturn(mBillNo, false);
                }
            } else {

                setTimeType(PreferenceUtils.getBillNo(),"1");
                openYunActivity();
            }
        } else {
            // Without the card-year flag, the server is asked first and cardYearConfirm continues.
            if (PreferenceUtils.getCardYearConfirm()) {
                if (myNodeId == 0) {
                    getNodeId();
                } else {
                    presenter.distribution("" + productId, "" + myNodeId, myIp,"");
                }
            } else {
                presenter.getCardYearConfirm();
            }
        }
    }

    /**
     * Start confirmation without a queue; the text depends on the pay type from setAllTime and
     * then on the zone, which overrides the duration label and hint for the professional and
     * premium zones.
     */
    private void noPaidui(DistributionDto data, int i2) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_computerwarning, null);
        TextView redio1 = inflate.findViewById(R.id.redio1);
        TextView redio2 = inflate.findViewById(R.id.redio2);
        TextView peizhiqu = inflate.findViewById(R.id.peizhiqu);
        TextView jifei = inflate.findViewById(R.id.jifei);
        TextView tv_time_des = inflate.findViewById(R.id.tv_time_des);
        TextView tv_toast = inflate.findViewById(R.id.tv_toast);
        // Pay types 1 and 5 bill free time first, 2 the cycle card, 3 and 4 hide the price and
        // billing label.
        if(i2==1){
            tv_time_des.setText("免费时长");
            tv_toast.setText("*优先扣除免费时长，扣尽后将消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        }else if(i2==5){
            tv_time_des.setText("免费时长");
            tv_toast.setText("*优先扣除免费时长，扣尽后使用周期卡");
            tv_toast.setVisibility(View.VISIBLE);
        }
        else if(i2==2){
            tv_time_des.setText("周期卡时长");
            tv_toast.setText("*本次上机将消耗周期卡时长余额");
            tv_toast.setVisibility(View.VISIBLE);
        }else if(i2==3){
            tv_time_des.setText(mNowPrice+"云币/小时");
            tv_time_des.setVisibility(View.INVISIBLE);
            jifei.setVisibility(View.INVISIBLE);
            tv_toast.setText("*优先扣除周期卡时长，依次消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        }else{
            tv_time_des.setText(mNowPrice+"云币/小时");
            tv_time_des.setVisibility(View.INVISIBLE);
            jifei.setVisibility(View.INVISIBLE);
            tv_toast.setText("*优先扣除周期卡时长，依次消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        }

        if(isBz==0){
            peizhiqu.setText("标准配置区");
        }else  if(isBz==1){
            tv_time_des.setText("云币");
            tv_toast.setText("*每6分钟扣除一次云币");
            peizhiqu.setText("专业配置区");
        }else{
            tv_time_des.setText("云币");
            tv_toast.setText("*每6分钟扣除一次云币");
            peizhiqu.setText("尊享配置区");
        }
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Requests free time, resets a stored flag of 4 to 0, starts the bill, then saves
                // the connection details; beginSuccess follows with the bill number.
                presenter.getGiveTime();
                if (PreferenceUtils.getIsFlag() == 4) {
                    PreferenceUtils.putIsFlag(0);
                }
                presenter.begin(data.userId, data.machineId, data.productId, data.ipAddress,"",1);
                // port and servicePort arrive as strings and are parsed with Integer.valueOf;
                // empty values only show a toast, and non-numeric ones throw.
                if (!TextUtils.isEmpty(data.port) && !TextUtils.isEmpty(data.servicePort)) {
                    SaveAPPData.SaveIpAddress(getActivity(), data.ipAddress, Integer.valueOf(data.port), Integer.valueOf(data.servicePort), data.authToken);
                } else {
                    ToastUtils.showShort("获取数据错误，请重新尝试！");
                }
            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining releases the distributed machine.
                presenter.cancel(data.productId, data.nodeId);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Campaign image dialog; tapping the image routes by uniqueCode to a card, recharge or web
     * page, and closing it leaves a small floating thumbnail that opens the recharge screen.
     */
    private void buyRechargePop(WindowPopBean windowPopBean) {
        String imgUrl = windowPopBean.imgUrl;
        String activityUrl = windowPopBean.activityUrl; //跳转链接
        String uniqueCode = windowPopBean.uniqueCode;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_recharge_activity_warning, null);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getActivity()).load(imgUrl).into(iv_bg);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去买卡
                isHasPop = false;
                presenter.getUserInfo();
                popupWindow.dismiss();
                if ("周期卡".equals(uniqueCode)) {
                    startActivity(new Intent(getActivity(), ZhouQiCardActivity.class));
                } else if ("labourDayActivity".equals(uniqueCode)) {
                    startActivity(new Intent(getActivity(), ActivityRechargeActivity.class));
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,0,null);
                } else {
                    if (!TextUtils.isEmpty(activityUrl)) {
                        Intent mainIntent = new Intent(getActivity(), WebViewActivity.class);
                        mainIntent.putExtra("Url", activityUrl);
                        startActivity(mainIntent);
                    }
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHasPop = false;
                presenter.getUserInfo();
                popupWindow.dismiss();
                showSmallPop(windowPopBean.floatingWindowThumbnailUrl,0,null);

            }
        });
    }

    /**
     * Shows a floating thumbnail tagged "SMALL" at the right edge, halfway down; type picks the
     * target: 0 recharge, 2 DragonBoatActivity, 3 national day, 4 DoubleElevenActivity, 5 the
     * given URL, anything else SummerActivity.
     */
    private void showSmallPop(String imagUrl, int type ,String chanelUrll) {
        // 90 pt converted to pixels keeps the float the same distance from the right edge on every
        // screen density.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
                90,
                this.getResources().getDisplayMetrics());
        EasyFloat.with(getActivity())
                .setTag("SMALL")
                .setLayout(R.layout.layout_small_pop, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> EasyFloat.hide(getActivity(), "SMALL"));
                        view.findViewById(R.id.iv_bg).setOnClickListener(view12 -> {
                            if(type == 0){
                                startActivity(new Intent(getActivity(), ActivityRechargeActivity.class));
                            }else if(type==2){
                                startActivity(new Intent(getActivity(), DragonBoatActivity.class));
                            }else if(type==3){
                                startActivity(new Intent(getActivity(), NationalDayActivities.class));
                            }else if(type==4){

                                startActivity(new Intent(getActivity(), DoubleElevenActivity.class));
                            }else if(type==5){

                               Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("Url",chanelUrll);
                                startActivity(intent);
                            }else{
                                startActivity(new Intent(getActivity(), SummerActivity.class));
                            }
                        });
                        ImageView imageView = view.findViewById(R.id.iv_bg);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(getActivity()).load(imagUrl).into(imageView);
                    }
                })
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLocation(ScreenUtils.getScreenWidth() - width,
                        ScreenUtils.getScreenHeight() / 2)
                .show();

    }

    /**
     * Campaign dialog for "NationalDay2021"; both close and image leave a type-3 thumbnail, and
     * the image also opens the campaign screen.
     */
    private void nationaDayPop(WindowPopBean windowPopBean) {
        String imgUrl = windowPopBean.imgUrl;
        String activityUrl = windowPopBean.activityUrl; //跳转链接
        String uniqueCode = windowPopBean.uniqueCode;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_buy_info_national_day_w, null);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getActivity()).load(imgUrl).into(iv_bg);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isHasPop = false;
                presenter.getUserInfo();
                if ("NationalDay2021".equals(uniqueCode)) {
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,3,null);
                }
            }
        });
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isHasPop = false;
                presenter.getUserInfo();
                if ("NationalDay2021".equals(uniqueCode)) {
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,3,null);
                    startActivity(new Intent(getActivity(), NationalDayActivities.class));
                }
            }
        });
    }

    /**
     * Reward-video offer; "go" checks eligibility through getVideo, which may show the ad.
     */
    private void buyVideo(WindowPopBean windowPopBean) {
        String imgUrl = windowPopBean.imgUrl;
        String activityUrl = windowPopBean.activityUrl; //跳转链接
        String uniqueCode = windowPopBean.uniqueCode;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_buy_info_video, null);
        ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getActivity()).load(imgUrl).into(iv_bg);
        TextView tv_go_video = inflate.findViewById(R.id.tv_go_video);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        tv_go_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                getVideo();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Ad client created in initViews; the loaded reward ad is set by initClickEvent and stays null
     * until an ad has loaded.
     */
    TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Shows the loading indicator, then the loaded reward video; onAdShow hides the indicator
     * again.
     */
    private void showTTAdMative() {
        showPostLoading();
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        } else {
            Toast.makeText(getActivity(), "您的网络不佳，请刷新后重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Card campaign dialog; closing it leaves a thumbnail whose type depends on uniqueCode (1, 2,
     * 4 or 5), and tapping the image also opens the matching screen or web page.
     */
    private void buyCardPop(WindowPopBean windowPopBean) {
        String imgUrl = windowPopBean.imgUrl;
        String activityUrl = windowPopBean.activityUrl; //跳转链接
        String uniqueCode = windowPopBean.uniqueCode;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_card_buy_info_warning, null);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView iv_bg = inflate.findViewById(R.id.iv_bg);
        iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(getActivity()).load(imgUrl).into(iv_bg);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isHasPop = false;
                presenter.getUserInfo();
                if ("初夏回馈".equals(uniqueCode)) {
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,1,null);
                }
                if("summerActivity".equals(uniqueCode)){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,2,null);
                }
                if("Double11".equals(uniqueCode)){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,4,null);
                }
                // uniqueCode is compared as the receiver here, so it must be non-null.
                if(uniqueCode.equals("Double12")){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,5,windowPopBean.activityUrl);
                }

            }
        });
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isHasPop = false;
                presenter.getUserInfo();
                if ("周期卡".equals(uniqueCode)) {
                    startActivity(new Intent(getActivity(), ZhouQiCardActivity.class));
                } else if ("labourDayActivity".equals(uniqueCode)) {
                    startActivity(new Intent(getActivity(), ActivityRechargeActivity.class));
                } else if ("初夏回馈".equals(uniqueCode)) {
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,1,null);
                    startActivity(new Intent(getActivity(), SummerActivity.class));

                } else if("summerActivity".equals(uniqueCode)){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,2,null);
                    startActivity(new Intent(getActivity(), DragonBoatActivity.class));

                }else if("Double11".equals(uniqueCode)){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,4,null);
                    startActivity(new Intent(getActivity(), DoubleElevenActivity.class));
                }else if(uniqueCode.equals("Double12")){
                    showSmallPop(windowPopBean.floatingWindowThumbnailUrl,5,windowPopBean.activityUrl);
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent .putExtra("Url",activityUrl);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent .putExtra("Url",activityUrl);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Lets showMonthlyCardPop run only once per fragment instance.
     */
    private boolean isCade = true;
    /**
     * Dialog shown after a queue ends. The user has two minutes (120 ticks of 1 s) to start. Each
     * tick vibrates for one second. When time runs out, the machine is released and the floating
     * queue window is closed. Closing the dialog otherwise ends the countdown.
     */
    private void needPaidui(DistributionDto data,int  i2) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_countdown, null);
        TextView redio11 = inflate.findViewById(R.id.redio1);
        TextView redio22 = inflate.findViewById(R.id.redio2);
        TextView quan = inflate.findViewById(R.id.quan);
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        // 120 000 ms in ticks of 1000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown ends with its dialog, and once the fragment is gone.
                if (!popupWindow.isShowing() || getActivity() == null) {
                    cancel();
                    return;
                }
                // Shows whole seconds left: 119 999 ms remaining displays 119.
                quan.setText(String.valueOf(millisUntilFinished / 1000));
                // Each tick vibrates for one second, so the phone buzzes almost continuously while
                // the dialog waits.
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            }

            @Override
            public void onFinish() {
                // Timeout releases the machine, closes the queue float and the dialog.
                EasyFloat.dismissAppFloat();
                presenter.cancel(data.productId, data.nodeId);
                popupWindow.dismiss();
            }
        }.start();
        // Start: stop countdown and vibration, then begin the bill and save connection details as
        // in noPaidui.
        redio11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();

                popupWindow.dismiss();
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
                presenter.getGiveTime();
                presenter.begin(data.userId, data.machineId, data.productId, data.ipAddress,"",1);
                if (!TextUtils.isEmpty(data.port) && !TextUtils.isEmpty(data.servicePort)) {
                    SaveAPPData.SaveIpAddress(getActivity(), data.ipAddress, Integer.valueOf(data.port), Integer.valueOf(data.servicePort), data.authToken);
                } else {
                    ToastUtils.showShort("获取数据错误，请重新尝试！");
                }
            }
        });
        // Closing stops countdown and vibration and hides the queue label, without releasing the
        // machine.
        redio22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.cancel();
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
                tv_count_paidui.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
    }

    /****
     *******************************绑定云币限额用户********************************
     *
     * ****/
    public void getLimitJuvenileData(DistributionDto data,int i) {
        // Loads the juvenile spending limit; a "fail" status shows the server message, anything
        // else stores the value and opens the start dialog with the stored mDistributionData
        // rather than the data parameter.
        NetManager.defApi().getLimitJuvenileData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<Integer> data1) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data1.getStatus().equals("fail")) {
                                    Toast.makeText(getActivity(), data1.getMsg() + "", Toast.LENGTH_SHORT).show();
                                } else {
                                    PreferenceUtils.putQINGSHAONIANTIME(data1.getData());
                                    noPaidui(mDistributionData,i);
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
     * Balance dialog; it uses the shared popupWindow slot and is anchored at the banner, and
     * confirming opens recharge with the VIP level.
     */
    private void showUnMoney() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_money, null);
        View redio1 = inflate.findViewById(R.id.redio1);
        View redio2 = inflate.findViewById(R.id.redio2);
        popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(banner, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("vip", PreferenceUtils.getVipLevel());
                startActivity(intent);
            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /*********
     * 断点重启
     **********/
    private void billRestart() {
        // The bill number comes from the BILL_INFO preferences written when a session opens, not
        // from the mBillNo field.
        String mBillNo = getActivity().getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE).getString(SaveAPPData.BILL_NO, null);

        NetManager.defApi().billRestart(mBillNo)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> restartBeanNetBean) {
                        // Only a "success" status shows the restarting overlay, on the UI thread;
                        // failures and errors show nothing.
                        if (restartBeanNetBean.getStatus().equals("success")) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DownTipRestarting();
                                }
                            });
                        }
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
     * Sends the keep type for a bill without waiting; the result does not change anything here.
     */
    private void setTimeType(String mBillNo,String mKeepType) {
        NetManager.defApi().setTimeType(PreferenceUtils.getToken(), mBillNo,mKeepType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> restartBeanNetBean) {
                        if (restartBeanNetBean.getStatus().equals("success")) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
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
     * Youth-mode prompt; either button stores the answered flag so setUserInfo does not show it
     * again.
     */
    private void showQingshaonian(String phone,boolean juvenilePwdSwitch,boolean juvenileSwitch) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_qingshaonian, null);
        TextView tvgo = view.findViewById(R.id.tv_go_qsn);
        TextView view1 = view.findViewById(R.id.tv_yes);
        // The popup keeps the view of its first call; later calls reuse it.
        if (popupQingshaonian == null) {
            popupQingshaonian = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, false);
        }
        popupQingshaonian.setTouchable(true);
        popupQingshaonian.setOutsideTouchable(true);
        popupQingshaonian.showAtLocation(kefu,  Gravity.CENTER, 0, 0);
        tvgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),YouthModeActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("juvenilePwdSwitch",juvenilePwdSwitch);
                intent.putExtra("juvenileSwitch",juvenileSwitch);
                startActivity(intent);
                PreferenceUtils.putQsn(true);
                popupQingshaonian.dismiss();

            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putQsn(true);
                popupQingshaonian.dismiss();
            }
        });

    }

    /**
     * Identity-verification prompt, created once and reused; confirming opens
     * IdentificationActivity.
     */
    private void showIde() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_identification, null);
        TextView commit = inflate.findViewById(R.id.commit);
        TextView dialog_cancel = inflate.findViewById(R.id.dialog_cancel);
        if (popupWindowShowIde == null) {
            popupWindowShowIde = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, false);
        }
        popupWindowShowIde.setTouchable(true);
        popupWindowShowIde.setOutsideTouchable(true);
        popupWindowShowIde.showAtLocation(kefu, Gravity.CENTER, 0, 0);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), IdentificationActivity.class);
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
     * Builds the region popup: wires the node list, requests and pings the nodes, clears the
     * header row until Ping1 fills it, and shows the popup.
     */
    private void setRegionalSelectionPop() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_regionalselection, null);
        rv_regional_selection = view.findViewById(R.id.rv_regional_selection);
        tv_kaishi = view.findViewById(R.id.tv_kaishi);
        iv_selected = view.findViewById(R.id.iv_selected);
        tv_choose_name = view.findViewById(R.id.tv_choose_name);
        tv_type = view.findViewById(R.id.tv_type);
        tv_time = view.findViewById(R.id.tv_time);
        tv_type_name = view.findViewById(R.id.tv_type_name);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        ll_ones = view.findViewById(R.id.ll_one);
        TextView tv_peizhiqu = view.findViewById(R.id.tv_peizhiqu);
        TextView tvs = view.findViewById(R.id.tv);
        // The adapter is created once and bound to listRegionalSelection, so every popup shows the
        // same list object.
        setRegionalRecyclerView(rv_regional_selection);

        // The request runs before popRegionalSelection is assigned below; its answer and the pings
        // arrive later.
        getInfoList(""+productId);
        ((TextView) view.findViewById(R.id.tv_choose_name)).setText("");
        ((TextView) view.findViewById(R.id.tv_type)).setText("");
        ((TextView) view.findViewById(R.id.tv_time)).setText("");
        ((TextView) view.findViewById(R.id.tv_type_name)).setText("");
        ((TextView) view.findViewById(R.id.tv_refresh)).setText("");
        ((TextView) view.findViewById(R.id.tv_peizhiqu)).setText(name);
        popRegionalSelection = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, false);
        popRegionalSelection.setTouchable(true);
        popRegionalSelection.setOutsideTouchable(true);
        popRegionalSelection.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRegionalSelection.dismiss();
            }
        });
        // Header row: re-selects the fastest node found by Ping1 and clears any list selection.
        ll_ones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myNodeId = myNodeIdOne;
                myIp = myIpOne;
                ((ImageView) popRegionalSelection.getContentView().findViewById(R.id.iv_selected)).setBackground(getResources().getDrawable(R.mipmap.icon_yes_selected));
                ((LinearLayout)popRegionalSelection.getContentView().findViewById(R.id.ll_one)).setBackground(getResources().getDrawable(R.drawable.bg_yellow_one));

                adapterRegionalSelection.setPositions(-1);
                adapterRegionalSelection.notifyDataSetChanged();
            }
        });
        tv_kaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRegionalSelection.dismiss();
                // Closing first and then starting uses whichever node the user left selected.
                shangji();
            }
        });
        // Refresh clears the header and list and pings again.
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_choose_name)).setText("");
                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type)).setText("");
                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_time)).setText("");
                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_type_name)).setText("");
                ((TextView) popRegionalSelection.getContentView().findViewById(R.id.tv_refresh)).setText("");
                listRegionalSelection.clear();
                adapterRegionalSelection.setPositions(-1);
                adapterRegionalSelection.notifyDataSetChanged();
                getInfoList(""+productId);
            }
        });
    }
    //上机
    public void shangji() {
        // Start from the region popup: reconnect when online, otherwise distribution with the
        // chosen node, automatic choice when none, or the card-year check first.
        if( isOnline){
            //上机状态，重新连接
            if(com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.isRestart){
                if(isRestartSuc){
                    setTimeType(PreferenceUtils.getBillNo(),"1");
                    presenter.getUsingBill(1);
                }else{
                    presenter.downReturn(mBillNo,false);
                }

            }else{
                setTimeType(PreferenceUtils.getBillNo(),"1");
                presenter.getUsingBill(1);
            }
        }else{
            if (PreferenceUtils.getCardYearConfirm()) {
                if (myNodeId == 0) {
                    getNodeId();
                } else {
                    presenter.distribution("" + productId, "" + myNodeId, myIp,"");
                }
            } else {
                presenter.getCardYearConfirm();
            }
        }
    }
    private RecyclerView rv_regional_selection;
    /**
     * Vertical list; the adapter is reused across popups and set to no selected row.
     */
    public void setRegionalRecyclerView(RecyclerView rv_regional_selection) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_regional_selection.setLayoutManager(layoutManager);
        if (adapterRegionalSelection == null) {
            adapterRegionalSelection = new RegionalSelectionAdapter(R.layout.item_regionalselection, listRegionalSelection, getActivity());
        }
        rv_regional_selection.setAdapter(adapterRegionalSelection);
        adapterRegionalSelection.setPositions(-1);
        initListener(getActivity());
    }
    private RegionalSelectionAdapter adapterRegionalSelection;
    PopupWindow popRegionalSelection;
    /**
     * Node rows for the region popup: first the raw server list, then the ranked ping results
     * without the fastest entry.
     */
    private List<NetWorkBean> listRegionalSelection = new ArrayList<>();
    /**
     * Picking a list row makes it the node for the next start and marks the header row as not
     * selected.
     */
    private void initListener(final Context context) {
        adapterRegionalSelection.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                myNodeId = listRegionalSelection.get(position).nodeId;
                myIp = listRegionalSelection.get(position).finalIp;
                ((ImageView) popRegionalSelection.getContentView().findViewById(R.id.iv_selected)).setBackground(getResources().getDrawable(R.mipmap.icon_no_selected));
                ((LinearLayout)popRegionalSelection.getContentView().findViewById(R.id.ll_one)).setBackground(getResources().getDrawable(R.drawable.bg_cccccc_one));
                adapterRegionalSelection.setPositions(position);
                adapterRegionalSelection.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends the server's nodes to listRegionalSelection, clears the ping lists and queues one
     * ping per non-empty address, copying queue data so rows can show the queue state.
     */
    private void getInfoList(String productId) {
        // Cleared so the field holds only addresses of this request.
        ip="";
        NetManager.defApi().getNetWorkServer(PreferenceUtils.getToken(), productId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<List<NetWorkBean>> listNetBean) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listRegionalSelection.addAll(listNetBean.getData());
                                finalList.clear();
                                newList.clear();
                                mList.clear();
                                for (int i = 0; i < listRegionalSelection.size(); i++) {
                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).publicIp)) {
                                        ip = listRegionalSelection.get(i).publicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = listRegionalSelection.get(i).nodeId;
                                        netWorkBean.finalIp = listRegionalSelection.get(i).publicIp;
                                        netWorkBean.name = listRegionalSelection.get(i).name;
                                        netWorkBean.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        netWorkBean.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(netWorkBean);
                                        new NetPing1().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).ydPublicIp)) {
                                        ip = listRegionalSelection.get(i).ydPublicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = listRegionalSelection.get(i).nodeId;
                                        netWorkBean.finalIp = listRegionalSelection.get(i).ydPublicIp;
                                        netWorkBean.name = listRegionalSelection.get(i).name;
                                        netWorkBean.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        netWorkBean.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(netWorkBean);
                                        new NetPing1().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).ltPublicIp)) {
                                        ip = listRegionalSelection.get(i).ltPublicIp;
                                        NetWorkBean netWorkBean = new NetWorkBean();
                                        netWorkBean.nodeId = listRegionalSelection.get(i).nodeId;
                                        netWorkBean.finalIp = listRegionalSelection.get(i).ltPublicIp;
                                        netWorkBean.name = listRegionalSelection.get(i).name;
                                        netWorkBean.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        netWorkBean.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(netWorkBean);
                                        new NetPing1().execute(ip);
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
     * Queue dialog: shows the position on the home screen and in the popup, jump-queue notices and
     * a VIP recharge link; "cancel" stops polling and releases the place, and the other button
     * offers to wait in a floating window.
     */
    private void queuePop(DistributionDto data) {
        mDistributionDto = data;
        tv_count_paidui.setVisibility(View.VISIBLE);
        tv_count_paidui.setText(String.format(Locale.CHINA, "当前排队第%s位", mDistributionDto.queueNum));
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_queuereminder_two, null);
        redio1 = inflate.findViewById(R.id.redio1);
        redio2 = inflate.findViewById(R.id.redio2);
        mTvTip = inflate.findViewById(R.id.tv_tip);
        mTvNumber = inflate.findViewById(R.id.quan);
        ImageView mIvVip = inflate.findViewById(R.id.iv_vip);
        ImageView iv_git = inflate.findViewById(R.id.iv_git);
        Glide.with(getActivity()).load(R.drawable.paiduianniu).into(iv_git);
        mIvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                intent.putExtra("vip", PreferenceUtils.getVipLevel());
                startActivity(intent);
            }
        });
        mTvNumber.setText(data.queueNum+"");

        // 插队提示
        if (data.jumpQueue != null) {
            List<String> jumpQueue = (List<String>) data.jumpQueue;
            if (jumpQueue.size() > 0) {
                mTvTip.addNotice(jumpQueue);
                if (jumpQueue.size() > 1) {
                    mTvTip.startFlipping();
                }
            }
        }


        // Stored in the shared slot so updateDistribution, cancelSuccess and the queue float can
        // dismiss or re-show it.
        popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyFloat.dismissAppFloat();
                tv_count_paidui.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(runnable);
                presenter.cancel(data.productId, data.nodeId);
            }
        });
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(data);
            }
        });
    }

    /**
     * Confirms waiting in the background; confirming moves the queue to a floating window.
     */
    private void showPop(DistributionDto data) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_show_pop, null);
        TextView commit = inflate.findViewById(R.id.commit);
        TextView dialog_cancel = inflate.findViewById(R.id.dialog_cancel);
        TextView tv_num = inflate.findViewById(R.id.tv_num);
        tv_num.setText("第"+data.queueNum+"位");
        PopupWindow popupWindow = new PopupWindow(inflate, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setSystemFloat(data);
            }
        });
    }

    /**
     * Replaces the queue popup with a floating badge shown on every screen; tapping it brings the
     * app forward and reopens the queue popup, or goes to the countdown when the queue is over.
     */
    private void setSystemFloat(DistributionDto data) {
        String mfr = Build.VERSION.SDK;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        // On that brand, a mode of 1 from the permission provider sends the user to the app
        // settings first.
        if (TextUtils.equals(Build.BRAND.toLowerCase(), "vivo") && getFloatPermissionStatus2(me) == 1){
            startActivity(getAppDetailSettingIntent());
        }
        // Closing any old float first leaves one queue badge.
        EasyFloat.dismissAppFloat();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
                120,
                this.getResources().getDisplayMetrics());
        EasyFloat.with(getActivity())
                .setLayout(R.layout.layout_float, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        View mIvRecharge = view.findViewById(R.id.paidui);
                        mIvRecharge.setOnClickListener(view1 -> {
                            EasyFloat.dismissAppFloat();
                            if (mDistributionDto != null) {
                                if(AppUtils.isBackground(me)){
                                    Intent intent = new Intent(MyApp.getContext(), MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getContext(), 0, intent, 0);
                                    try {
                                        pendingIntent.send();
                                    } catch (PendingIntent.CanceledException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (mDistributionDto.needQueue == 1) {
                                    if (popupWindow != null) {
                                        popupWindow.showAtLocation(kefu, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    WaitOnPop(data);
                                }
                            }
                        });
                        mTvQueue = view.findViewById(R.id.tv_queue);
                        // The float's text starts with the same 5-character prefix as in
                        // updateDistribution, so the span begins at the number.
                        mTvQueue.setText(String.format(Locale.CHINA, "排队中\n第%s位", mDistributionDto.queueNum));
                        RichTextUtils.setSpan(mTvQueue, 5, mDistributionDto.queueNum.length(), AdaptScreenUtils.pt2Px(10), R.color.color_ffcf2d);
                    }
                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLocation(ScreenUtils.getScreenWidth() - width,
                        200)
                .show();
        // The queue popup stays in the field, so the float can show it again later.
        popupWindow.dismiss();
    }

    /**
     * Loads the account into mUserDto on the UI thread and shows the youth-time notice only when
     * both juvenile switches are on.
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
                    public void onNext(final NetBean<UserInfoDto> stringNetBean) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mUserDto = stringNetBean.getData();
                                if (mUserDto.juvenileSwitch) {
                                    if(mUserDto.juvenileTimeOverSwitch){
                                        ll_tt.setVisibility(View.VISIBLE);
                                    }else{
                                        ll_tt.setVisibility(View.GONE);
                                    }
                                }else{
                                    ll_tt.setVisibility(View.GONE);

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
     * Requests a reward video; a loaded ad is kept for showTTAdMative, and a verified reward opens
     * the task center when the ad closes.
     */
    private void initClickEvent() {
        Log.e("asdasdd",">>>>>>>>>>>>>>>>>>>>>");
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID") //广告位id
                .setRewardName("云豆") //奖励名称
                .setRewardAmount(150)  //奖励数量
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A load error only hides the loading indicator; mttRewardVideoAd keeps its earlier
            // value.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                hidePostLoading();
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoCached");
            }

            //加载完成的激励视频广告
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                // Each resume loads a new ad and replaces the stored one.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        hidePostLoading();
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // The task center opens only after a verified reward, and the flag is
                        // reset so it opens once per reward.
                        if(isRewardVerify){
                            //观看完成关闭跳转到任务中心
                            Intent intent = new Intent(getActivity(), TaskCenterActivity.class);
                            intent.putExtra("voideNum", 1);
                            startActivity(intent);
                            isRewardVerify = false;
                        }
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                        // A failed verification shows the SDK error code and message instead of
                        // setting the flag.
                        if(rewardVerify){
                            isRewardVerify = rewardVerify;
                        }else{
                            Toast.makeText(getActivity(),
                                    "错误码："+errorCode+"       原因："+errorMsg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Listener for a replayed ad; it only logs.
                mttRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardPlayAgain show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardPlayAgain bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardPlayAgain close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardPlayAgain complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardPlayAgain error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardPlayAgain has onSkippedVideo");
                    }
                });

                //设置下载监听，用于监听下载进度
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });

            }
        });
    }
    /**
     * Set by onRewardVerify and read and cleared in onAdClose.
     */
    boolean isRewardVerify = false;

    /**
     * Asks the server about video eligibility; only a "fail" status leads to showTTAdMative, and
     * any other status shows the wait toast.
     */
    public void getVideo() {
        NetManager.defApi().getVideo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final NetBean<String> listNetBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(listNetBean.getStatus().equals("fail")){
                                    showTTAdMative();

                                }else{
                                    Toast.makeText(getActivity(), "暂时无法播放，请耐心等待", Toast.LENGTH_SHORT).show();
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
