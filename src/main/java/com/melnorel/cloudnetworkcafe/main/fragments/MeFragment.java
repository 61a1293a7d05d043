/*
 * Builds the account page: on startup, on resume and whenever it becomes visible, it asks the
 * presenter for user info, unread count and recent games, and the presenter answers through the
 * view methods here (setUserInfo, setUnReadCount, gameLately) that fill the views. A Handler
 * starts refreshing user info ten seconds after initViews and repeats every three minutes while
 * the host activity lives. Clicks go through onViewClicked, mostly to other activities, while
 * logout runs getUsingBill, then setUsingBillDto, then a confirmation popup, then
 * operating/operatingResult or logout, and finally logSuccess. Each resume preloads a rewarded
 * video ad, which is shown only after getVideo answers, and binding WeChat sets a flag so that
 * only the reply to its own request becomes a bind call.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bun.miitmdid.content.ContextKeeper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.AboutusActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ChangeCodeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.DayCardActivity;
import com.melnorel.cloudnetworkcafe.main.ui.EvaluationPageActivity;
import com.melnorel.cloudnetworkcafe.main.ui.FeedbackActivity;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.main.ui.LotteryDrawActivity;
import com.melnorel.cloudnetworkcafe.main.ui.MessagecenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.MyAccountActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PersonCenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.PropsMallActivity;
import com.melnorel.cloudnetworkcafe.main.ui.RechargeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.SetUpActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ShopHistoryActivity;
import com.melnorel.cloudnetworkcafe.main.ui.TaskCenterActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.main.ui.ZhouQiCardActivity;
import com.melnorel.cloudnetworkcafe.main.utils.TTAdManagerHolder;
import com.melnorel.cloudnetworkcafe.wxapi.ThirdLoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterFragment;
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.WindowPopBean;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.views.DrawableTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

/**
 * Implements three view contracts of the same MePresenter, so user data, the in-use bill needed
 * for logout, and the result of ending that bill all come back to this one fragment.
 */
