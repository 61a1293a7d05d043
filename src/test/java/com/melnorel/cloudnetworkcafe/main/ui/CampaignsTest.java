/*
 * Logs the seed user in through WelcomeActivity and MainActivity, then works with the campaign
 * pop-ups that Home adds as separate windows and with the float it adds to the main window's
 * decor. Some tests tap pop-ups from the top, the last added, to check which campaign screen each
 * one opens. Others use openFromHome to reach one screen and check its texts, task claims,
 * exchanges, rule pop-up and an Alipay order that ends unpaid. The backend's call log and the seed
 * user's record show what the server received. openHome sets the main and backend fields, so it
 * must run, directly or through openFromHome, before the other helpers are used.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.backend.Backend;

/**
 * Jobs 26, 28 and 50 to 54: Home's campaign pop-ups, shortcut and monthly-card promo, and the
 * five campaign screens they open, with the seed user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    /**
     * The seed user's phone, used to read its backend record after each claim or exchange.
     */
    private static final String PHONE = "13800000001";
    /** The campaigns of the backend's data with a pop-up, in its order (the last one lies on top). */
    private static final int POPUPS = 8;

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * Assigned by openHome; popups(), shortcut() and the window lookups all read it.
     */
    private Activity main;

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void popupsOpenTheirCampaignAndLeaveItsShortcut() throws Exception {
        List<View> popups = openHome();
        Class<?>[] screens = {ActivityRechargeActivity.class, SummerActivity.class, DragonBoatActivity.class,
                NationalDayActivities.class, DoubleElevenActivity.class, WebViewActivity.class, ZhouQiCardActivity.class};
        // Walks from index 7 down to 1 with screens[i - 1]: pop-up 7 opens ZhouQiCardActivity and
        // pop-up 1 opens ActivityRechargeActivity. Pop-up 0 is the reward-video pop-up and has no
        // entry in the table.
        for (int i = POPUPS - 1; i > 0; i--) {
            popups.get(i).findViewById(R.id.iv_bg).performClick();
            Intent opened = nextStarted();
            assertEquals(screens[i - 1].getName(), opened.getComponent().getClassName());
            if (screens[i - 1] == WebViewActivity.class) {
                // The web campaign gets its address in the Url extra.
                assertEquals("https://h5.netbar.example/activity/double12", opened.getStringExtra("Url"));
                // the campaign's page, served by the stand-in
                WebView web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get().findViewById(R.id.webView);
                // Robolectric's WebView loads nothing, so the URL it was given is fetched with
                // OkHttp, and try-with-resources closes the response.
                try (Response page = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
                    assertTrue(page.body().string().contains("双十二活动"));
                }
            }
        }
        // the shortcut left floating is the last campaign tapped: Labour Day's recharge
        shortcut().findViewById(R.id.iv_bg).performClick();
        // The last pop-up tapped in the loop was index 1, so the float now opens
        // ActivityRechargeActivity.
        assertEquals(ActivityRechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the reward-video pop-up asks the backend whether a video may be watched now
        popups.get(0).findViewById(R.id.tv_go_video).performClick();
        // Only the request to getVideoOverTime is checked, not its answer.
        waitUntil(() -> backend.calls().stream().anyMatch(call -> call.path.equals("/cloud/android/yundouTask/getVideoOverTime")));
    }

    @Test
    public void monthlyCardPromoOpensItsPage() throws Exception {
        openHome();
        // No pop-up was tapped in this test, so the float is still the monthly-card promo.
        shortcut().findViewById(R.id.iv_bg).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the stored token and channel=4.
        assertEquals("https://web.example/monthlyCardActivity?token=" + PreferenceUtils.getToken() + "&channel=4",
                page.getStringExtra("Url"));
    }

    @Test
    public void labourDayShowsTiersGivesTheVipGiftAndPaysUnpaid() throws Exception {
        ActivityRechargeActivity screen = openFromHome(ActivityRechargeActivity.class);
        // Waits for the first tier to arrive from the backend before the other texts are read.
        waitForText(screen, R.id.tv_coin_one, "1000云币");
        assertEquals("送400", text(screen, R.id.tv_send_coin_two));
        assertEquals("待领取", text(screen, R.id.tv_vip3_btn));
        // a VIP2 user takes the VIP1 gift of 30 free minutes
        screen.findViewById(R.id.tv_vip1_btn).performClick();
        waitForText(screen, R.id.tv_vip1_btn, "已领取");
        // Worked number: the seed user starts with 30 minutes of experienceTime, and the 30-minute
        // gift makes 60. The other screens' totals of 150 and 90 follow from the same start.
        assertEquals(60, backend.user(PHONE).get("experienceTime").getAsInt());
        // WeChat Pay, the default, needs the WeChat app: none on the device, nothing is ordered
        screen.findViewById(R.id.ll_two).performClick();
        // ll_two selects the second tier, and this submit uses the default WeChat Pay; the check
        // on the wxpay paths shows that nothing was ordered.
        screen.findViewById(R.id.tijiao).performClick();
        screen.findViewById(R.id.ll_alipay).performClick();
        screen.findViewById(R.id.tijiao).performClick();
        // The Alipay order for the second tier carries money 30.0 and coin 400, matching the
        // tier's 送400 label.
        Backend.Call order = payment("/cloud/android/alipay/labour_day_app_pay");
        assertEquals("30.0", order.param("money"));
        assertEquals("400", order.param("coin"));
        assertFalse(backend.calls().stream().anyMatch(call -> call.path.startsWith("/cloud/android/wxpay/")));
    }

    @Test
    public void dragonBoatTaskGivesHappyWaterToExchangeAndPaysUnpaid() throws Exception {
        DragonBoatActivity screen = openFromHome(DragonBoatActivity.class);
        // The count starts at 8; the first task's 2 bring it to 10.
        waitForText(screen, R.id.tv_dragon_num, "8");
        assertEquals("600云币", text(screen, R.id.tv_recharge_five_coin));
        TextView exchange = screen.findViewById(R.id.btn_dragon_change);
        assertEquals("快乐水不足", exchange.getText().toString());
        assertFalse(exchange.isEnabled());
        ListView tasks = screen.findViewById(R.id.lv_dragon);
        assertEquals("未完成", row(tasks, 2, R.id.tv_join));
        // recharged 150 yuan: the first task's 2 快乐水 make 10, enough to exchange for 120 minutes
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        waitForText(screen, R.id.tv_dragon_num, "10");
        assertEquals("已领取", row(tasks, 0, R.id.tv_join));
        exchange.performClick();
        // The exchange spends all 10, leaving 0, and adds 120 minutes: 30 + 120 = 150.
        waitForText(screen, R.id.tv_dragon_num, "0");
        assertEquals(150, backend.user(PHONE).get("experienceTime").getAsInt());
        assertRulesOpen(screen, R.id.tv_rule);
        screen.findViewById(R.id.ll_alipay).performClick();
        screen.findViewById(R.id.tijiao).performClick();
        Backend.Call order = payment("/cloud/android/alipay/dragon_boat_festival_app_pay");
        assertEquals("6.0", order.param("money"));
        // The same payment path is shared by several campaigns; activityType and activityName tell
        // them apart, here 4 and summerActivity.
        assertEquals("4", order.param("activityType"));
        assertEquals("summerActivity", order.param("activityName"));
    }

    @Test
    public void nationalDayTaskGivesFireworksAndPaysUnpaid() throws Exception {
        NationalDayActivities screen = openFromHome(NationalDayActivities.class);
        waitForText(screen, R.id.tv_dragon_num, "8");
        ListView tasks = screen.findViewById(R.id.lv_dragon);
        assertEquals("礼花+3", row(tasks, 1, R.id.tv_game_des));
        // Row 1 gives 3, taking the count from 8 to 11, and the backend stores it as zongziNum.
        tasks.performItemClick(tasks.getAdapter().getView(1, null, tasks), 1, 1);
        waitForText(screen, R.id.tv_dragon_num, "11");
        assertEquals("已领取", row(tasks, 1, R.id.tv_join));
        assertEquals(11, backend.user(PHONE).get("zongziNum").getAsInt());
        assertRulesOpen(screen, R.id.tv_rule);
        screen.findViewById(R.id.ll_alipay).performClick();
        screen.findViewById(R.id.tijiao).performClick();
        Backend.Call order = payment("/cloud/android/alipay/dragon_boat_festival_app_pay");
        assertEquals("6", order.param("activityType"));
        assertEquals("NationalDay2021", order.param("activityName"));
    }

    @Test
    public void doubleElevenRowGivesCatsToExchangeAndPaysUnpaid() throws Exception {
        DoubleElevenActivity screen = openFromHome(DoubleElevenActivity.class);
        waitForText(screen, R.id.tv_dragon_num, "6");
        screen.findViewById(R.id.btn_dragon_change).performClick();
        assertEquals("数量不足！", AppTestSupport.latestToast());
        // recharged 150 yuan: the fourth row gives 5 猫头 and 200 points, then 10 猫头 buy 60 minutes
        RecyclerView rows = screen.findViewById(R.id.lv_dragon);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the fourth row
        // must be on screen.
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_join).performClick();
        waitForText(screen, R.id.tv_dragon_num, "11");
        // The row adds 200 points to a start of 560, giving 760.
        assertEquals(760, backend.user(PHONE).get("usableCredit").getAsInt());
        screen.findViewById(R.id.btn_dragon_change).performClick();
        // The exchange takes 10 of the 11, leaving 1, and adds 60 minutes: 30 + 60 = 90.
        waitForText(screen, R.id.tv_dragon_num, "1");
        assertEquals(90, backend.user(PHONE).get("experienceTime").getAsInt());
        assertRulesOpen(screen, R.id.tv_rule);
        screen.findViewById(R.id.ll_alipay).performClick();
        screen.findViewById(R.id.tijiao).performClick();
        Backend.Call order = payment("/cloud/android/alipay/dragon_boat_festival_app_pay");
        assertEquals("30", order.param("money"));
        assertEquals("1500", order.param("coin"));
        assertEquals("Double11", order.param("activityName"));
        // an order the server refuses starts no payment
        PreferenceUtils.putToken("expired");
        // The Alipay choice made earlier is still selected; only the token has changed.
        screen.findViewById(R.id.tijiao).performClick();
        waitForToast("登录已失效，请重新登录");
    }

    @Test
    public void summerRewardIsClaimedOnce() throws Exception {
        SummerActivity screen = openFromHome(SummerActivity.class);
        waitForText(screen, R.id.tv_use_one, "消耗500云币");
        assertEquals("得30分钟免费时长", text(screen, R.id.tv_get_one));
        // spent 1200 云币: the first reward's 30 minutes, once
        screen.findViewById(R.id.rl_get_one).performClick();
        waitForText(screen, R.id.tv_is_get_one, "已领取");
        screen.findViewById(R.id.rl_get_one).performClick();
        // Lets 600 ms pass so that a second request, if one were sent, would be recorded before
        // the count.
        AppTestSupport.idleFor(600);
        assertEquals(1, backend.calls().stream().filter(c -> c.path.endsWith("/get_summer_giving_reward")).count());
        assertEquals(60, backend.user(PHONE).get("experienceTime").getAsInt());
        assertRulesOpen(screen, R.id.iv_rule);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The seed user, logged in before, starts the app; the main screen opens as after login
     * (Home then asks for the campaigns). Returns Home's campaign pop-ups, bottom first.
     */
    private List<View> openHome() throws InterruptedException {
        // the device's place for the app's native libraries, where Fresco's SoLoader looks
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Each openHome call fetches the backend afresh and reassigns the field.
        backend = AppTestSupport.backend();
        PreferenceUtils.putFirstAccect(true);
        PreferenceUtils.putQsn(true);
        // The seed token makes the welcome screen open MainActivity instead of the login screen.
        PreferenceUtils.putToken(AppTestSupport.seedUserToken());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Passes the welcome screen's delay; its start of MainActivity is then read through
        // nextStarted.
        AppTestSupport.idleFor(1600);
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // the campaigns' pop-ups, and the monthly-card promo the seed user's info asks for
        waitUntil(() -> popups().size() == POPUPS && shortcut() != null);
        return popups();
    }

    private List<View> popups() {
        List<View> found = new ArrayList<>();
        // The window manager's views include the main decor view, which is excluded by the test
        // below.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            // A pop-up is any other window that is still attached and contains iv_bg; the list
            // keeps the window manager's order.
            if (window != main.getWindow().getDecorView() && window.isAttachedToWindow() && window.findViewById(R.id.iv_bg) != null) {
                found.add(window);
            }
        }
        return found;
    }

    /** The float over the main screen (a campaign's shortcut or the monthly-card promo), or null. */
    private View shortcut() {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Only the decor's last child is checked, which is where the float sits.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last.findViewById(R.id.iv_bg) != null ? last : null;
    }

    /** Opens Home and taps its pop-ups from the top until one opens this screen, started as asked. */
    private <T extends Activity> T openFromHome(Class<T> screen) throws InterruptedException {
        List<View> popups = openHome();
        // One of the pop-ups must open the screen; the loop has no other end than the return.
        for (int i = popups.size() - 1; ; i--) {
            popups.get(i).findViewById(R.id.iv_bg).performClick();
            Intent opened = nextStarted();
            if (opened.getComponent().getClassName().equals(screen.getName())) {
                // The activity is built from the recorded intent so it receives the extras the
                // pop-up set.
                return Robolectric.buildActivity(screen, opened).setup().get();
            }
        }
    }

    /** Waits for the payment to end unpaid; the one order the screen asked of this path. */
    private Backend.Call payment(String path) throws InterruptedException {
        // Waiting for the failure toast first ensures the order request is already in the call
        // log.
        waitForToast("支付失败");
        List<Backend.Call> orders = new ArrayList<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals(path)) {
                orders.add(call);
            }
        }
        // Exactly one order on this path is expected, so a repeated submit would also fail the
        // check.
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    private static void assertRulesOpen(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // The latest pop-up window recorded by the application's shadow is the rules pop-up just
        // opened.
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        rules.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(rules.isShowing());
    }

    private static String row(ListView list, int position, int view) {
        // Builds a new row view from the adapter, so the text reflects the adapter's current data
        // rather than an on-screen row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private static void waitForText(Activity screen, int view, String text) throws InterruptedException {
        // Polls until the view shows the expected text; the texts are filled asynchronously from
        // backend answers.
        waitUntil(() -> text.equals(text(screen, view)));
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(AppTestSupport.latestToast()));
    }

    private Intent nextStarted() {
        // Runs pending main-looper tasks so that a start posted by a click is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
