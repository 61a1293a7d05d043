/*
 * Runs one remote streaming session. The capture surface renders mPlayer. Hardware keys, gamepad
 * motion, on-screen keys, rockers, a soft-keyboard dialog and a drawn virtual controller all
 * become keyboard, mouse or controller events sent through mPlayer. Six java.util.Timer instances
 * post numbered messages to timeHandler. On the main thread it runs a stopwatch, minute-balance
 * checks, run-state polling, a socket reachability probe and age-limit countdowns; any of these
 * may call the REST API and finish() the activity. Stream settings live in urlHead, zl and vb and
 * reach the player only through requestPlay. initSurface must run before initViews, which wires
 * ControllerHandler to mPlayer.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.main.utils.network.NetStateChangeObserver;
import com.melnorel.cloudnetworkcafe.main.utils.network.NetStateChangeReceiver;
import com.melnorel.cloudnetworkcafe.main.utils.network.NetworkType;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.KeyBoardDialogUtils;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.KhKeyboardView;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.VirtualKeyboardActivity;
import com.melnorel.cloudnetworkcafe.yuncomputer.input.ControllerHandler;
import com.melnorel.cloudnetworkcafe.yuncomputer.input.HandleInputPojo;
import com.melnorel.cloudnetworkcafe.yuncomputer.virtual_controller.DigitalButton;
import com.melnorel.cloudnetworkcafe.yuncomputer.widget.RockerView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.OperatingBean;
import com.evdatia.module_base.bean.UserUseKeyboardBean;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.calnelor.yokaplayer.CaptorKeyBoardType;
import com.calnelor.yokaplayer.IYokaPlayerListener;
import com.calnelor.yokaplayer.IYokaUserOperationListener;
import com.calnelor.yokaplayer.PlayOption;
import com.calnelor.yokaplayer.PlayerStatus;
import com.calnelor.yokaplayer.PlayerUserInfo;
import com.calnelor.yokaplayer.RenderData;
import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.input.GameControllerType;
import com.calnelor.yokaplayer.utils.LogUtils;
import com.calnelor.yokaplayer.video.VideoStats;
import com.calnelor.yokaplayer.view.IYokaCaptureViewListener;
import com.calnelor.yokaplayer.view.MouseMode;
import com.calnelor.yokaplayer.view.OperationMode;
import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * The activity serves as its own IControlListener. initViews stores this in mListener, so every
 * on-screen key path ends in onKeyboardEvent and then mPlayer.sendKeyboardEvent. That covers both
 * rockers, the two key pads, the menu shortcuts and the soft keyboard dialog.
 */
