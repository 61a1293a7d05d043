/*
 * Runs the login screen and offers three ways to sign in: phone number plus SMS code, WeChat
 * authorization, and one-tap carrier login through the JVerification SDK. initViews fills the
 * form, asks the presenter for an image captcha, styles the agreement links and asks UpdateManager
 * for an answer. When UpdateManager answers no, one-tap login starts if the privacy popup was
 * accepted earlier. On a first run, onWindowFocusChanged shows that popup instead, and accepting
 * it starts one-tap login. Presenter callbacks (showValidCode, sendSuccess, loginSucceed,
 * toBindPhone) and onMessageEvent for the WeChat reply carry results back. The presenter path and
 * the one-tap path each end by posting login_succeed, opening MainActivity with 1 and finishing
 * this activity.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.UpdateManager;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.wxapi.ThirdLoginManager;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.WxTokenBean;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.utils.ThreadUtil;
import com.evdatia.module_base.views.CountDownButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The login screen's view, driven by MvpContract.LoginPresenter, which the base class obtains
 * through createPresenter and exposes as presenter.
 */
public class LoginActivity extends BasePresenterActivity<MvpContract.LoginPresenter> implements MvpContract.LoginView {

    public static final int REQUEST_READ_PHONE_STATE = 1;
    private static final String TAG = "LoginActivity";
    /**
     * Bundle keys under which loginAuth stores the code, content and operator of each one-tap
     * result in savedLoginState.
     */
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";
    public static boolean isUpdata;
    /**
     * Holds the latest one-tap result. Each result replaces the whole bundle, and because the
     * field is static the bundle outlives any single LoginActivity instance.
     */
    private static Bundle savedLoginState = new Bundle();

