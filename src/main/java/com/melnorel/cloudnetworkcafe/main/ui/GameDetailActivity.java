/*
 * Shows one game's details and runs the whole flow for starting a session on a remote machine from
 * this screen. initViews loads the detail once. onResume refreshes the cached user and asks the
 * presenter for the running bill, and setUsingBillDto then switches the page between a start
 * button and reconnect, log-off and restart controls. Starting goes through user info, an optional
 * region picker that pings every node address, the real-name check and presenter.distribution. A
 * queue outcome opens a popup polled every 10 seconds plus a floating badge; a direct outcome goes
 * through price and balance lookups to a confirm dialog that calls presenter.begin. beginSuccess
 * stores the bill and timing in preferences, sends a MessageBytes-framed config message over a raw
 * socket and opens the yuncomputer MainActivity; fields such as isOnline, isPaiduiNow,
 * mDistributionData and the ping lists are shared by all these callbacks.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorel.cloudnetworkcafe.MyApp;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.HorizontalDetailAdapter;
import com.melnorel.cloudnetworkcafe.adapter.RegionalSelectionAdapter;
import com.melnorel.cloudnetworkcafe.ws.WsManager;
import com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity;
import com.melnorel.cloudnetworkcafe.yuncomputer.SaveAPPData;
import com.gyf.immersionbar.ImmersionBar;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.bean.NetWorkBean;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.PriceNowBean;
import com.evdatia.module_base.bean.RestartBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WindowPopBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.AppUtils;
import com.evdatia.module_base.utils.ByteUtil;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.RichTextUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.views.NoticeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameDetailActivity extends BasePresenterActivity<MvpContract.HomePresenter> implements MvpContract.HomeView, MvpContract.GetUsingBillView, MvpContract.OperatingResultView, MvpContract.TimeRemainingView {
    /**
     * Set by WaitOnPop when a queue has just ended and cleared by NoQueuePop and beginSuccess.
     * setAllTime reads it to choose the 120-second countdown dialog (needPaidui) over the plain
     * confirm dialog (noPaidui).
     */
    private boolean isPaidui = false;
    /**
     * True from QueuePop until cancelSuccess, the countdown dialog's cancel button or beginSuccess
     * clears it. While it is set, both the back key and the back arrow only show a toast and the
     * page stays open.
     */
    private boolean isPaiduiNow = false;
    /**
     * Whether a session is running for this game, as reported by setUsingBillDto or set by
     * beginSuccess. When true, the start button reconnects instead of dispatching again, and
     * leaving the page first asks through returnPop.
     */
    private boolean isOnline;
    /**
     * cycleDuration from the latest setAllTime call; beginSuccess writes it to preferences as the
     * cycle duration.
     */
    private int mDiscountDuration = 0;
    /**
     * Price from the latest getPrice response (setNowPrice). noPaidui puts it into the per-hour
     * text for balance codes 3 and 4.
     */
    private int mNowPrice = 0;
    /**
     * Game price from the detail response. setAllTime stores it in preferences as the order price.
     */
    private int price;
    /**
     * Node name returned by SelectMachineActivity. It is passed back into that activity on the
     * next visit together with myNodeId.
     */
    private String myNodeName = "";
    /**
     * Chosen node id, where 0 means nothing has been chosen yet. In that case cardYearConfirm and
     * shangji call getNodeId, which pings every node address and dispatches to the fastest one.
     */
    private int myNodeId = 0;
    /**
     * Favourite state taken from the detail response's colletFlag. With 0 a tap on ll_collect adds
     * the game to favourites; any other value removes it.
     */
    private int flag = 0;
    private String gameId;
    private int productId;
    private String productName;
    /**
     * keepArchive value from the detail response, saved to preferences in beginSuccess.
     */
    private int keepArchive;
    /**
     * Bill number of the current session. It is set by beginSuccess or copied from the locally
     * stored bill in setUsingBillDto, and cleared on log-off. Restart polling, log-off and
     * openYunActivity all use it.
     */
    private String mBillNo;
    @BindView(R.id.iv_single)
    ImageView iv_single;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_game_des)
    TextView tv_game_des;
    @BindView(R.id.tv_game_name)
    TextView tv_game_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_start_game)
    TextView tv_start_game;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.tv_tag_one)
    TextView tv_tag_one;
    @BindView(R.id.tv_tag_two)
    TextView tv_tag_two;
    @BindView(R.id.tv_tag_three)
    TextView tv_tag_three;
    @BindView(R.id.tv_tag_four)
    TextView tv_tag_four;
    @BindView(R.id.tv_tag_five)
    TextView tv_tag_five;
    @BindView(R.id.tv_tag_one_type)
    TextView tv_tag_one_type;
    /**
     * Not bound by annotation; initViews looks it up with findViewById, like tv_collect.
     */
    ImageView iv_collect;
    TextView tv_collect;
    @BindView(R.id.tv_xiufu)
    TextView tv_xiufu;
    @BindView(R.id.tv_zhuxiao)
    TextView tv_zhuxiao;
    @BindView(R.id.tv_guaji_tishi)
    TextView tv_guaji_tishi;
    @BindView(R.id.rv_horizontal)
    RecyclerView rv_horizontal;
    /**
     * Node id and address of the fastest entry, which the region picker shows in its header row.
     * Tapping that row copies them back into myNodeId and myIp.
     */
    private int myNodeIdOne;
    private String myIpOne;
    /**
     * Address passed to distribution and to the queue poll. The region picker, the
     * SelectMachineActivity result, the ping-based auto selection and distributionResult each
     * overwrite it.
     */
    private String myIp;
    /**
     * Ping times in the order the pings complete. Entry n is paired with newList entry n, and the
     * round is complete when its size equals newList's size.
     */
    private List<Integer> mList = new ArrayList<>();
    /**
     * Last address queued for pinging; it is overwritten for each address in turn.
     */
    private String ip;
    private String gamePath;
    /**
     * Raw node list from getInfo. Ping's failure fallback reads its first element.
     */
    private List<NetWorkBean> list = new ArrayList<>();
    /**
     * One entry per non-empty node address (publicIp, ydPublicIp, ltPublicIp), in the order the
     * pings were queued, so a node can appear more than once.
     */
    private List<NetWorkBean> newList = new ArrayList<>();
    /**
     * newList reduced to one entry per nodeId, with the fastest entry first.
     */
    private List<NetWorkBean> finalList = new ArrayList<>();
    private UserInfoDto mUserDto;
    private RecyclerView rv_regional_selection;
    TextView tv_type_name;
    TextView tv_time;
    TextView tv_type;
    TextView tv_choose_name;
    TextView tv_kaishi;
    ImageView iv_selected;
    LinearLayout ll_ones;
    /**
     * Runs the 10-second queue polling runnable; updateDistribution and the queue cancel button
     * remove it again.
     */
    Handler handler = new Handler();
    /**
     * Backing list of the region picker's adapter, shared by reference, so any change to it
     * becomes visible after notifyDataSetChanged.
     */
    private List<NetWorkBean> listRegionalSelection = new ArrayList<>();
    TextView tv_refresh;
    PopupWindow popupWindowShowIde;
    /**
     * Dispatch result that the price and balance chain finishes with. NoQueuePop and WaitOnPop set
     * it, and setAllTime and getLimitJuvenileData pass it on to the dialogs.
     */
    private DistributionDto mDistributionData;
    PopupWindow popupWindow1;
    private RegionalSelectionAdapter adapterRegionalSelection;
    /**
     * Latest dispatch or queue-poll result. The polling runnable and the floating badge both read
     * it.
     */
    private DistributionDto mDistributionDto;
    /**
     * Notice view inside the queue popup that shows the jumpQueue messages; it stays null until
     * QueuePop has run.
     */
    private NoticeView mTvTip;

    /**
     * Four-byte signature that MessageBytes.create writes at the start of every socket frame.
     */
    static final String HEAD_SIG = "gkp.";
    /**
     * Header size in bytes. The frame header is zero-padded up to this size, and sendSocket skips
     * the same 20 bytes of every reply chunk.
     */
    static final int MSG_HEADER_LEN = 20;

    // 消息体数据格式code
    static final int PROTO_FORMAT = 3;
    static final String DXYWK_S2C_GAME_NUM = "P";
    /**
     * Action code for the session config message sent by beginSuccess and setSuccess. stringToByte
     * pads the one character to two bytes with a zero.
     */
    static final String WUJI_S2C_CONFIG_VIDEO_PROP = "H";

    /**
     * Cached thread pool created in initViews; sendSocket runs its blocking socket I/O on it, off
     * the main thread.
     */
    private ExecutorService mThreadPool;
    private String hello = "helloWordAndroid";
    /**
     * Restart poll timer. It ticks every 10 seconds after a restart request until setSuccess or
     * onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Progress window shown while a restart is pending. setSuccess replaces it with the success
     * dialog, and onKeyDown ignores back while it is visible.
     */
    private PopupWindow popupWindowRestart;

    /**
     * Receives the restart timer's ticks on the main thread, because the timer thread only posts
     * message 1. It asks the presenter for restart status, and the answer arrives in setSuccess.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Skipped when no bill number exists, for example after operatingResult has
                // cleared it on log-off.
                if (!TextUtils.isEmpty(mBillNo)) presenter.getRestartStatus(mBillNo);
            }
        }
    };


    @Override
    protected MvpContract.HomePresenter createPresenter() {
        return new MvpContract.HomePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        info();
        presenter.getUsingBill(0);
    }

    @Override
    protected void onDestroy() {
        // Stops restart polling and drops queued ticks, so nothing calls the presenter after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isStop = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the restart progress or restart success window is showing, back is ignored:
            // the method returns false without passing the key to super.
            if (popupWindowRestart != null && popupWindowRestart.isShowing()) {
                return isStop;
            } else if (popupWindowSuc != null && popupWindowSuc.isShowing()) {
                return isStop;
            } else {
                // Same rules as the back arrow: confirm through returnPop when a session is
                // running, refuse while queued, otherwise close; each of these cases consumes the
                // key.
                if (isOnline == true) {
                    returnPop();
                } else if (isPaiduiNow == true) {
                    Toast.makeText(GameDetailActivity.this, "排队时不能关闭该页面", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        tv_collect = findViewById(R.id.tv_collect);
        int length = hello.toCharArray().length;
        // The pool must exist before any sendSocket call, and beginSuccess and setSuccess can only
        // arrive after initViews.
        mThreadPool = Executors.newCachedThreadPool();
        ImmersionBar.with(this).
                fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        iv_collect = findViewById(R.id.iv_collect);
        // Game id from the launching intent. Every request here uses it, and setUsingBillDto
        // compares it with the game of the running session.
        gameId = getIntent().getStringExtra("gameId");
        getDetail(gameId);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline == true) {
                    returnPop();
                } else if (isPaiduiNow == true) {
                    Toast.makeText(GameDetailActivity.this, "排队时不能关闭该页面", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup();
            }
        });
        tv_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo();
            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is 0 before the first detail response arrives, so an early tap tries to add
                // the game to favourites.
                if (flag == 0) {
                    gameCollect();
                } else {
                    gameDeleteCollect();
                }
            }
        });
        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the node picker with request code 101 and type "2"; onActivityResult reads
                // nodeId, title and ip back when it returns result code 102.
                Intent intent = new Intent(GameDetailActivity.this, SelectMachineActivity.class);
                intent.putExtra("productId", gameId);
                intent.putExtra("nodeId", myNodeId);
                intent.putExtra("nodeName", myNodeName);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 101);
            }
        });
    }

    private void userInfo() {
        // Start button handler: it refetches user info; mark 0 shows the identification prompt,
        // otherwise a running session is reconnected or the region picker opens.
        showPostLoading();
        NetManager.defApi()
                .info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> stringNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A non-success status does nothing beyond hiding the loading
                                // view.
                                if (stringNetBean.getStatus().equals("success")) {
                                    if (stringNetBean.getData().mark == 0) {
                                        showIde();
                                    } else {
                                        // Reconnect path: time type "1" is reported for the stored
                                        // bill, then getUsingBill(1) makes setUsingBillDto open
                                        // the session activity only if the server still reports it
                                        // online.
                                        if (isOnline == true) {
                                            setTimeType(PreferenceUtils.getBillNo(), "1");
                                            presenter.getUsingBill(1);
                                            EasyFloat.dismissAppFloat();
                                        } else {
                                            setRegionalSelectionPop();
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

    private void screenTimePop() {
        // Shared notice popup, shown when the real-name check fails, when the remaining-time
        // request fails and when MainActivity returns result 1002.
        View viewTime = LayoutInflater.from(this).inflate(R.layout.layout_screen_time, null);
        View redioTime = viewTime.findViewById(R.id.redio1);
        TextView time = viewTime.findViewById(R.id.paidui);
        time.setText("游戏提醒");
        popupWindowTime = new PopupWindow(viewTime, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindowTime.setTouchable(true);
        popupWindowTime.setOutsideTouchable(true);
        popupWindowTime.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        redioTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowTime.dismiss();
            }
        });
    }

    private void gameCollect() {
        // Adds this game to favourites. Success switches the label, the icon and flag to 1; any
        // other status toasts the server message.
        showPostLoading();
        NetManager.defApi()
                .gameCollect(PreferenceUtils.getToken(), gameId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> listNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listNetBean.getStatus().equals("success")) {
                                    Toast.makeText(GameDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                    tv_collect.setText("已收藏");
                                    flag = 1;
                                    iv_collect.setImageResource(R.mipmap.icon_game_collect_selete);

                                } else {
                                    Toast.makeText(GameDetailActivity.this, "" + listNetBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    private void gameDeleteCollect() {
        // Removes this game from favourites. Success sets flag back to 0 and restores the label
        // and icon; any other status toasts the server message.
        showPostLoading();
        NetManager.defApi()
                .deleteGameCollect(PreferenceUtils.getToken(), gameId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> listNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listNetBean.getStatus().equals("success")) {
                                    Toast.makeText(GameDetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                                    tv_collect.setText("收藏");
                                    flag = 0;
                                    iv_collect.setImageResource(R.mipmap.icon_game_collect_normal);
                                } else {
                                    Toast.makeText(GameDetailActivity.this, "" + listNetBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    private void getDetail(String gameId) {
        // Loads the game detail once, from initViews, and fills the page. It also keeps gamePath,
        // keepArchive, productId, productName and price, which the launch flow needs later.
        showPostLoading();
        NetManager.defApi()
                .getGameDetail(PreferenceUtils.getToken(), gameId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<GameCollectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<GameCollectBean> listNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listNetBean.getStatus().equals("success")) {
                                    gamePath = listNetBean.getData().gamePath;
                                    keepArchive = listNetBean.getData().keepArchive;
                                    // Only the first image goes into the large view. The
                                    // horizontal strip lists all images, and tapping one loads it
                                    // into the large view.
                                    if (listNetBean.getData().imageUrlList != null && listNetBean.getData().imageUrlList.size() > 0) {
                                        GlideUtils.loadImage(iv_single, listNetBean.getData().imageUrlList.get(0));
                                    }
                                    tv_game_name.setText(listNetBean.getData().gameName);
                                    tv_game_des.setText(listNetBean.getData().description);
                                    tv_content.setText(listNetBean.getData().gameIntroduction);
                                    // All five tag views are hidden first; the loop then shows one
                                    // view per tag, in order. Tags after the fifth have no view
                                    // and are not shown.
                                    tv_tag_one.setVisibility(View.GONE);
                                    tv_tag_two.setVisibility(View.GONE);
                                    tv_tag_three.setVisibility(View.GONE);
                                    tv_tag_four.setVisibility(View.GONE);
                                    tv_tag_five.setVisibility(View.GONE);
                                    //设置是否收藏
                                    flag = listNetBean.getData().colletFlag;
                                    // productId and productName feed distribution, getPrice and
                                    // the confirm dialogs; productName also appears in the region
                                    // picker.
                                    productId = listNetBean.getData().productId;
                                    productName = listNetBean.getData().productName;
                                    tv_tag_one_type.setText(productName);
                                    price = listNetBean.getData().price;
                                    if (listNetBean.getData().colletFlag == 0) {
                                        tv_collect.setText("收藏");
                                        iv_collect.setImageResource(R.mipmap.icon_game_collect_normal);
                                    } else {
                                        tv_collect.setText("已收藏");
                                        iv_collect.setImageResource(R.mipmap.icon_game_collect_selete);
                                    }
                                    // A new adapter and layout manager are created on each
                                    // response; getDetail runs only once, so the strip is set up
                                    // once.
                                    HorizontalDetailAdapter adapter = new HorizontalDetailAdapter();
                                    adapter.setData(listNetBean.getData().imageUrlList);
                                    LinearLayoutManager manager = new LinearLayoutManager(GameDetailActivity.this);
                                    manager.setOrientation(RecyclerView.HORIZONTAL);
                                    rv_horizontal.setLayoutManager(manager);
                                    rv_horizontal.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<String>() {
                                        @Override
                                        public void onItemClicked(View v, String item, int position) {
                                            GlideUtils.loadImage(iv_single, listNetBean.getData().imageUrlList.get(position));
                                        }
                                    });

                                    if (listNetBean.getData().tagList != null && listNetBean.getData().tagList.size() > 0) {
                                        for (int i = 0; i < listNetBean.getData().tagList.size(); i++) {
                                            if (i == 0) {
                                                tv_tag_one.setText(listNetBean.getData().tagList.get(i));
                                                tv_tag_one.setVisibility(View.VISIBLE);
                                            }
                                            if (i == 1) {
                                                tv_tag_two.setText(listNetBean.getData().tagList.get(i));
                                                tv_tag_two.setVisibility(View.VISIBLE);
                                            }
                                            if (i == 2) {
                                                tv_tag_three.setText(listNetBean.getData().tagList.get(i));
                                                tv_tag_three.setVisibility(View.VISIBLE);
                                            }
                                            if (i == 3) {
                                                tv_tag_four.setText(listNetBean.getData().tagList.get(i));
                                                tv_tag_four.setVisibility(View.VISIBLE);
                                            }
                                            if (i == 4) {
                                                tv_tag_five.setText(listNetBean.getData().tagList.get(i));
                                                tv_tag_five.setVisibility(View.VISIBLE);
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
     * 调度结果
     *
     * @param mDistributionData 调度数据
     */
    @Override
    public void distributionResult(DistributionDto mDistributionData) {
        // Result of presenter.distribution. needQueue 0 goes straight into the price and confirm
        // chain. Otherwise the address is kept for polling, the first poll is scheduled 10 seconds
        // later and the queue popup opens.
        this.mDistributionDto = mDistributionData;
        if (mDistributionData.needQueue == 0) {
            NoQueuePop(mDistributionData);
        } else {
            myIp = mDistributionData.ipAddress;
            // First poll 10 seconds from now; the runnable reschedules itself after that.
            handler.postDelayed(runnable, 10 * 1000);
            QueuePop(mDistributionData);
        }
    }

    Runnable runnable = new Runnable() {
        // Queue poll: asks again for dispatch with the same product, node and address every 10
        // seconds. updateDistribution handles each answer, and the runnable is removed once
        // needQueue reaches 0 or the user cancels.
        @Override
        public void run() {
            // Stops rescheduling once the activity is destroyed, so no further polls are made
            // after that.
            if (GameDetailActivity.this == null || GameDetailActivity.this.isDestroyed()) {
                return;
            }
            if (mDistributionDto != null)
                presenter.getDistribution(mDistributionDto.productId, mDistributionDto.nodeId, myIp);

            handler.postDelayed(this, 10 * 1000);//间隔10秒
        }
    };

    /**
     * 不排队
     *
     * @param mDistributionData
     */
    private void NoQueuePop(DistributionDto mDistributionData) {
        // Clearing isPaidui makes setAllTime show the plain confirm dialog. getPrice starts the
        // chain setNowPrice, then getAllTime, then setAllTime, which reads the mDistributionData
        // stored here.
        isPaidui = false;
        this.mDistributionData = mDistributionData;
        presenter.getPrice(productId + "", "1");
    }

    /**
     * 调度
     *
     * @param code code
     */
    @Override
    public void setDistribution(int code) {
        // Only code 50001 is handled, by the recharge prompt; other codes are ignored here.
        if (code == 50001) {
            showUnMoney();
        }
    }

    private void showUnMoney() {
        // Recharge prompt: the first button closes it and opens RechargeActivity with the stored
        // VIP level; the second button only closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_money, null);
        View redio1 = view.findViewById(R.id.redio1);
        View redio2 = view.findViewById(R.id.redio2);
        popupWindow1 = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow1.setTouchable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow1.dismiss();
                Intent intent = new Intent(GameDetailActivity.this, RechargeActivity.class);
                intent.putExtra("vip", PreferenceUtils.getVipLevel());
                startActivity(intent);
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow1.dismiss();
            }
        });
    }

    /**
     * 取消成功
     */
    @Override
    public void cancelSuccess() {
        // The queue slot was released on the server: back navigation is unlocked again, the queue
        // count is refreshed and the queue popup is closed.
        isPaiduiNow = false;
        presenter.getQueueNum();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取调度信息
     *
     * @param mDistributionData
     */
    @Override
    public void updateDistribution(DistributionDto mDistributionData) {
        // Answer to each queue poll. It stores the latest result, then either finishes the queue
        // or updates the notices, the floating badge and the position number.
        mDistributionDto = mDistributionData;
        if (mDistributionData.needQueue == 0) {
            // Queue finished: close the popup, stop polling and drop the badge, then WaitOnPop
            // enters the price and countdown chain; the return skips the display updates below.
            if (popupWindow != null) popupWindow.dismiss();
            handler.removeCallbacks(runnable);
            EasyFloat.dismissAppFloat();
            WaitOnPop(mDistributionData);
            return;
        } else if (mDistributionData.jumpQueue != null) {
            // jumpQueue is cast unchecked to a string list. A non-empty list is shown as notices
            // that flip when there are two or more. Three seconds later removeJumpTip reports the
            // shown entries together with this result's user, product and node.
            List<String> list = (List<String>) mDistributionData.jumpQueue;
            if (list.size() > 0) {
                if (mTvTip != null) {
                    mTvTip.addNotice(list);
                    if (list.size() > 1) mTvTip.startFlipping();
                }
                // A fresh Handler, separate from the polling handler, so the delayed report is not
                // removed together with the poll runnable.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.removeJumpTip(list.toArray(new String[]{}), mDistributionData.userId, null, null, null, null, mDistributionData.productId, mDistributionData.nodeId);
                    }
                }, 3000);
            } else {
                // An empty list clears the notices and stops flipping.
                mTvTip.addNotice(list);
                mTvTip.stopFlipping();
            }
        }
        // The badge text is only refreshed while the badge is showing. The span starts at index 5,
        // after the three-character label, the newline and one more character, which is where %s
        // puts queueNum. Its length argument is queueNum's length, so for "12" the highlight
        // covers just those two digits.
        if (EasyFloat.appFloatIsShow()) {
            if (mTvQueue != null) {
                mTvQueue.setText(String.format(Locale.CHINA, "排队中\n第%s位", mDistributionData.queueNum));
                RichTextUtils.setSpan(mTvQueue, 5, mDistributionData.queueNum.length(), AdaptScreenUtils.pt2Px(10), R.color.color_ffcf2d);
            }
        }
        // mTvNumber is the position number inside the queue popup; it is null until QueuePop has
        // run.
        if (mTvNumber != null) {
            mTvNumber.setText(mDistributionData.queueNum);
        }
    }

    private TextView mTvQueue;

    /**
     * 开始游戏回调
     *
     * @param billNo 账单号
     */
    @Override
    public void beginSuccess(String billNo) {
        // The session has begun on the server: the queue flags are cleared and the page counts as
        // online from here on.
        isOnline = true;
        isPaidui = false;
        isPaiduiNow = false;
        mBillNo = billNo;
        PreferenceUtils.putIsZx(false);
        String token = PreferenceUtils.getToken();
        // Hand-built JSON carrying gamePath, the stored phone number as userId, the token and
        // portType "3". It is framed by MessageBytes with the config action; sendSocket reads host
        // and port from stored preferences.
        sendSocket("{\"status\": true,\"data\":{\"gamePath\":\"" + gamePath + "\",\"userId\":\"" + PreferenceUtils.getCellphone() + "\",\"userToken\":\"" + token + "\",\"portType\":\"3\"}}", WUJI_S2C_CONFIG_VIDEO_PROP);
        PreferenceUtils.putKeepArchive(keepArchive);
        PreferenceUtils.putYunGame(1);
        PreferenceUtils.putCycleDuration(mDiscountDuration);
        //保存开始会话时间
        SharedPreferences bill_info = getSharedPreferences(SaveAPPData.ONLINE_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = bill_info.edit();
        editor.putString(SaveAPPData.ONLINE_TIME, "" + (new Date().getTime()));
        editor.commit();
        // The bill is stored before openYunActivity, because the reconnect checks in
        // setUsingBillDto read PreferenceUtils.getBillNo. WsManager is then initialised with the
        // bill and the stored shut time.
        PreferenceUtils.putBillNo(mBillNo);
        openYunActivity();
        WsManager.getInstance().init(billNo, PreferenceUtils.getShutTime(), this);
    }

    /**
     * 设置赠送时长
     *
     * @param userInfoDto
     */
    @Override
    public void setGiveTime(UserInfoDto userInfoDto) {
        //保存赠送时长
        int givetime = userInfoDto.experienceTime;
        // The returned experienceTime is saved under GIVE_TIME. The confirm buttons request it
        // through presenter.getGiveTime just before begin.
        SharedPreferences give_time_info = getSharedPreferences(SaveAPPData.GIVE_TIME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor_give_time = give_time_info.edit();
        editor_give_time.putInt(SaveAPPData.GIVE_TIME, givetime);
        editor_give_time.commit();
    }

    /**
     * 重启接口
     *
     * @param data
     */
    @Override
    public void setSuccess(RestartBean data) {
        // Restart finished. If the progress window is still up, it is swapped for the success
        // dialog. The new address, ports and token are stored, the config message is sent again
        // and the poll timer stops.
        if (popupWindowRestart.isShowing()) {
            showSuccessDilog();
            popupWindowRestart.dismiss();
        }
        SaveAPPData.SaveIpAddress(this, data.ipAddress, data.port, data.servicePort, data.authToken);
        String token = PreferenceUtils.getToken();
        sendSocket("{\"status\": true,\"data\":{\"gamePath\":\"" + gamePath + "\",\"userId\":\"" + PreferenceUtils.getCellphone() + "\",\"userToken\":\"" + token + "\",\"portType\":\"3\"}}", WUJI_S2C_CONFIG_VIDEO_PROP);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showSuccessDilog() {
        // Shown after a successful restart. Its button opens the session again and removes the
        // floating badge.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chongqi_suc, null);
        TextView shangji_suc = view.findViewById(R.id.shangji_suc);
        popupWindowSuc = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindowSuc.setTouchable(true);
        popupWindowSuc.setOutsideTouchable(false);
        shangji_suc.setOnClickListener(v -> {
            openYunActivity();
            EasyFloat.dismissAppFloat();
            popupWindowSuc.dismiss();
        });
        popupWindowSuc.setOutsideTouchable(true);
        popupWindowSuc.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置余额
     *
     * @param nowInfoDto 余额信息
     */
    @Override
    public void setAllTime(NowInfoBean nowInfoDto) {
        // Balance answer. It stores experience, bargain, order price and balance values in
        // preferences, turns them into a balance code for the dialogs and then picks which dialog
        // to show.
        mDiscountDuration = nowInfoDto.cycleDuration;
        int experienceTime = nowInfoDto.experienceTime;
        int cycleDuration = nowInfoDto.cycleDuration;
        int bargainDuration = nowInfoDto.bargainDuration;
        PreferenceUtils.putExperienceTime(experienceTime);
        PreferenceUtils.putBargainTime(bargainDuration);
        PreferenceUtils.putOrderPrice(price);
        PreferenceUtils.putPriceBalance(nowInfoDto.balance);
        // Codes: with experience time, 5 when a cycle card exists and 1 otherwise; without it, 2
        // for cycle time, 3 for bargain time and 4 for neither. For example experience 30 and
        // cycle 0 gives 1; experience 0, cycle 0 and bargain 10 gives 3.
        int balance = experienceTime > 0 ? (cycleDuration > 0 ? 5 : 1) : (cycleDuration > 0 ? 2 : (bargainDuration > 0 ? 3 : 4));
        // For the product whose name equals this fixed string, experience time is ignored and only
        // cycle and bargain durations decide, so codes 1 and 5 cannot occur for it.
        if ("尊享配置区".equals(productName)) {
            if (cycleDuration > 0) balance = 2;
            else if (bargainDuration > 0) balance = 3;
            else balance = 4;
        }
        // After a queue the countdown dialog opens. Otherwise, when the cached user has
        // juvenileSwitch on, the juvenile limit is fetched first and the confirm dialog opens from
        // that callback.
        if (isPaidui) {
            needPaidui(mDistributionData, balance);
        } else {
            if (mUserDto != null && mUserDto.juvenileSwitch) {
                getLimitJuvenileData(mDistributionData, balance);
            } else {
                noPaidui(mDistributionData, balance);
            }
        }
    }

    /**
     * 设置价格
     *
     * @param data PriceNowBean
     */
    @Override
    public void setNowPrice(PriceNowBean data) {
        // price / 10 is integer division, so for example 25 is stored as 2; then getAllTime
        // continues to setAllTime.
        mNowPrice = data.price;
        PreferenceUtils.putPrice(data.price / 10);
        presenter.getAllTime();
    }

    /**
     * 调文查询调度结果
     *
     * @param bean 调度结果
     */
    @Override
    public void setUsingBillDto(UsingBillDto bean, int order) {
        // Switches the page between the start state and the running-session state, using the
        // locally stored bill number and the server's online flag and gameId.
        String localBillNo = PreferenceUtils.getBillNo();
        if (StringUtils.isEmpty(localBillNo)) {//本地无账单号
            // Start state: favourites shown, session controls hidden and the page not online.
            ll_collect.setVisibility(View.VISIBLE);
            tv_xiufu.setVisibility(View.GONE);
            tv_zhuxiao.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            tv_start_game.setText("开始游戏");
            mBillNo = localBillNo;
            isOnline = false;
        } else {
            if (bean.online == 1) {
                // Running session for this game: reconnect, log-off and restart controls are
                // shown, favourite and node change are hidden, WsManager attaches to the bill and
                // the floating badge appears.
                if (gameId.equals(bean.gameId + "")) {

                    tv_start_game.setText("重新连接");
                    ll_collect.setVisibility(View.GONE);
                    tv_zhuxiao.setVisibility(View.VISIBLE);
                    tv_xiufu.setVisibility(View.VISIBLE);
                    tv_guaji_tishi.setVisibility(View.VISIBLE);
                    ll_change.setVisibility(View.GONE);

                    tv_zhuxiao.setOnClickListener(v -> {
                        DownTipXiaji();
                    });

                    tv_xiufu.setOnClickListener(v -> {
                        DownTipRestart();
                    });
                    mBillNo = localBillNo;
                    isOnline = true;
                    WsManager.getInstance().init(localBillNo, PreferenceUtils.getShutTime(), this);
                    // The 120pt badge width is converted to pixels so the badge starts at the
                    // right screen edge, 200 pixels down.
                    int mFloatWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 120, getResources().getDisplayMetrics());
                    EasyFloat.with(this).setLayout(R.layout.layout_float, new OnInvokeView() {
                        @Override
                        public void invoke(View view) {
                            View paidui = view.findViewById(R.id.paidui);
                            paidui.setOnClickListener(v -> {
                                EasyFloat.dismissAppFloat();
                                // When the app is in the background, a PendingIntent brings this
                                // activity to the front before openYunActivity runs.
                                if (AppUtils.isBackground(me)) {
                                    Intent intent = new Intent(MyApp.getContext(), GameDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getContext(), 0, intent, 0);
                                    try {
                                        pendingIntent.send();
                                    } catch (PendingIntent.CanceledException e) {
                                        e.printStackTrace();
                                    }
                                }
                                openYunActivity();
                            });
                            mTvQueue = view.findViewById(R.id.tv_queue);
                            mTvQueue.setText("游戏中");
                        }
                    })
                            .setShowPattern(ShowPattern.ALL_TIME)
                            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                            .setLocation(ScreenUtils.getScreenWidth() - mFloatWidth, 200)
                            .show();
                } else {
                    // A session is running for a different game: the start state is shown, but
                    // WsManager still attaches to the stored bill.
                    ll_collect.setVisibility(View.VISIBLE);
                    tv_xiufu.setVisibility(View.GONE);
                    tv_zhuxiao.setVisibility(View.GONE);
                    tv_guaji_tishi.setVisibility(View.GONE);
                    tv_start_game.setText("开始游戏");
                    mBillNo = localBillNo;
                    isOnline = false;
                    WsManager.getInstance().init(localBillNo, PreferenceUtils.getShutTime(), this);
                }
            } else {
                // Server reports nothing online: start state.
                ll_collect.setVisibility(View.VISIBLE);
                tv_xiufu.setVisibility(View.GONE);
                tv_zhuxiao.setVisibility(View.GONE);
                tv_guaji_tishi.setVisibility(View.GONE);
                tv_start_game.setText("开始游戏");
                mBillNo = localBillNo;
                isOnline = false;
            }
        }
        // Order 1 comes from the reconnect paths. The session activity opens only when a local
        // bill exists and the server still reports it online; otherwise a toast is shown.
        if (order == 1) {//上机
            if (!StringUtils.isEmpty(localBillNo) && bean.online == 1) {
                openYunActivity();
            } else {
                Toast.makeText(GameDetailActivity.this, "当前设备已下机，请重新上机", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 验证实名认证回调
     *
     * @param status "success" 表示已确认
     */
    @Override
    public void cardYearConfirm(String status) {
        // "success" continues to dispatch, either to the chosen node or by auto selection through
        // getNodeId when none is chosen; any other status shows the notice popup.
        if (status.equals("success")) {
            if (myNodeId == 0) {
                getNodeId();
            } else {
                presenter.distribution(productId + "", myNodeId + "", myIp, gameId + "");
            }
        } else {
            screenTimePop();
        }
    }

    @Override
    public void timeSuccess(int time) {
        // Remaining anti-addiction time from getTimeRemaining is stored, the bill number is saved
        // under BILL_INFO for billRestart, and MainActivity starts with request code 1001.
        PreferenceUtils.putAntiAddiction(time);
        SharedPreferences bill_info = getSharedPreferences(SaveAPPData.BILL_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = bill_info.edit();
        editor.putString(SaveAPPData.BILL_NO, mBillNo);     //提交账单号
        editor.commit();
        startActivityForResult(new Intent(this, MainActivity.class), 1001);
    }

    @Override
    public void timeError(String error) {
        // The remaining-time request failed; show the notice popup instead of opening the session.
        screenTimePop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 with result 102 is the node picker; the chosen node is used by the next dispatch.
        // 1001 with result 1002 is the session activity and shows the notice popup.
        if (requestCode == 101) {
            if (resultCode == 102) {
                int nodeId = data.getIntExtra("nodeId", 0);
                String nodeName = data.getStringExtra("title");
                String myIp1 = data.getStringExtra("ip");
                myNodeName = nodeName;
                myNodeId = nodeId;
                myIp = myIp1;
            }
        } else if (requestCode == 1001) {
            if (resultCode == 1002) {
                screenTimePop();
            }
        }
    }

    private void getNodeId() {
        // Clears all ping state before fetching, so mList indexes line up again with a newList
        // that starts from zero.
        mList.clear();
        list.clear();
        newList.clear();
        finalList.clear();
        getInfo();
    }

    private void getInfo() {
        // Auto selection: fetches this game's nodes and queues one ping per non-empty address;
        // Ping dispatches to the fastest address once every ping has reported.
        showPostLoading();
        NetManager.defApi()
                .getNodeIdInfoServer(PreferenceUtils.getToken(), "" + gameId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<List<NetWorkBean>> listNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each non-empty address field becomes its own newList entry and
                                // ping, so a node with two addresses is pinged twice. For example,
                                // node A with public and lt addresses and node B with a yd address
                                // give newList A, A, B.
                                list = listNetBean.getData();
                                for (int i = 0; i < list.size(); i++) {
                                    if (!TextUtils.isEmpty(list.get(i).publicIp)) {
                                        ip = list.get(i).publicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = list.get(i).nodeId;
                                        info.finalIp = list.get(i).publicIp;
                                        info.name = list.get(i).name;
                                        newList.add(info);
                                        new NetPing().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).ydPublicIp)) {
                                        ip = list.get(i).ydPublicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = list.get(i).nodeId;
                                        info.finalIp = list.get(i).ydPublicIp;
                                        info.name = list.get(i).name;
                                        newList.add(info);
                                        new NetPing().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(list.get(i).ltPublicIp)) {
                                        ip = list.get(i).ltPublicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = list.get(i).nodeId;
                                        info.finalIp = list.get(i).ltPublicIp;
                                        info.name = list.get(i).name;
                                        newList.add(info);
                                        new NetPing().execute(ip);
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

    @Override
    public void setErrorCode(int msg) {

    }

    @Override
    public void setQueueNum(String queueNum) {

    }

    @Override
    public void setReturnDto(DownReturnDto dto, boolean z) {

    }

    @Override
    public void windowPop(List<WindowPopBean> msg) {
    }

    private class NetPing extends AsyncTask<String, String, String> {
        /**
         * Runs Ping on AsyncTask's background thread. Results pair with newList by arrival order,
         * which equals queue order because execute() runs these tasks one at a time.
         */
        @Override
        protected String doInBackground(String... strings) {
            Ping(strings[0]);
            return null;
        }
    }

    /**
     * Pings one address and records the time. On the last result of the round it ranks the
     * addresses, merges them per node and dispatches to the fastest. A failure dispatches to the
     * first node's first address instead.
     */
    public void Ping(String ip) {
        StringBuilder outputBuilder = new StringBuilder();
        try {
            //ping命令和地址（ping 127.0.0.1）
            String command = "ping -c 1 -s 32 " + ip;
            //执行命令
            Process process = Runtime.getRuntime().exec(command);
            // waitFor blocks until ping exits. The -c 1 option sends a single packet and -s 32
            // sets its payload size.
            int status = process.waitFor();
            InputStream inputStream = null;
            inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            //按照返回的内容拼凑字符串
            while ((line = bufferedReader.readLine()) != null) {
                outputBuilder.append(line).append("\n");
            }
            System.out.println("============" + outputBuilder.toString());
            String getTime = outputBuilder.toString();
            // getTime returns the text after the last "time=", for example "12.3 ms". Dropping the
            // last three characters leaves "12.3", which is parsed and truncated to 12.
            String lastString = getTime(getTime);
            // A ping with no "time=" line counts as the slowest possible time.
            if (TextUtils.isEmpty(lastString)) {
                lastString = Integer.MAX_VALUE + " ms";
            }
            if (!TextUtils.isEmpty(lastString)) {
                double v = Double.parseDouble(lastString.substring(0, lastString.length() - 3));
                int tingshitime = (int) v;
                mList.add(tingshitime);
                // The nth result is written to the nth newList entry, in the order the pings were
                // queued.
                newList.get(mList.size() - 1).time = tingshitime;
                // Once every address has reported, the minimum is swapped to the front and entries
                // are merged by nodeId, keeping each node once with its lowest time. For example,
                // times A:40, A:12, B:25 become A:12, A:40, B:25 after the swap and then finalList
                // A:12, B:25.
                if (mList.size() == newList.size()) {
                    int min = Collections.min(mList);
                    int index = mList.indexOf(min);
                    if (index != 0) {
                        NetWorkBean net = newList.get(0);
                        newList.set(0, newList.get(index));
                        newList.set(index, net);
                    }
                    for (int i = 0; i < newList.size(); i++) {
                        if (i == 0) {
                            finalList.add(newList.get(0));
                        } else {
                            boolean isContains = false;
                            for (int j = 0; j < finalList.size(); j++) {
                                if (newList.get(i).nodeId == finalList.get(j).nodeId) {
                                    if (newList.get(i).time < finalList.get(j).time)
                                        finalList.get(j).time = newList.get(i).time;
                                    isContains = true;
                                }
                            }
                            if (!isContains) {
                                finalList.add(newList.get(i));
                            }
                        }
                    }
                    hidePostLoading();
                    // distribution goes through the presenter on the main thread, using the first
                    // finalList entry, which is the fastest.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            myIp = finalList.get(0).finalIp;
                            presenter.distribution(productId + "", finalList.get(0).nodeId + "", finalList.get(0).finalIp, gameId + "");
                        }
                    });
                }
            }
            System.out.println("time" + mList.toString());
            if (status == 0) {
                String result = outputBuilder.toString();
                return;
            }
        } catch (Exception e) {
            // Any exception, including a parse failure, falls back to the first node's first
            // non-empty address, checked in public, yd, lt order; nothing is dispatched if the
            // node list is empty.
            e.printStackTrace();
            hidePostLoading();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (list.size() > 0) {
                        if (!TextUtils.isEmpty(list.get(0).publicIp)) {
                            myIp = list.get(0).publicIp;
                            presenter.distribution(productId + "", list.get(0).nodeId + "", list.get(0).publicIp, gameId + "");
                        } else if (!TextUtils.isEmpty(list.get(0).ydPublicIp)) {
                            myIp = list.get(0).ydPublicIp;
                            presenter.distribution(productId + "", list.get(0).nodeId + "", list.get(0).ydPublicIp, gameId + "");
                        } else if (!TextUtils.isEmpty(list.get(0).ltPublicIp)) {
                            myIp = list.get(0).ltPublicIp;
                            presenter.distribution(productId + "", list.get(0).nodeId + "", list.get(0).ltPublicIp, gameId + "");
                        }
                    }
                }
            });
        }
    }

    private static String getTime(String time) {
        // Scans the ping output line by line and returns what follows "time=" on the last line
        // containing it, or null when no line contains it.
        String lastString = null;
        String[] list = null;
        String getTime = time;
        list = getTime.split("\n");
        for (String s : list) {
            if (s.contains("time=")) {
                int index = s.indexOf("time=");
                String substring = s.substring(index + 5);
                lastString = substring;
            }
        }
        return lastString;
    }

    private View redio1;
    private View redio2;
    private TextView mTvNumber;

    private void sendSocket(String mgameData, String action) {
        // Address and service port come from the SaveAPPData.IP_ADDRESS preferences at call time,
        // before the send moves to a pool thread.
        SharedPreferences ip_info = getSharedPreferences(SaveAPPData.IP_ADDRESS, MODE_PRIVATE);
        String ipAddress = ip_info.getString(SaveAPPData.IP_ADDRESS, "");
        int servicePort = ip_info.getInt(SaveAPPData.SERVICE_PORT, 0);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new socket is opened for each message. Connect and I/O failures end up in
                    // the outer catch and are dropped.
                    Socket mmSocket = new Socket(ipAddress, servicePort);
                    InputStream inputStream = null;
                    try {
                        OutputStream outputStream = mmSocket.getOutputStream();
                        MessageBytes msgBytes =
                                MessageBytes.create(HEAD_SIG, MSG_HEADER_LEN,
                                        action, PROTO_FORMAT, mgameData);
                        outputStream.write(msgBytes.getByte());
                        inputStream = mmSocket.getInputStream();
                        // Reads the reply by polling available() ten times in a row without
                        // waiting in between. Each chunk that is read has its first 20 header
                        // bytes skipped before the rest is decoded as text.
                        int i = 0;
                        int num = 0;
                        // 最多轮询10次读取回包，去掉20字节消息头
                        while (true) {
                            byte[] result = null;
                            if (i == 10) break;
                            if ((num = inputStream.available()) > 0) {
                                result = new byte[num];
                                inputStream.read(result);
                                byte[] body_bytes = new byte[result.length - 20];
                                System.arraycopy(result, 20,
                                        body_bytes, 0, body_bytes.length);
                                String message = new String(body_bytes);
                            }
                            i++;
                        }
                    } finally {
                        // The input stream, when one was obtained, and the socket are closed
                        // whether or not the write succeeded.
                        if (inputStream != null) inputStream.close();
                        mmSocket.close();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void operatingResult(int order) {
        // Order 2 is log-off, sent by DownTipXiaji. It clears the bill in memory and in
        // preferences, the online flag and the session controls, and disconnects WsManager.
        if (order == 2) {
            mBillNo = null;
            isOnline = false;
            Toast.makeText(GameDetailActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
            ll_collect.setVisibility(View.VISIBLE);
            tv_xiufu.setVisibility(View.GONE);
            tv_zhuxiao.setVisibility(View.GONE);
            tv_guaji_tishi.setVisibility(View.GONE);
            tv_start_game.setText("开始游戏");
            PreferenceUtils.putBillNo("");
            WsManager.getInstance().disconnect();
        }
    }

    private void DownTipXiaji() {
        // Confirm dialog for ending the session. Confirm removes the floating badge and sends
        // operating(mBillNo, 2), which is answered by operatingResult.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zhuxiao, null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView shengyu = view.findViewById(R.id.shengyushijian);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EasyFloat.dismissAppFloat();
                presenter.operating(mBillNo, 2);
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void DownTipRestart() {
        // Confirm dialog for restarting the machine. Confirm calls billRestart; cancel only closes
        // the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chongqi, null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView shengyu = view.findViewById(R.id.shengyushijian);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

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

    private void billRestart() {
        // Uses the bill number stored under BILL_INFO by openYunActivity or timeSuccess, not
        // mBillNo. On success it shows the progress window and starts polling; a failure does
        // nothing.
        SharedPreferences bill_info = getSharedPreferences(SaveAPPData.BILL_INFO, Activity.MODE_PRIVATE);
        String billNo = bill_info.getString(SaveAPPData.BILL_NO, null);
        NetManager.defApi()
                .billRestart(billNo)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        if (stringNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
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

    private void DownTipRestarting() {
        // A progress window that cannot be touched or focused, with an image loaded by Glide. Any
        // earlier timer is cancelled first so only one restart poll runs at a time.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chongqi_ing, null);
        ImageView xiufu = view.findViewById(R.id.iv_xiufu);
        popupWindowRestart = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindowRestart.setTouchable(false);
        popupWindowRestart.setOutsideTouchable(false);
        popupWindowRestart.setFocusable(false);
        Glide.with(this).load(R.drawable.icon_xiufu_ing).into(xiufu);
        popupWindowRestart.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        // First tick after 10 seconds, then every 10 seconds until cancelled.
        timer.schedule(task, 1000 * 10, 1000 * 10);
    }

    private void setTimeType(String billNo, String time) {
        // Reports a time type for the given bill; returnPop and the reconnect paths send "1".
        // Neither success nor failure changes anything on screen.
        NetManager.defApi()
                .setTimeType(PreferenceUtils.getToken(), billNo, time)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        if (stringNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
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
     * @return 返回true表示可以使用  返回false表示不可以使用
     */
    public boolean joinQQGroup() {
        // Opens the fixed group-join URI. When no installed app can handle it, startActivity
        // throws; a toast is shown and the method returns false.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手机QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void showIde() {
        // Identification prompt shown when user info reports mark 0. The window is created on the
        // first call only; commit opens IdentificationActivity.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_identification, null);
        TextView commit = view.findViewById(R.id.commit);
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);
        if (popupWindowShowIde == null) {
            popupWindowShowIde = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        }
        popupWindowShowIde.setTouchable(true);
        popupWindowShowIde.setOutsideTouchable(true);
        popupWindowShowIde.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameDetailActivity.this, IdentificationActivity.class);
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

    private PopupWindow popupWindow;

    private void QueuePop(DistributionDto mDistributionData) {
        // Queue popup: it sets isPaiduiNow, shows the position and the jumpQueue notices, and
        // offers minimising to a floating badge or cancelling the queue; polling keeps running in
        // both visible states.
        mDistributionDto = mDistributionData;
        isPaiduiNow = true;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_queuereminder, null);
        redio1 = view.findViewById(R.id.redio1);
        redio2 = view.findViewById(R.id.redio2);
        mTvTip = view.findViewById(R.id.tv_tip);
        TextView tv_vip = view.findViewById(R.id.tv_vip);
        // The VIP link opens RechargeActivity with the stored VIP level while the user stays
        // queued.
        tv_vip.setOnClickListener(v -> {
            Intent intent = new Intent(GameDetailActivity.this, RechargeActivity.class);
            intent.putExtra("vip", PreferenceUtils.getVipLevel());
            startActivity(intent);
        });
        mTvNumber = view.findViewById(R.id.quan);
        mTvNumber.setText(mDistributionData.queueNum);
        if (mDistributionData.jumpQueue != null) {
            List<String> list = (List<String>) mDistributionData.jumpQueue;
            if (list.size() > 0) {
                mTvTip.addNotice(list);
                if (list.size() > 1) mTvTip.startFlipping();
            }
        }
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        // Minimise: the popup closes and a floating badge with the queue position is shown in its
        // place.
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String SDKVersion = android.os.Build.VERSION.SDK;
                String phoneModel = android.os.Build.MODEL;
                String androidVersion = android.os.Build.VERSION.RELEASE;
                // For one device brand, app settings are opened when the float-permission query
                // returns 1, before the badge is shown.
                if (TextUtils.equals(Build.BRAND.toLowerCase(), "vivo")) {
                    int floatPermissionStatus2 = getFloatPermissionStatus2(me);
                    if (floatPermissionStatus2 == 1) {
                        startActivity(getAppDetailSettingIntent());
                    }
                }
                // Any earlier badge is removed before a new one is built.
                EasyFloat.dismissAppFloat();
                int mFloatWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 120, getResources().getDisplayMetrics());
                EasyFloat.with(GameDetailActivity.this).setLayout(R.layout.layout_float, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        View paidui = view.findViewById(R.id.paidui);
                        paidui.setOnClickListener(v1 -> {
                            EasyFloat.dismissAppFloat();
                            if (mDistributionDto != null) {
                                if (AppUtils.isBackground(me)) {
                                    Intent intent = new Intent(MyApp.getContext(), GameDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getContext(), 0, intent, 0);
                                    try {
                                        pendingIntent.send();
                                    } catch (PendingIntent.CanceledException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Tapping the badge reopens the queue popup if the latest poll
                                // still says queued, and otherwise enters the wait flow with the
                                // result QueuePop was given.
                                if (mDistributionDto.needQueue == 1) {
                                    if (popupWindow != null)
                                        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
                                } else {
                                    WaitOnPop(mDistributionData);
                                }
                            }
                        });
                        mTvQueue = view.findViewById(R.id.tv_queue);
                        // Same text and highlight as in updateDistribution: the queue number
                        // starts at index 5.
                        mTvQueue.setText(String.format(Locale.CHINA, "排队中\n第%s位", mDistributionDto.queueNum));
                        RichTextUtils.setSpan(mTvQueue, 5, mDistributionDto.queueNum.length(), AdaptScreenUtils.pt2Px(10), R.color.color_ffcf2d);
                    }
                })
                        .setShowPattern(ShowPattern.ALL_TIME)
                        .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                        .setLocation(ScreenUtils.getScreenWidth() - mFloatWidth, 200)
                        .show();
                popupWindow.dismiss();
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel: the badge is removed, polling stops and the slot is released;
                // cancelSuccess then closes the popup and unlocks back.
                EasyFloat.dismissAppFloat();
                handler.removeCallbacks(runnable);
                presenter.cancel(mDistributionData.productId, mDistributionData.nodeId);
            }
        });

    }


    /**
     * 查询vivo悬浮窗权限的 currentmode，查不到记录时返回1
     */
    private static int getFloatPermissionStatus2(Context context) {
        // Queries this package's row in the provider. The first row's currentmode becomes the
        // result, and the cursor is closed in every case where it is not null.
        int result = 1;
        //VIVO的悬浮窗权限
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                result = currentmode;
            }
            cursor.close();
        }

        return result;
    }

    private Intent getAppDetailSettingIntent() {
        // Builds an intent that opens this app's details page in system settings, flagged to start
        // in a new task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // One of the two branches matches on every API level: 9 and up use the app-details
        // settings action with a package URI, and older levels name the settings class directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    private void WaitOnPop(DistributionDto mDistributionData) {
        // Setting isPaidui makes setAllTime choose the countdown dialog. The price request is
        // asynchronous, so mDistributionData is already stored when setAllTime reads it.
        isPaidui = true;
        presenter.getPrice(productId + "", "1");
        this.mDistributionData = mDistributionData;
        // When the app is in the background, its main screen is brought to the front through a
        // PendingIntent.
        if (AppUtils.isBackground(me)) {
            Intent intent = new Intent(MyApp.getContext(), com.melnorel.cloudnetworkcafe.main.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(MyApp.getContext(), 0, intent, 0);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    private void needPaidui(DistributionDto mDistributionData, int balance) {
        // Countdown dialog after a queue ends. It runs for 120 seconds with a one-second tick, and
        // reaching zero removes the badge, releases the slot and closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_countdown, null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView countNumber = view.findViewById(R.id.quan);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown ends with its dialog.
                if (!popupWindow.isShowing()) {
                    cancel();
                    return;
                }
                // Whole seconds left; for example 119400 ms shows 119. Each tick also vibrates for
                // one second.
                countNumber.setText(String.valueOf(millisUntilFinished / 1000));
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            }

            @Override
            public void onFinish() {
                EasyFloat.dismissAppFloat();
                presenter.cancel(mDistributionData.productId, mDistributionData.nodeId);
                popupWindow.dismiss();
            }
        }.start();

        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: stops the countdown and the vibration, fetches gift time and begins the
                // session with type 2. Address, ports and token are stored only when both port
                // strings are non-empty, because they are parsed with Integer.valueOf.
                countDownTimer.cancel();
                popupWindow.dismiss();
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
                presenter.getGiveTime();
                presenter.begin(mDistributionData.userId, mDistributionData.machineId, mDistributionData.productId, mDistributionData.ipAddress, gameId + "", 2);
                if (!TextUtils.isEmpty(mDistributionData.port) && !TextUtils.isEmpty(mDistributionData.servicePort))
                    SaveAPPData.SaveIpAddress(GameDetailActivity.this, mDistributionData.ipAddress, Integer.valueOf(mDistributionData.port), Integer.valueOf(mDistributionData.servicePort), mDistributionData.authToken);
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel: stops the countdown, unlocks back, releases the slot and stops the
                // vibration.
                countDownTimer.cancel();
                isPaiduiNow = false;
                presenter.cancel(mDistributionData.productId, mDistributionData.nodeId);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
                popupWindow.dismiss();
            }
        });
    }

    private void noPaidui(DistributionDto mDistributionData, int balance) {
        // Confirm dialog when no queue is needed. It shows the product name and a billing notice
        // chosen by the balance code from setAllTime.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_computerwarning, null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView peizhiqu = view.findViewById(R.id.peizhiqu);
        TextView jifei = view.findViewById(R.id.jifei);
        TextView tv_time_des = view.findViewById(R.id.tv_time_des);
        TextView tv_toast = view.findViewById(R.id.tv_toast);

        peizhiqu.setText(productName);

        // Codes 1 and 5 put experience time first, followed by coins or the cycle card; code 2
        // uses only the cycle card. Code 3 and all other codes hide the hourly price and the
        // billing label and show the same notice.
        if (balance == 1) {
            tv_time_des.setText("云币");
            tv_toast.setText("*优先扣除免费时长，扣尽后将消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        } else if (balance == 5) {
            tv_time_des.setText("云币");
            tv_toast.setText("*优先扣除免费时长，扣尽后使用周期卡");
            tv_toast.setVisibility(View.VISIBLE);
        } else if (balance == 2) {
            tv_time_des.setText("周期卡时长");
            tv_toast.setText("*本次上机将消耗周期卡时长余额");
            tv_toast.setVisibility(View.VISIBLE);
        } else if (balance == 3) {
            tv_time_des.setText(mNowPrice + "云币/小时");
            tv_time_des.setVisibility(View.INVISIBLE);
            jifei.setVisibility(View.INVISIBLE);
            tv_toast.setText("*优先扣除周期卡时长，依次消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        } else {
            tv_time_des.setText(mNowPrice + "云币/小时");
            tv_time_des.setVisibility(View.INVISIBLE);
            jifei.setVisibility(View.INVISIBLE);
            tv_toast.setText("*优先扣除周期卡时长，依次消耗云币");
            tv_toast.setVisibility(View.VISIBLE);
        }

        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: fetches gift time, begins the session with type 2 and stores flag 4.
                // Address, ports and token are stored when both port strings are non-empty.
                popupWindow.dismiss();
                presenter.getGiveTime();
                presenter.begin(mDistributionData.userId, mDistributionData.machineId, mDistributionData.productId, mDistributionData.ipAddress, gameId + "", 2);
                PreferenceUtils.putIsFlag(4);
                if (!TextUtils.isEmpty(mDistributionData.port) && !TextUtils.isEmpty(mDistributionData.servicePort))
                    SaveAPPData.SaveIpAddress(GameDetailActivity.this, mDistributionData.ipAddress, Integer.valueOf(mDistributionData.port), Integer.valueOf(mDistributionData.servicePort), mDistributionData.authToken);
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel releases the machine reserved by the dispatch before closing.
                presenter.cancel(mDistributionData.productId, mDistributionData.nodeId);
                popupWindow.dismiss();
            }
        });
    }

    private void returnPop() {
        // Asked when leaving while a session runs. The first button reports time type "1" and
        // returns to the session; the second keeps the user on this page.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_return_pop, null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);

        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EasyFloat.dismissAppFloat();
                setTimeType(PreferenceUtils.getBillNo(), "1");
                openYunActivity();
            }
        });

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void openYunActivity() {
        // With the real-name confirmation flag stored, anti-addiction time is reset to 0, the bill
        // is saved under BILL_INFO and MainActivity opens directly. Without it, getTimeRemaining
        // decides through timeSuccess or timeError.
        if (PreferenceUtils.getCardYearConfirm()) {
            PreferenceUtils.putAntiAddiction(0);
            SharedPreferences bill_info = getSharedPreferences(SaveAPPData.BILL_INFO, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = bill_info.edit();
            editor.putString(SaveAPPData.BILL_NO, mBillNo);     //提交账单号
            editor.commit();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            presenter.getTimeRemaining();
        }
    }

    PopupWindow popRegionalSelection;
    PopupWindow popupWindowTime;
    private PopupWindow popupWindowSuc;

    /**
     * 创建区域选择popuwindow
     */
    private void setRegionalSelectionPop() {
        // Region picker. It fetches this game's nodes, pings every address, shows the fastest one
        // in the header row and the others in the list; confirming dispatches through shangji.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_regionalselection, null);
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
        TextView tv = view.findViewById(R.id.tv);
        // Logs the product name with Log.e before it is shown in the picker.
        Log.e("---------------------------", productName);
        tv_peizhiqu.setText(productName);
        //设置recyclerview
        setRegionalRecyclerView(rv_regional_selection);
        //获取列表内容
        getInfoList(gameId + "");
        // Header labels stay empty until Ping1 fills them after the last ping.
        TextView tv_choose_names = view.findViewById(R.id.tv_choose_name);
        tv_choose_names.setText("");
        TextView tv_type_s = view.findViewById(R.id.tv_type);
        tv_type_s.setText("");
        TextView tv_time_s = view.findViewById(R.id.tv_time);
        tv_time_s.setText("");
        TextView tv_type_name_s = view.findViewById(R.id.tv_type_name);
        tv_type_name_s.setText("");
        TextView tv_refresh_s = view.findViewById(R.id.tv_refresh);
        tv_refresh_s.setText("");
        // The window is created on the first call only; later calls show the same window again.
        if (popRegionalSelection == null) {
            popRegionalSelection = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        popRegionalSelection.setTouchable(true);
        popRegionalSelection.setOutsideTouchable(true);
        popRegionalSelection.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRegionalSelection.dismiss();
            }
        });
        //第一个节点点击事件
        ll_ones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myNodeId = myNodeIdOne;
                myIp = myIpOne;
                ImageView iv_selected = popRegionalSelection.getContentView().findViewById(R.id.iv_selected);
                iv_selected.setBackground(getResources().getDrawable(R.mipmap.icon_yes_selected));
                LinearLayout ll_ones = popRegionalSelection.getContentView().findViewById(R.id.ll_one);
                ll_ones.setBackground(getResources().getDrawable(R.drawable.bg_yellow_one));
                adapterRegionalSelection.setPositions(-1);
                adapterRegionalSelection.notifyDataSetChanged();
            }
        });
        //确定点击事件
        tv_kaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRegionalSelection.dismiss();
                shangji();
            }
        });
        //刷新点击事件
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv_choose_names = popRegionalSelection.getContentView().findViewById(R.id.tv_choose_name);
                tv_choose_names.setText("");
                TextView tv_type_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type);
                tv_type_s.setText("");
                TextView tv_time_s = popRegionalSelection.getContentView().findViewById(R.id.tv_time);
                tv_time_s.setText("");
                TextView tv_type_name_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                tv_type_name_s.setText("");
                TextView tv_refresh_s = popRegionalSelection.getContentView().findViewById(R.id.tv_refresh);
                tv_refresh_s.setText("");
                listRegionalSelection.clear();
                adapterRegionalSelection.setPositions(-1);
                adapterRegionalSelection.notifyDataSetChanged();
                getInfoList(gameId + "");
            }
        });

    }

    public void setRegionalRecyclerView(RecyclerView rv_regional_selection) {

        // Vertical list. The adapter is created once over listRegionalSelection and reused when
        // the picker opens again, with its highlight reset.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_regional_selection.setLayoutManager(manager);
        if (adapterRegionalSelection == null) {
            adapterRegionalSelection = new RegionalSelectionAdapter(R.layout.item_regionalselection, listRegionalSelection, this);
        }
        rv_regional_selection.setAdapter(adapterRegionalSelection);
        adapterRegionalSelection.setPositions(-1);
        initListener(GameDetailActivity.this);
    }

    private void initListener(final Context context) {
        //设置item点击事件
        adapterRegionalSelection.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                myNodeId = listRegionalSelection.get(position).nodeId;
                myIp = listRegionalSelection.get(position).finalIp;
                ImageView iv_selected = popRegionalSelection.getContentView().findViewById(R.id.iv_selected);
                iv_selected.setBackground(getResources().getDrawable(R.mipmap.icon_no_selected));
                LinearLayout ll_ones = popRegionalSelection.getContentView().findViewById(R.id.ll_one);
                ll_ones.setBackground(getResources().getDrawable(R.drawable.bg_cccccc_one));
                adapterRegionalSelection.setPositions(position);
                adapterRegionalSelection.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取区域信息列表
     *
     * @param productId
     */
    private void getInfoList(String productId) {
        // Fetches the nodes for the picker and queues one NetPing1 per non-empty address. The
        // entries also carry queueNumber and isQueue for display.
        ip = "";
        NetManager.defApi()
                .getNodeIdInfoServer(PreferenceUtils.getToken(), productId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<List<NetWorkBean>> listNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appended without clearing first. Refresh clears the list
                                // beforehand, and Ping1 replaces the content once the round
                                // completes.
                                listRegionalSelection.addAll(listNetBean.getData());
                                // The ping state is reset so mList indexes start again at the
                                // first entry of the new newList.
                                finalList.clear();
                                newList.clear();
                                mList.clear();
                                for (int i = 0; i < listRegionalSelection.size(); i++) {

                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).publicIp)) {
                                        ip = listRegionalSelection.get(i).publicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = listRegionalSelection.get(i).nodeId;
                                        info.finalIp = listRegionalSelection.get(i).publicIp;
                                        info.name = listRegionalSelection.get(i).name;
                                        info.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        info.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(info);
                                        new NetPing1().execute(ip);

                                    }
                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).ydPublicIp)) {
                                        ip = listRegionalSelection.get(i).ydPublicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = listRegionalSelection.get(i).nodeId;
                                        info.finalIp = listRegionalSelection.get(i).ydPublicIp;
                                        info.name = listRegionalSelection.get(i).name;
                                        info.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        info.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(info);
                                        new NetPing1().execute(ip);
                                    }
                                    if (!TextUtils.isEmpty(listRegionalSelection.get(i).ltPublicIp)) {
                                        ip = listRegionalSelection.get(i).ltPublicIp;
                                        NetWorkBean info = new NetWorkBean();
                                        info.nodeId = listRegionalSelection.get(i).nodeId;
                                        info.finalIp = listRegionalSelection.get(i).ltPublicIp;
                                        info.name = listRegionalSelection.get(i).name;
                                        info.queueNumber = listRegionalSelection.get(i).queueNumber;
                                        info.isQueue = listRegionalSelection.get(i).isQueue;
                                        newList.add(info);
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

    public class NetPing1 extends AsyncTask<String, String, String> {
        /**
         * Runs Ping1 in the background; results pair with newList by arrival order, as with
         * NetPing.
         */
        @Override
        protected String doInBackground(String... strings) {
            Ping1(strings[0]);
            return null;
        }
    }

    /**
     * Picker version of Ping. It ranks and merges the same way, then fills the header row and the
     * list on the main thread instead of dispatching.
     */
    public void Ping1(String ip) {
        StringBuilder outputBuilder = new StringBuilder();
        try {
            //ping命令和地址（ping 127.0.0.1）
            String command = "ping -c 1 -s 32 " + ip;
            //执行命令
            Process process = Runtime.getRuntime().exec(command);
            int status = process.waitFor();
            InputStream inputStream = null;
            inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            //按照返回的内容拼凑字符串
            while ((line = bufferedReader.readLine()) != null) {
                // Blank lines of the ping output are dropped before parsing.
                if (!TextUtils.isEmpty(line)) {
                    outputBuilder.append(line);
                    outputBuilder.append("\n");
                }

            }
            System.out.println("============" + outputBuilder.toString());
            String getTime = outputBuilder.toString();
            String lastString = getTime(getTime);
            Log.e(">>>>>>>>>>>>>>>>>>", lastString + "........................");
            // Unlike Ping, an address whose output has no "time=" line adds nothing to mList.
            if (!TextUtils.isEmpty(lastString)) {
                double v = Double.parseDouble(lastString.substring(0, lastString.length() - 3));
                int tingshitime = (int) v;
                mList.add(tingshitime);
                // The time is assigned only while newList still has an entry at this index.
                if (newList.size() > mList.size() - 1)
                    newList.get(mList.size() - 1).time = tingshitime;
                if (mList.size() == newList.size()) {
                    int min = Collections.min(mList);
                    int index = mList.indexOf(min);
                    if (index != 0) {
                        NetWorkBean net = newList.get(0);
                        newList.set(0, newList.get(index));
                        newList.set(index, net);
                    }
                    for (int i = 0; i < newList.size(); i++) {
                        if (i == 0) {
                            finalList.add(newList.get(0));
                        } else {
                            boolean isContains = false;
                            for (int j = 0; j < finalList.size(); j++) {
                                if (newList.get(i).nodeId == finalList.get(j).nodeId) {
                                    if (newList.get(i).time < finalList.get(j).time)
                                        finalList.get(j).time = newList.get(i).time;
                                    isContains = true;
                                }
                            }
                            if (!isContains) {
                                finalList.add(newList.get(i));
                            }
                        }
                    }
                    // Fills the picker on the main thread with the merged, fastest-first list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listRegionalSelection.clear();
                            listRegionalSelection.addAll(finalList);
                            if (listRegionalSelection.size() > 0) {
                                // Header label by latency: 1 to 30 ms, 31 to 60 ms, or over 60 ms,
                                // each with its own background and colour. A time of 0 gets no
                                // label.
                                if (listRegionalSelection.get(0).time > 0 && listRegionalSelection.get(0).time <= 30) {
                                    TextView tv_type_name = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name.setBackgroundResource(R.drawable.bg_net_status);
                                    TextView tv_type_name_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name_s.setText("流畅");
                                    TextView tv_times = popRegionalSelection.getContentView().findViewById(R.id.tv_time);
                                    tv_times.setTextColor(getResources().getColor(R.color.color_5ece02));
                                } else if (31 <= listRegionalSelection.get(0).time && listRegionalSelection.get(0).time <= 60) {
                                    TextView tv_type_name = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name.setBackgroundResource(R.drawable.bg_net_status_yellow);
                                    TextView tv_type_name_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name_s.setText("良好");
                                    TextView tv_times = popRegionalSelection.getContentView().findViewById(R.id.tv_time);
                                    tv_times.setTextColor(getResources().getColor(R.color.color_f1ab21));
                                } else if (listRegionalSelection.get(0).time > 60) {
                                    TextView tv_type_name = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name.setBackgroundResource(R.drawable.bg_net_status_red);
                                    TextView tv_type_name_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type_name);
                                    tv_type_name_s.setText("卡顿");
                                    TextView tv_times = popRegionalSelection.getContentView().findViewById(R.id.tv_time);
                                    tv_times.setTextColor(getResources().getColor(R.color.color_ef4242));
                                }
                                ImageView iv_selected = popRegionalSelection.getContentView().findViewById(R.id.iv_selected);
                                iv_selected.setBackground(getResources().getDrawable(R.mipmap.icon_yes_selected));
                                TextView tv_choose_names = popRegionalSelection.getContentView().findViewById(R.id.tv_choose_name);
                                tv_choose_names.setText(listRegionalSelection.get(0).name);
                                TextView tv_time_s = popRegionalSelection.getContentView().findViewById(R.id.tv_time);
                                tv_time_s.setText(listRegionalSelection.get(0).time + "ms");
                                // The queue label comes from the node's isQueue flag.
                                if (!listRegionalSelection.get(0).isQueue) {
                                    TextView tv_type_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type);
                                    tv_type_s.setText("无需排队");
                                    tv_type_s.setTextColor(getResources().getColor(R.color.color_00b23b));
                                } else {
                                    TextView tv_type_s = popRegionalSelection.getContentView().findViewById(R.id.tv_type);
                                    tv_type_s.setText("排队中");
                                    tv_type_s.setTextColor(getResources().getColor(R.color.tv_recharge_vip));
                                }
                                // The fastest node becomes both the header row's values and the
                                // default choice, so confirming without picking uses it.
                                myNodeIdOne = listRegionalSelection.get(0).nodeId;
                                myNodeId = myNodeIdOne;
                                myIpOne = listRegionalSelection.get(0).finalIp;
                                myIp = myIpOne;
                            }
                            // The header entry is removed from the list so the adapter shows only
                            // the other nodes, with nothing highlighted.
                            adapterRegionalSelection.setPositions(-1);
                            listRegionalSelection.remove(0);
                            adapterRegionalSelection.notifyDataSetChanged();
                        }
                    });
                }
                System.out.println("time" + mList.toString());
                if (status == 0) {
                    String result = outputBuilder.toString();
                    return;
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm action of the region picker. A running session is reconnected instead of
     * dispatching. Otherwise, with the real-name flag stored, it dispatches directly, or by auto
     * selection when no node is chosen; without the flag it asks the presenter first.
     */
    public void shangji() {
        if (isOnline == true) {
            setTimeType(PreferenceUtils.getBillNo(), "1");
            presenter.getUsingBill(1);
            EasyFloat.dismissAppFloat();
        } else {
            if (PreferenceUtils.getCardYearConfirm()) {
                if (myNodeId == 0) {
                    getNodeId();
                } else {
                    presenter.distribution(productId + "", myNodeId + "", myIp, gameId + "");
                }
            } else {
                presenter.getCardYearConfirm();
            }
        }
    }

    private void info() {
        // Caches the user so setAllTime can check juvenileSwitch; a failed request leaves the
        // previous value.
        NetManager.defApi()
                .info(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> stringNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mUserDto = stringNetBean.getData();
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
     * Fetches the juvenile time limit before the confirm dialog. "fail" toasts the server message
     * and opens nothing. Any other status stores the returned value and opens noPaidui with the
     * activity's mDistributionData.
     */
    public void getLimitJuvenileData(DistributionDto mDistributionData, int balance) {
        NetManager.defApi()
                .getLimitJuvenileData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<Integer> listNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listNetBean.getStatus().equals("fail")) {
                                    Toast.makeText(GameDetailActivity.this, "" + listNetBean.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    PreferenceUtils.putQINGSHAONIANTIME(listNetBean.getData());
                                    noPaidui(GameDetailActivity.this.mDistributionData, balance);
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
     * 转码
     */
    public static class MessageBytes {

        /**
         * Encoding used for the header strings and the body.
         */
        static String charset = "UTF-8";

        /**
         * Frame buffer. It is static, so each init replaces the single buffer that getByte
         * returns.
         */
        public static byte[] messageByte;

        /**
         * Write cursor: each helper writes at this index and moves it forward.
         */
        int length = 0;

        /**
         * @param head         消息头
         * @param head_length  消息头长度
         * @param action       动作码
         * @param format_code  消息体格式
         * @param body_content 消息体内容
         * @return
         * @throws UnsupportedEncodingException
         */
        public static MessageBytes create(String head, int head_length,
                                          String action, int format_code, String body_content)
                throws UnsupportedEncodingException {
            // Frame layout: 4 signature bytes, a 4-byte total length, a 2-byte action, a 2-byte
            // format and zero padding up to byte 20, followed by the UTF-8 body. For example, a
            // 50-byte body gives messageLength 70.
            byte[] bodyBytes = body_content.getBytes(charset);
            int messageLength = head_length + bodyBytes.length;

            MessageBytes sendMessage = new MessageBytes();
            sendMessage.init(messageLength);
            // 添加消息头 消息头标志 消息长度 动作代码 消息体格式
            sendMessage.stringToByte(head, 4);
            // The length field counts the header and the body together, head_length plus the
            // body's byte count.
            sendMessage.intToByte(messageLength, 4);
            sendMessage.stringToByte(action, 2);
            sendMessage.intToByte(format_code, 2);

            // 将byte[]填充至20位
            sendMessage.trandByte();

            // 添加消息体
            sendMessage.stringToByte(bodyBytes);

            return sendMessage;
        }

        void init(int length) {
            // The buffer is sized to exactly messageLength, so the writes must total head_length
            // plus the body length.
            messageByte = new byte[length];
        }

        public void stringToByte(byte[] content) {
            // Copies every body byte after the header, moving the cursor forward by the body's
            // length.
            for (int i = 0; i < content.length; i++) {
                messageByte[length] = content[i];
                length++;
            }
        }

        public void stringToByte(String content, int iLength) {
            try {
                // Writes exactly iLength bytes, truncating longer text and padding shorter text
                // with zeros. For example, "H" with iLength 2 becomes 'H' followed by 0.
                byte[] bytes = content.getBytes(charset);

                for (int i = 0; i < iLength; i++) {
                    if (i < bytes.length) {
                        messageByte[length] = bytes[i];
                    } else {
                        messageByte[length] = 0;
                    }
                    length++;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * 将int转换为byte[]，然后选取需要的 字节数添加至发送消息体
         *
         * @param iContent
         * @param iLength
         */
        public void intToByte(int iContent, int iLength) {
            // Takes the last iLength bytes of the 4-byte array from ByteUtil.int2Bytes, walking
            // down from index 3. iLength 4 writes indices 3, 2, 1, 0; iLength 2 writes indices 3,
            // 2.
            byte[] iBytes = ByteUtil.int2Bytes(iContent);
            for (int i = 3; i > 4 - iLength - 1; i--) {
                messageByte[length] = iBytes[i];
                length++;
            }
        }

        /**
         * 将Byte[]补全20长度
         */
        public void trandByte() {
            // Pads with zeros from the cursor up to byte 20. After the 12 header bytes this writes
            // 8 zeros, so the body starts at offset 20.
            for (int i = length; i < 20; i++) {
                messageByte[length] = 0;
                length++;
            }
        }

        public byte[] getByte() {
            // Returns the shared static buffer itself.
            return messageByte;
        }
    }
}