public class MainActivity extends Activity implements IYokaPlayerListener, IControlListener,
        IYokaUserOperationListener, IYokaCaptureViewListener, AnalogStick.AnalogStickListener, IOtgDeviceManagerListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener, NetStateChangeObserver {
    /**
     * Ten seconds (1_0000 ms) without input before the player calls onUserNoInteractionTimeOut,
     * which here only writes a log line and never ends the session.
     */
    private static final int DEFAULT_USER_OPERATION_TIMEOUT_IN_MILLS = 1_0000;
    /**
     * Shared by every delayed pointer-capture request (500 ms after a dialog closes or the stream
     * restarts) and by the error-restart post in onYokaPlayerStatusChanged. Being static, it is
     * common to all instances of this activity.
     */
    private static Handler sHandler = new Handler();

    private static final String TAG = MainActivity.class.getSimpleName();
    private YokaCapturePlayer mPlayer;

    /**
     * One-shot guards for the four balance hints in timeHandler message 2. Each is set right after
     * its hint shows, so a hint appears at most once per activity instance even though the check
     * repeats every 30 s.
     */
    private boolean isGiveHint = false;
    private boolean isCycleHint = false;
    private boolean isBearHint = false;
    private boolean isNextHint = false;

    private YokaCaptureGLSurfaceView mSurfaceView;
    private Switch mSwDisplayAdjust;
    private SeekBar mSbMouse;
    private TextView mTvMouseSensitivity;

    private RenderData mRenderData;
    private ImageView iv_close;

    private ControllerHandler mControlHandler;

    private ExecutorService mThreadPool;
    private TextView tv_use_time;
    private ImageView iv_w_key, iv_a_key, iv_s_key, iv_d_key, iv_up_key, iv_left_key, iv_down_key, iv_right_key;
    private RelativeLayout ll_wasd_key, ll_arrow_key;
    /**
     * Static, so other screens can read it after this activity closes. onCreate clears it and
     * billRestart sets it before asking the server to restart.
     */
    public static boolean isRestart = false;
    private RockerView rockerViewArrow;
    private RockerView rockerViewLeft;
    private TextView tv_cost;
    private TextView tv_total_count;
    private TextView tv_time;
    /**
     * Each timer only posts a message to timeHandler: giveTimer what=2, antiAddictionTimer what=5,
     * mTimer the stopwatch (1), mTimer1 run state (3), mTimer2 socket probe (4), mTimer3 age-limit
     * countdown (8). onDestroy cancels all six.
     */
    private Timer giveTimer;
    private Timer antiAddictionTimer;
    private Timer mTimer;
    private Timer mTimer1;
    private Timer mTimer2;
    private Timer mTimer3;
    private RelativeLayout mRlVirtualController;
    /**
     * Stopwatch fields shown in the menu's tv_time. initDate seeds them from the session start and
     * computeTime advances them once per second with carry.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    private LinearLayout mLayoutTools;
    private TextView mDelayView;
    private TextView mTvQueue;
    private Switch mSwMouseMode;
    /**
     * Current step of the guide popup in buyCardPop, 0 through 5; reset to 0 each time the popup
     * is built.
     */
    private int position = 0;
    /**
     * Connection reused by sendSocket while it stays open. The finally block there closes it after
     * every message, so each call in practice connects again.
     */
    private Socket socket;
    /**
     * Header fields handed to GameDetailActivity.MessageBytes.create. MSG_HEADER_LEN is also the
     * number of leading bytes sendSocket strips from a reply before reading the rest as text.
     */
    static final String HEAD_SIG = "gkp.";
    static final int MSG_HEADER_LEN = 20;
    static final int PROTO_FORMAT = 3;

    /**
     * Op code sent through sendSocket by the menu's save-game row and by the cancel button of the
     * in-game exit dialog.
     */
    static final String DXYWK_S2C_LACK_BANLANCE = "I";
    /**
     * Failed socket probes since this activity was created. Only countConfirmFailure changes it
     * and nothing lowers it, so the action tied to a count of exactly 3 happens at most once per
     * instance.
     */
    private int confirmCount = 0;

    @Override
    public Resources getResources() {
        // Recomputes density on each resource lookup. The global conversion runs first, then a
        // design size of 540 with false choosing height rather than width as the base. Layouts
        // therefore scale the same on any screen height.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());

        AutoSizeCompat.autoConvertDensity(super.getResources(), 540, false);
        return super.getResources();
    }

    /**
     * Real pixel size of the default display, read in onCreate. The virtual controller layout is
     * computed entirely from these two values, so they must be set before
     * initVirtualControllerViews runs.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private KeyboardViews mKbGame;

    private PopupWindow popupWindow;
    private PopupWindow popupWindowNew;


    /**
     * The single controller state for the on-screen pad and for joystick BACK. Every change edits
     * one field and then sends the whole snapshot through sendHandleInputPojo, so buttons still
     * held stay set between events.
     */
    private final HandleInputPojo mHandleInputPojo = new HandleInputPojo();

    /**
     * Set to this in initViews. The rocker and touch callbacks call through it, and doClick checks
     * it for null first.
     */
    private IControlListener mListener;
    private KeyBoardDialogUtils keyBoardDialogUtils;
    /**
     * Session start as a decimal string of epoch milliseconds, read from SharedPreferences. Every
     * elapsed-time calculation parses it with Long.valueOf, so it must be present and numeric by
     * the time initViews reaches its last lines.
     */
    private String lastOnlineTime;
    /**
     * Minute allowances. giveTime (-1 until initViews sets it), cycleDuration, coinTime and
     * bargainDuration are summed in different ways by timeHandler message 2 to choose hints and
     * billing calls.
     */
    private int giveTime = -1;
    private int cycleDuration = 0;
    private int coinTime = 0;
    private int errCount = 0;
    private int bargainDuration;
    /**
     * zl fills the r= query parameter and the last argument of sendUpdateVideoProp. vb fills vb=,
     * except that "-1" puts 2 into the uri while still being sent as -1 in the float update.
     */
    private String zl = "60";
    private String vb = "-1";
    /**
     * URI scheme for the stream. The menu sets "tcp" or "udp"; a value of "webrtc" would make
     * requestPlay lower the port by 3.
     */
    private String urlHead = "tcp";
    /**
     * True while the menu's relative-mouse option (tv_zz) is the chosen one. It is read when the
     * menu is rebuilt, to highlight the matching option.
     */
    private boolean mouseModelZz = true;
    /**
     * Mirrors the visibility of the virtual controller layout. It starts from the yunGame
     * preference and then follows the menu's cb_box.
     */
    private boolean isBox = false;
    /**
     * Age-limit allowance in minutes, read from preferences. Zero disables both the timer start in
     * onCreate and the checks in message 5.
     */
    private int remainingTime = 0;
    /**
     * Compared in message 8 with elapsed minutes times 60. Zero makes that message return at once.
     */
    private int qingshaonianTime = 0;
    /**
     * Lets the age-limit warning in message 5 show only once per instance.
     */
    private boolean isRemaining = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Paired with unRegisterReceiver at the start of onDestroy. The observer itself is added
        // in onResume and removed in onPause.
        NetStateChangeReceiver.registerReceiver(this);
        isRestart = false;
        // Both are static and may hold values from an earlier session, so they are reset here.
        // isChangeView is not reset and keeps the last choice.
        isVibrator = true;
        // Pool that runs the blocking socket work of sendSocket and sendSocketConfirm off the main
        // thread.
        mThreadPool = Executors.newCachedThreadPool();

        int yunGame = PreferenceUtils.getYunGame();

        // Window features must be requested before setContentView, which follows a few lines
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        OtgDeviceManager.init(this);
        OtgDeviceManager.getInstance().registerOtgMangerListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.e(TAG, "main activity on create");
        setContentView(R.layout.activity_yun_computer);
        // The screen size has to be known before initVirtualControllerViews, which positions every
        // pad control from it.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;

        // Read before the timers start, because messages 5 and 8 compare against these values.
        remainingTime = PreferenceUtils.getAntiAddiction();
        qingshaonianTime = PreferenceUtils.getQINGSHAONIANTIME();
        // initSurface creates mPlayer and finds iv_close, and initViews uses both, so this order
        // matters.
        initSurface();
        initViews();
        // The free-time timer always runs; the age-limit timer starts only when an allowance
        // exists.
        startGiveTime();
        if (remainingTime != 0)
            startAntiAddiction();
        // The controls are built before the yunGame check, so the check below only toggles the
        // visibility of a finished layout.
        initVirtualControllerViews();
        initVirtualControllerPojo();
        // yunGame 1 shows the on-screen controller from the start. Any other value hides it until
        // cb_box in the menu is ticked.
        if (yunGame == 1) {//盒子
            isBox = true;
            mRlVirtualController.setVisibility(View.VISIBLE);
        } else {
            isBox = false;
            mRlVirtualController.setVisibility(View.GONE);
        }


        // Run-state polling, the socket probe and the age-limit countdown all start with zero
        // delay, so their first ticks come right after onCreate.
        startRunFinal();

        startConfirm();

        startQingshaonian();


    }

    private void initSurface() {
        mSurfaceView = findViewById(R.id.ysv_capture);
        // The view reports input gestures back here and draws frames through the player, which is
        // set as its renderer below.
        mSurfaceView.setYokaCaptureViewListener(this);
        mPlayer = new YokaCapturePlayer();
        // Static initialisation with a directory path under the external cache.
        // getExternalCacheDir must be non-null for this line to complete.
        YokaCapturePlayer.init(this.getExternalCacheDir().getAbsolutePath() + "/error");
        iv_close = findViewById(R.id.iv_close);
        mPlayer.setYokaPlayerListener(this);
        // Registers for both player callbacks and the no-interaction timeout before the view
        // starts rendering.
        mPlayer.setUserOperationListener(DEFAULT_USER_OPERATION_TIMEOUT_IN_MILLS, this);
        mSurfaceView.setRender(mPlayer);
        // Focus highlight and pointer capture need API 26. On older versions the surface keeps
        // default focus handling and the mouse is not captured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSurfaceView.setFocusable(true);
            mSurfaceView.setDefaultFocusHighlightEnabled(false);
        }
        // Pointer capture is requested 500 ms later rather than at once, giving the window time to
        // gain focus. The same delay is reused after every dialog closes.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSurfaceView.requestPointerCapture();
                }
            }
        }, 500);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The platform drops pointer capture whenever the window loses focus, so capture is
        // requested again on every focus change, including when focus comes back after a popup.
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSurfaceView.requestPointerCapture();
                }
            }, 500);

        }
    }

    private void initViews() {
        ll_wasd_key = findViewById(R.id.ll_wasd_key);
        ll_arrow_key = findViewById(R.id.ll_arrow_key);
        iv_w_key = findViewById(R.id.iv_w_key);
        iv_a_key = findViewById(R.id.iv_a_key);
        iv_s_key = findViewById(R.id.iv_s_key);
        iv_d_key = findViewById(R.id.iv_d_key);
        iv_up_key = findViewById(R.id.iv_up_key);
        iv_left_key = findViewById(R.id.iv_left_key);
        iv_down_key = findViewById(R.id.iv_down_key);
        iv_right_key = findViewById(R.id.iv_right_key);
        // All eight key images share onTouch, which maps each view id to one code.
        iv_w_key.setOnTouchListener(this);
        iv_a_key.setOnTouchListener(this);
        iv_s_key.setOnTouchListener(this);
        iv_d_key.setOnTouchListener(this);
        iv_up_key.setOnTouchListener(this);
        iv_left_key.setOnTouchListener(this);
        iv_down_key.setOnTouchListener(this);
        iv_right_key.setOnTouchListener(this);
        rockerViewArrow = findViewById(R.id.rockerViewArrow);
        rockerViewLeft = findViewById(R.id.rockerView);

        // The layout may lack either rocker, hence the null checks.
        if (rockerViewLeft != null) {
            // Eight-way mode. The listener gets a direction value and has to press and release the
            // codes itself.
            rockerViewLeft.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rockerViewLeft.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void direction(RockerView.Direction direction) {
                    // Every branch sends all four codes, pressing the one or two that match the
                    // direction and releasing the rest. Moving from up to up-left keeps 0x1A down
                    // and adds 0x04. These are the same codes onTouch sends for the W, A, S and D
                    // images.
                    if (direction == RockerView.Direction.DIRECTION_UP) {
                        mListener.onKeyboardEvent(true, 0x1A);
                        mListener.onKeyboardEvent(false, 0x04);
                        mListener.onKeyboardEvent(false, 0x16);
                        mListener.onKeyboardEvent(false, 0x07);

                    } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                        mListener.onKeyboardEvent(false, 0x1A);
                        mListener.onKeyboardEvent(true, 0x04);
                        mListener.onKeyboardEvent(false, 0x16);
                        mListener.onKeyboardEvent(false, 0x07);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                        mListener.onKeyboardEvent(false, 0x1A);
                        mListener.onKeyboardEvent(false, 0x04);
                        mListener.onKeyboardEvent(true, 0x16);
                        mListener.onKeyboardEvent(false, 0x07);
                    } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                        mListener.onKeyboardEvent(false, 0x1A);
                        mListener.onKeyboardEvent(false, 0x04);
                        mListener.onKeyboardEvent(false, 0x16);
                        mListener.onKeyboardEvent(true, 0x07);
                    } else if (direction == RockerView.Direction.DIRECTION_UP_LEFT) {
                        mListener.onKeyboardEvent(true, 0x1A);
                        mListener.onKeyboardEvent(true, 0x04);
                        mListener.onKeyboardEvent(false, 0x16);
                        mListener.onKeyboardEvent(false, 0x07);

                    } else if (direction == RockerView.Direction.DIRECTION_UP_RIGHT) {

                        mListener.onKeyboardEvent(true, 0x1A);
                        mListener.onKeyboardEvent(false, 0x04);
                        mListener.onKeyboardEvent(false, 0x16);
                        mListener.onKeyboardEvent(true, 0x07);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN_LEFT) {
                        mListener.onKeyboardEvent(false, 0x1A);
                        mListener.onKeyboardEvent(true, 0x04);
                        mListener.onKeyboardEvent(true, 0x16);
                        mListener.onKeyboardEvent(false, 0x07);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN_RIGHT) {
                        mListener.onKeyboardEvent(false, 0x1A);
                        mListener.onKeyboardEvent(false, 0x04);
                        mListener.onKeyboardEvent(true, 0x16);
                        mListener.onKeyboardEvent(true, 0x07);

                    }
                }

                @Override
                public void onFinish() {

                    // Releases all four codes when the stick is let go, so no key stays held on
                    // the remote side.
                    mListener.onKeyboardEvent(false, 0x1A);
                    mListener.onKeyboardEvent(false, 0x04);
                    mListener.onKeyboardEvent(false, 0x16);
                    mListener.onKeyboardEvent(false, 0x07);
                }
            });
        }
        if (rockerViewArrow != null) {
            rockerViewArrow.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            // Same scheme as the left rocker, using the codes onTouch sends for the up, left, down
            // and right arrow images.
            rockerViewArrow.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void direction(RockerView.Direction direction) {
                    // Diagonals press two arrow codes at once. Down-right, for example, presses
                    // 0x51 and 0x4F and releases 0x52 and 0x50.
                    if (direction == RockerView.Direction.DIRECTION_UP) {
                        mListener.onKeyboardEvent(true, 0x52);
                        mListener.onKeyboardEvent(false, 0x50);
                        mListener.onKeyboardEvent(false, 0x51);
                        mListener.onKeyboardEvent(false, 0x4F);

                    } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                        mListener.onKeyboardEvent(false, 0x52);
                        mListener.onKeyboardEvent(true, 0x50);
                        mListener.onKeyboardEvent(false, 0x51);
                        mListener.onKeyboardEvent(false, 0x4F);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                        mListener.onKeyboardEvent(false, 0x52);
                        mListener.onKeyboardEvent(false, 0x50);
                        mListener.onKeyboardEvent(true, 0x51);
                        mListener.onKeyboardEvent(false, 0x4F);
                    } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                        mListener.onKeyboardEvent(false, 0x52);
                        mListener.onKeyboardEvent(false, 0x50);
                        mListener.onKeyboardEvent(false, 0x51);
                        mListener.onKeyboardEvent(true, 0x4F);
                    } else if (direction == RockerView.Direction.DIRECTION_UP_LEFT) {
                        mListener.onKeyboardEvent(true, 0x52);
                        mListener.onKeyboardEvent(true, 0x50);
                        mListener.onKeyboardEvent(false, 0x51);
                        mListener.onKeyboardEvent(false, 0x4F);

                    } else if (direction == RockerView.Direction.DIRECTION_UP_RIGHT) {
                        mListener.onKeyboardEvent(true, 0x52);
                        mListener.onKeyboardEvent(false, 0x50);
                        mListener.onKeyboardEvent(false, 0x51);
                        mListener.onKeyboardEvent(true, 0x4F);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN_LEFT) {
                        mListener.onKeyboardEvent(false, 0x52);
                        mListener.onKeyboardEvent(true, 0x50);
                        mListener.onKeyboardEvent(true, 0x51);
                        mListener.onKeyboardEvent(false, 0x4F);

                    } else if (direction == RockerView.Direction.DIRECTION_DOWN_RIGHT) {
                        mListener.onKeyboardEvent(false, 0x52);
                        mListener.onKeyboardEvent(false, 0x50);
                        mListener.onKeyboardEvent(true, 0x51);
                        mListener.onKeyboardEvent(true, 0x4F);

                    }
                }

                @Override
                public void onFinish() {

                    mListener.onKeyboardEvent(false, 0x52);
                    mListener.onKeyboardEvent(false, 0x50);
                    mListener.onKeyboardEvent(false, 0x51);
                    mListener.onKeyboardEvent(false, 0x4F);
                }
            });
        }
        //悬浮窗
        EasyFloat.with(MainActivity.this)
                .setLayout(R.layout.layout_delay, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        // Tapping the floating badge's paidui view toggles the side menu.
                        // mTvQueue, found here, is written by onYokaPlayerNetworkDelay, so delay
                        // updates rely on this inflation having run.
                        view.findViewById(R.id.paidui).setOnClickListener(v -> getPopupWindow());
                        mTvQueue = view.findViewById(R.id.tv_queue);

                        mTvQueue.setText("0ms");
                    }
                })
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLocation(ScreenUtils.getScreenWidth() - DensityUtil.dp2px(220), 0)
                .show();
        // Cleared so that onResume hides the custom layout until the layout editor screen sets it
        // again.
        VirtualKeyboardActivity.isShow = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLayoutTools = findViewById(R.id.ll_tools);
        mDelayView = findViewById(R.id.tv_delay);
        // Hidden, but still updated with the delay and used as the anchor view that gives the
        // popups and dialogs a window to attach to.
        mDelayView.setVisibility(View.GONE);
        mDelayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutTools.setVisibility(mLayoutTools.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // Opens the soft keyboard dialog and hides this button until the dialog closes.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_close.setVisibility(View.GONE);
                keyBoardDialogUtils = new KeyBoardDialogUtils(MainActivity.this);
                keyBoardDialogUtils.setOnCallback(new KeyBoardDialogUtils.OnCallback() {
                    @Override
                    public void onItemClick(boolean isDown, int keycode) {
                        // Codes -5 and -3 are never sent as keys, and -3 also closes the dialog.
                        // Only key-down callbacks reach doClick, which performs both press and
                        // release itself.
                        if (keycode == -5 || keycode == -3) {

                        } else {
                            if (isDown) {
                                doClick(keycode);
                            }
                        }
                        if (keycode == -3) {
                            keyBoardDialogUtils.dismiss();
                        }
                    }
                });
                keyBoardDialogUtils.getPopWindow().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Capture is requested again after the dialog hands focus back, and then
                        // the open button returns.
                        sHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mSurfaceView.requestPointerCapture();
                                }
                            }
                        }, 500);
                        iv_close.setVisibility(View.VISIBLE);
                    }
                });
                keyBoardDialogUtils.show();
            }
        });
        mSwDisplayAdjust = findViewById(R.id.sw_screen_adjust);
        mSwDisplayAdjust.setOnCheckedChangeListener(this);
        // The switch is enabled only when the surface's class is exactly the capture view class
        // itself; a subclass would leave it disabled.
        mSwDisplayAdjust.setEnabled(mSurfaceView.getClass().equals(YokaCaptureGLSurfaceView.class));
        // isChangeView is static, so an adjust mode chosen in an earlier session is applied again
        // here.
        mSurfaceView.setOperationMode(isChangeView ? OperationMode.ADJUST : OperationMode.COMMOMN);

        mSwMouseMode = findViewById(R.id.sw_mouse_mode);
        mSwMouseMode.setOnCheckedChangeListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Real metrics give the display density, which is used below as the starting mouse
        // sensitivity.
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        mSbMouse = findViewById(R.id.sb_mouse);
        mTvMouseSensitivity = findViewById(R.id.tv_mouse_sensitivity);
        mSbMouse.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mSurfaceView != null) {
                    // Maps progress to five times its fraction of 100. For example, 60 gives 3.0
                    // and 100 gives 5.0.
                    float sensitivity = (float) (progress * 1.0 / 100 * 5);
                    mSurfaceView.setMouseSensitivity(sensitivity);
                    mTvMouseSensitivity.setText(getString(R.string.mouse_sensitivity) + "(" + sensitivity + ")");
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Inverse of the mapping above. Density 2.75 gives progress 55, which through
        // onProgressChanged sets sensitivity 2.75. The label is then rewritten with the density
        // itself.
        int progress = (int) ((dm.density * 1.0 / 5) * 100);
        mSbMouse.setProgress(progress);
        mTvMouseSensitivity.setText(getString(R.string.mouse_sensitivity) + "(" + dm.density + ")");
        // Tapping the sensitivity label shows or hides the slider.
        mTvMouseSensitivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSbMouse.setVisibility(mSbMouse.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        ((Button) findViewById(R.id.bt_new)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current vb and zl to the running stream without reconnecting.
                requestPlay(null, false);
            }
        });
        tv_use_time = findViewById(R.id.tv_use_time);
        mKbGame = findViewById(R.id.kb_game);
        mKbGame.setControlViewListener(this);
        // When the custom layout closes, the rockers and key pads that getUseKeyboard may have
        // placed are hidden too.
        mKbGame.setDialogCallback(new KeyboardViews.Dialogcallback() {
            @Override
            public void exit() {

                rockerViewArrow.setVisibility(View.GONE);
                rockerViewLeft.setVisibility(View.GONE);
                ll_wasd_key.setVisibility(View.GONE);
                ll_arrow_key.setVisibility(View.GONE);

            }
        });
        // Assigned only here, after the rocker listeners exist. The listeners read it only when
        // they fire, which needs a touch and so happens later.
        mListener = this;
        mAsView = findViewById(R.id.as);
        mAsView.addAnalogStickListener(this);
        // ControllerHandler needs mPlayer, so initSurface must already have run. onKeyUp,
        // onKeyDown and onGenericMotionEvent pass events to it.
        mControlHandler = new ControllerHandler(this, mPlayer);
        lastOnlineTime = getSharedPreferences(SaveAPPData.ONLINE_TIME, Context.MODE_PRIVATE).getString(SaveAPPData.ONLINE_TIME, null);
        // The IsZx preference gives no free minutes; otherwise the stored experience time is used.
        if (PreferenceUtils.getIsZx()) {
            giveTime = 0;
        } else {
            giveTime = PreferenceUtils.getExperienceTime();
        }
        bargainDuration = PreferenceUtils.getBargainTime();
        cycleDuration = PreferenceUtils.getCycleDuration();
        int orderPrice = PreferenceUtils.getOrderPrice();
        // Minutes the balance buys. Balance 30 at price 60 gives 30 * 60 / 60 = 30. Integer
        // division drops any remainder, and orderPrice must not be zero.
        coinTime = (PreferenceUtils.getPriceBalance() * 60 / orderPrice);


        long lastTime = Long.valueOf(lastOnlineTime);
        //已上机的毫秒数
        long milliseconds = (new Date().getTime() - lastTime);
        // The cast narrows milliseconds to int before the division. For example, 3,000,000 ms
        // becomes 50 minutes.
        int hh = (int) milliseconds / (60 * 1000);


    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "main activity on start");
    }

    private void requestPlay(PlayOption playOption, boolean request) {
        Log.e(TAG, "main activity on resume");

        // Host, stream port and token come from the IP_ADDRESS preferences file. When nothing was
        // saved, port and token default to 0 and null.
        SharedPreferences sharedPreferences1 = getSharedPreferences(SaveAPPData.IP_ADDRESS, MODE_PRIVATE);
        String ipAddress = sharedPreferences1.getString(SaveAPPData.IP_ADDRESS, "");
        int port = sharedPreferences1.getInt(SaveAPPData.PORT, 0);
        String token = sharedPreferences1.getString(SaveAPPData.AUTH_TOKEN, null);
        // A webrtc scheme uses a port three below the stored one, so 8003 becomes 8000.
        if (urlHead.equals("webrtc"))
            port = port - 3;
        String uri;
        if (vb.equals("-1"))
            uri = urlHead + "://" + ipAddress + ":" + port + "?s=1920x1080&r=" + zl + "&c=h264&vb=" + 2 + "&token=" + token;
        else
            uri = urlHead + "://" + ipAddress + ":" + port + "?s=1920x1080&r=" + zl + "&c=h264&vb=" + vb + "&token=" + token;

        // A null array is passed when no option is given.
        PlayOption[] playOptions = null;
        if (playOption != null) {
            playOptions = new PlayOption[1];
            playOptions[0] = playOption;
        }

        // request true starts the stream from the uri. false only sends new video properties to
        // the open stream, where vb "-1" goes as -1.0f and the size stays 1920x1080.
        if (request)
            mPlayer.start(uri, playOptions);
        else
            mPlayer.sendUpdateVideoProp(Float.valueOf(vb), 1920, 1080, Integer.valueOf(zl));

        // Starting or updating the stream can move focus, so capture is requested again after 500
        // ms.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSurfaceView.requestPointerCapture();
                }
            }
        }, 500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The matching unRegisterObserver is in onPause, so network changes are handled only while
        // this screen is in the foreground.
        NetStateChangeReceiver.registerObserver(this);
        //显示悬浮窗
        EasyFloat.show();
        // Starts the stream on every resume. Further down, requestPlay(null, false) sends the
        // current video properties, so settings chosen in the menu carry over after returning from
        // another screen.
        requestPlay(null, true);
        // isShow is set by the custom keyboard screen. When true, the saved layout is fetched and
        // placed; otherwise every custom overlay is hidden.
        if (VirtualKeyboardActivity.isShow) {
            getUseKeyboard();
        } else {
            mKbGame.setVisibility(View.GONE);
            rockerViewArrow.setVisibility(View.GONE);
            rockerViewLeft.setVisibility(View.GONE);
            ll_arrow_key.setVisibility(View.GONE);
            ll_wasd_key.setVisibility(View.GONE);
        }
        // errCount only grows in onYokaPlayerStatusChanged, and each resume starts it from zero.
        errCount = 0;

        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSurfaceView.requestPointerCapture();
                }
            }
        }, 500);
        requestPlay(null, false);
        // Asks the server about the connection; a data value of "true" ends the activity.
        getConnectInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "main activity on stop");
    }

    /**
     * Stops the stream, the controller handler and every session timer. Without this, their ticks
     * keep posting billing and network work for a finished activity.
     */
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the registration at the start of
        // onCreate.
        NetStateChangeReceiver.unRegisterReceiver(this);
        super.onDestroy();
        //关闭悬浮窗
        EasyFloat.dismiss();
        OtgDeviceManager.getInstance().unRegisterOtgManagerListener(this);
        Log.e(TAG, "main activity on destroy");

        // Input forwarding and the stream stop before the timers below are cancelled.
        mControlHandler.stop();
        mPlayer.stop();
        if (giveTimer != null) {
            giveTimer.cancel();
            giveTimer = null;
        }
        if (antiAddictionTimer != null) {
            antiAddictionTimer.cancel();
            antiAddictionTimer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1 = null;
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
            mTimer2 = null;
        }
        if (mTimer3 != null) {
            mTimer3.cancel();
            mTimer3 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);
    }

    @Override
    public void onYokaPlayerStatusChanged(final PlayerStatus state, PlayerUserInfo playerUserInfo) {
        // Called by the player. UI work is moved to the main thread with runOnUiThread or
        // sHandler.
        Log.e(TAG, "onYokaPlayerStatusChanged:" + state.statusCode);
        switch (state) {
            case START:
                String start = "start:" + playerUserInfo.desc;
                break;
            case STOP:
                String stop = "stop:" + playerUserInfo.desc;
                break;
            case PARAM_ERROR:
            // Both of these error kinds are counted in errCount. The restart further down also
            // covers DECODER_ERROR, which is not counted.
            case NETWORK_ERROR:
                errCount++;
                String error = "error:" + playerUserInfo.desc;

                break;
            case HANDSHAKE_SUCCESS:

                // After a successful handshake the guide popup is shown, but only while the
                // FirstGame preference is false and no guide popup is already on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!PreferenceUtils.getFirstGame()) {
                            if (popupWindowNew != null) {
                                if (!popupWindowNew.isShowing())
                                    buyCardPop();
                            } else
                                buyCardPop();
                        }
                    }
                });
                String hand = "hand shake success:" + playerUserInfo.desc;
                break;
            default:
                break;
        }

        // Every error state restarts the stream with a fresh start call. If that attempt fails,
        // the player reports again, so restarts repeat for as long as errors continue.
        sHandler.post(new Runnable() {
            @Override
            public void run() {

                if (state == PlayerStatus.PARAM_ERROR || state == PlayerStatus.NETWORK_ERROR || state == PlayerStatus.DECODER_ERROR) {
                    requestPlay(null, true);
                }
            }
        });

    }

    @Override
    public void onYokaPlayerNetworkDelay(final int delayMS) {

        // Posted to the main thread because both targets are views. mTvQueue is set when the
        // floating window's layout is inflated.
        sHandler.post(new Runnable() {
            @Override
            public void run() {

                mTvQueue.setText(delayMS + "ms");
                mDelayView.setText(delayMS + "ms");
                // Thresholds: 40 ms shows green, 80 ms yellow and 150 ms red. Exactly 50 and 100
                // still fall into the lower band.
                if (delayMS <= 50)
                    mDelayView.setBackgroundResource(R.mipmap.icon_game_delay_green);
                else if (delayMS <= 100)
                    mDelayView.setBackgroundResource(R.mipmap.icon_game_delay_yellow);
                else
                    mDelayView.setBackgroundResource(R.mipmap.icon_game_delay_red);

            }
        });

    }

    @Override
    public void onYokaPlayerStats(VideoStats videoStats) {
        // Video statistics are only logged, not shown on screen.
        Log.e("VideoStats", "\n =========================" + " \n" + "videoBitrate: " + videoStats.videoBitrate + " kbps \n"
                + "audioBitrate: " + videoStats.audioBitrate + " kbps \n" + "downloadSpeed: " + videoStats.downloadSpeed
                + " kb/s \n" + "receivedFps: " + videoStats.receivedFps + "\n=========================\n");

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // KeyBoardConvert maps the Android key code to the player's code. The same event also goes
        // to ControllerHandler, so a gamepad button reaches both paths.
        int win_key_code = KeyBoardConvert.convertKeyEvent(event.getKeyCode());
        if (mPlayer != null) {
            mPlayer.sendKeyboardEvent(win_key_code, false);
        }

        mControlHandler.handleButtonUp(event);

        return super.onKeyUp(keyCode, event);

    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Passes events through unchanged; onGenericMotionEvent below does the work.
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Joystick and mouse motion goes to ControllerHandler before the default handling.
        mControlHandler.handleMotionEvent(event);
        return super.onGenericMotionEvent(event);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Mouse and joystick BACK presses are consumed here and never reach onKeyDown, which would
        // otherwise open the exit dialog.
        return handleDispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    private boolean handleDispatchKeyEvent(KeyEvent event) {
        InputDevice dev = InputDevice.getDevice(event.getDeviceId());
        // Events without a device fall through to the default handling.
        if (dev == null) {
            return false;
        }
        // A device counts as a mouse if its name contains "mouse" in any case, or if its sources
        // include SOURCE_MOUSE.
        boolean isMouseFromName = dev.getName().toLowerCase().contains("Mouse".toLowerCase());
        boolean isMouseFromInput = OtgDeviceManager.getInstance().isMouse(dev.getSources(), InputDevice.SOURCE_MOUSE);
        boolean isMouse = isMouseFromName || isMouseFromInput;
        // The same source check with SOURCE_JOYSTICK. A device already counted as a mouse always
        // takes the mouse branch.
        boolean isJoystick = OtgDeviceManager.getInstance().isMouse(dev.getSources(), InputDevice.SOURCE_JOYSTICK);

        // 鼠标或手柄产生的返回键不退出页面，而是转发给远端
        if (isMouse) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A mouse BACK button becomes mouse button 3 on the remote side, pressed on
                    // ACTION_DOWN and released on ACTION_UP.
                    mPlayer.sendMouseButton(true, (byte) 3);
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    mPlayer.sendMouseButton(false, (byte) 3);
                }
                return true;
            }
        } else if (isJoystick) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 8192 is also the flag of the on-screen B button. Because this assigns
                    // instead of OR-ing, both the press and the release clear any other on-screen
                    // button flag held at that moment.
                    mHandleInputPojo.buttonFlags = 8192;
                    sendHandleInputPojo();
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    mHandleInputPojo.buttonFlags = 0;
                    sendHandleInputPojo();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "keycode:" + keyCode + ", event:" + event.toString());
        // BACK opens the exit dialog through downInfo(1) and returns false without calling super,
        // so the key itself does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            downInfo(1);
            return false;
        }
        // Other keys go to the player as key-down and to ControllerHandler. onKeyUp sends the
        // matching release.
        int win_key_code = KeyBoardConvert.convertKeyEvent(event.getKeyCode());
        if (mPlayer != null) {
            mPlayer.sendKeyboardEvent(win_key_code, true);
        }

        mControlHandler.handleButtonDown(event);

        return super.onKeyDown(keyCode, event);
    }

    private void onToggleControlUiVisible(boolean show) {
        // Shows or hides the custom key layout.
        mKbGame.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onKeyboardEvent(boolean bIsInputDown, int nKeyCode) {
        // Common sink for every on-screen key path. The code goes to the player unchanged, so
        // callers must already use the player's codes.
        Log.e(TAG, "isDown:" + bIsInputDown + ", code:" + nKeyCode);

        mPlayer.sendKeyboardEvent(nKeyCode, bIsInputDown);
    }


    public void showKeyboard() {
        Log.e(TAG, "Showing keyboard overlay");

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the system keyboard: shows it forced if hidden, hides it if it was shown.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    @Override
    public void onCaptureViewInputGesture() {
        showKeyboard();
    }


    @Override
    public void onClick() {

    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onRevoke() {

    }


    @Override
    public void onMovement(float x, float y) {
        // Listener for mAsView. The stick fractions are scaled to the short range and sent as a
        // mouse move, so 0.5 becomes 16383.
        mPlayer.sendMouseMoveEvent((short) (x * 32766), (short) (y * 32766));
    }

    @Override
    public void onUserNoInteractionTimeOut(long noInteractionTimeInMills) {
        // Only logged; the session is not ended for inactivity here.
        LogUtils.error("this is have no interaction:" + noInteractionTimeInMills);

    }

    @Override
    public void onYokaPlayerKeyboardEvent(CaptorKeyBoardType captorKeyBoardType, boolean isShowed) {

    }

    @Override
    public void onOtgDeviceAdded(int deviceId) {
        Log.e(TAG, "onOtgDeviceAdded:" + deviceId);
    }

    @Override
    public void onOtgDeviceRemoved(int deviceId) {
        Log.e(TAG, "onOtgDeviceRemoved:" + deviceId);
    }

    /**
     * Static, so both choices outlive this instance. onCreate resets isVibrator to true but keeps
     * isChangeView.
     */
    public static boolean isChangeView = false;
    public static boolean isVibrator = true;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the screen-adjust switch is handled here.
        if (compoundButton.getId() == R.id.sw_screen_adjust) {
            if (mSurfaceView != null) {
                mSurfaceView.setOperationMode(b ? OperationMode.ADJUST : OperationMode.COMMOMN);
            }
        }
    }

    /**
     * 选项弹出窗
     */
    private void initPopupWindow(DownReturnDto data) {
        // Keep-archive 0 shows the task and switch rows and hides save-game. Any other value shows
        // save-game and hides those two. The return-to-desktop row shows in both cases.
        int keepArchive = PreferenceUtils.getKeepArchive();


        View popV = LayoutInflater.from(this).inflate(R.layout.layout_left_pop, null);

        // Focusable popup, full height and as wide as its content. Outside touches do not close
        // it; the badge or a row action does.
        popupWindow = new PopupWindow(popV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setOutsideTouchable(false);
        // mDelayView only supplies the window to attach to; the gravity places the popup at the
        // left edge.
        popupWindow.showAtLocation(mDelayView, Gravity.LEFT, 0, 0);

        RelativeLayout tv_game_key = popV.findViewById(R.id.tv_game_key);

        RelativeLayout tv_new_game = popV.findViewById(R.id.tv_new_game);
        CheckBox checkBox = popV.findViewById(R.id.cb_button);
        CheckBox cb_view_change = popV.findViewById(R.id.cb_view_change);
        TextView tv_restart = popV.findViewById(R.id.tv_restart);
        tv_cost = popV.findViewById(R.id.tv_cost);
        tv_total_count = popV.findViewById(R.id.tv_total_count);
        // Filled from the bill summary fetched by downInfo(2). Message 2 refreshes both through
        // downInfo(3) every 30 s while the popup shows.
        tv_total_count.setText("剩余云币    " + data.balance);
        tv_cost.setText("本次消耗云币：" + data.cost);
        tv_time = popV.findViewById(R.id.tv_time);
        TextView tv_third = popV.findViewById(R.id.tv_third);
        TextView tv_six = popV.findViewById(R.id.tv_six);
        TextView tv_tcp = popV.findViewById(R.id.tv_tcp);
        TextView tv_udp = popV.findViewById(R.id.tv_udp);
        TextView tv_close = popV.findViewById(R.id.tv_close);
        TextView tv_bq = popV.findViewById(R.id.tv_bq);
        TextView tv_gq = popV.findViewById(R.id.tv_gq);
        TextView tv_cq = popV.findViewById(R.id.tv_cq);
        TextView tv_zd = popV.findViewById(R.id.tv_zd);
        TextView tv_zz = popV.findViewById(R.id.tv_zz);
        TextView tv_ck = popV.findViewById(R.id.tv_ck);

        CheckBox cb_box = popV.findViewById(R.id.cb_box);
        // The restart entry is hidden when yunGame is 1.
        if (PreferenceUtils.getYunGame() == 1)
            tv_restart.setVisibility(View.GONE);
        else
            tv_restart.setVisibility(View.VISIBLE);
        LinearLayout ll_change_exe = popV.findViewById(R.id.ll_change_exe);
        LinearLayout ll_return_win = popV.findViewById(R.id.ll_return_win);
        LinearLayout ll_renwu = popV.findViewById(R.id.ll_renwu);
        LinearLayout ll_save_game = popV.findViewById(R.id.ll_save_game);
        if (keepArchive == 0) {
            ll_change_exe.setVisibility(View.VISIBLE);
            ll_return_win.setVisibility(View.VISIBLE);
            ll_renwu.setVisibility(View.VISIBLE);
            ll_save_game.setVisibility(View.GONE);
        } else {
            ll_change_exe.setVisibility(View.GONE);
            ll_return_win.setVisibility(View.VISIBLE);
            ll_renwu.setVisibility(View.GONE);
            ll_save_game.setVisibility(View.VISIBLE);
        }
        // Starts the per-second stopwatch shown in tv_time; the dismiss listener at the end of
        // this method stops it.
        initDate(lastOnlineTime);
        ll_return_win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends time type "2" for the current bill and finishes at once, without waiting
                // for the reply.
                setTimeType(PreferenceUtils.getBillNo(), "2");
                finish();
            }
        });

        ll_save_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the save op code over the service socket, then closes the menu.
                sendSocket(PreferenceUtils.getToken(), DXYWK_S2C_LACK_BANLANCE);
                popupWindow.dismiss();
            }
        });
        // bq, gq, cq and zd form one choice group. The chosen item is highlighted and made
        // unclickable, and the others go back to the plain style and become clickable. Each sets
        // vb and pushes it with requestPlay(null, false), updating the stream in place.
        View.OnClickListener bqClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_bq.setTextColor(getResources().getColor(R.color.circle_color));
                tv_bq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_bq.setClickable(false);

                tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_gq.setTextColor(getResources().getColor(R.color.white));
                tv_gq.setClickable(true);

                tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_cq.setTextColor(getResources().getColor(R.color.white));
                tv_cq.setClickable(true);

                tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_zd.setTextColor(getResources().getColor(R.color.white));
                tv_zd.setClickable(true);

                vb = "4";
                requestPlay(null, false);
            }
        };
        tv_bq.setOnClickListener(bqClick);
        tv_gq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_gq.setTextColor(getResources().getColor(R.color.circle_color));
                tv_gq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_gq.setClickable(false);

                tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_bq.setTextColor(getResources().getColor(R.color.white));
                tv_bq.setClickable(true);

                tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_cq.setTextColor(getResources().getColor(R.color.white));
                tv_cq.setClickable(true);

                tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_zd.setTextColor(getResources().getColor(R.color.white));
                tv_zd.setClickable(true);

                // Same group; this option selects vb "6".
                vb = "6";
                requestPlay(null, false);
            }
        });

        tv_cq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_cq.setTextColor(getResources().getColor(R.color.circle_color));
                tv_cq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_cq.setClickable(false);

                tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_bq.setTextColor(getResources().getColor(R.color.white));
                tv_bq.setClickable(true);

                tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_gq.setTextColor(getResources().getColor(R.color.white));
                tv_gq.setClickable(true);

                tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_zd.setTextColor(getResources().getColor(R.color.white));
                tv_zd.setClickable(true);

                // Same group; this option selects vb "8".
                vb = "8";
                requestPlay(null, false);

            }
        });

        View.OnClickListener zdClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_zd.setTextColor(getResources().getColor(R.color.circle_color));
                tv_zd.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_zd.setClickable(false);

                tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_bq.setTextColor(getResources().getColor(R.color.white));
                tv_bq.setClickable(true);

                tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_gq.setTextColor(getResources().getColor(R.color.white));
                tv_gq.setClickable(true);

                tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_cq.setTextColor(getResources().getColor(R.color.white));
                tv_cq.setClickable(true);

                // "-1" is the value requestPlay writes as 2 in a uri but sends as -1.0f in a
                // property update.
                vb = "-1";
                requestPlay(null, false);

            }
        };
        tv_zd.setOnClickListener(zdClick);

        tv_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relative mouse mode. With tv_ck it forms a two-item group, and the choice is
                // kept in mouseModelZz for the next time the menu is built.
                mSurfaceView.setMouseMode(MouseMode.RELATIVE);
                tv_zz.setTextColor(getResources().getColor(R.color.circle_color));
                tv_zz.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_ck.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_ck.setTextColor(getResources().getColor(R.color.white));
                tv_zz.setClickable(false);
                tv_ck.setClickable(true);
                mouseModelZz = true;

            }
        });

        tv_new_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the guide unless it is already showing.
                if (popupWindowNew != null) {
                    if (!popupWindowNew.isShowing())
                        buyCardPop();
                } else
                    buyCardPop();
            }
        });

        tv_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Absolute mouse mode, the other half of the group with tv_zz.
                mSurfaceView.setMouseMode(MouseMode.ABSOLUTE);
                tv_ck.setTextColor(getResources().getColor(R.color.circle_color));
                tv_ck.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_zz.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_zz.setTextColor(getResources().getColor(R.color.white));
                tv_zz.setClickable(true);
                tv_ck.setClickable(false);
                mouseModelZz = false;
            }
        });
        tv_tcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_tcp.setTextColor(getResources().getColor(R.color.circle_color));

                tv_tcp.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));

                tv_udp.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_udp.setTextColor(getResources().getColor(R.color.white));

                tv_tcp.setClickable(false);
                tv_udp.setClickable(true);

                // The scheme is part of the uri, so switching transport calls requestPlay with
                // request true, which starts the stream again.
                urlHead = "tcp";
                requestPlay(null, true);
            }
        });

        tv_udp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_udp.setTextColor(getResources().getColor(R.color.circle_color));
                tv_udp.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_tcp.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_tcp.setTextColor(getResources().getColor(R.color.white));

                tv_tcp.setClickable(true);
                tv_udp.setClickable(false);

                urlHead = "udp";
                requestPlay(null, true);
            }
        });
        tv_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_third.setTextColor(getResources().getColor(R.color.circle_color));
                tv_third.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_six.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_six.setTextColor(getResources().getColor(R.color.white));
                tv_third.setClickable(false);
                tv_six.setClickable(true);
                // tv_third and tv_six form the zl choice group. "30" or "60" is pushed to the open
                // stream without a restart.
                zl = "30";
                requestPlay(null, false);

            }
        });

        // Default clickable states, which the branch below then overwrites to match the current
        // vb.
        tv_bq.setClickable(true);
        tv_gq.setClickable(true);
        tv_cq.setClickable(true);
        tv_zd.setClickable(false);
        // Restores the highlight from vb, so reopening the menu shows the active choice. Any value
        // other than "-1", "4" or "6" highlights cq.
        if (vb.equals("-1")) {
            tv_zd.setTextColor(getResources().getColor(R.color.circle_color));
            tv_zd.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_zd.setClickable(false);
            tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_bq.setTextColor(getResources().getColor(R.color.white));
            tv_bq.setClickable(true);

            tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_gq.setTextColor(getResources().getColor(R.color.white));
            tv_gq.setClickable(true);

            tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_cq.setTextColor(getResources().getColor(R.color.white));
            tv_cq.setClickable(true);

        } else if (vb.equals("4")) {
            tv_bq.setTextColor(getResources().getColor(R.color.circle_color));
            tv_bq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_bq.setClickable(false);

            tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_gq.setTextColor(getResources().getColor(R.color.white));
            tv_gq.setClickable(true);

            tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_cq.setTextColor(getResources().getColor(R.color.white));
            tv_cq.setClickable(true);

            tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_zd.setTextColor(getResources().getColor(R.color.white));
            tv_zd.setClickable(true);

        } else if (vb.equals("6")) {
            tv_gq.setTextColor(getResources().getColor(R.color.circle_color));
            tv_gq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_gq.setClickable(false);

            tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_bq.setTextColor(getResources().getColor(R.color.white));
            tv_bq.setClickable(true);

            tv_cq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_cq.setTextColor(getResources().getColor(R.color.white));
            tv_cq.setClickable(true);

            tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_zd.setTextColor(getResources().getColor(R.color.white));
            tv_zd.setClickable(true);

        } else {
            tv_cq.setTextColor(getResources().getColor(R.color.circle_color));
            tv_cq.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_cq.setClickable(false);

            tv_bq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_bq.setTextColor(getResources().getColor(R.color.white));
            tv_bq.setClickable(true);

            tv_gq.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_gq.setTextColor(getResources().getColor(R.color.white));
            tv_gq.setClickable(true);

            tv_zd.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_zd.setTextColor(getResources().getColor(R.color.white));
            tv_zd.setClickable(true);
        }
        tv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zl = "60";
                tv_six.setTextColor(getResources().getColor(R.color.circle_color));
                tv_six.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
                tv_third.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
                tv_third.setTextColor(getResources().getColor(R.color.white));
                tv_third.setClickable(true);
                tv_six.setClickable(false);
                requestPlay(null, false);
            }
        });

        tv_third.setClickable(true);
        tv_six.setClickable(false);
        // Only "30" highlights tv_third; every other zl value shows tv_six as chosen.
        if (zl.equals("30")) {
            tv_third.setTextColor(getResources().getColor(R.color.circle_color));
            tv_third.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_six.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_six.setTextColor(getResources().getColor(R.color.white));
            tv_third.setClickable(false);
            tv_six.setClickable(true);

        } else {
            tv_six.setTextColor(getResources().getColor(R.color.circle_color));
            tv_six.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_third.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_third.setTextColor(getResources().getColor(R.color.white));
            tv_third.setClickable(true);
            tv_six.setClickable(false);

        }


        // Highlights the mouse mode kept from earlier menus. The surface mode itself was set when
        // the option was clicked, not here.
        if (mouseModelZz) {

            tv_zz.setTextColor(getResources().getColor(R.color.circle_color));
            tv_zz.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_ck.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_ck.setTextColor(getResources().getColor(R.color.white));

            tv_zz.setClickable(false);
            tv_ck.setClickable(true);
        } else {
            tv_ck.setTextColor(getResources().getColor(R.color.circle_color));
            tv_ck.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_zz.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_zz.setTextColor(getResources().getColor(R.color.white));

            tv_zz.setClickable(true);
            tv_ck.setClickable(false);
        }


        // Any scheme other than "tcp" highlights udp.
        if (urlHead.equals("tcp")) {
            tv_tcp.setTextColor(getResources().getColor(R.color.circle_color));
            tv_tcp.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_udp.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_udp.setTextColor(getResources().getColor(R.color.white));

            tv_tcp.setClickable(false);
            tv_udp.setClickable(true);

        } else {

            tv_udp.setTextColor(getResources().getColor(R.color.circle_color));
            tv_udp.setBackground(getResources().getDrawable(R.drawable.btn_zhenlv_image));
            tv_tcp.setBackground(getResources().getDrawable(R.drawable.bg_zhenlv_meau));
            tv_tcp.setTextColor(getResources().getColor(R.color.white));

            tv_tcp.setClickable(true);
            tv_udp.setClickable(false);
        }

        ll_renwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Presses three codes together, then releases them in the same order. Unlike
                // doClick, there is no pause between press and release.
                mListener.onKeyboardEvent(true, 0xE0);
                mListener.onKeyboardEvent(true, 0xE1);
                mListener.onKeyboardEvent(true, 0x29);
                mListener.onKeyboardEvent(false, 0xE0);
                mListener.onKeyboardEvent(false, 0xE1);
                mListener.onKeyboardEvent(false, 0x29);
            }
        });

        ll_change_exe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern with two codes.
                mListener.onKeyboardEvent(true, 0xE2);
                mListener.onKeyboardEvent(true, 0x2b);
                mListener.onKeyboardEvent(false, 0xE2);
                mListener.onKeyboardEvent(false, 0x2b);
            }
        });

        // Checkbox states are set before their listeners are attached below, so syncing them here
        // does not trigger those listeners.
        if (isVibrator)
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        if (isChangeView) {
            cb_view_change.setChecked(true);
            // Reapplies the surface mode too, keeping it consistent with the static flag.
            mSurfaceView.setOperationMode(OperationMode.ADJUST);
        } else {
            cb_view_change.setChecked(false);
            mSurfaceView.setOperationMode(OperationMode.COMMOMN);
        }

        // Also reapplies the controller layout's visibility from isBox.
        if (isBox) {
            cb_box.setChecked(true);
            mRlVirtualController.setVisibility(View.VISIBLE);
        } else {
            cb_box.setChecked(false);
            mRlVirtualController.setVisibility(View.GONE);
        }
        cb_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Updates isBox together with the layout, so the choice survives rebuilding the
                // menu.
                if (b) {
                    isBox = true;
                    mRlVirtualController.setVisibility(View.VISIBLE);
                } else {
                    isBox = false;
                    mRlVirtualController.setVisibility(View.GONE);
                }
            }
        });
        cb_view_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isChangeView = true;
                    mSurfaceView.setOperationMode(OperationMode.ADJUST);
                } else {
                    isChangeView = false;
                    mSurfaceView.setOperationMode(OperationMode.COMMOMN);
                }

            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Read by onTouch and by every virtual controller button before vibrating.
                    isVibrator = true;
                } else {
                    isVibrator = false;
                }
            }
        });
        tv_game_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu and hides the floating badge and every custom overlay, then
                // opens the layout editor with request code 200. onResume reloads the layout if
                // isShow was set there.
                popupWindow.dismiss();
                //隐藏悬浮窗
                EasyFloat.hide();

                mKbGame.setVisibility(View.GONE);
                rockerViewLeft.setVisibility(View.GONE);
                rockerViewArrow.setVisibility(View.GONE);
                ll_wasd_key.setVisibility(View.GONE);
                ll_arrow_key.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, VirtualKeyboardActivity.class);
                MainActivity.this.startActivityForResult(intent, 200);

            }
        });

        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before calling billRestart.
                restartComputer();
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit flow as the BACK key.
                downInfo(1);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close, pointer capture is requested again and the stopwatch is stopped and
                // zeroed, so initDate starts cleanly the next time the menu opens.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mSurfaceView.requestPointerCapture();
                        }
                    }
                }, 500);
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                    mDay = 0;
                    mHour = 0;
                    mMin = 0;
                    mSecond = 0;
                }
            }
        });
    }

    private void getPopupWindow() {
        // Badge click toggles the menu. If the menu shows, it is closed; otherwise the bill
        // summary is fetched and downInfo builds a new popup from it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            downInfo(2);
        }

    }

    private void restartComputer() {
        Dialog mDialogMore = new Dialog(this, R.style.mydialog_style);
        // Not cancelable, so only the two buttons close it. The dismiss listener restores pointer
        // capture in both cases.
        mDialogMore.setCancelable(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_restar, null);
        //得到加载view的布局参数
        Window dialogWindow = mDialogMore.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialogMore.setContentView(contentView);
        TextView tv_confirm = mDialogMore.findViewById(R.id.tv_confirm);
        TextView tv_cancel = mDialogMore.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMore.dismiss();
                billRestart();

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMore.dismiss();
            }
        });
        mDialogMore.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mSurfaceView.requestPointerCapture();
                        }
                    }
                }, 500);
            }
        });
        mDialogMore.show();
    }

    private void billRestart() {
        // Set before the request, so it already reads true whenever the screen closes.
        isRestart = true;
        ProgressDialog progressDialog = new ProgressDialog(this);
        String billNo = getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE).getString(SaveAPPData.BILL_NO, null);
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // With no observeOn, the callbacks arrive off the main thread, which is why finish() is
        // posted with runOnUiThread.
        NetManager.defApi().billRestart(billNo)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        // Only a "success" status ends the activity. Any other status leaves the
                        // session running, and onComplete closes the progress dialog.
                        if (stringNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    finish();
                                }
                            });
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 下机提示
     */
    private void DownTipPop(DownReturnDto data, String billNo) {
        Dialog mDialogMore = new Dialog(this, R.style.mydialog_style);
        mDialogMore.setCancelable(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_offboard_new, null);
        //得到加载view的布局参数
        Window dialogWindow = mDialogMore.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialogMore.setContentView(contentView);
        TextView tv_confirm = mDialogMore.findViewById(R.id.tv_confirm);
        TextView tv_cancel = mDialogMore.findViewById(R.id.tv_cancel);
        TextView tv_time = mDialogMore.findViewById(R.id.tv_time);
        TextView tv_content_danji = mDialogMore.findViewById(R.id.tv_content_danji);

        // mills is added directly to the minutes converted to seconds. mills 30 with useDuration
        // 90 gives 5430 s, shown as hours 01, minutes 30, seconds 30.
        long totalSeconds = data.mills + data.useDuration * 60L;
        //先算出小时
        long hour = totalSeconds / (60 * 60);
        //再算出小时后剩余的分钟
        long minute = totalSeconds % (60 * 60) / 60;

        long second = totalSeconds % 60;
        // DecimalFormat("00") pads each part to at least two digits; hours above 99 print in full.
        tv_time.setText(new DecimalFormat("00").format(hour) + "时" + new DecimalFormat("00").format(minute) + "分" + new DecimalFormat("00").format(second) + "秒");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialogMore.dismiss();
                // Ends the bill and finishes the activity.
                finishDown(billNo, true);

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMore.dismiss();
            }
        });
        mDialogMore.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mSurfaceView.requestPointerCapture();
                        }
                    }
                }, 500);
            }
        });
        mDialogMore.show();
    }

    private void finishDown(String billNo, boolean isFinish) {
        // Type 2 to the operating endpoint ends the bill. The activity closes only after a
        // "success" status and stays open on any error.
        NetManager.defApi().operating(PreferenceUtils.getToken(), billNo, 2)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<OperatingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<OperatingBean> operatingBeanNetBean) {
                        if (operatingBeanNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // isFinish false, used by the age-limit check, sets result
                                    // code 1002 first so the caller can tell this exit apart.
                                    if (isFinish) {
                                        finish();
                                    } else {
                                        Intent data = new Intent();
                                        setResult(1002, data);
                                        finish();
                                    }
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
     * 游戏中下机提示
     */
    private void DownTipPopGame(DownReturnDto data, String billNo) {
        Dialog mDialogMore = new Dialog(this, R.style.mydialog_style);
        mDialogMore.setCancelable(false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_offboard_game, null);
        //得到加载view的布局参数
        Window dialogWindow = mDialogMore.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mDialogMore.setContentView(contentView);
        TextView tv_confirm = mDialogMore.findViewById(R.id.tv_confirm);
        TextView tv_cancel = mDialogMore.findViewById(R.id.tv_cancel);
        TextView tv_time = mDialogMore.findViewById(R.id.tv_time);
        TextView tv_use_coin = mDialogMore.findViewById(R.id.tv_use_coin);
        // The cost is shown here but not in the plain exit dialog.
        tv_use_coin.setText(data.cost + "云币");
        TextView tv_content_danji = mDialogMore.findViewById(R.id.tv_content_danji);

        // Read when the dialog is built. downInfo picks this dialog only when the same preference
        // is 1.
        int isOn = PreferenceUtils.getKeepArchive();
        // The cancel button is relabelled as a save action, with matching text above it.
        tv_cancel.setText("去存档");
        tv_content_danji.setText("退出游戏请先存档，下次游戏时自动加载！");

        long totalSeconds = data.mills + data.useDuration * 60L;
        //先算出小时
        long hour = totalSeconds / (60 * 60);
        //再算出小时后剩余的分钟
        long minute = totalSeconds % (60 * 60) / 60;

        long second = totalSeconds % 60;
        tv_time.setText(new DecimalFormat("00").format(hour) + "时" + new DecimalFormat("00").format(minute) + "分" + new DecimalFormat("00").format(second) + "秒");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogMore.dismiss();
                // Same request and result handling as finishDown(billNo, true), written inline.
                NetManager.defApi().operating(PreferenceUtils.getToken(), billNo, 2)
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NetBean<OperatingBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetBean<OperatingBean> operatingBeanNetBean) {
                                if (operatingBeanNetBean.getStatus().equals("success")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            finish();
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
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the save op code only while keep-archive is on, then closes the dialog
                // without ending the session.
                if (isOn == 1) {
                    sendSocket(PreferenceUtils.getToken(), DXYWK_S2C_LACK_BANLANCE);
                }
                mDialogMore.dismiss();
            }
        });
        mDialogMore.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mSurfaceView.requestPointerCapture();
                        }
                    }
                }, 500);
            }
        });
        mDialogMore.show();
    }

    /**
     * 获取操作弹窗，和下机提示信息
     */
    private void downInfo(int type) {
        // Bill number saved with the session; passed with the token to downReturn.
        String billNo = getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE).getString(SaveAPPData.BILL_NO, null);
        NetManager.defApi().downReturn(PreferenceUtils.getToken(), billNo)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DownReturnDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<DownReturnDto> downReturnDtoNetBean) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // type 1 picks the exit dialog from the keep-archive preference, 2
                                // builds the side menu and 3 refreshes its figures. type 3 needs
                                // the menu views, which message 2 guarantees by calling it only
                                // while the menu shows.
                                if (type == 1) {
                                    int isOn = PreferenceUtils.getKeepArchive();
                                    if (isOn == 1)
                                        DownTipPopGame(downReturnDtoNetBean.getData(), billNo);
                                    else
                                        DownTipPop(downReturnDtoNetBean.getData(), billNo);
                                } else if (type == 2) {
                                    initPopupWindow(downReturnDtoNetBean.getData());
                                } else if (type == 3) {
                                    tv_total_count.setText("剩余云币    " + downReturnDtoNetBean.getData().balance);
                                    tv_cost.setText("本次消耗云币：" + downReturnDtoNetBean.getData().cost);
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

    private void initDate(String lastTime) {

        // Stops a running stopwatch before seeding a new one, so only one timer ticks.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mDay = 0;
            mHour = 0;
            mMin = 0;
            mSecond = 0;
        }
        long lastOnlineTime = Long.valueOf(lastTime);
        //传入的时间

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting the current time and parsing it back drops its milliseconds, so the elapsed
        // time starts on a whole second.
        String currentTime = format.format(new Date());
        Date currentDateTime = null;
        try {
            currentDateTime = format.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //已上机的毫秒数
        Long milliseconds = currentDateTime.getTime() - lastOnlineTime;
        // Splits elapsed time into hours, minutes and seconds: 3,725,000 ms gives 1, 2 and 5. mDay
        // is left at 0, so hours are not split into days here.
        mHour = milliseconds / (1000 * 60 * 60);
        mMin = milliseconds / (1000 * 60) - (mHour * 60);
        mSecond = milliseconds / 1000 - (mHour * 60 * 60) - (mMin * 60);

        startRun();

    }

    //时间控制
    private void startRun() {
        // Ticks every second with no initial delay. The task only posts message 1, so the display
        // update runs on the main thread.
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        mTimer.schedule(task, 0, 1000);
    }

    //获取游戏运行状态
    private void startRunFinal() {
        // Every 3 s, message 3 polls the run state.
        mTimer1 = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 3;
                timeHandler.sendMessage(message);
            }
        };
        mTimer1.schedule(task, 0, 3000);
    }

    //检测Socket连接
    private void startConfirm() {
        // Every 60 s, message 4 probes the service socket.
        mTimer2 = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 4;
                timeHandler.sendMessage(message);
            }
        };
        mTimer2.schedule(task, 0, 60 * 1000);
    }

    //青少年模式倒计时
    private void startQingshaonian() {
        // Every 60 s, message 8 checks the age-limit countdown.
        mTimer3 = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 8;
                timeHandler.sendMessage(message);
            }
        };
        mTimer3.schedule(task, 0, 60 * 1000);
    }


    //赠送时间控制
    private void startGiveTime() {
        // First tick after 3 s, then every 30 s (60 * 1000 / 2). Message 2 runs the minute-balance
        // checks.
        giveTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 2;
                timeHandler.sendMessage(message);
            }
        };
        giveTimer.schedule(task, 3000, 60 * 1000 / 2);
    }

    //防沉迷
    private void startAntiAddiction() {
        // First tick after 15 s, then every 30 s. Message 5 checks the age-limit allowance.
        antiAddictionTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {//每次需要执行的代码放到这里面。
                Message message = Message.obtain();
                message.what = 5;
                timeHandler.sendMessage(message);
            }
        };
        antiAddictionTimer.schedule(task, 15 * 1000, 60 * 1000 / 2);
    }

    private void computeTime() {
        // Adds one second with carry into minutes, hours and days. 00:59:59 becomes 01:00:00, and
        // 23:59:59 becomes day 1 at 00:00:00.
        mSecond++;
        if (mSecond > 59) {
            mMin++;
            mSecond = 0;

            if (mMin > 59) {
                mMin = 0;
                mHour++;
                if (mHour > 23) {
                    mHour = 0;
                    mDay++;

                }
            }

        }
    }

    private String getTv(long num) {
        // Pads to two digits: 7 gives "07", and 12 stays "12".
        return num >= 10 ? num + "" : "0" + num;
    }


    /**
     * Created when the activity is constructed on the main thread, so the timer threads' messages
     * are handled there. what values: 1 stopwatch, 2 balance checks, 3 run state, 4 socket probe,
     * 5 and 8 age limits, 6 a warning toast.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime();
                // Days are shown only after computeTime has carried past hour 23.
                if (mDay > 0) {
                    tv_time.setText(getTv(mDay) + ":" + getTv(mHour) + ":" + getTv(mMin) + ":" + getTv(mSecond));

                } else {
                    tv_time.setText(getTv(mHour) + ":" + getTv(mMin) + ":" + getTv(mSecond));
                }

            }
            if (msg.what == 3) {
                getRunInfo();
            }

            if (msg.what == 4) {
                sendSocketConfirm();
            }

            if (msg.what == 6) {

                Toast.makeText(MainActivity.this, "检测到你有异常操作，正在下机...", Toast.LENGTH_LONG).show();
            }
            if (msg.what == 2) {
                // Refreshes the menu's balance and cost while the menu is open.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        downInfo(3);
                    }
                }
                long lastOnlineTime = Long.valueOf(MainActivity.this.lastOnlineTime);
                //已上机的毫秒数
                long milliseconds = (new Date().getTime() - lastOnlineTime);
                // Milliseconds of free time left. giveTime 60 with 50 minutes elapsed gives
                // 3,600,000 - 3,000,000 = 600,000. The value goes negative once free time runs
                // out.
                long intervalTime = (long) (MainActivity.this.giveTime * 60 * 1000) - milliseconds;
                // Whole minutes since start, with the long narrowed to int before dividing.
                int hh = (int) milliseconds / (60 * 1000);
                // At the 55th minute of each hour, while free time remains, asks the server
                // whether the free allowance has grown. Two 30 s ticks can fall in that minute, so
                // it may ask twice.
                if (hh % 60 == 55) {
                    if (intervalTime > 0) {
                        getNowInfo(1, 0);
                    }
                }
                // Division truncates toward zero: 600,000 ms gives 10 and -30,000 ms gives 0.
                // g_mins therefore turns negative only a full minute after free time ends.
                int g_mins = (int) (intervalTime / (60 * 1000));
                int totalMins = MainActivity.this.cycleDuration + g_mins + MainActivity.this.coinTime;
                // Free-time warning for 1 to 10 minutes left, shown only when IsFlag is 0. The
                // text depends on whether cycle or coin minutes will follow.
                if (g_mins <= 10 && g_mins > 0) {
                    if (!isGiveHint) {
                        PreferenceUtils.getTotalRecharge();
                        if (PreferenceUtils.getIsFlag() == 0) {
                            if (cycleDuration + coinTime > 0) {
                                showTitleHint("免费时长不足10分钟，到期后将扣除周期卡/云币，邀请好友注册可获得30分钟免费时长！");
                            } else
                                showTitleHint("免费时长不足10分钟，到期后将自动下机，邀请好友注册可获得30分钟免费时长！");
                        }
                        isGiveHint = true;
                    }
                }


                int g_c_Mins = g_mins + MainActivity.this.cycleDuration;
                // Cycle-card warning once free time is gone and free plus cycle minutes are 30 or
                // fewer. giveTime 60, cycle 30 and 62 minutes elapsed give g_mins -2 and g_c_Mins
                // 28.
                if (MainActivity.this.cycleDuration > 0 && g_mins < 0 && g_c_Mins <= 30) {
                    if (!isCycleHint) {
                        showTitleHint("当前周期卡余额不足30分钟，到期后将恢复正常扣费。请继续继续购买！");
                        isCycleHint = true;
                    }
                }


                int g_c_be_Mins = g_mins + MainActivity.this.cycleDuration + MainActivity.this.bargainDuration;
                // Bargain warning once free and cycle minutes are used up and the remaining
                // bargain minutes are 30 or fewer.
                if (MainActivity.this.bargainDuration > 0 && g_c_be_Mins <= 30 && g_c_Mins < 0) {
                    if (!isBearHint) {
                        showTitleHint("当前特价上机已不足30分钟，到期后将恢复正常扣费！");
                        isBearHint = true;
                    }
                }


                // In the last minute of free time, asks for more experience time. getNowInfo(2)
                // either extends giveTime or starts the billing check.
                if (intervalTime <= (60 * 1000) && intervalTime > 0) {

                    getNowInfo(2, 0);
                }

                // Free plus cycle time in milliseconds. The 30 s window below matches the 30 s
                // tick, so about one tick lands in it.
                long totalTime = intervalTime + (cycleDuration * 60 * 1000);

                // Just before free and cycle time end, refreshes the bargain minutes and, if a
                // cycle card is in use, runs the billing check.
                if (totalTime > 0 && totalTime <= (30 * 1000)) {
                    getNowInfo(4, 0);
                    if (MainActivity.this.cycleDuration > 0)
                        operating(1);
                } else if (totalTime <= 0 && (hh - MainActivity.this.giveTime - MainActivity.this.cycleDuration) != 0) {

                    // After free and cycle time, except in the minute where they end exactly, this
                    // is the coin time left. Coin 30, give 60, cycle 0 and 72 minutes elapsed give
                    // 18.
                    long time = (long) (MainActivity.this.coinTime + MainActivity.this.giveTime + MainActivity.this.cycleDuration - (milliseconds / (60 * 1000)));
                    // Every sixth minute past free and cycle time (72 - 60 = 12 in the example),
                    // the balance is re-read with getNowInfo(3).
                    if ((hh - MainActivity.this.giveTime - MainActivity.this.cycleDuration) % 6 == 0) {
                        getNowInfo(3, (int) time);
                    }

                    // With fewer than 6 coin minutes left, the billing check runs on every tick.
                    if (time < 6) {
                        operating(1);
                    }
                }


                // Low-time warning once free and cycle time are spent and the summed minutes are
                // 10 or fewer.
                if (totalTime < 0 && totalMins <= 10) {
                    if (!isNextHint) {
                        showTitleHint("当前时长已不足10分钟，请及时充值");
                        isNextHint = true;
                    }
                }


                // Adds the bargain minutes; near their end the billing check runs.
                long totalTime1 = intervalTime + (cycleDuration * 60 * 1000) + (long) (bargainDuration * 60 * 1000);
                if (totalTime1 > 0 && totalTime1 <= (30 * 1000) && bargainDuration > 0) {
                    operating(1);
                }

            }
            if (msg.what == 5) {
                long time = Long.valueOf(lastOnlineTime);


                // Minutes since start, with the same int narrowing as elsewhere.
                int hh = (int) (new Date().getTime() - time) / (60 * 1000);
                int ww = hh % 60;
                int ss = (int) (new Date().getTime() - time) / (1000);
                if (remainingTime != 0) {
                    // Warns once when 10 or fewer minutes of the allowance remain; remainingTime
                    // 60 with 52 minutes elapsed leaves 8.
                    if ((remainingTime - hh) <= 10 && isRemaining) {
                        showTitleHint("未成年用户仅可在周五、周六、周日和法定节假日的20:00-21:00进行游戏服务。21:00将自动结算下机，请提前安排好游戏时间。");
                        isRemaining = false;
                    }
                    // Once the allowance is used up, ends the bill with result code 1002. This
                    // repeats on every 30 s tick until the activity finishes.
                    if ((remainingTime - hh) <= 0)
                        finishDown(PreferenceUtils.getBillNo(), false);
                }
            }

            if (msg.what == 8) {
                // No countdown runs when the value is 0.
                if (qingshaonianTime == 0) return;
                long lastOnlineTime = Long.valueOf(MainActivity.this.lastOnlineTime);

                //已上机的毫秒数
                long milliseconds = (new Date().getTime() - lastOnlineTime);
                int minutes = (int) milliseconds / (60 * 1000);
                int ww = (minutes % 60);
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "qingshaonianTime == " + qingshaonianTime);
                // Elapsed minutes times 60, compared against qingshaonianTime. 60 minutes give
                // 3600, so a value of 3600 ends the session at the 60th minute.
                int hh = minutes * 60;
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "hh == " + hh);
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "ww == " + ww);
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "useTime == " + milliseconds);
                if (qingshaonianTime - hh <= 0) {
                    // Shows a toast and ends the bill; this repeats each minute until the activity
                    // closes.
                    Toast.makeText(MainActivity.this, "青少年模式时间到了~~", Toast.LENGTH_SHORT).show();
                    xiaji();
                }

            }


        }
    };


    private void doClick(int button_id) {

        // Runs on the thread that delivers the keyboard dialog callback. Each branch presses,
        // waits 100 ms and releases, blocking that thread for the wait.
        if (mListener != null) {


            // Negative ids are keys sent as two codes pressed together and released after 100 ms
            // in the same order. If the sleep is interrupted, the method returns before the
            // release calls and those codes stay down.
            if (button_id == -101) {
                mListener.onKeyboardEvent(true, 0xe0);
                mListener.onKeyboardEvent(true, 0x06);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe0);
                mListener.onKeyboardEvent(false, 0x06);

            } else if (button_id == -100) {

                mListener.onKeyboardEvent(true, 0xe0);
                mListener.onKeyboardEvent(true, 0xe1);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe0);
                mListener.onKeyboardEvent(false, 0xe1);
            } else if (button_id == -102) {

                mListener.onKeyboardEvent(true, 0xe0);
                mListener.onKeyboardEvent(true, 0x19);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe0);
                mListener.onKeyboardEvent(false, 0x19);
            } else if (button_id == -103) {
                mListener.onKeyboardEvent(true, 0xe0);
                mListener.onKeyboardEvent(true, 0x1d);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe0);
                mListener.onKeyboardEvent(false, 0x1d);
            } else if (button_id == -106) {
                // From -106 on, the first code is 0xe1 instead of 0xe0, and the second code
                // differs per id.
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x1f);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x1f);
            } else if (button_id == -107) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x1e);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x1e);
            } else if (button_id == -108) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x20);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x20);
            } else if (button_id == -109) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x21);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x21);
            } else if (button_id == -110) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x22);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x22);
            } else if (button_id == -111) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x23);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x23);
            } else if (button_id == -112) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x24);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x24);
            } else if (button_id == -113) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x25);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x25);
            } else if (button_id == -114) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x26);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x26);
            } else if (button_id == -115) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x27);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x27);
            } else if (button_id == -116) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x33);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x33);
            } else if (button_id == -120) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x34);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x34);
            } else if (button_id == -121) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x38);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x38);
            } else if (button_id == -117) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x2f);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x2f);
            } else if (button_id == -118) {
                mListener.onKeyboardEvent(true, 0xe1);
                mListener.onKeyboardEvent(true, 0x30);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, 0xe1);
                mListener.onKeyboardEvent(false, 0x30);
            } else if (button_id == -130) {
                if (mListener != null) {
                    mListener.onKeyboardEvent(true, 0xe1);
                    mListener.onKeyboardEvent(true, 0x2d);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mListener.onKeyboardEvent(false, 0xe1);
                    mListener.onKeyboardEvent(false, 0x2d);
                }

            } else if (button_id == -131) {
                if (mListener != null) {
                    mListener.onKeyboardEvent(true, 0xe1);
                    mListener.onKeyboardEvent(true, 0x36);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mListener.onKeyboardEvent(false, 0xe1);
                    mListener.onKeyboardEvent(false, 0x36);
                }

            } else if (button_id == -132) {
                if (mListener != null) {
                    mListener.onKeyboardEvent(true, 0xe1);
                    mListener.onKeyboardEvent(true, 0x37);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mListener.onKeyboardEvent(false, 0xe1);
                    mListener.onKeyboardEvent(false, 0x37);
                }

            } else if (button_id >= 0x02 && button_id <= 0x1D) {


                // While KhKeyboardView.isUpper is set, ids 0x02 to 0x1D also get 0xe1 pressed
                // first. The release order is reversed: the key goes up first, then 0xe1.
                if (KhKeyboardView.isUpper) {

                    mListener.onKeyboardEvent(true, 0xe1);
                    mListener.onKeyboardEvent(true, button_id);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mListener.onKeyboardEvent(false, button_id);
                    mListener.onKeyboardEvent(false, 0xe1);
                } else {
                    mListener.onKeyboardEvent(true, button_id);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    mListener.onKeyboardEvent(false, button_id);
                }

            } else {

                // Any other id is sent as a single code pressed for 100 ms.
                mListener.onKeyboardEvent(true, button_id);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                mListener.onKeyboardEvent(false, button_id);
            }
        }
    }


    private void getUseKeyboard() {
        // The two extra parameters are empty strings. The returned layout is applied by mKbGame
        // and by the loop below.
        NetManager.defApi().getUseKeyboard(PreferenceUtils.getToken(), "", "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserUseKeyboardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserUseKeyboardBean myKeyboardEntity) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status is checked inside the posted runnable; a non-success
                                // reply hides every custom overlay.
                                if (myKeyboardEntity.getStatus().equals("success")) {
                                    // mKbGame places the layout's keys. The four special titles
                                    // below are drawn by this activity's own views instead.
                                    mKbGame.setPlayer(mPlayer, myKeyboardEntity.getData());
                                    mKbGame.setVisibility(View.VISIBLE);
                                    rockerViewArrow.setVisibility(View.GONE);
                                    rockerViewLeft.setVisibility(View.GONE);
                                    ll_arrow_key.setVisibility(View.GONE);
                                    ll_wasd_key.setVisibility(View.GONE);
                                    // Config is a JSON array of keys parsed with fastjson. Each
                                    // title must be an integer string, because Integer.valueOf
                                    // throws otherwise.
                                    List<MyKeyboardEntity.Key> data = JSONArray.parseArray(myKeyboardEntity.getData().getConfig(), MyKeyboardEntity.Key.class);
                                    if (data.size() > 0) {
                                        for (int i = 0; i < data.size(); i++) {
                                            MyKeyboardEntity.Key obect = data.get(i);
                                            int title = Integer.valueOf(obect.getTitle());
                                            int size = obect.getSize();
                                            // A missing size counts as 2, and 2 is the base. The
                                            // side is 300 + (size - 2) * 20 pixels, so size 5
                                            // gives 360 and size 2 gives 300.
                                            if (size == 0)
                                                size = 2;
                                            size = size - 2;
                                            // -155 places the left rocker, -156 the arrow rocker,
                                            // -157 the WASD pad and -158 the arrow pad. Each uses
                                            // the saved margins and transparency and is made
                                            // visible.
                                            if (title == -155) {//w
                                                //实例化RelativeLayout.LayoutParams
                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300 + size * 20, 300 + size * 20);
                                                //设置相对于父布局的位置
                                                layoutParams.topMargin = (int) obect.getYDistance();    // 设置离顶部高度
                                                layoutParams.leftMargin = (int) obect.getXDistance();
                                                rockerViewLeft.setLayoutParams(layoutParams);
                                                rockerViewLeft.setVisibility(View.VISIBLE);
                                                rockerViewLeft.setAlpha(obect.getTrans());

                                            } else if (title == -156) {
                                                //实例化RelativeLayout.LayoutParams
                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300 + size * 20, 300 + size * 20);
                                                //设置相对于父布局的位置
                                                layoutParams.topMargin = (int) obect.getYDistance();    // 设置离顶部高度
                                                layoutParams.leftMargin = (int) obect.getXDistance();
                                                rockerViewArrow.setLayoutParams(layoutParams);
                                                rockerViewArrow.setVisibility(View.VISIBLE);
                                                rockerViewArrow.setAlpha(obect.getTrans());
                                            } else if (title == -157) {


                                                //实例化RelativeLayout.LayoutParams
                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300 + size * 20, 300 + size * 20);
                                                //设置相对于父布局的位置
                                                layoutParams.topMargin = (int) obect.getYDistance();    // 设置离顶部高度
                                                layoutParams.leftMargin = (int) obect.getXDistance();
                                                ll_wasd_key.setLayoutParams(layoutParams);
                                                ll_wasd_key.setVisibility(View.VISIBLE);
                                                ll_wasd_key.setAlpha(obect.getTrans());
                                            } else if (title == -158) {
                                                //实例化RelativeLayout.LayoutParams
                                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300 + size * 20, 300 + size * 20);
                                                //设置相对于父布局的位置
                                                layoutParams.topMargin = (int) obect.getYDistance();    // 设置离顶部高度
                                                layoutParams.leftMargin = (int) obect.getXDistance();
                                                ll_arrow_key.setLayoutParams(layoutParams);
                                                ll_arrow_key.setVisibility(View.VISIBLE);
                                                ll_arrow_key.setAlpha(obect.getTrans());
                                            }
                                        }
                                    }
                                } else {
                                    mKbGame.setVisibility(View.GONE);
                                    rockerViewLeft.setVisibility(View.GONE);
                                    rockerViewArrow.setVisibility(View.GONE);
                                    ll_wasd_key.setVisibility(View.GONE);
                                    ll_arrow_key.setVisibility(View.GONE);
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

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are acted on, and down vibrates for 100 ms when isVibrator is set.
        // Returning true for every event keeps the gesture on this view.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
            }
            switch (v.getId()) {
                case R.id.iv_w_key:
                    if (mListener != null) {
                        // Each image sends its code as pressed on ACTION_DOWN and released on
                        // ACTION_UP.
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x1A);
                    }
                    break;
                case R.id.iv_a_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x04);
                    }
                    break;
                case R.id.iv_s_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x16);
                    }
                    break;
                case R.id.iv_d_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x07);
                    }
                    break;
                case R.id.iv_up_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x52);
                    }
                    break;
                case R.id.iv_left_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x50);
                    }
                    break;
                case R.id.iv_down_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x51);
                    }
                    break;
                case R.id.iv_right_key:
                    if (mListener != null) {
                        mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 0x4F);
                    }
                    break;
            }

        }

        return true;
    }


    private void getNowInfo(int type, int lastTime) {

        // Read at call time. Type 3 divides by it, so it must not be zero.
        int orderPrice = PreferenceUtils.getOrderPrice();

        NetManager.defApi().nowInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<NowInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<NowInfoBean> nowInfoBeanNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Each type is a different follow-up to the same fresh account
                                // snapshot from nowInfo.
                                if (type == 1) {
                                    long onlineTime = Long.valueOf(lastOnlineTime);
                                    //传入的时间

                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String currentTime = format.format(new Date());
                                    Date currentDateTime = null;
                                    try {
                                        currentDateTime = format.parse(currentTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    //已上机的毫秒数
                                    Long milliseconds = currentDateTime.getTime() - onlineTime;
                                    // Overwrites mHour with whole hours since start; the stopwatch
                                    // in message 1 shares this field.
                                    mHour = milliseconds / (1000 * 60 * 60);
                                    //原赠送时间
                                    int num = giveTime - (((int) mHour) * 60);
                                    // num is free minutes left counted from the last whole hour:
                                    // giveTime 120 with 1 h 55 min elapsed gives 120 - 60 = 60. A
                                    // server experienceTime of 90 raises giveTime to 150;
                                    // otherwise the billing check runs.
                                    if (num < nowInfoBeanNetBean.getData().experienceTime) {
                                        giveTime = giveTime + nowInfoBeanNetBean.getData().experienceTime - num;
                                        PreferenceUtils.putExperienceTime(giveTime);
                                    } else {
                                        operating(1);
                                    }
                                } else if (type == 2) {
                                    // In the last minute of free time, adds any new experience
                                    // minutes; otherwise starts the billing check.
                                    if (nowInfoBeanNetBean.getData().experienceTime > 0) {
                                        giveTime = giveTime + nowInfoBeanNetBean.getData().experienceTime;
                                        PreferenceUtils.putExperienceTime(giveTime);
                                    } else {
                                        operating(1);
                                    }

                                } else if (type == 3) {
                                    int balance = nowInfoBeanNetBean.getData().balance;
                                    // Adds the minutes the fresh balance buys and subtracts
                                    // lastTime. coinTime 30, balance 20 at price 60 and lastTime
                                    // 18 give 30 + 20 - 18 = 32.
                                    coinTime = coinTime + (balance * 60 / orderPrice) - lastTime;
                                    // Fewer than 6 minutes of balance triggers the billing check.
                                    if (balance * 60 / orderPrice < 6) {
                                        operating(1);
                                    }
                                } else if (type == 4) {
                                    // Stores the fresh bargain minutes both in the field and in
                                    // preferences.
                                    bargainDuration = nowInfoBeanNetBean.getData().bargainDuration;
                                    PreferenceUtils.putBargainTime(bargainDuration);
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
     * type  1  获取运行计费
     */
    private void operating(int type) {
        // Type 1 asks for the running bill and may end it; type 2 ends the bill.
        String billNo = getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE).getString(SaveAPPData.BILL_NO, null);
        NetManager.defApi().operating(PreferenceUtils.getToken(), billNo, type)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<OperatingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<OperatingBean> stringNetBean) {
                        if (stringNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Ends the session when elapsed minutes exceed billingDuration
                                    // by more than one: 95 against 93 ends it, 94 does not.
                                    if (type == 1) {
                                        long lastTime = Long.valueOf(lastOnlineTime);
                                        //已上机的毫秒数
                                        long milliseconds = (new Date().getTime() - lastTime);
                                        int hh = (int) milliseconds / (60 * 1000);
                                        if ((hh > stringNetBean.getData().billingDuration + 1)) {
                                            operating(2);
                                            finish();
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed type 1 request also ends the bill and the activity.
                        if (type == 1) {
                            operating(2);
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void showTitleHint(String message) {
        tv_use_time.setVisibility(View.VISIBLE);
        tv_use_time.setText(message);
        // Hides the hint after 10 s. Each call posts its own delay, so a new hint shown within
        // that time is hidden by the earlier hint's timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                tv_use_time.setVisibility(View.GONE);
            }
        }, 10 * 1000);

    }


    private AnalogStick mAsView;

    private void initVirtualControllerViews() {
        mRlVirtualController = findViewById(R.id.rl_virtual_controller);
        mRlVirtualController.setVisibility(View.GONE);
        // Sizes scale with screen height; at 1080 px, diameter is 270 and the stick width 291.
        int diameter = (int) (0.25 * mScreenHeight);
        int width = (int) (0.27 * mScreenHeight);

        // Left stick: a double click sets flag 0x40 until onRevoke clears it, and movement fills
        // leftStickX and leftStickY scaled to the short range.
        AnalogStick leftAs = new AnalogStick(this, 12);
        leftAs.addAnalogStickListener(new AnalogStick.AnalogStickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onDoubleClick() {
                mHandleInputPojo.buttonFlags |= 0x40;
                sendHandleInputPojo();
            }

            @Override
            public void onRevoke() {
                mHandleInputPojo.buttonFlags &= ~0x40;
                sendHandleInputPojo();
            }

            @Override
            public void onMovement(float xPercent, float yPercent) {
                mHandleInputPojo.leftStickX = (short) (xPercent * 32766);
                mHandleInputPojo.leftStickY = (short) (yPercent * 32766);
                sendHandleInputPojo();
            }
        });
        RelativeLayout.LayoutParams leftAsLp = new RelativeLayout.LayoutParams(width, width);
        // Fixed pixel margins that do not scale with the screen.
        leftAsLp.setMargins(70, 435, 0, 0);

        mRlVirtualController.addView(leftAs, leftAsLp);
        // Right stick, using flag 0x80 and the right stick fields.
        AnalogStick rightAs = new AnalogStick(this, 13);
        rightAs.addAnalogStickListener(new AnalogStick.AnalogStickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onDoubleClick() {
                mHandleInputPojo.buttonFlags |= 0x80;
                sendHandleInputPojo();
            }

            @Override
            public void onRevoke() {
                mHandleInputPojo.buttonFlags &= ~0x80;
                sendHandleInputPojo();
            }

            @Override
            public void onMovement(float xPercent, float yPercent) {
                mHandleInputPojo.rightStickX = (short) (xPercent * 32766);
                mHandleInputPojo.rightStickY = (short) (yPercent * 32766);
                sendHandleInputPojo();
            }
        });
        RelativeLayout.LayoutParams rightAsLp = new RelativeLayout.LayoutParams(width, width);
        // Placed at 65% of the width near the bottom; at 1080 px it sits 1080 - 270 - 70 = 740
        // from the top.
        rightAsLp.setMargins((int) (mScreenWidth * 0.65), mScreenHeight - diameter - 70, 0, 0);

        mRlVirtualController.addView(rightAs, rightAsLp);

        // At 1080 px: topPadding 129, paddingLe 32, paddingRe 151, paddingRs 108, paddingRsh 172.
        int topPadding = (int) (0.12 * mScreenHeight);//长
        int paddingLe = (int) (0.03 * mScreenHeight);//间距
        int paddingRe = (int) (0.14 * mScreenHeight);
        int paddingRs = (int) (0.10 * mScreenHeight); // 返回 开始 高

        int paddingRsh = (int) (0.16 * mScreenHeight);//长
        // Each button owns one bit of buttonFlags: UP 1, DOWN 2, LEFT 4, RIGHT 8, START 16, BACK
        // 32, LB 256, RB 512, A 4096, B 8192, X 16384 and Y -32768.
        DigitalButton up = createDigitalButton(6, 1,
                0, 1, "UP", -1,
                this);
        RelativeLayout.LayoutParams upLp = new RelativeLayout.LayoutParams(topPadding, paddingRsh);


        // The D-pad is a cross around x = 35 + 270 + 105 = 410 at 1080 px. Up is at y 611, left
        // and right at y 740 (x 281 and 485), and down at y 815.
        upLp.setMargins(35 + diameter + 105, mScreenHeight - diameter - 70 - topPadding, 0, 0);
        mRlVirtualController.addView(up, upLp);

        DigitalButton left = createDigitalButton(6, 4,
                0, 1, "LEFT", -1,
                this);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(paddingRsh, topPadding);
        leftLp.setMargins(35 + diameter + 105 - topPadding, mScreenHeight - diameter - 70 - topPadding + topPadding, 0, 0);
        mRlVirtualController.addView(left, leftLp);


        DigitalButton right = createDigitalButton(6, 8,
                0, 1, "RIGHT", -1,
                this);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(paddingRsh, topPadding);
        rightLp.setMargins(35 + diameter + 105 - topPadding + paddingRsh + (paddingLe), mScreenHeight - diameter - 70 - topPadding + topPadding, 0, 0);
        mRlVirtualController.addView(right, rightLp);

        DigitalButton down = createDigitalButton(6, 2,
                0, 1, "DOWN", -1,
                this);
        RelativeLayout.LayoutParams downLp = new RelativeLayout.LayoutParams(topPadding, paddingRsh);
        downLp.setMargins(35 + diameter + 105, mScreenHeight - diameter - 70 - topPadding + paddingRsh + (paddingLe), 0, 0);
        mRlVirtualController.addView(down, downLp);


        DigitalButton a = createDigitalButton(6, 4096,
                0, 1, "A", -1,
                this);
        RelativeLayout.LayoutParams aLp = new RelativeLayout.LayoutParams(topPadding, topPadding);
        // A, B, X and Y form a diamond to the right of the right stick, one topPadding apart.
        aLp.setMargins((int) (mScreenWidth * 0.65) + diameter + 70, mScreenHeight - diameter - 70 - topPadding, 0, 0);
        mRlVirtualController.addView(a, aLp);

        DigitalButton b = createDigitalButton(7, 8192,
                0, 1, "B", -1,
                this);
        RelativeLayout.LayoutParams bLp = new RelativeLayout.LayoutParams(topPadding, topPadding);
        bLp.setMargins((int) (mScreenWidth * 0.65) + diameter + topPadding + 70, mScreenHeight - diameter - 70 - (topPadding + topPadding), 0, 0);
        mRlVirtualController.addView(b, bLp);


        DigitalButton x = createDigitalButton(8, 16384,
                0, 1, "X", -1,
                this);
        RelativeLayout.LayoutParams xLp = new RelativeLayout.LayoutParams(topPadding, topPadding);
        xLp.setMargins((int) (mScreenWidth * 0.65) + diameter + 70 - topPadding, mScreenHeight - diameter - 70 - (topPadding + topPadding), 0, 0);
        mRlVirtualController.addView(x, xLp);


        DigitalButton y = createDigitalButton(9, -32768,
                0, 1, "Y", -1,
                this);
        RelativeLayout.LayoutParams yLp = new RelativeLayout.LayoutParams(topPadding, topPadding);
        yLp.setMargins((int) (mScreenWidth * 0.65) + diameter + 70, mScreenHeight - diameter - 70 - (topPadding + topPadding + (topPadding)), 0, 0);
        mRlVirtualController.addView(y, yLp);


        // Triggers use fields of their own rather than bits, set through createTrigger.
        DigitalButton lt = createTrigger(2, 1, "LT", -1, this);
        RelativeLayout.LayoutParams ltLp = new RelativeLayout.LayoutParams(paddingRe, paddingRe);
        ltLp.setMargins(70, 105, 0, 0);
        mRlVirtualController.addView(lt, ltLp);


        DigitalButton rt = createTrigger(3, 1, "RT", -1, this);
        RelativeLayout.LayoutParams rtLp = new RelativeLayout.LayoutParams(paddingRe, paddingRe);
        rtLp.setMargins(mScreenWidth - diameter, 105, 0, 0);
        mRlVirtualController.addView(rt, rtLp);

        DigitalButton lb = createDigitalButton(4, 256,
                0, 1, "LB", -1,
                this);
        RelativeLayout.LayoutParams lbLp = new RelativeLayout.LayoutParams(paddingRe, paddingRe);
        lbLp.setMargins(paddingRe + 70, 175, 0, 0);
        mRlVirtualController.addView(lb, lbLp);


        DigitalButton rb = createDigitalButton(5, 512,
                0, 1, "RB", -1,
                this);
        RelativeLayout.LayoutParams rbLp = new RelativeLayout.LayoutParams(paddingRe, paddingRe);
        rbLp.setMargins(mScreenWidth - (diameter + paddingRe), 175, 0, 0);
        mRlVirtualController.addView(rb, rbLp);


        DigitalButton back = createDigitalButton(10, 32,
                0, 1, "BACK", -1,
                this);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(paddingRs * 2, paddingRs);
        // BACK and START sit on either side of the screen centre, 35 px from it and 35 px from the
        // top.
        backLp.setMargins(mScreenWidth / 2 - 35 - paddingRs * 2, 35, 0, 0);
        mRlVirtualController.addView(back, backLp);

        DigitalButton start = createDigitalButton(11, 16,
                0, 1, "START", -1,
                this);
        RelativeLayout.LayoutParams startLp = new RelativeLayout.LayoutParams(paddingRs * 2, paddingRs);
        startLp.setMargins(mScreenWidth / 2 + 35, 35, 0, 0);
        mRlVirtualController.addView(start, startLp);


    }

    private DigitalButton createDigitalButton(int code, int key, int longKey, int action, String text, int resId, Context context) {

        DigitalButton digitalButton = new DigitalButton(code, action, context, text);
        // Text is skipped for the shoulder and arrow buttons. Every button gets resId, which is
        // always -1 here.
        if (!text.equals("LT") && !text.equals("LB") && !text.equals("RT") && !text.equals("RB") &&
                !text.equals("UP") && !text.equals("DOWN") && !text.equals("LEFT") && !text.equals("RIGHT"))
            digitalButton.setText(text);
        digitalButton.setIcon(resId);
        digitalButton.addDigitalButtonListener(new DigitalButton.DigitalButtonListener() {
            @Override
            public void onClick() {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) MainActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                // Press sets the button's bit; release clears it and longKey; long press sets
                // longKey. Every caller passes longKey 0, so ~0 is all ones and clearing it
                // changes nothing.
                mHandleInputPojo.buttonFlags |= key;
                sendHandleInputPojo();
            }

            @Override
            public void onRelease() {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) MainActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                mHandleInputPojo.buttonFlags &= ~key;
                mHandleInputPojo.buttonFlags &= ~longKey;
                sendHandleInputPojo();
            }

            @Override
            public void onLongClick() {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) MainActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                mHandleInputPojo.buttonFlags |= longKey;
                sendHandleInputPojo();
            }
        });

        return digitalButton;
    }

    private DigitalButton createTrigger(int code, int action, String text, int resId, Context context) {
        DigitalButton digitalButton = new DigitalButton(code, action, context, text);
        if (!text.equals("LT") && !text.equals("LB") && !text.equals("RT") && !text.equals("RB"))
            digitalButton.setText(text);
        digitalButton.setIcon(resId);
        // 2 为左扳机
        boolean bool = code == 2;
        // Press sets the chosen trigger to -1 and release sets it back to 0; long press does
        // nothing.
        digitalButton.addDigitalButtonListener(new DigitalButton.DigitalButtonListener() {
            @Override
            public void onClick() {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) MainActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                if (bool)
                    mHandleInputPojo.leftTrigger = -1;
                else
                    mHandleInputPojo.rightTrigger = -1;
                sendHandleInputPojo();
            }

            @Override
            public void onRelease() {
                if (isVibrator) {
                    Vibrator vib = (Vibrator) MainActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(100);
                }
                if (bool)
                    mHandleInputPojo.leftTrigger = 0;
                else
                    mHandleInputPojo.rightTrigger = 0;
                sendHandleInputPojo();
            }

            @Override
            public void onLongClick() {

            }
        });

        return digitalButton;
    }

    private void initVirtualControllerPojo() {
        // Controller number 1 with an empty active mask. Every snapshot sent later carries these
        // values.
        mHandleInputPojo.controllerNumber = 1;
        mHandleInputPojo.activeGamepadMask = 0;
    }

    private void sendHandleInputPojo() {
        // Sends the whole state each time, marked as an X360 controller, so each event carries
        // every held button, trigger and stick value.
        mPlayer.sendControllerInput(true, mHandleInputPojo.controllerNumber, mHandleInputPojo.activeGamepadMask,
                mHandleInputPojo.buttonFlags, mHandleInputPojo.leftTrigger, mHandleInputPojo.rightTrigger,
                mHandleInputPojo.leftStickX, mHandleInputPojo.leftStickY, mHandleInputPojo.rightStickX,
                mHandleInputPojo.rightStickY, GameControllerType.X360);
    }


    private void getRunInfo() {
        // Polled every 3 s through message 3.
        NetManager.defApi().getRunInfo(PreferenceUtils.getToken())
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
                                    // "0" means nothing to report. "1" to "4" show save or load
                                    // results, and "5" ends the bill and the activity.
                                    if (!stringNetBean.getData().equals("0")) {
                                        if (stringNetBean.getData().equals("3")) {
                                            ToastUtils.showShort("加载游戏存档成功");
                                        } else if (stringNetBean.getData().equals("4")) {
                                            ToastUtils.showShort("加载游戏存档失败");
                                        } else if (stringNetBean.getData().equals("1")) {
                                            ToastUtils.showShort("游戏存档成功");
                                        } else if (stringNetBean.getData().equals("2")) {
                                            ToastUtils.showShort("游戏存档失败");
                                        } else if (stringNetBean.getData().equals("5")) {
                                            ToastUtils.showShort("游戏结束，正在为您下机");
                                            operating(2);
                                            finish();
                                        }
                                    }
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


    private void getSocket(Socket s) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(SaveAPPData.IP_ADDRESS, MODE_PRIVATE);
        String ipAddress = sharedPreferences1.getString(SaveAPPData.IP_ADDRESS, "");
        int port = sharedPreferences1.getInt(SaveAPPData.SERVICE_PORT, 0);
        try {
            // Reads only the bytes available at that moment, so a reply still arriving is cut
            // short. Any exception, including malformed JSON, is caught and ignored.
            if (s.isConnected() == true) {
                if (!s.isClosed()) {    //获取服务器传递过来的数据
                    InputStream in = s.getInputStream();
                    byte[] b = new byte[in.available()];
                    in.read(b);
                    String res = new String(b);
                    Log.i("Socket Server", res);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(res)) {
                                // Expects an object with data.isOutGame. The four known values
                                // each show a toast; any other value shows nothing.
                                JSONObject jsonObject = JSONObject.parseObject(res);
                                JSONObject success = jsonObject.getJSONObject("data");
                                String status = success.getString("isOutGame");
                                //getSaveSucces 读档成功 getSaveFiled 读档失败 SaveSucces存档成功 SaveFiled存档失败
                                if (status.equals("getSaveSucces")) {
                                    ToastUtils.showShort("加载游戏存档成功");
                                }
                                if (status.equals("getSaveFiled")) {
                                    ToastUtils.showShort("加载游戏存档失败");
                                }
                                if (status.equals("SaveSucces")) {
                                    ToastUtils.showShort("游戏存档成功");
                                }
                                if (status.equals("SaveFiled")) {
                                    ToastUtils.showShort("游戏存档失败");
                                }
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {

        }
    }

    private void xiaji() {
        // Ends the bill the same way finishDown(billNo, true) does and closes on success.
        String billNo = getSharedPreferences(SaveAPPData.BILL_INFO, Context.MODE_PRIVATE).getString(SaveAPPData.BILL_NO, null);
        NetManager.defApi().operating(PreferenceUtils.getToken(), billNo, 2)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<OperatingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<OperatingBean> operatingBeanNetBean) {
                        if (operatingBeanNetBean.getStatus().equals("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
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

    private void sendSocketConfirm() {
        SharedPreferences sharedPreferences1 = getSharedPreferences(SaveAPPData.IP_ADDRESS, MODE_PRIVATE);
        String ipAddress = sharedPreferences1.getString(SaveAPPData.IP_ADDRESS, "");
        int port = sharedPreferences1.getInt(SaveAPPData.SERVICE_PORT, 0);
        Log.e("连接", "ipAddress:" + ipAddress + "---port:" + port);
        // A probe is only a connect and close to the service port, done on a pool thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Socket s;
                try {
                    //创建一个Socket对象，并指定服务端的IP及端口号
                    s = new Socket(ipAddress, port);
                    s.close();
                    Log.e("连接", "jinlai === ipAddress:" + ipAddress + "---port:" + port);
                } catch (UnknownHostException e) {
                    // Each failed connect adds to confirmCount, and successes never lower it. So
                    // the third failure in the whole session, not the third in a row, shows the
                    // toast and ends the bill.
                    int count = countConfirmFailure();
                    Log.e("连接", "jinlai:" + count);
                    if (count == 3) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "检测到你有异常操作，正在下机...", Toast.LENGTH_SHORT).show();
                                xiaji();
                            }
                        });
                    }
                } catch (IOException e) {
                    int count = countConfirmFailure();
                    Log.e("连接", "jinlai2:" + count);
                    if (count == 3) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, "检测到你有异常操作，正在下机...", Toast.LENGTH_SHORT).show();
                                xiaji();
                            }
                        });
                    }
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Synchronized because probes run on pool threads and two of them can fail at the same time.
     */
    private synchronized int countConfirmFailure() {
        confirmCount = confirmCount + 1;
        return confirmCount;
    }

    private void sendSocket(String token, String op_code) {
        SharedPreferences sharedPreferences1 = getSharedPreferences(SaveAPPData.IP_ADDRESS, MODE_PRIVATE);
        String ipAddress = sharedPreferences1.getString(SaveAPPData.IP_ADDRESS, "");
        int port = sharedPreferences1.getInt(SaveAPPData.SERVICE_PORT, 0);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Reuses the connection if it is still open; otherwise opens a new one to the
                // service port.
                try {
                    //创建一个Socket对象，并指定服务端的IP及端口号
                    if (socket == null || socket.isClosed()) {
                        socket = new Socket(ipAddress, port);
                    }

                    //读取服务器返回的数据
                    InputStream in = socket.getInputStream();
                    try {
                        // Writes one framed message, then checks for a reply ten times in a row
                        // without waiting between checks.
                        socket.getOutputStream().write(GameDetailActivity.MessageBytes.create(HEAD_SIG, MSG_HEADER_LEN, op_code, PROTO_FORMAT, token).getByte());
                        for (int i = 0; i < 10; i++) {
                            int ava = in.available();
                            if (ava > 0) {
                                byte[] b = new byte[ava];
                                in.read(b);
                                // Drops the header, so a 32-byte reply leaves 12 payload bytes. A
                                // reply shorter than MSG_HEADER_LEN gives a negative array size,
                                // which throws and is logged by the outer catch.
                                byte[] temp = new byte[ava - MSG_HEADER_LEN];
                                System.arraycopy(b, MSG_HEADER_LEN, temp, 0, temp.length);
                                String res = new String(temp);
                            }
                        }
                    } finally {
                        // Both are closed after every message, so the next call opens a new
                        // connection.
                        in.close();
                        socket.close();
                    }

                } catch (Exception e) {
                    Log.e("hhhh", e.getMessage());
                }
            }
        });
    }

    private void getConnectInfo() {
        NetManager.defApi().getConnectInfo(PreferenceUtils.getToken())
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
                                    // "true" makes the activity show a network toast and finish.
                                    if (stringNetBean.getData().equals("true")) {
                                        ToastUtils.showLong("检测到您网络异常，系统已为您自动下机，请重新上机使用。");
                                        finish();
                                    }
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

    private void setTimeType(String billNo, String timeType) {
        NetManager.defApi().setTimeType(PreferenceUtils.getToken(), billNo, timeType)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        // A successful reply triggers no follow-up.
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

    private void buyCardPop() {
        // The guide starts at its first image each time it is built.
        position = 0;
        View popV = LayoutInflater.from(this).inflate(R.layout.layout_new_yindao_item, null);
        ImageView iv_teacher = popV.findViewById(R.id.iv_teacher);
        ImageView btn_teacher = popV.findViewById(R.id.btn_next);
        popupWindowNew = new PopupWindow(popV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowNew.setTouchable(true); // 设置popupwindow可点击
        // Outside touches close it without saving FirstGame, so it can appear again on the next
        // handshake.
        popupWindowNew.setOutsideTouchable(true);
        popupWindowNew.setClippingEnabled(false);
        popupWindowNew.setFocusable(true);
        popupWindowNew.showAtLocation(mDelayView, Gravity.CENTER, 0, 0);
        btn_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap advances one image. The fourth tap also swaps the button to the done
                // image, and the fifth saves FirstGame as true and closes the guide.
                if (position == 0) {
                    position = 1;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.mipmap.new_teacher_two));

                } else if (position == 1) {
                    position = 2;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.mipmap.new_teacher_three));

                } else if (position == 2) {
                    position = 3;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.mipmap.new_teacher_four));

                } else if (position == 3) {
                    position = 4;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.mipmap.new_teacher_five));
                    btn_teacher.setImageDrawable(getResources().getDrawable(R.mipmap.icon_new_teacher_done));
                } else if (position == 4) {
                    position = 5;
                    PreferenceUtils.putFirstGame(true);
                    popupWindowNew.dismiss();
                }
            }
        });
    }

    @Override
    public void onNetDisconnected() {
        // Only informs the user; the stream is restarted in onNetConnected.
        Toast.makeText(this, "网络中断，请检查您的网络是否连接！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        // Repeats the onResume sequence, so the stream, overlays, pointer capture and connection
        // check recover after the network returns.
        EasyFloat.show();
        requestPlay(null, true);
        if (VirtualKeyboardActivity.isShow) {
            getUseKeyboard();
        } else {
            mKbGame.setVisibility(View.GONE);
            rockerViewArrow.setVisibility(View.GONE);
            rockerViewLeft.setVisibility(View.GONE);
            ll_arrow_key.setVisibility(View.GONE);
            ll_wasd_key.setVisibility(View.GONE);
        }
        errCount = 0;

        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSurfaceView.requestPointerCapture();
                }
            }
        }, 500);
        requestPlay(null, false);
        getConnectInfo();
    }
}