public class MeFragment extends BasePresenterFragment<MvpContract.MePresenter> implements MvpContract.MeView, MvpContract.GetUsingBillView, MvpContract.OperatingResultView {
    /**
     * Tag for the rewarded-ad log lines; the download callbacks log under their own tag.
     */
    private static final String TAG = "FloatWindow";
    @BindView(R.id.tu)
    ImageView tu;
    @BindView(R.id.opinions)
    DrawableTextView opinions;
    @BindView(R.id.abouts)
    DrawableTextView abouts;
    @BindView(R.id.newss)
    DrawableTextView newss;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_yundou)
    TextView tv_yundou;
    @BindView(R.id.tv_coin)
    TextView tv_coin;

    @BindView(R.id.tv_go_vip)
    TextView tv_go_vip;

    @BindView(R.id.tuichu)
    Button tuichu;
    @BindView(R.id.touxiang)
    ImageView touxiang;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.weixinhao)
    ImageView weixinhao;
    @BindView(R.id.ll_invite_friends)
    LinearLayout ll_invite_friends;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;

    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;

    @BindView(R.id.rl_help_center)
    RelativeLayout rl_help_center;

    /**
     * Shown only when selfStatus receives exactly "true", hidden otherwise.
     */
    @BindView(R.id.view_invest)
    RelativeLayout view_invest;

    @BindView(R.id.buy_card)
    ImageView buy_card;


    @BindView(R.id.aboutme)
    ImageView aboutme;
    @BindView(R.id.mianfeishichang)
    TextView mianfeishichang;
    @BindView(R.id.shichang)
    ImageView shichang;
    @BindView(R.id.fankui)
    ImageView fankui;
    @BindView(R.id.bangding)
    TextView bangding;
    /**
     * Task-center marker; onResume picks its icon from the saved PreferenceUtils.getDian flag,
     * which the task-center click sets to true.
     */
    @BindView(R.id.dian)
    ImageView dian;
    @BindView(R.id.mesage)
    ImageView mesage;
    /**
     * Starts as laid out; getWindowActivity only ever sets it VISIBLE, when the server lists an
     * "applicationmarket" entry.
     */
    @BindView(R.id.iv_pingjia)
    ImageView iv_pingjia;
    @BindView(R.id.ll_props_mall)
    LinearLayout ll_props_mall;

    /**
     * Hidden only when juvenile mode is on and its time-over switch is also on; see setUserInfo.
     */
    @BindView(R.id.ll_game_lately)
    LinearLayout ll_game_lately;

    /**
     * Shown in place of ll_imag when the recent-games list is empty.
     */
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.viewthree)
    View viewthree;

    @BindView(R.id.viewone)
    View viewone;

    @BindView(R.id.viewtwo)
    View viewtwo;

    /**
     * The five image slots that gameLately fills, in order, from the first five recent games.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;

    @BindView(R.id.iv_two)
    ImageView iv_two;

    @BindView(R.id.iv_three)
    ImageView iv_three;

    @BindView(R.id.iv_four)
    ImageView iv_four;

    @BindView(R.id.iv_five)
    ImageView iv_five;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.ll_imag)
    LinearLayout ll_imag;

    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;

    @BindView(R.id.rv_horizontal)
    RecyclerView rv_horizontal;

    @BindView(R.id.tv_read_count)
    TextView mTvReadCount;

    @BindView(R.id.tv_vip_count)
    TextView tv_vip_count;

    @BindView(R.id.tv_new_time)
    TextView tv_new_time;

    @BindView(R.id.tv_point)
    TextView tv_point;

    @BindView(R.id.ll_task_center)
    LinearLayout ll_task_center;

    @BindView(R.id.ll_watch_gift_pack)
    LinearLayout ll_watch_gift_pack;

    /**
     * Latest user info from setUserInfo; null until the first reply, so most click cases that read
     * it break out early while it is null.
     */
    private UserInfoDto mUserDto;
    /**
     * Logout confirmation, created anew on each call to Popupwindow.
     */
    private PopupWindow popupWindow;
    /** bangding asked WeChat, so its reply binds the account here. */
    private boolean mBindingWechat;

    /**
     * Posts the refresh runnable on the looper of the thread that constructed the fragment.
     */
    Handler handler=new Handler();
    /**
     * Periodic user-info refresh; 180000 ms is three minutes between calls after the first one.
     */
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                presenter.getUserInfo();
                // The repost sits inside the check, so the chain ends by itself once the activity
                // is gone or destroyed; onDestroy also removes any pending post.
                handler.postDelayed(this, 180000);
            }
        }
    };

    /**
     * Shows the logout confirmation for the given online flag. Confirming with online == 1 and a
     * saved bill number ends that bill with operating(billNo, 2), whose result then logs out. Any
     * other case logs out directly: for example, online 1 but an empty saved bill number goes
     * straight to logout. Cancel only dismisses.
     */
    private void Popupwindow(int online) {
        View  mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_launchreminder,null);
        View radio1 = mView.findViewById(R.id.redio1);
        View radio2 = mView.findViewById(R.id.redio2);

        // Full-screen and focusable (last argument true), so the popup takes key and touch input
        // while it is open.
        popupWindow  = new PopupWindow(mView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // fankui only supplies the window token; CENTER with zero offsets places the popup in the
        // middle of the window.
        popupWindow.showAtLocation(fankui, Gravity.CENTER,0,0);

        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (online == 1 && !StringUtils.isEmpty(PreferenceUtils.getBillNo())) {
                    presenter.operating(PreferenceUtils.getBillNo(), 2);
                } else {
                    presenter.logout();
                }
            }
        });

        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Opens a QQ group page through the app-specific URL scheme. If no installed app handles it,
     * startActivity throws, the toast says QQ is missing or too old, and false is returned.
     */
    public boolean joinQQGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.showShort("未安装手机QQ或安装的版本不支持");
            return false;
        }
    }

    /**
     * Sets a dark status bar with light text, creates the ad loader and fires the first data
     * requests.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(getActivity(), R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // initClickEvent (called from onResume) uses mTTAdNative, so the ad load there depends on
        // this line having run first.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(ContextKeeper.getApplicationContext());
        presenter.getUserInfo();
        presenter.getStatus();
        presenter.getGameLately();
        // First timed refresh after ten seconds; from then on the runnable reschedules itself
        // every three minutes.
        handler.postDelayed(runnable, 10000);

    }

    /**
     * One handler for every listed id; an id must be both in this list and in a case below to do
     * anything, and listed ids without a case reach default.
     */
    @OnClick({R.id.opinions, R.id.abouts, R.id.newss, R.id.aboutme, R.id.ll_props_mall,
            R.id.tuichu, R.id.shichang, R.id.weixinhao, R.id.ll_invite_friends, R.id.tv_go_vip,
            R.id.rl_qq, R.id.bangding, R.id.mesage, R.id.iv_pingjia, R.id.ll_task_center, R.id.rl_help_center, R.id.rl_invite,
            R.id.iv_share, R.id.ll_jifen, R.id.ll_recharge, R.id.ll_goto_person, R.id.touxiang, R.id.tv_name, R.id.ll_choujiang,
            R.id.iv_message,R.id.rl_about_us,R.id.ll_day_card,R.id.ll_change_code,R.id.ll_new_money,R.id.ll_watch_gift_pack,R.id.buy_card,
            R.id.rl_feed_back, R.id.share, R.id.tu})
    public void onViewClicked(View view) {
        // Shared intent, filled only by the person-center case; the other cases build their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_watch_gift_pack:
                getVideo();
                break;
            case R.id.ll_day_card:
                startActivity(new Intent(getActivity(), DayCardActivity.class));
                break;
            case R.id.ll_choujiang:
                startActivity(new Intent(getActivity(), LotteryDrawActivity.class));
                break;
            //意见反馈
            case R.id.opinions:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessagecenterActivity.class));
                break;
            case R.id.ll_new_money:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.buy_card:
                startActivity(new Intent(getActivity(), ZhouQiCardActivity.class));
                break;
            case R.id.abouts:
                startActivity(new Intent(getActivity(), AboutusActivity.class));
                break;
            case R.id.tv_name:
            case R.id.touxiang:
            case R.id.ll_goto_person:
                if (mUserDto == null) break;
                // isBindWx carries true when wxUnionId is empty, that is, when no WeChat account
                // is linked.
                intent.putExtra("isBindWx", StringUtils.isEmpty(mUserDto.wxUnionId));
                intent.putExtra("isBindId", mUserDto.mark);
                intent.putExtra("phone", mUserDto.phone);
                intent.setClass(getActivity(), PersonCenterActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_invite_friends:
                intent = new Intent(getActivity(), WebViewActivity.class);
                // Invite code comes from preferences, which setUserInfo refreshes; before the
                // first reply it holds whatever value was stored earlier.
                intent.putExtra("Url", "https://h5.netbar.example/invitationRegister?inviteCode=" + PreferenceUtils.getUserCode() + "&registrationSource=4");
                startActivity(intent);
                break;
            case R.id.ll_change_code:
                startActivity(new Intent(getActivity(), ChangeCodeActivity.class));
                break;
            case R.id.ll_props_mall:
                startActivity(new Intent(getActivity(), PropsMallActivity.class));
                break;
            case R.id.tv_go_vip://去充值
            case R.id.ll_recharge:
                if (mUserDto == null) break;
                // Juvenile mode blocks recharge with a toast instead of opening the page.
                if (mUserDto.juvenileSwitch) {
                    Toast.makeText(getActivity(), "当前为青少年模式，暂不可充值！", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), RechargeActivity.class);
                    // The recharge page receives the current VIP level, from 0 for none upward.
                    intent.putExtra("vip", mUserDto.vipLevel);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
            case R.id.rl_feed_back:
            case R.id.share:
                startActivity(new Intent(getActivity(), ShopHistoryActivity.class));
                break;
            case R.id.iv_pingjia://去评分
                startActivity(new Intent(getActivity(), EvaluationPageActivity.class));
                break;
            case R.id.rl_qq://加入官方QQ
                joinQQGroup();
                break;
            case R.id.rl_help_center://帮助中心
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("ttpy", 108);
                intent.putExtra("Url", "https://h5.netbar.example/help");
                startActivity(intent);
                break;
            case R.id.rl_invite://设置界面
                if (mUserDto == null) break;
                intent = new Intent(getActivity(), SetUpActivity.class);
                intent.putExtra("phone", mUserDto.phone);
                intent.putExtra("juvenilePwdSwitch",mUserDto.juvenilePwdSwitch);
                intent.putExtra("juvenileSwitch",mUserDto.juvenileSwitch);
                startActivity(intent);

                break;
            case R.id.tuichu: //退出登录
                // Logout starts by asking for the bill in use (type 0); the reply arrives in
                // setUsingBillDto, which opens the confirmation popup.
                presenter.getUsingBill(0);
                break;
            case R.id.bangding://绑定
                // Only an account with no unionId starts a bind; the flag is set before the
                // request so that onMessageEvent accepts the WeChat reply.
                if (StringUtils.isEmpty(mUserDto.wxUnionId)) {
                    mBindingWechat = true;
                    ThirdLoginManager.sendWechatReq();
                }
                break;
            case R.id.ll_task_center:
                // Marks the task center as seen, so the next onResume shows the plain icon instead
                // of the dot.
                PreferenceUtils.putDian(true);
                startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                break;
            case R.id.ll_jifen:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    /**
     * When the page becomes visible after its views exist, refreshes user info, recent games and
     * the unread count.
     */
    @Override
    protected void isVisibleToUser(boolean isVisible) {
        super.isVisibleToUser(isVisible);
        if (isVisible && isViewInitialized) {
            presenter.getUserInfo();
            presenter.getGameLately();
            presenter.getUnReadcount();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Clears the saved token, closes every activity and opens login, so no screen from the old
     * session stays on the back stack.
     */
    @Override
    public void logSuccess() {
        PreferenceUtils.putToken("");
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Exact string match: "true" shows the invest entry, and any other text hides it.
     */
    @Override
    public void selfStatus(String content) {
        if (content.equals("true")) {
            view_invest.setVisibility(View.VISIBLE);
        } else {
            view_invest.setVisibility(View.GONE);
        }
    }


    /**
     * Caches the user, applies the juvenile visibility rule, stores shutdown duration, user type
     * and invite code in preferences, then fills the profile, VIP badge, balances, WeChat label
     * and push alias.
     */
    @Override
    public void setUserInfo(UserInfoDto userInfoDto) {
        mUserDto = userInfoDto;
        // The recent-games row is hidden only when both juvenileSwitch and juvenileTimeOverSwitch
        // are true; every other combination shows it.
        if (mUserDto.juvenileSwitch){
            if (!mUserDto.juvenileTimeOverSwitch){
                ll_game_lately.setVisibility(View.VISIBLE);
            }else {
                ll_game_lately.setVisibility(View.GONE);
            }
        }else {
            ll_game_lately.setVisibility(View.VISIBLE);
        }

        // Shutdown duration is saved as text by concatenating it with an empty string.
        PreferenceUtils.putShutTime(""+userInfoDto.timedShutdownDuration);
        PreferenceUtils.putUserType(userInfoDto.userType);
        PreferenceUtils.putUserCode(userInfoDto.inviteCode);
        String headImg = PreferenceUtils.getHeadImg();
        String nickName = PreferenceUtils.getNickName();
        // Head image and name come from the same source, chosen by whether a head image is saved
        // locally: with one saved, both the local head and the local nickname are used.
        if (TextUtils.isEmpty(headImg)) {
            GlideUtils.loadHead(touxiang, userInfoDto.headImg);
            mTvName.setText(userInfoDto.nickName);
        } else {
            GlideUtils.loadHead(touxiang, headImg);
            mTvName.setText(nickName);
        }
        // Level 0 shows the zero badge and the go-VIP prompt. Levels 1–8 each get their own icon
        // and 9–12 share the nine icon. For any other level the previous icon stays, and rl_vip is
        // shown in every case.
        if (userInfoDto.vipLevel == 0) {
            rl_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_vip_zero);
            tv_go_vip.setVisibility(View.VISIBLE);
        } else {
            rl_vip.setVisibility(View.VISIBLE);
            tv_go_vip.setVisibility(View.GONE);
            switch (userInfoDto.vipLevel) {
                case 1:
                    iv_vip.setImageResource(R.mipmap.icon_vip_one);
                    break;
                case 2:
                    iv_vip.setImageResource(R.mipmap.icon_vip_two);
                    break;
                case 3:
                    iv_vip.setImageResource(R.mipmap.icon_vip_three);
                    break;
                case 4:
                    iv_vip.setImageResource(R.mipmap.icon_vip_four);
                    break;
                case 5:
                    iv_vip.setImageResource(R.mipmap.icon_vip_five);
                    break;
                case 6:
                    iv_vip.setImageResource(R.mipmap.icon_vip_six);
                    break;
                case 7:
                    iv_vip.setImageResource(R.mipmap.icon_vip_seven);
                    break;
                case 8:
                    iv_vip.setImageResource(R.mipmap.icon_vip_eight);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    iv_vip.setImageResource(R.mipmap.icon_vip_nine);
                    break;
                default:
                    break;
            }
        }
        tv_yundou.setText("" + userInfoDto.yunDou);
        // Empty balance or usable credit is displayed as "0" rather than blank.
        tv_coin.setText(StringUtils.isEmpty(userInfoDto.balance) ? "0" : userInfoDto.balance);
        tv_point.setText(StringUtils.isEmpty(userInfoDto.usableCredit) ? "0" : userInfoDto.usableCredit);
        // Experience time is shown with the minutes suffix; %s means any value type is printed
        // with its string form.
        tv_new_time.setText(String.format(Locale.CHINA, "%s分钟", userInfoDto.experienceTime));
        bangding.setText(StringUtils.isEmpty(userInfoDto.wxUnionId) ? "未绑定" : "已绑定");

        // Registers the push alias "android_" plus the user id, for example "android_42" for id
        // 42, using sequence -100.
        JPushInterface.setAlias(getActivity().getApplicationContext(), -100, "android_" + userInfoDto.id);
    }

    /**
     * Re-reads user info so the profile and the WeChat label reflect the change; the bind started
     * from onMessageEvent also ends here.
     */
    @Override
    public void unBindingSuccess() {
        presenter.getUserInfo();
    }

    /**
     * Any nonzero count, negative included, shows the red-point icon, and zero shows the plain
     * one; a non-numeric string throws NumberFormatException.
     */
    @Override
    public void setUnReadCount(String unReadCount) {
        if (Integer.parseInt(unReadCount) != 0) {
            iv_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_red_point));
        } else {
            iv_message.setImageDrawable(getResources().getDrawable(R.mipmap.icon_message_new));
        }
    }

    /**
     * An empty list shows the hint and hides the icon row. Otherwise the row is shown unless the
     * cached user is in juvenile mode; if user info has not arrived yet, the row stays visible.
     */
    @Override
    public void gameLately(List<GameLately> data1) {
        if (data1.size() == 0) {
            tv_hint.setVisibility(View.VISIBLE);
            ll_imag.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.GONE);
            ll_imag.setVisibility(View.VISIBLE);
            if (mUserDto!=null){
                if (mUserDto.juvenileSwitch){
                    ll_imag.setVisibility(View.GONE);
                }
            }
            // All five slots are reset first, because a previous, longer list may have left extra
            // slots showing; INVISIBLE keeps their space in the row.
            iv_one.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            iv_four.setVisibility(View.INVISIBLE);
            iv_five.setVisibility(View.INVISIBLE);
            // Slot i takes entry i, so entries past the fifth are ignored; with three games,
            // iv_one to iv_three show and the last two stay invisible.
            for (int i = 0; i < data1.size(); i++) {
                if (i == 0) {
                    iv_one.setVisibility(View.VISIBLE);
                    GlideUtils.loadYJnew(iv_one, data1.get(0).smallIcon);
                    // Each listener captures this call's list, so a tap opens the game id from the
                    // list that filled the slot.
                    iv_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("gameId", data1.get(0).id);
                            startActivity(intent);
                        }
                    });
                }

                if (i == 1) {
                    iv_two.setVisibility(View.VISIBLE);
                    GlideUtils.loadYJnew(iv_two, data1.get(1).smallIcon);
                    iv_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("gameId", data1.get(1).id);
                            startActivity(intent);
                        }
                    });
                }

                if (i == 2) {
                    iv_three.setVisibility(View.VISIBLE);
                    GlideUtils.loadYJnew(iv_three, data1.get(2).smallIcon);
                    iv_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("gameId", data1.get(2).id);
                            startActivity(intent);
                        }
                    });
                }

                if (i == 3) {
                    iv_four.setVisibility(View.VISIBLE);
                    GlideUtils.loadYJnew(iv_four, data1.get(3).smallIcon);
                    iv_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("gameId", data1.get(3).id);
                            startActivity(intent);
                        }
                    });
                }

                if (i == 4) {
                    iv_five.setVisibility(View.VISIBLE);
                    GlideUtils.loadYJnew(iv_five, data1.get(4).smallIcon);
                    iv_five.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                            intent.putExtra("gameId", data1.get(4).id);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected MvpContract.MePresenter createPresenter() {
        return new MvpContract.MePresenter();
    }

    /**
     * Handles bus events: "login_succeed" refreshes user info, and the WeChat reply is acted on
     * only while a bind started from bangding is pending.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.equals("login_succeed")) {
            presenter.getUserInfo();
        } else if (event.equals("event_action_wechat_resp") && mBindingWechat) {
            // WeChat's reply to bangding: access token, then profile, then bind (unBindingSuccess)
            mBindingWechat = false;
            // Both failure callbacks are empty, so an error at the token or profile step ends the
            // chain without calling bind.
            ThirdLoginManager.getAccessToken(((SendAuth.Resp) event.getData()).code, () -> { }, wxTokenBean ->
                    ThirdLoginManager.getUserInfo(wxTokenBean, () -> { }, (nickname, headimgurl) ->
                            presenter.bind(wxTokenBean.unionid, nickname, headimgurl)));
        }
    }

    /**
     * Only the bill's online flag is used; the type argument does not affect the popup.
     */
    @Override
    public void setUsingBillDto(UsingBillDto dto, int type) {
        Popupwindow(dto.online);
    }

    /**
     * Whatever the result value, the saved bill number is cleared before logout, so a later logout
     * attempt finds no bill to end.
     */
    @Override
    public void operatingResult(final int result) {
        PreferenceUtils.putBillNo("");
        presenter.logout();
    }


    /**
     * Each resume preloads a fresh ad, updates the task marker, runs the popup-eligibility check
     * and refreshes user info and the unread count.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("12321323112332132","wwwwwwwwwwwwwwwwwwwwwww");
        initClickEvent();
        // A false flag means the task center has not been opened, so the dot icon is shown.
        if(!PreferenceUtils.getDian()){
            dian.setImageResource(R.mipmap.icon_task_center_dian);
        }else{
            dian.setImageResource(R.mipmap.icon_task_center);
        }
        getCheckUserBySeven();
        presenter.getUserInfo();
        presenter.getUnReadcount();

    }

    /**
     * Removes any pending refresh so the runnable does not fire after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Asks the server whether this user qualifies; only a "success" status goes on to
     * getWindowActivity, while other statuses and errors end quietly.
     */
    private void getCheckUserBySeven() {
        // The request runs on the io scheduler, so onNext switches to the UI thread with
        // runOnUiThread before touching views.
        NetManager.defApi()
                .getCheckUserBySeven(PreferenceUtils.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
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
                                if (listNetBean.getStatus().equals("success")) {
                                    getWindowActivity();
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
     * Asks the server about the video gift. A "fail" status shows the preloaded reward ad, and any
     * other status shows a please-wait toast instead. Network errors are ignored.
     */
    public void getVideo() {
        NetManager.defApi()
                .getVideo(PreferenceUtils.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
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
                                if (listNetBean.getStatus().equals("fail")) {
                                    showTTAdMative();
                                }else {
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

    /**
     * Reads the server's list of page entries and reveals the rating entry for uniqueCode
     * "applicationmarket" and the help center for "HelpCenter". The code here never hides either
     * one.
     */
    public void getWindowActivity() {
        NetManager.defApi()
                .getWindowActivity(PreferenceUtils.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<List<WindowPopBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final NetBean<List<WindowPopBean>> listNetBean) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i<listNetBean.getData().size();i++){
                                    if (listNetBean.getData().get(i).uniqueCode.equals("applicationmarket")){
                                        iv_pingjia.setVisibility(View.VISIBLE);
                                    }
                                    if (listNetBean.getData().get(i).uniqueCode.equals("HelpCenter")){
                                        rl_help_center.setVisibility(View.VISIBLE);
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
     * Ad loader, created in initViews from the application context.
     */
    TTAdNative mTTAdNative;
    /**
     * Most recently loaded reward ad; null until a load succeeds, in which case showTTAdMative
     * reports a poor network instead.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set by a successful reward verification and consumed by the next ad close, which then opens
     * the task center.
     */
    boolean isRewardVerify=false;
    /**
     * Preloads a vertical reward video for 150 of the "云豆" reward and attaches the show,
     * play-again and download listeners once it loads. A load error hides any loading indicator.
     */
    private void initClickEvent() {
        Log.e("asdasdd",">>>>>>>>>>>>>>>>>>>>>");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setRewardName("云豆")
                .setRewardAmount(150)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                // Hides the indicator that showTTAdMative may have shown while waiting.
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

            /**
             * load广告成功，可进行广告展示的回调
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");


                // Replacing the field on each load means showTTAdMative always shows the latest
                // loaded ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // The loading indicator from showTTAdMative stays up until the ad is
                        // actually on screen.
                        hidePostLoading();
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Only a verified reward opens the task center with voideNum 1; the flag
                        // is reset so the next close without a reward does nothing.
                        if (isRewardVerify){
                            Intent intent=new Intent(getActivity(), TaskCenterActivity.class);
                            intent.putExtra("voideNum",1);
                            startActivity(intent);
                            isRewardVerify=false;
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

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);
                        // A failed verification shows the SDK's error code and message and leaves
                        // the flag unchanged.
                        if (rewardVerify) {
                            isRewardVerify=rewardVerify;
                        } else {
                            Toast.makeText(getActivity(),"错误码："+errorCode+"       原因："+errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });

                // Play-again callbacks only log; their verification does not set isRewardVerify,
                // so a replay never opens the task center.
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
                // Download progress for ads that install apps is only logged.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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

                    @Override
                    public void onIdle() {

                    }
                });

            }
        });
    }


    /**
     * Shows the loading indicator, then either plays the loaded ad in the custom scene or, with
     * nothing loaded, hides the indicator and asks the user to retry. In the played case the
     * indicator is cleared later by onAdShow.
     */
    private void showTTAdMative() {
        showPostLoading();
        if (mttRewardVideoAd != null) {
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        } else {
            hidePostLoading();
            Toast.makeText(getActivity(), "您的网络不佳，请刷新后重试！", Toast.LENGTH_SHORT).show();
        }
    }


}
