/*
 * Launch screen that waits 1.5 seconds and then routes the user. On first run it shows a consent
 * popup; after that it opens LoginActivity or MainActivity, depending on whether a token is
 * stored. Accepting consent saves a flag, initialises the JPush and JVerification SDKs, sends an
 * activation request and opens LoginActivity. Refusing twice finishes without saving anything. It
 * also holds a one-tap login flow: setUIConfig builds two custom auth page configs, loginAuth
 * shows the page, and a 6000 result code hands the content to jpushLogin, which stores the
 * returned token and opens MainActivity.
 */
package com.melnorel.cloudnetworkcafe.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;
import com.melnorel.cloudnetworkcafe.main.ui.WebViewActivity;
import com.melnorel.cloudnetworkcafe.wxapi.ThirdLoginManager;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.utils.StringUtils;

import java.lang.reflect.Method;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements Runnable so the activity itself is the delayed task posted in onCreate; run() makes
 * the routing decision once that delay ends.
 */
public class WelcomeActivity extends AppCompatActivity implements Runnable {
    /**
     * Bundle keys under which loginAuth records the result code, content and operator in the
     * static savedLoginState.
     */
    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";
    private static final String TAG = "WelcomeActivity";
    // 保存授权登录状态
    private static Bundle savedLoginState = new Bundle();
    /**
     * 权限申请标识
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * The popup currently on screen. showPop sets it, showPopTwo replaces it with the confirmation
     * popup, and run() checks it so a second consent popup is not stacked on a visible one.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor view passed to showAtLocation by both popups; it is looked up in onCreate, before
     * run() can show either of them.
     */
    private LinearLayout ll_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ll_other=(LinearLayout) this.findViewById(R.id.ll_other);

