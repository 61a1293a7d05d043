/*
 * Runs the account settings screen, which shows the phone number and whether WeChat and identity
 * verification are bound, and offers account deletion and logout. The intent extras fill the first
 * labels, and each onResume asks the presenter for user info, which comes back through setUserInfo
 * and redraws both rows. A tap on the WeChat row sends an auth request. Its reply comes back as a
 * message event and passes through ThirdLoginManager's token and user-info calls to
 * presenter.bind. Logout first fetches the running bill and shows a confirm popup. If the bill is
 * online it operates on that bill, then calls the logout API, clears the stored token and opens
 * LoginActivity.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.wxapi.ThirdLoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.OperatingBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonCenterActivity extends BasePresenterActivity implements View.OnClickListener, MvpContract.MeView {


    /**
     * Filled in by PersonCenterActivity_ViewBinding, so these views are null before binding and
     * again after unbind.
     */
    @BindView(R.id.rl_id)
    RelativeLayout rl_id;
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_wechat_arrow)
    ImageView tv_wechat_arrow;
    @BindView(R.id.tv_id_arrow)
    ImageView tv_id_arrow;
    @BindView(R.id.tv_exit)
    TextView tv_exit;

    /**
     * Times of the most recent phone-row taps, with the oldest at index 0. The array length sets
     * how many taps the check in continuousClick needs.
     */
    private long[] mHits = new long[8];
    /**
     * Sizes the new array made after a trigger, so it must match the starting length of mHits,
     * because continuousClick reads mHits.length.
     */
    private static final int COUNTS = 8;  //点击次数
    /**
     * The phone row passes DURATION - 500, so its window is 1000 - 500 = 500 ms.
     */
    private static final int DURATION = 1000;  //规定有效时间
    /**
     * Holds the most recent logout popup so the two button handlers can dismiss it.
     */
    private PopupWindow popupWindow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserInfo();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // A missing extra gives null, and the concatenation turns it into the text "null" instead
        // of throwing.
        String phone=""+getIntent().getStringExtra("phone");
        boolean isBindWx=getIntent().getBooleanExtra("isBindWx",false);
        // A missing extra defaults to 0, which is shown as not bound.
        int isBindId=getIntent().getIntExtra("isBindId",0);
        // setOnClickListener makes a view clickable, so the setClickable(false) calls below must
        // come after these lines to stick.
        rl_id.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        tv_phone.setText(phone);
        // These labels come from the extras and last only until setUserInfo overwrites both rows.
        if(isBindWx){
            tv_wechat.setText("未绑定");
            tv_wechat_arrow.setVisibility(View.VISIBLE);
            rl_wechat.setClickable(true);
        }else {
            tv_wechat.setText("已绑定");
            tv_wechat_arrow.setVisibility(View.GONE);
            rl_wechat.setClickable(false);
        }
        if(isBindId==0){
            tv_id.setText("未绑定");
            tv_id_arrow.setVisibility(View.VISIBLE);
            rl_id.setClickable(true);
        }else {
            tv_id.setText("已绑定");
            tv_id_arrow.setVisibility(View.GONE);
            rl_id.setClickable(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.rl_delete:
                startActivity(new Intent(PersonCenterActivity.this, AccountDeleteActivity.class));
                break;
            case R.id.rl_id:
                startActivity(new Intent(PersonCenterActivity.this,IdentificationActivity.class));
                break;
            case R.id.rl_phone:
                // With DURATION at 1000 the window is 500 ms, so the eight stored taps must fall
                // within half a second.
                continuousClick(8,DURATION-500);
                break;
            case R.id.rl_wechat:
                // The auth result does not come back here but through onMessageEvent as
                // "event_action_wechat_resp".
                ThirdLoginManager.sendWechatReq();
                break;
            case R.id.tv_exit:
                // The loading indicator stays up until one of the callbacks below hides it.
                showPostLoading();
                // Fetches the running bill first so the popup knows whether a bill must be closed
                // before logout.
                NetManager.defApi().getUsingBill(PreferenceUtils.getToken())
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NetBean<UsingBillDto>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetBean<UsingBillDto> usingBillDtoNetBean) {
                                hidePostLoading();
                                // No observeOn is set, so the callbacks may run off the main
                                // thread; the popup is built through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A response with no data is treated as no running bill.
                                        UsingBillDto usingBill = usingBillDtoNetBean.getData();
                                        Popupwindow(usingBill == null ? 0 : usingBill.online);
                                    }
                                });

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error no popup is shown, so the logout flow stops here.
                                hidePostLoading();
                            }

                            @Override
                            public void onComplete() {
                                hidePostLoading();
                            }
                        });
                break;
        }
    }
    /**
     * Builds the logout confirmation. The first button logs out, closing the running bill first
     * when online is 1, and the second button only dismisses the popup.
     */
    private void Popupwindow(int online) {
        View view = LayoutInflater.from(PersonCenterActivity.this).inflate(R.layout.layout_launchreminder, null);
        View redio1 = view.findViewById(R.id.redio1);
        View redio2 = view.findViewById(R.id.redio2);

        // MATCH_PARENT in both directions covers the screen, and the last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // fanhui serves only as the anchor that supplies the window token, and the popup is
        // centred with no offset.
        popupWindow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Example: with online = 1 and a stored bill number, the bill is operated on
                // first; with online = 0 or no bill number, logout is called directly.
                if(online==1&&!StringUtils.isEmpty(PreferenceUtils.getBillNo())){
                    // Sends operation code 2 for the stored bill. Only a response goes on to
                    // logout; an error leaves the user logged in.
                    NetManager.defApi().operating(PreferenceUtils.getToken(),PreferenceUtils.getBillNo(),2)
                            .subscribeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<NetBean<OperatingBean>>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull NetBean<OperatingBean> operatingBeanNetBean) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clears the bill number so that a later logout check
                                            // does not find this bill again.
                                            PreferenceUtils.putBillNo("");
                                            logout();
                                        }
                                    });
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }

                                @Override
                                public void onComplete() {


                                }
                            });
                }else {
                    logout();
                }

            }
        });
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Logs out on the server with the current token. Only a response clears local state; an error
     * leaves the token and screens as they are.
     */
    private void logout() {
        NetManager.defApi().logout(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NetBean<Object> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtils.putToken("");
                                PreferenceUtils.putShowIdTime("");
                                // Every activity, this one included, is finished first, so the
                                // back stack ends with LoginActivity alone.
                                ActivityUtils.finishAllActivities();
                                Intent launchIntent = new Intent(PersonCenterActivity.this, LoginActivity.class);
                                startActivity(launchIntent);
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setUnReadCount(String msg) {

    }

    @Override
    public void logSuccess() {

    }

    @Override
    public void selfStatus(String currGameTime) {

    }

    @Override
    public void setUserInfo(UserInfoDto data) {
        if(TextUtils.isEmpty(data.wxUnionId)){
            tv_wechat.setText("未绑定");
            tv_wechat_arrow.setVisibility(View.VISIBLE);
            rl_wechat.setClickable(true);
        }else {
            tv_wechat.setText("已绑定");
            tv_wechat_arrow.setVisibility(View.GONE);
            rl_wechat.setClickable(false);
        }
        if(data.mark==0){
            tv_id.setText("未绑定");
            tv_id_arrow.setVisibility(View.VISIBLE);
            rl_id.setClickable(true);
        }else {
            tv_id.setText("已绑定");
            tv_id_arrow.setVisibility(View.GONE);
            rl_id.setClickable(false);
        }
    }

    @Override
    public void gameLately(List<GameLately> data) {

    }

    @Override
    public void unBindingSuccess() {
        presenter.getUserInfo();
    }
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("event_action_wechat_resp")) {
            // The cast assumes this event always carries a SendAuth.Resp.
            SendAuth.Resp authResp = (SendAuth.Resp) event.getData();
            showPostLoading();
            ThirdLoginManager.getAccessToken(authResp.code, new Runnable() {
                @Override
                public void run() {
                    hidePostLoading();
                }
            }, new ThirdLoginManager.AccessTokenCallback() {
                @Override
                public void onAccessTokenCallback(WxTokenBean wxTokenBean) {
                    ThirdLoginManager.getUserInfo(wxTokenBean, new Runnable() {
                        @Override
                        public void run() {
                            hidePostLoading();
                        }
                    }, new ThirdLoginManager.WxUserInfoCallback() {
                        @Override
                        public void onWxUserInfoCallback(String nickname, String headImageUrl) {
                            // Binds on the UI thread, sending the unionid from the token together
                            // with the nickname and avatar URL.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.bind(wxTokenBean.unionid,nickname,headImageUrl);
                                }
                            });
                        }
                    });
                }
            });
        }else if (event.equals("login_succeed")) {
            // A login in another screen also refreshes the binding rows.
            presenter.getUserInfo();
        }
    }

    /**
     * Shifts the tap times one slot left and stores the newest at the end. It fires when the
     * oldest stored tap is within duration ms of now. Example: with a duration of 1000, taps at
     * 0, 100, …, 700 ms give 700 − 0 ≤ 1000. A fresh array holds zeros, and uptimeMillis counts from boot, so only
     * eight real taps can fire it. Resetting the array keeps a ninth tap from firing again.
     */
    private void continuousClick(int counts, long duration) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= duration) {
            mHits = new long[COUNTS];
            ToastUtils.showShort("acmestudio"+1);

        }

    }

    private String readMetaDataFromApplication() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData.getString("MY_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "huawei";
    }
}
