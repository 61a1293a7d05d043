/*
 * Robolectric tests that bind WeChat to the seed user's account from two places and check both the
 * screen and the backend's record. The setup plays a returning user's launch: consent and token
 * are stored before WelcomeActivity is built, so it starts MainActivity, which is then built from
 * that intent. Each test clicks a binding entry, lets wechatAgrees answer the authorization and
 * waits for the label to read 已绑定. AppTestSupport.settle runs after each test.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.seedUserToken;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static com.melnorel.cloudnetworkcafe.main.login.SignInTest.wechatAgrees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** 8 binding WeChat to the account from the person centre and from Me. */
@RunWith(RobolectricTestRunner.class)
public class WechatBindTest {

    private Backend backend;
    private MainActivity main;

    /** A returning user's launch (the seed user's token kept), on the Me tab once it shows the account. */
    @Before
    public void startOnMe() throws Exception {
        // the device's place for the app's native libraries, where Fresco's SoLoader looks
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Kept so the tests can read the seed user's record (phone 13800000001) after the app's
        // requests change it.
        backend = backend();
        // Both values must be stored before WelcomeActivity is built, or its route shows consent
        // or login instead of MainActivity.
        PreferenceUtils.putFirstAccect(true);
        PreferenceUtils.putToken(seedUserToken());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Lets the 1600 ms splash run out so WelcomeActivity has started its next activity before
        // getNextStartedActivity reads it.
        idleFor(1600);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        TextView bound = main.findViewById(R.id.bangding);
        // 未绑定 only shows once the account info has loaded, so the tests click a screen whose later
        // change to 已绑定 can be told apart.
        waitUntil(() -> "未绑定".contentEquals(bound.getText()));
    }

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void personCentreBindsWechatAndShowsItBound() throws Exception {
        main.findViewById(R.id.ll_goto_person).performClick();
        // Built from the intent MainActivity started, so the person centre gets whatever extras
        // the click put in it.
        PersonCenterActivity person = Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView wechat = person.findViewById(R.id.tv_wechat);
        assertEquals("未绑定", wechat.getText().toString());

        person.findViewById(R.id.rl_wechat).performClick();
        // The authorization is answered with this openid, and the backend then stores the union id
        // u_wx_new and the name 微信新玩家 checked below.
        wechatAgrees("o_wx_new");
        waitUntil(() -> "已绑定".contentEquals(wechat.getText()));
        assertEquals("u_wx_new", backend.user("13800000001").get("wxUnionId").getAsString());
        // Once bound, the row no longer takes clicks, so a second bind cannot start from it.
        assertFalse(person.findViewById(R.id.rl_wechat).isClickable());
    }

    @Test
    public void meTabBindsWechatAndShowsItBound() throws Exception {
        TextView bound = main.findViewById(R.id.bangding);
        // On the Me tab, the label is itself the binding entry.
        bound.performClick();
        wechatAgrees("o_wx_new");
        waitUntil(() -> "已绑定".contentEquals(bound.getText()));
        assertEquals("微信新玩家", backend.user("13800000001").get("wxName").getAsString());
    }
}
