package com.melnorel.cloudnetworkcafe.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** The main screen's three tabs, and the classify tab's inner pages, open and switch. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity main;

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void tabsOpenAndSwitchShowingTheirData() throws Exception {
        // the device's place for the app's native libraries, where Fresco's SoLoader looks
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppTestSupport.backend();
        // a returning user: consent given, a token the backend issued kept
        PreferenceUtils.putFirstAccect(true);
        PreferenceUtils.putToken(AppTestSupport.seedUserToken());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        ViewPager tabs = main.findViewById(R.id.viewPager);

        // Home first: the standard zone's machine, and its 上机 button
        assertEquals(1, tabs.getCurrentItem());
        waitForText(tabs, "Intel i5-10400");
        assertTrue(main.shangji.isShown());

        tap("我的");
        assertEquals(2, tabs.getCurrentItem());
        waitForText(tabs, "云网咖玩家");
        assertFalse(main.shangji.isShown());

        // classify: recommended games, then the game library's ranking, then the collection
        tap("分类");
        assertEquals(0, tabs.getCurrentItem());
        ViewPager pages = main.findViewById(R.id.pager);
        assertEquals(0, pages.getCurrentItem());
        waitForText(pages, "活动：新用户注册即送60分钟免费时长");
        waitForText(pages, "钢铁战线");
        tap("游戏库");
        assertEquals(1, pages.getCurrentItem());
        waitForText(pages, "单机游戏");
        waitForText(pages, "五对五战术射击");
        tap("我的收藏");
        assertEquals(2, pages.getCurrentItem());
        waitForText(pages, "剑与魔法的长篇冒险");

        tap("首页");
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(main.shangji.isShown());

        // Back leaves the app: the screen and its tabs close without an error
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Taps the tab or title showing this text. */
    private void tap(String text) {
        View view = find(main.getWindow().getDecorView(), text, null);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 5 s) until the pager's current page (the fragment it shows the user) has this text. */
    private void waitForText(ViewPager pager, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (FragmentManager.findFragment(page).getUserVisibleHint() && find(page, text, null) != null) return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("not shown: " + text);
        }
    }

    private static View find(View view, String text, View found) {
        if (view == null || found != null || view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found = find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
        return found;
    }
}