    /**
     * The intent carries no flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The popup most recently built by showPop. onWindowFocusChanged checks it so that a popup
     * still on screen is not covered by a second one.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.shojihao)
    EditText shojihao;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.code2)
    EditText code2;
    @BindView(R.id.code3)
    CountDownButton code3;
    @BindView(R.id.st)
    TextView mTvSt;

    @BindView(R.id.verificationcode)
    ImageView verificationcode;
    @BindView(R.id.qita)
    TextView qita;

    @BindView(R.id.login_btw)
    Button loginBtw;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.login_phone)
    ImageView loginPhone;
    @BindView(R.id.login_securitycode)
    ImageView loginSecuritycode;
    /**
     * Captcha image view, looked up by hand in initViews rather than bound. It must be assigned
     * before the presenter delivers a bitmap to showValidCode.
     */
    ImageView mIvCode;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.code4)
    TextView code4;
    /**
     * Phone text as read on the latest onViewClicked call. It stays empty until the first click.
     */
    String phone = "";
    /**
     * SMS code text as read on the latest onViewClicked call.
     */
    String mCode2 = "";

    /**
     * Agreement checkbox. The login button and the WeChat icon on the form both refuse to proceed
     * while it is unchecked.
     */
    @BindView(R.id.cb_jifen)
    CheckBox cb_jifen;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected MvpContract.LoginPresenter createPresenter() {
        return new MvpContract.LoginPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        // Lets the layout extend under the system bars instead of being inset by them.
        ImmersionBar.with(this).fitsSystemWindows(false).init();
        mIvCode = findViewById(R.id.iv_code);
        // The first captcha request. Its bitmap returns through showValidCode, which is why
        // mIvCode is looked up one line earlier.
        presenter.getImageCode();
        String cellphone = PreferenceUtils.getCellphone();
        // Pre-fills the last stored phone number and moves the cursor to its end. A null or empty
        // stored value leaves the field as the layout set it.
        if(!StringUtils.isEmpty(cellphone)){
            shojihao.setText(cellphone);
            shojihao.setSelection(cellphone.length());
        }
        // Stores the OS release before getInfo runs, because getInfo sends
        // PreferenceUtils.getVersion() and would otherwise send an older or missing value.
        PreferenceUtils.putVersion(Build.VERSION.RELEASE);
        getInfo();
        // Enables the send-code button. CountDownButton manages its own state once sendSuccess
        // starts a countdown.
        code3.setEnabled(true);
        //获取SpannableString对象
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意《服务协议》和《隐私声明》");
        //设置关键字颜色
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In the 20-character agreement text, range 7–13 spans 《服务协议》 (the closing bracket sits at
        // index 12), and the second range starts at 14 on 《. Its end comes from the text the
        // layout placed in mTvSt, not from the builder. setSpan throws if that end exceeds the
        // builder's 20 characters, so the layout text must not be longer than this one.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 14, mTvSt.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置LinkMovementMethod后ClickableSpan才能响应点击
        mTvSt.setMovementMethod(LinkMovementMethod.getInstance());
        //设置关键字点击效果
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Opens the in-app web view on the registration-agreement page, passing the address
            // under the "Url" extra.
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.agreement-site.example/agree/registration-agreement");
                startActivity(intent);
            }

            //设置为false 去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Repeats the highlight color here because the default ClickableSpan drawing sets
                // the link color and underline, which would override the ForegroundColorSpan.
                ds.setColor(ContextCompat.getColor(me, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override

            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.agreement-site.example/agree/privacy-agreement1");
                startActivity(intent);
            }

            //设置为false 去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The clickable spans reuse the ranges of the color spans so that the colored text and the
        // tappable text coincide.
        builder.setSpan(clickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 14, mTvSt.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSt.setText(builder);
        // Only the no branch acts. The yes branch leaves the screen as it is, so one-tap login
        // starts only when UpdateManager reports no.
        UpdateManager.update(this, new UpdateManager.Updata() {

            @Override
            public void yes() {

            }

            @Override
            public void no() {
                // Requires both a stored acceptance of the privacy popup and a device on which
                // JVerification reports one-tap login as available. false asks for the full-screen
                // auth page rather than the dialog.
                if (PreferenceUtils.getFirstAccect() && JVerificationInterface.checkVerifyEnable(LoginActivity.this)) {
                    loginAuth(false);
                }
            }
        });

    }

    /**
     * One handler serves all listed views. The three input fields are read on every click, even
     * for views whose case does nothing, so phone and mCode2 always reflect the latest text.
     */
    @OnClick({R.id.iv_code, R.id.logo, R.id.login_phone, R.id.shojihao, R.id.login_securitycode, R.id.code, R.id.verificationcode, R.id.code2, R.id.code3, R.id.code4, R.id.login_btw, R.id.qita, R.id.login_weixin})
    public void onViewClicked(View view) {
        phone = shojihao.getText().toString();
        String mCode = code.getText().toString();
        mCode2 = code2.getText().toString();
        switch (view.getId()) {
            // Tapping the captcha image requests a new one.
            case R.id.iv_code:
                presenter.getImageCode();
                break;
            case R.id.login_weixin:
                // The WeChat request goes out only with the agreement box ticked. The reply comes
                // back later through onMessageEvent.
                if (cb_jifen.isChecked()) {
                    ThirdLoginManager.sendWechatReq();
                } else {
                    Toast.makeText(me, "登录前请先阅读并勾选同意协议内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qita:
            case R.id.verificationcode:
                break;
            // Sending an SMS code needs the phone number and the image captcha. It checks them in
            // that order and shows one prompt for the first missing value.
            case R.id.code3:
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(mCode)) {
                    Toast.makeText(LoginActivity.this, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.sendCode(phone, mCode);
                }
                break;
            // Login checks the phone, then the SMS code, then the agreement box, stopping at the
            // first failure. Only when all three pass does it call presenter.login with the fixed
            // channel string.
            case R.id.login_btw:
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(mCode2)) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!cb_jifen.isChecked()) {
                    Toast.makeText(me, "登录前请先阅读并勾选同意协议内容", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.login(phone, mCode2, "examplechannel1");
                }
                break;
            // These views are bound to the handler but do nothing on click.
            case R.id.code:
            case R.id.code4:
            case R.id.shojihao:
            case R.id.code2:
            case R.id.login_phone:
                break;
            case R.id.login_securitycode:
                break;
        }

    }

    /**
     * Reads the MY_CHANNEL value from the application's manifest meta-data.
     */
    private String readMetaDataFromApplication() {

        try {
            //获取ApplicationInfo对象
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            //获取渠道标识
            String msg = appInfo.metaData.getString("MY_CHANNEL");
            return msg;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when getApplicationInfo throws NameNotFoundException. The method then
        // returns this fixed string instead of a meta-data value.
        return "huawei";
    }

    /**
     * 登陆成功
     */
    @Override
    public void loginSucceed() {
        // Posts login_succeed before starting MainActivity, so subscribers learn of the login
        // while this screen is still alive. finish then removes the login screen.
        EventUtil.post("login_succeed");
        MainActivity.start(me, 1);
        finish();
    }

    @Override
    public void showValidCode(Bitmap bitmap) {
        //刷新图形验证码
        runOnUiThread(() -> {
            if (bitmap != null) {
                mIvCode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void sendSuccess() {
        //短信验证码发送成功
        code3.startCountDown();
        // When the countdown ends, a fresh captcha is fetched, so sending the code again needs the
        // value shown in the new image.
        code3.setOnFinishListener(() -> {
            presenter.getImageCode();//刷新下图形验证码
        });
    }

    @Override
    public void toBindPhone(WxTokenBean wxTokenBean, String nickname, String headimgurl) {
        // Hides the loading indicator that onMessageEvent showed for the WeChat flow, then opens
        // the phone-binding screen with the WeChat unionid and profile fields.
        hidePostLoading();
        BindphonenumberActivity.start(me, wxTokenBean.unionid, nickname, headimgurl);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first. This override only adds the WeChat response
        // branch.
        super.onMessageEvent(event);
        // For this event name, the event data must be a SendAuth.Resp or the cast throws. The
        // chain goes auth code → access token → user info → presenter.loginByWeChat, which is
        // posted to the UI thread. The first Runnable passed to each ThirdLoginManager call only
        // hides the loading indicator. On success, loginSucceed ends this screen, and toBindPhone
        // hides it.
        if (event.equals("event_action_wechat_resp")) {
            SendAuth.Resp resp = (SendAuth.Resp) event.getData();
            showPostLoading();
            ThirdLoginManager.getAccessToken(resp.code, new Runnable() {
                @Override
                public void run() {
                    hidePostLoading();
                }
            }, new ThirdLoginManager.AccessTokenCallback() {
                @Override
                public void onAccessTokenCallback(WxTokenBean tokenBean) {
                    ThirdLoginManager.getUserInfo(tokenBean, new Runnable() {
                        @Override
                        public void run() {
                            hidePostLoading();
                        }
                    }, new ThirdLoginManager.WxUserInfoCallback() {
                        @Override
                        public void onWxUserInfoCallback(String nickname, String headimgurl) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The same tokenBean from the access-token step goes to the
                                    // presenter with the profile fields. toBindPhone later reads
                                    // its unionid.
                                    presenter.loginByWeChat(tokenBean, nickname, headimgurl);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Reports this install to the server with the stored token, IMEI, OAID, OS version and fixed
     * channel. Every callback is empty, so neither the response nor an error changes the screen.
     */
    private void getInfo() {

        NetManager.defApi()
                .getFlowActivate(PreferenceUtils.getToken(), PreferenceUtils.getIMEI(), PreferenceUtils.getOaid(), PreferenceUtils.getVersion(), "examplechannel1")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {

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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the privacy popup each time the window gains focus while acceptance is not stored
        // and no popup is on screen. The popup is focusable, so the activity loses focus while it
        // is shown and regains it after a dismiss.
        if (hasFocus) {
            if (!PreferenceUtils.getFirstAccect()) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {

                    } else {
                        showPop();
                    }
                } else {
                    showPop();
                }
            }
        }
    }

    /**
     * Builds and shows a full-screen, focusable privacy popup over ll_other. Its accept choice
     * stores the acceptance and may start one-tap login, and its decline choice finishes the
     * activity.
     */
    private void showPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_private_pop,
                null);
        TextView redio1 = view.findViewById(R.id.redio1);
        TextView redio2 = view.findViewById(R.id.redio2);
        TextView xieyi = view.findViewById(R.id.tv_xieyi);
        //获取SpannableString对象
        SpannableStringBuilder builder = new SpannableStringBuilder("为了更好的保障您的权益，请您认真阅读《用户协议》和《隐私协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。");
        //设置关键字颜色
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In the popup text, index 18 is the 《 of 《用户协议》, whose 》 sits at 23, so 18–24 covers it.
        // 24 is 和, and 25–31 covers 《隐私协议》, ending at the 》 at index 30.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置LinkMovementMethod后ClickableSpan才能响应点击
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //设置关键字点击效果
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the same registration-agreement page as the login screen's first link.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.agreement-site.example/agree/registration-agreement");
                startActivity(intent);
            }

            //设置为false 去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override

            public void onClick(@NonNull View widget) {
                // Opens the same privacy-agreement page as the login screen's second link.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.agreement-site.example/agree/privacy-agreement1");
                startActivity(intent);
            }

            //设置为false 去掉下划线
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(me, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The clickable spans reuse the ranges of the color spans so that the highlighted words
        // are the tappable ones.
        builder.setSpan(clickableSpan, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyi.setText(builder);
        //设置窗口的布局
        popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        // The true passed to the constructor makes the popup focusable, which is what takes window
        // focus from the activity while the popup is visible.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // 显示PopuWindow
        popupWindow.showAtLocation(ll_other, Gravity.CENTER, 0, 0);
        // Accept: dismisses the popup and stores acceptance within the same click.
        // onWindowFocusChanged therefore finds the flag set and does not show the popup again. It
        // then starts full-screen one-tap login when the SDK reports it available.
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                PreferenceUtils.putFirstAccect(true);
                if (JVerificationInterface.checkVerifyEnable(LoginActivity.this)) {
                    loginAuth(false);
                }

            }
        });
        // Decline: dismisses the popup and closes the login screen without storing acceptance, so
        // the popup appears again on the next visit.
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                finish();
            }
        });
    }

    /**
     * Opens the store listing for packageName through a market: URI. When no installed app handles
     * that URI, ActivityNotFoundException is caught and only printed, and the user sees nothing.
     */
    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            //尝试跳转
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //跳转失败,可以给用户一个应用市场未安装的提示
            e.printStackTrace();
        }
    }

    /**
     * Starts JVerification one-tap login. isDialogBtnClick selects dialog or full-screen layouts
     * for the auth page, and every call in this class passes false.
     */
    private void loginAuth(final boolean isDialogBtnClick) {
        // The UI config must be applied before loginAuth opens the auth page, or the page would
        // not use these layouts.
        setUIConfig(isDialogBtnClick);
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // 成功时content为登录token，不写入日志
                String msgString = "[" + code + "]message=" + (code == 6000 ? "***" : content) + ", operator=" + operator;
                Log.d(TAG, msgString);

                // Every result, success or not, replaces savedLoginState with a fresh bundle of
                // code, content and operator.
                Bundle bundle = new Bundle();
                bundle.putInt(LOGIN_CODE, code);
                bundle.putString(LOGIN_CONTENT, content);
                bundle.putString(LOGIN_OPERATOR, operator);
                savedLoginState = bundle;
                // Only 6000 is treated as success here, and its content is passed to jpushLogin as
                // the login token. Every other code leaves the user on this LoginActivity.
                if (code == 6000) {
                    jpushLogin(content);
                }
                Log.d(TAG, msgString);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {
                // Auth-page events are only logged. They do not change this screen.
                Log.d(TAG, "[onEvent]. [" + i + "]message=" + s);
            }
        });
    }

    private void setUIConfig(boolean isDialogMode) {
        // Hands the SDK both portrait and landscape layouts built for the same mode, and the SDK
        // picks one by orientation.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isDialogMode), getLandscapeConfig(isDialogMode));
    }

    /**
     * Builds the portrait auth-page layout. Dialog mode gives a 360×390 dp window with a custom
     * close button and a loading animation. Full-screen mode adds a tappable WeChat icon, an
     * "other ways to log in" label and a "switch account" label, and links the agreement pages
     * used elsewhere on this screen.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isDialogMode) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        ImageView weixinImgView = new ImageView(this);
        weixinImgView.setImageResource(R.mipmap.icon_login_new_wechat);
        // A 60 dp square icon. dp2Pix turns 60 into 165 px at density 2.75, since 60 × 2.75 + 0.5
        // = 165.5 truncates to 165.
        RelativeLayout.LayoutParams weixinLp = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 60),
                dp2Pix(getApplicationContext(), 60));
        weixinLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView weixinTextView = new TextView(this);
        weixinTextView.setText("其他方式登录");
        weixinTextView.setTextSize(12);
        weixinTextView.setTextColor(getResources().getColor(R.color.BBBBBB));
        RelativeLayout.LayoutParams weixinTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weixinTextLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView changeTextView = new TextView(this);
        changeTextView.setText("切换账号");
        changeTextView.setTextSize(15);
        changeTextView.setTextColor(getResources().getColor(R.color.D9B287));
        RelativeLayout.LayoutParams changeTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeTextLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),
                dp2Pix(getApplicationContext(), 40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        //添加loading
        ImageView img = new ImageView(getApplicationContext());
        // Loading dot and its animation. Only the dialog branch passes them to setLoadingView.
        img.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(relativeParam);
        Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);


        // Both branches position views with top margins in dp measured from the top of their
        // container.
        if (isDialogMode) {
            weixinLp.setMargins(dp2Pix(LoginActivity.this, 100),
                    dp2Pix(LoginActivity.this, 250), 0, 0);
            weixinImgView.setLayoutParams(weixinLp);

            lp.setMargins(0, dp2Pix(LoginActivity.this, 250),
                    dp2Pix(LoginActivity.this, 100), 0);
            imageView.setLayoutParams(lp);

            //自定义关闭授权按钮
            ImageButton cancelBtn = new ImageButton(getApplicationContext());
            cancelBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams cancelBtnLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelBtnLp.setMargins(10, 10, 0, 0);
            cancelBtn.setLayoutParams(cancelBtnLp);
            // Dialog-mode settings. The privacy box starts unchecked, and tapping login while it
            // is unchecked shows the hint toast built here.
            builder.setAuthBGImgPath("main_bg") //设置授权页背景图片
                    .setNavColor(0xFF0086D0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题
                    .setNavTextColor(0xFFFFFFFF) //设置导航栏标题颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航栏返回图标
                    .setLogoWidth(70).setLogoHeight(70).setLogoHidden(false).setNumberColor(0xFF333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(0xFFFFFFFF)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置checkbox未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置checkbox选中时的图片
                    .setSloganTextColor(0xFF999999) //设置slogan文本颜色
                    .setLogoOffsetY(25) //设置logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm") //设置logo图片
                    .setNumFieldOffsetY(130) //设置号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(160) //设置slogan相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(184) //设置登录按钮相对于标题栏下边缘y偏移
                    .setNumberSize(18) //设置号码栏字体大小
                    .setPrivacyState(false) //设置隐私条款默认选中状态
                    .setNavTransparent(false) //设置导航栏背景不透明
                    .setPrivacyOffsetY(5) //设置隐私条款相对于屏幕下边缘y偏移
                    .setDialogTheme(360, 390, 0, 0, false) //设置弹窗模式, 宽360dp, 高390dp
                    .setLoadingView(img, operatingAnim)
                    .enableHintToast(true, Toast.makeText(getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    .addCustomView(cancelBtn, true, null)//添加自定义view到原生页面
            ;

        } else {


            // Full-screen stacking from the top: "switch account" at 310 dp, the label at 420 dp,
            // then the WeChat icon at 450 dp. The 30 dp gap puts the 12 sp label directly above
            // the icon.
            weixinLp.setMargins(0, dp2Pix(LoginActivity.this, 450), 0, 0);
            weixinImgView.setLayoutParams(weixinLp);
            weixinTextLp.setMargins(0, dp2Pix(LoginActivity.this, 420), 0, 0);
            weixinTextView.setLayoutParams(weixinTextLp);
            changeTextLp.setMargins(0, dp2Pix(LoginActivity.this, 310), 0, 0);
            changeTextView.setLayoutParams(changeTextLp);
            lp.setMargins(0, dp2Pix(LoginActivity.this, 400),
                    dp2Pix(LoginActivity.this, 100), 0);
            imageView.setLayoutParams(lp);

            Button mTitleTextView1 = new Button(this);
            mTitleTextView1.setText("导航栏按钮");
            mTitleTextView1.setTextColor(0xff3a404c);
            mTitleTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mTitleTextView1.setLayoutParams(lp2);

            // Full-screen settings. Offsets run downward: logo at 100, number field at 240, slogan
            // at 270, login button at 354. The privacy checkbox starts unchecked.
            builder.setNavColor(0xffffffff)
                    .setLogoWidth(100)
                    .setLogoHeight(100)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .enableHintToast(true, null)
                    .setLogBtnText("本机号码一键登录") //设置登录按钮文字
                    .setLogBtnHeight(55)
                    .setLogBtnTextColor(0xff333333)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("服务协议", "https://www.agreement-site.example/agree/registration-agreement")
                    .setAppPrivacyTwo("隐私声明", "https://www.agreement-site.example/agree/privacy-agreement1")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setPrivacyCheckboxSize(20)
                    .setPrivacyTextSize(16)
                    .setUncheckedImgPath("um_icon_unselect_pay")
                    .setCheckedImgPath("cb_pay")
                    .setSloganTextColor(0xff999999) //设置slogan文本颜色
                    .setLogoOffsetY(100) //设置logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm") //设置logo图片
                    .setNumFieldOffsetY(240) //设置号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(270) //设置slogan相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(354) //设置登录按钮相对于标题栏下边缘y偏移
                    .setNumberSize(18) //设置号码栏字体大小
                    .setPrivacyState(false) //设置隐私条款默认选中状态
                    .setNavTransparent(false) //设置导航栏背景不透明
                    .setPrivacyOffsetY(35) //设置隐私条款相对于屏幕下边缘y偏移
                    .addCustomView(weixinImgView, true, new JVerifyUIClickCallback() {//添加自定义view到授权页面
                        @Override
                        public void onClicked(Context context, View v) {
                            // Sends the same WeChat authorization request as the form's WeChat
                            // button. The reply reaches onMessageEvent in the same way, but this
                            // path does not look at cb_jifen.
                            ThirdLoginManager.sendWechatReq();
                        }
                    })
                    .addCustomView(weixinTextView, true, null)
                    .addCustomView(changeTextView, true, new JVerifyUIClickCallback() {//添加自定义view到授权页面
                        // Tapping "switch account" runs an empty handler.
                        @Override
                        public void onClicked(Context context, View v) {
                        }
                    });
        }
        return builder.build();
    }

    /**
     * Builds the landscape auth-page layout with the same two modes. Dialog mode uses a 500×350 dp
     * window with a close button. Full-screen mode adds a 40 dp WeChat icon, and that icon only
     * shows a toast when tapped.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isDialogMode) {

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        ImageView weixinImgView = new ImageView(this);
        weixinImgView.setImageResource(R.mipmap.icon_login_new_wechat);
        RelativeLayout.LayoutParams weixinLp = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),
                dp2Pix(getApplicationContext(), 40));
        weixinLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40),
                dp2Pix(getApplicationContext(), 40));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        if (isDialogMode) {
            // In dialog mode the icon sits 200 dp from the left and 235 dp from the top.
            weixinLp.setMargins(dp2Pix(LoginActivity.this, 200),
                    dp2Pix(LoginActivity.this, 235), 0, 0);
            weixinImgView.setLayoutParams(weixinLp);

            lp.setMargins(0, dp2Pix(LoginActivity.this, 235),
                    dp2Pix(LoginActivity.this, 200), 0);
            imageView.setLayoutParams(lp);

            ImageButton cancelBtn = new ImageButton(getApplicationContext());
            cancelBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams cancelBtnLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cancelBtnLp.setMargins(10, 10, 0, 0);
            cancelBtn.setLayoutParams(cancelBtnLp);
            builder.setAuthBGImgPath("main_bg") //设置授权页背景图片
                    .setNavColor(0xFF0086D0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题
                    .setNavTextColor(0xFFFFFFFF) //设置导航栏标题颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航栏返回图标
                    .setLogoWidth(70).setLogoHeight(70).setLogoHidden(false).setNumberColor(0xFF333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(0xFFFFFFFF)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置checkbox未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置checkbox选中时的图片
                    .setSloganTextColor(0xFF999999) //设置slogan文本颜色
                    .setLogoOffsetY(25) //设置logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm") //设置logo图片
                    .setNumFieldOffsetY(120) //设置号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(155) //设置slogan相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(180) //设置登录按钮相对于标题栏下边缘y偏移
                    .setPrivacyOffsetY(10) //设置隐私条款相对于屏幕下边缘y偏移
                    .setDialogTheme(500, 350, 0, 0, false) //设置弹窗模式, 宽500dp, 高350dp
                    .enableHintToast(true, null)
                    .addCustomView(cancelBtn, true, null)//添加自定义view到原生页面
            ;

        } else {


            // In full-screen mode the icon moves up to 100 dp from the top and keeps the 200 dp
            // left margin.
            weixinLp.setMargins(dp2Pix(LoginActivity.this, 200),
                    dp2Pix(LoginActivity.this, 100), 0, 0);
            weixinImgView.setLayoutParams(weixinLp);

            lp.setMargins(0, dp2Pix(LoginActivity.this, 100),
                    dp2Pix(LoginActivity.this, 200), 0);
            imageView.setLayoutParams(lp);

            Button mTitleTextView1 = new Button(this);
            mTitleTextView1.setText("导航栏按钮");
            mTitleTextView1.setTextColor(0xff3a404c);
            mTitleTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mTitleTextView1.setLayoutParams(lp2);

            // Same look as the dialog branch, but with no dialog theme and with the number field,
            // slogan and button shifted down to 150, 185 and 210.
            builder.setAuthBGImgPath("main_bg") //设置授权页背景图片
                    .setNavColor(0xFF0086D0) //设置导航栏颜色
                    .setNavText("登录") //设置导航栏标题
                    .setNavTextColor(0xFFFFFFFF) //设置导航栏标题颜色
                    .setNavReturnImgPath("umcsdk_return_bg") //设置导航栏返回图标
                    .setLogoWidth(70).setLogoHeight(70).setLogoHidden(false).setNumberColor(0xFF333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(0xFFFFFFFF)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                    .setUncheckedImgPath("umcsdk_uncheck_image") //设置checkbox未选中时的图片
                    .setCheckedImgPath("umcsdk_check_image") //设置checkbox选中时的图片
                    .setSloganTextColor(0xFF999999) //设置slogan文本颜色
                    .setLogoOffsetY(30) //设置logo相对于标题栏下边缘y偏移
                    .setLogoImgPath("logo_cm") //设置logo图片
                    .setNumFieldOffsetY(150) //设置号码栏相对于标题栏下边缘y偏移
                    .setSloganOffsetY(185) //设置slogan相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(210) //设置登录按钮相对于标题栏下边缘y偏移
                    .setPrivacyOffsetY(10) //设置隐私条款相对于屏幕下边缘y偏移
                    .addCustomView(weixinImgView, true, new JVerifyUIClickCallback() {//添加自定义view
                        @Override
                        public void onClicked(Context context, View v) {
                            // Only shows a toast. No login is started from this icon.
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return builder.build();
    }

    /**
     * 将dp转化为px
     */
    private int dp2Pix(Context context, float dp) {
        // Converts dp to pixels using the display density of the given context.
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the density cannot be read, the dp value is returned truncated, as if density
            // were 1.
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 40 dp at density 1.5 gives 60.5, which becomes 60, and 100 dp at density 2.625
        // gives 263.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Exchanges the one-tap token for this app's own login token on the server, sending the token
     * with a fixed type number, IMEI, OAID, channel and OS version.
     */
    private void jpushLogin(String loginToken) {
        NetManager.defApi()
                .loginJpush(loginToken, 4, PreferenceUtils.getIMEI(), PreferenceUtils.getOaid(), "examplechannel1", PreferenceUtils.getVersion())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {
                        // There is no observeOn, so onNext may run off the main thread; the UI
                        // work is therefore posted with runOnUiThread. Only the status "success"
                        // stores the returned token, posts login_succeed and starts MainActivity
                        // with 1, then finishes LoginActivity as loginSucceed does. Any other
                        // status does nothing and shows no message.
                        runOnUiThread(() -> {
                            if ("success".equals(objectNetBean.getStatus())) {
                                PreferenceUtils.putToken(objectNetBean.getData());
                                EventUtil.post("login_succeed");
                                MainActivity.start(me, 1);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows a "login failed, try again later"
                        // toast on the UI thread and leaves the user on this screen.
                        runOnUiThread(() -> Toast.makeText(me, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
