/*
 * Runs sign-in paths from a fresh first launch. firstLaunch builds WelcomeActivity, accepts its
 * consent pop-up and builds LoginActivity from the intent that the welcome screen started.
 * One-click login reads the TelephonyManager line number set by lineNumber. WeChat login is played
 * by wechatAgrees, which sends a SendAuth.Resp through the SDK channel into WXEntryActivity. A new
 * WeChat user continues to BindphonenumberActivity, and update checks follow what
 * SignIn.get().publish sets. The backend's call log and user records show what reached the server.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;
import com.melnorel.cloudnetworkcafe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;
import standin.backend.SignIn;

/**
 * Sign-in variants from a new user's first launch: 4 one-click login, 5 WeChat login, 6 a new
 * WeChat user binding a phone, 7 the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A new backend is assigned in setUp before each test.
     */
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend = backend();
        // Granted in every test so the line number that lineNumber sets can be read through
        // TelephonyManager.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The launcher on first launch, the consent accepted: the login screen it opens. */
    private LoginActivity firstLaunch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Lets 1600 ms of the main looper pass so the welcome screen's delayed consent pop-up is
        // showing before it is read.
        idleFor(1600);
        // Tapping redio1 in the latest pop-up accepts the consent, and WelcomeActivity then starts
        // the login screen.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.redio1).performClick();
        // The login activity is built from the exact intent the welcome screen started, because
        // Robolectric only records starts and does not launch them.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    private void lineNumber(String number) {
        // Sets the SIM line number that one-click login reads. For example, +8613600000003 set
        // here shows up in the backend as user 13600000003, so the +86 prefix is gone by the time
        // the server sees it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    private boolean versionAnswered() {
        // True once any recorded backend call has a path ending in /index/version, the update
        // check.
        return backend.calls().stream().anyMatch(c -> c.path.endsWith("/index/version"));
    }

    private static boolean wechatAsked() {
        // The WeChat SDK logs a message starting with sendReq under this tag when a request is
        // sent, so that log is the evidence that WeChat was asked.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq"));
    }

    /**
     * WeChat's part: its user agrees, and WeChat calls the app's wxapi entry activity with the
     * code, through the WeChat SDK's own channel.
     */
    public static void wechatAgrees(String openid) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // authorize(openid) returns a code that the backend ties to that openid, which the app
        // later exchanges for a login.
        resp.code = SignIn.get().authorize(openid);
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's token key is added to the bundle alongside the response fields before it is
        // sent over the channel.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // send must succeed and must start the app's WXEntryActivity; that recorded intent is then
        // built by hand so the entry activity actually runs.
        assertTrue(MMessageActV2.send(app, args));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), call.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, call).setup();
    }

    private void assertMainOpened(LoginActivity from, String phone) throws Exception {
        // Polls until the login result has been stored, then checks that the backend maps the
        // token to the expected phone.
        waitUntil(() -> !PreferenceUtils.getToken().isEmpty());
        assertEquals(phone, backend.phoneOf(PreferenceUtils.getToken()));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void oneClickLoginAfterConsentWithNoUpdateLogsTheLineInAndOpensMain() throws Exception {
        // The +86 form tests that the country prefix is removed before login.
        lineNumber("+8613600000003");
        LoginActivity login = firstLaunch();
        assertMainOpened(login, "13600000003");
        // One-click login leaves a backend user record whose phone field is the line number
        // without its prefix.
        assertEquals("13600000003", backend.user("13600000003").get("phone").getAsString());
    }

    @Test
    public void knownWechatUserLogsInFromTheLoginScreen() throws Exception {
        LoginActivity login = firstLaunch();
        ((CheckBox) login.findViewById(R.id.cb_jifen)).setChecked(true);
        // The WeChat button sends its request only when the agreement box is ticked; the last test
        // shows the refusal when it is not.
        login.findViewById(R.id.login_weixin).performClick();
        assertTrue(wechatAsked());

        wechatAgrees("o_wx_known");
        // The openid o_wx_known belongs to a user the backend already ties to 13700000002, so
        // login goes straight to main.
        assertMainOpened(login, "13700000002");
    }

    @Test
    public void newWechatUserBindsAPhoneNumberThenReachesMain() throws Exception {
        LoginActivity login = firstLaunch();
        ((CheckBox) login.findViewById(R.id.cb_jifen)).setChecked(true);
        login.findViewById(R.id.login_weixin).performClick();
        wechatAgrees("o_wx_new");
        // Waits without consuming the intent, then takes it from the login activity's shadow.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindphonenumberActivity.class.getName(), toBind.getComponent().getClassName());
        // No token is stored until a phone number is bound.
        assertEquals("", PreferenceUtils.getToken());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the login screen's loading dialog

        BindphonenumberActivity bind = Robolectric.buildActivity(BindphonenumberActivity.class, toBind).setup().get();
        ImageView picture = bind.findViewById(R.id.iv_code);
        waitUntil(() -> backend.captcha() != null && picture.getDrawable() != null);
        ((EditText) bind.findViewById(R.id.shojihao)).setText("13500000004");
        ((EditText) bind.findViewById(R.id.code)).setText(backend.captcha());
        bind.findViewById(R.id.code3).performClick();
        waitUntil(() -> backend.smsCode("13500000004") != null);
        String sms = backend.smsCode("13500000004");

        ((EditText) bind.findViewById(R.id.code2)).setText(sms.equals("000000") ? "000001" : "000000");
        // The wrong code is chosen the same way as on the login screen, so it never matches the
        // real SMS code.
        bind.findViewById(R.id.login_btw).performClick();
        waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused code keeps the bind screen open for another try.
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.code2)).setText(sms);
        bind.findViewById(R.id.login_btw).performClick();
        waitUntil(() -> !PreferenceUtils.getToken().isEmpty());
        assertEquals("13500000004", backend.phoneOf(PreferenceUtils.getToken()));
        // Binding stores the new WeChat user's union id, u_wx_new, on the record for the phone
        // just entered.
        assertEquals("u_wx_new", backend.user("13500000004").get("wxUnionId").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonDownloadsTheApk() throws Exception {
        // Publishes version 229 as an optional update; the dialog shows it as 2.2.9 and the
        // download path is /apk/cloudcafe-2.2.9.apk.
        SignIn.get().publish(229, false);
        LoginActivity login = firstLaunch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("2.2.9", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());

        update.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Waits until the latest dialog is a different one from the update dialog and is no longer
        // showing; the test takes this as the end of the download.
        waitUntil(() -> ShadowDialog.getLatestDialog() != update && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.equals("/apk/cloudcafe-2.2.9.apk")));
        // The download is saved in the app's external files directory, where exactly one non-empty
        // .apk must be found.
        File[] apks = login.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(1, apks.length);
        assertTrue(apks[0].length() > 0);
        // An optional update leaves the login screen open after downloading.
        assertFalse(login.isFinishing());
    }

    /** The branches the sign-in jobs rest on. */
    @Test
    public void withoutLineNumberOrAgreementOrWithForcedUpdateRefusedTheUserStaysOrLeaves() throws Exception {
        // no line number: no one-click login, the SMS login stays
        LoginActivity login = firstLaunch();
        // With no line number set, the test waits for the version answer, then lets 300 ms of real
        // time and 100 ms of looper time pass so any follow-up has run, and expects no activity
        // start and no token.
        waitUntil(this::versionAnswered);
        Thread.sleep(300);
        idleFor(100);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getToken());
        assertFalse(login.isFinishing());

        // WeChat login wants the agreement ticked first
        login.findViewById(R.id.login_weixin).performClick();
        // The toast asks the user to read and tick the agreement; no request may reach WeChat.
        assertEquals("登录前请先阅读并勾选同意协议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(wechatAsked());

        // a forced update refused closes the screen
        SignIn.get().publish(230, true);
        // A second login screen is built directly, so it runs its own update check against the
        // forced version 230.
        LoginActivity forced = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancel is pressed on the forced update's dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        // Runs the tasks already posted, so the finish that the cancel triggers takes effect
        // before the check.
        idleFor(0);
        assertTrue(forced.isFinishing());
    }
}