        // The delayed run() is posted before the brought-to-front check. When that check finishes
        // the activity, run() still fires later and leaves through its isFinishing() guard.
        getWindow().getDecorView().postDelayed(this, 1500L);
        // When launching only brought an existing task to the front, this extra instance finishes
        // instead of routing a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }


    }

    @Override
    public void run() {
        // Also stops when the app left the foreground during the 1.5 s wait, so no popup or screen
        // is opened while the app is not visible.
        if (isFinishing() || !AppUtils.isAppForeground()) {
            finish();
            return;
        }
        // Consent not yet given: show the popup and keep this activity alive, because only the
        // popup buttons finish it. The null and isShowing checks stop a duplicate popup if run()
        // executes again while one is visible.
        if (!PreferenceUtils.getFirstAccect()) {
            if (popupWindow == null) {
                showPop();
            } else {
                if (!popupWindow.isShowing()) {
                    showPop();
                }
            }

        } else {
            // Consent given. With no stored token the user goes to LoginActivity. With a stored
            // token, saveFirstLogin reports it and MainActivity opens with argument 1. Both paths
            // then finish this activity.
            if (StringUtils.isEmpty(PreferenceUtils.getToken())) {
                LoginActivity.start(WelcomeActivity.this);

            } else {
                saveFirstLogin(PreferenceUtils.getToken());

                MainActivity.start(WelcomeActivity.this, 1);
            }
            finish();
        }

    }


    /**
     * 获取激活后的微信来源 app渠道
     */
    private void getActivationSource() {
        // Sends the IMEI read by getIMEI (an empty string when unreadable), the stored OAID and
        // two fixed strings. It is called only from the agree buttons of the two consent popups,
        // after the SDKs are initialised.
        NetManager.defApi()
                .activationSource(getIMEI(this), PreferenceUtils.getOaid(), "sampleflavor1", "4")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<String> baseData) {
                        if (baseData.getStatus().equals("success")) {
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
     * Returns the device IMEI, or an empty string on any failure. Below API 21 it calls
     * getDeviceId directly. From 21 on it looks up getImei by reflection, so a missing method or a
     * SecurityException lands in the catch and the empty default is returned.
     */
    public String getIMEI(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < 21) {
                deviceId = tm.getDeviceId();
            } else {
                Method method = tm.getClass().getMethod("getImei");
                deviceId = (String) method.invoke(tm);
                Log.i("AAAAAAAAAAAA", "IMEI = " + deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 用户信息授权弹窗
     */
    private void showPop() {

        // Inflated with a null parent because the view belongs to the PopupWindow rather than to
        // the activity layout.
        View contentView = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.layout_private_pop_two, null);

        TextView bt_closePop = contentView.findViewById(R.id.redio1);
        TextView bt_refuse = contentView.findViewById(R.id.redio2);
        TextView tv_xieyi = contentView.findViewById(R.id.tv_xieyi);

        // Counting characters from 0, the first bracketed agreement title runs from its opening
        // bracket at 16 to its closing bracket at 21, so the end-exclusive range 16–22 covers it
        // exactly. The second title runs from 23 to 28, hence the range 23–29. Any edit to this
        // text means recomputing all four span ranges below.
        SpannableStringBuilder style = new SpannableStringBuilder("欢迎您使用电讯云网咖！我们将通过《用户协议》和《隐私协议》帮您了解我们收集、使用、存储和共享个人信息的情况及您的相关权利。为了帮助您提升产品体验，我们需要申请设备权限、设备信息，识别设备时我们需要申请获取设备的MAC地址，APP在后台和静默状态下申请获取设备的IMEI，MAC地址。\n为了方便您的账号登录，我们给您提供一键登录服务，我们使用第三方SDK需要在后台和静默状态下申请获取设备的IMEI，MAC地址。\n如您同意，请点击下方“同意”按钮以接受我们的服务。");
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色

        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F29F01)), 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, and
        // the titles would only be coloured.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // Same range as the first colour span; a tap opens WebViewActivity on the first
        // agreement's page, passed through the "Url" extra.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.netcafe.example/agree/registration-agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // ClickableSpan's default drawing uses the link colour with an underline; this
                // re-applies the accent colour and removes the underline and shadow so the title
                // matches the colour span.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(WelcomeActivity.this, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second title, range 23–29, opening WebViewActivity on the second agreement's page in the
        // same way.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                intent.putExtra("Url", "https://www.netcafe.example/agree/privacy-agreement1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(WelcomeActivity.this, R.color.color_F29F01));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_xieyi.setText(style);

        // Full-screen and focusable (last argument true), so it covers the whole welcome layout
        // and receives key input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置好参数之后再show
        popupWindow.showAtLocation(ll_other, Gravity.CENTER, 0, 0);


        // Agreeing saves the consent flag, so every later run() skips the popup and routes
        // directly. The SDKs are initialised only at this point, after consent. LoginActivity then
        // opens straight away, without waiting for the activation request.
        bt_closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                PreferenceUtils.putFirstAccect(true);

                JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
                JPushInterface.init(WelcomeActivity.this.getApplicationContext());
                // 初始化SDK
                JVerificationInterface.init(WelcomeActivity.this);
                JVerificationInterface.setDebugMode(true);

                PreferenceUtils.putJpushflgs("OK");
                //获取激活后的微信来源 app渠道
                getActivationSource();

                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));

                // Finishing removes the welcome screen from the back stack, so Back from
                // LoginActivity does not return here.
                finish();
            }
        });

        // Refusing closes nothing yet; it opens a confirmation popup on top of this one.
        bt_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopTwo();

            }
        });

    }

    /**
     * Second step of a refusal, shown over the first popup; it repeats the agree path or closes
     * everything.
     */
    private void showPopTwo() {
        View contentView = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.layout_private_pop_two_confirm, null);
        TextView bt_closePop = contentView.findViewById(R.id.redio1);
        TextView bt_refuse = contentView.findViewById(R.id.redio2);

        // The first popup is kept here before the field is reassigned. Both buttons must dismiss
        // both windows, and after the next line the field points at the confirmation popup.
        final PopupWindow firstPop = popupWindow;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置好参数之后再show
        popupWindow.showAtLocation(ll_other, Gravity.CENTER, 0, 0);

        // Agreeing from the confirmation repeats the first popup's agree steps, after closing both
        // windows.
        bt_closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                firstPop.dismiss();
                PreferenceUtils.putFirstAccect(true);

                JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
                JPushInterface.init(WelcomeActivity.this.getApplicationContext());
                // 初始化SDK
                JVerificationInterface.init(WelcomeActivity.this);
                JVerificationInterface.setDebugMode(true);

                PreferenceUtils.putJpushflgs("OK");
                //获取激活后的微信来源 app渠道
                getActivationSource();

                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));

                finish();
            }
        });

        // Refusing again closes both popups and finishes without calling putFirstAccect. A later
        // launch therefore takes the popup path in run() again.
        bt_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                firstPop.dismiss();
                finish();
            }
        });

    }


    /**
     * The custom UI is registered first so that the auth page opened by loginAuth uses it.
     */
    private void loginAuth(final boolean isPortrait) {
        // 设置自定义UI
        setUIConfig(isPortrait);
        // 请求授权登录
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                Bundle bundle = new Bundle();
                bundle.putInt(LOGIN_CODE, code);
                bundle.putString(LOGIN_CONTENT, content);
                bundle.putString(LOGIN_OPERATOR, operator);
                // Replaces the static bundle on every result, so it holds only the latest result
                // and outlives this activity instance.
                savedLoginState = bundle;

                // Code 6000 passes content to jpushLogin as its code argument; any other code
                // falls back to LoginActivity. The activity finishes in both cases, before the
                // jpushLogin response arrives.
                if (code == 6000) {
                    jpushLogin(content);

                } else {
                    LoginActivity.start(WelcomeActivity.this);
                }
                finish();

                Log.d(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);

            }
        });
    }


    /**
     * Both configs are built with the same isPortrait flag. Each builder chooses its layout from
     * that flag, not from the current screen orientation.
     */
    private void setUIConfig(boolean isPortrait) {
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(isPortrait), getLandscapeConfig(isPortrait));
    }


    /**
     * Creates the custom views first and lays them out per branch. Margins go through dp2Pix so
     * they scale with screen density, except the return button's 10-pixel margins, which stay in
     * raw pixels.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isPortrait) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        //微信登录按钮
        ImageView image = new ImageView(this);
        image.setImageResource(R.mipmap.icon_login_new_wechat);
        RelativeLayout.LayoutParams wechatParams = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 60), dp2Pix(getApplicationContext(), 60));
        // -1 is RelativeLayout.TRUE, the value addRule expects for rules that take no anchor view,
        // such as centring.
        wechatParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        //其他方式登录
        TextView other_login = new TextView(this);
        other_login.setText("其他方式登录");
        other_login.setTextSize((float) 12);
        other_login.setTextColor(getResources().getColor(R.color.BBBBBB));
        RelativeLayout.LayoutParams otherWxmParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherWxmParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        //切换账号
        TextView change_account = new TextView(this);
        change_account.setText("切换账号");
        change_account.setTextSize((float) 15);
        change_account.setTextColor(getResources().getColor(R.color.D9B287));
        RelativeLayout.LayoutParams changeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        changeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);


        //导航栏按钮
        ImageView navView = new ImageView(this);
        navView.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        // 设置状态条loading 自定义view
        ImageView loadingView = new ImageView(getApplicationContext());
        loadingView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParams);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);

        // True branch: the page is set up through setDialogTheme(360, 390, 0, 0, false), and the
        // return ImageButton is its only custom view.
        if (isPortrait) {
            wechatParams.setMargins(dp2Pix(this, 100), dp2Pix(this, 250), 0, 0);


            image.setLayoutParams(wechatParams);

            navParams.setMargins(0, dp2Pix(this, 250), dp2Pix(this, 100), 0);
            navView.setLayoutParams(navParams);

            //设置状态栏view
            ImageButton imgBtn = new ImageButton(getApplicationContext());
            imgBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            imgParams.setMargins(10, 10, 0, 0);
            imgBtn.setLayoutParams(imgParams);

            configBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图标
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)//手机号码字体颜色
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")     //登录按钮背景
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)//logo下方的标语文字颜色
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(130)//号码栏相对于屏幕左上角y偏移
                    .setSloganOffsetY(160)
                    .setLogBtnOffsetY(184)
                    .setNumberSize(18)//设置手机号码字体大小
                    .setPrivacyState(false)   //隐私栏checkBox状态
                    .setNavTransparent(false) //导航栏透明
                    .setPrivacyOffsetY(5)
                    .setDialogTheme(360, 390, 0, 0, false)
                    .setLoadingView(loadingView, anim)
                    .enableHintToast(true, Toast.makeText(getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    .addCustomView(imgBtn, true, null);


        } else {
            // False branch: a full page with three custom views stacked by top margin. The
            // change-account text sits at 310 dp, the other-login label at 420 dp and the icon at
            // 450 dp, each centred horizontally.
            wechatParams.setMargins(0, dp2Pix(this, 450), 0, 0);
            image.setLayoutParams(wechatParams);

            otherWxmParams.setMargins(0, dp2Pix(this, 420), 0, 0);
            other_login.setLayoutParams(otherWxmParams);

            changeParams.setMargins(0, dp2Pix(this, 310), 0, 0);
            change_account.setLayoutParams(changeParams);

            navParams.setMargins(0, dp2Pix(this, 400), dp2Pix(this, 100), 0);
            navView.setLayoutParams(navParams);

            // 设置导航栏view
            Button navButton = new Button(this);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navButtonParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            navButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

            navButton.setLayoutParams(navButtonParams);

            // The privacy links here point at the same two agreement pages the consent popup
            // opens, and the checkbox again starts unchecked.
            configBuilder
                    .setNavColor(0xffffffff)
                    .setLogoWidth(100)
                    .setLogoHeight(100)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .enableHintToast(true, null)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnHeight(55)
                    .setLogBtnTextColor(0xff333333)//登录按钮字体颜色
                    .setLogBtnImgPath("umcsdk_login_btn_bg")//登录按钮按钮
                    .setAppPrivacyOne("服务协议", "https://www.netcafe.example/agree/registration-agreement")
                    .setAppPrivacyTwo("隐私声明", "https://www.netcafe.example/agree/privacy-agreement1")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setPrivacyCheckboxSize(20)
                    .setPrivacyTextSize(16)
                    .setUncheckedImgPath("um_icon_unselect_pay")
                    .setCheckedImgPath("cb_pay")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(100)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(240)
                    .setSloganOffsetY(270)
                    .setLogBtnOffsetY(354)
                    .setNumberSize(18)
                    .setPrivacyState(false)   //隐私栏checkBox状态
                    .setNavTransparent(false)//导航栏透明
                    .setPrivacyOffsetY(35)
                    .addCustomView(image, true, new JVerifyUIClickCallback() {
                        //自定义图标按钮，打开微信登录
                        @Override
                        public void onClicked(final Context context, View view) {
                            // A click on the icon starts ThirdLoginManager's request directly from
                            // the auth page.
                            ThirdLoginManager.sendWechatReq();

                        }
                    })
                    .addCustomView(other_login, true, null)
                    .addCustomView(change_account, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(final Context context, View view) {
                            //切换账号，打开登录页
                            LoginActivity.start(WelcomeActivity.this);
                        }
                    });

        }

        return configBuilder.build();
    }

    /**
     * Mirrors the portrait builder with 40 dp icons. The true branch uses setDialogTheme(500, 350,
     * 0, 0, false). The false branch is a full page whose only custom view is the icon, and
     * tapping it just shows a toast.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isPortrait) {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        ImageView image = new ImageView(this);
        image.setImageResource(R.mipmap.icon_login_new_wechat);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        ImageView navView = new ImageView(this);
        navView.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40), dp2Pix(getApplicationContext(), 40));
        navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        if (isPortrait) {
            // Icon placed 200 dp from the left and 235 dp from the top; navView gets mirrored
            // right and top margins.
            relParams.setMargins(dp2Pix(this, 200), dp2Pix(this, 235), 0, 0);
            image.setLayoutParams(relParams);

            navParams.setMargins(0, dp2Pix(this, 235), dp2Pix(this, 200), 0);
            navView.setLayoutParams(navParams);

            //设置状态栏view
            ImageButton imgBtn = new ImageButton(getApplicationContext());
            imgBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            imgParams.setMargins(10, 10, 0, 0);
            imgBtn.setLayoutParams(imgParams);

            configBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图标
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)//手机号码字体颜色
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")     //登录按钮背景
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)//logo下方的标语文字颜色
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(120)//号码栏相对于屏幕左上角y偏移
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(imgBtn, true, null);


        } else {
            // Same horizontal placement as the true branch, but 100 dp from the top.
            relParams.setMargins(dp2Pix(this, 200), dp2Pix(this, 100), 0, 0);
            image.setLayoutParams(relParams);

            navParams.setMargins(0, dp2Pix(this, 100), dp2Pix(this, 200), 0);
            navView.setLayoutParams(navParams);

            // 设置导航栏view
            Button navButton = new Button(this);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navButtonParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            navButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

            navButton.setLayoutParams(navButtonParams);

            configBuilder
                    .setAuthBGImgPath("main_bg") //设置背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")//返回按钮图标
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)//手机号码字体颜色
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")     //登录按钮背景
                    .setAppPrivacyOne("应用自定义服务条款一", "https://www.jiguang.cn/about")
                    .setAppPrivacyTwo("应用自定义服务条款二", "https://www.jiguang.cn/about")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)//logo下方的标语文字颜色
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(150)//号码栏相对于屏幕左上角y偏移
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .addCustomView(image, true, new JVerifyUIClickCallback() {
                        //自定义图标按钮点击
                        @Override
                        public void onClicked(final Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();

                        }
                    });

        }

        return configBuilder.build();
    }


    /**
     * Converts dp to pixels by multiplying by display density, then rounding half up by adding 0.5
     * and truncating. For example, 60 dp at density 2.75 gives 165 + 0.5 → 165, and 25 dp at
     * density 1.5 gives 37.5 + 0.5 → 38. If the resource lookup throws, the dp value is returned
     * unscaled.
     */
    private int dp2Pix(Context context, float dpVal) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpVal * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpVal;
        }
    }


    /**
     * Reads the MY_CHANNEL string from the application's manifest meta-data. If the package lookup
     * throws NameNotFoundException, it logs the trace and returns a fixed fallback channel name.
     */
    private String readMetaDataFromApplication() {
        try {
            return getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("MY_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "huawei";
        }
    }


    /**
     * 极光一键登录 登录接口
     * channel (String) 渠道号
     */
    private void jpushLogin(String code) {
        // Sends the content from the auth result as code, together with the constant 4, the stored
        // IMEI and OAID, a fixed flavour string and the stored app version.
        NetManager.defApi()
                .loginJpush(code, 4,
                        PreferenceUtils.getIMEI(),
                        PreferenceUtils.getOaid(),
                        "sampleflavor1",
                        PreferenceUtils.getVersion())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {
                        // No observeOn is applied, so onNext may arrive off the main thread; the
                        // token save and activity start are therefore posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("success".equals(objectNetBean.getStatus())) {
                                    // The stored token is what run() checks on the next launch,
                                    // where a non-empty value skips LoginActivity and goes to
                                    // MainActivity.
                                    PreferenceUtils.putToken(objectNetBean.getData());
                                    // Broadcasts the login event before MainActivity opens, so
                                    // listeners can react to the new token.
                                    EventUtil.post("login_succeed");
                                    MainActivity.start(WelcomeActivity.this, 1);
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
     * 极光一键登录统计
     */
    private void saveFirstLogin(String Token) {
        // Sends the stored token each time run() finds one on launch. run() finishes the activity
        // right after subscribing, so nothing waits on this response.
        NetManager.defApi()
                .saveFirstLogin(Token)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NetBean<String> objectNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("success".equals(objectNetBean.getStatus())) {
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
