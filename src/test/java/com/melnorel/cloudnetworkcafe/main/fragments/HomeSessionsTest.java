package com.melnorel.cloudnetworkcafe.main.fragments;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.last;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.startMain;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.click;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.opened;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.play;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.login;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.session;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.shown;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.RechargeActivity;
import com.melnorel.cloudnetworkcafe.main.ui.SelectMachineActivity;
import com.melnorel.cloudnetworkcafe.service.HeartbeatService;
import com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.backend.Backend;
import standin.backend.Sessions;

/** Sessions from Home: the logged-in main screen's Home tab, as a user uses it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionsTest {

    private static final String SEED_PHONE = "13800000001";

    private Backend backend;
    private com.melnorel.cloudnetworkcafe.main.MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    /** The main screen on Home, its zones shown and the user's answer come (Home's youth-mode nudge put away). */
    private void openHome() throws Exception {
        main = startMain().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        waitUntil(() -> shown("Intel i5-10400") != null && shown("确定") != null);
        tap("确定");
    }

    /** Taps Home's 上机 and starts on the node the region pop-up offers (the fastest). */
    private void startFromRegionPopup() throws Exception {
        click(home.shangji);
        waitUntil(() -> shown("确定") != null && shown("华北一区") != null);
        tap("确定");
    }

    private int calls(String path) {
        return (int) backend.calls().stream().filter(c -> c.path.endsWith(path)).count();
    }

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void cloudPcSessionFromHomeOpensThePlayer() throws Exception {
        openHome();
        click(home.shangji);
        // the region pop-up: the fastest node heads it, the other below, each with its ping
        waitUntil(() -> shown("确定") != null && shown("华北一区") != null && shown("华东一区") != null);
        assertNotNull(shown("无需排队"));
        TextView ping = ((View) shown("华东一区").getParent()).findViewById(R.id.tv_time);
        assertTrue(ping.getText().toString().matches("\\d+ms"));
        tap("确定");
        // distribution, price and time checks, then the confirm pop-up of the standard zone
        waitUntil(() -> shown("确定上机") != null);
        assertNotNull(shown("标准配置区"));
        tap("确定上机");

        Intent player = opened(main, MainActivity.class);
        assertEquals(1, calls("/bill/begin"));
        assertEquals("重新连接", home.shangji.getText().toString());
        // the player screen opens with the machine begin left it; given its surface, it starts the stream
        play(player);
        assertTrue(ShadowLog.getLogsForTag("yoka_player").stream().anyMatch(l -> l.msg.contains("start url=") && l.msg.contains("127.0.0.1:")));
    }

    @Test
    public void nodePickedByHandComesBackAndServesTheSession() throws Exception {
        openHome();
        click(home.ll_change_new);
        Intent pick = opened(main, SelectMachineActivity.class);
        SelectMachineActivity select = Robolectric.buildActivity(SelectMachineActivity.class, pick).setup().get();
        // every node of the zone, each with its ping
        waitUntil(() -> shown("华北一区") != null && shown("华东一区") != null);
        TextView ping = ((View) shown("华东一区").getParent()).findViewById(R.id.tv_time);
        assertTrue(ping.getText().toString().matches("\\d+ms"));
        tap("华东一区");
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("华东一区", home.tv_node_name.getText().toString());

        // the main screen's 上机 starts on the chosen node
        click(mainButton());
        tap("确定上机");
        waitUntil(() -> calls("/bill/begin") == 1);
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.endsWith("/bill/begin") && c.param("machineId").startsWith("m2-")));
    }

    /** The main screen's own 上机, over the tab bar. */
    private View mainButton() {
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.tabbar).getParent();
        return screen.getChildAt(screen.getChildCount() - 1);
    }

    /**
     * Another user holds the premium zone's only machine; this user starts there from Home and
     * is told the place in the queue. Returns the other user's bill.
     */
    private String queueBehindAnotherUser() throws Exception {
        String other = login("13900000002");
        backend.user("13900000002").addProperty("balance", "100.00");
        String otherBill = session(other, "3", "1", "");
        openHome();
        click(home.ll_three);
        startFromRegionPopup();
        waitUntil(() -> shown("当前排队第1位") != null);
        return otherBill;
    }

    @Test
    public void queueWaitsInBubbleThenCountdownBegins() throws Exception {
        String otherBill = queueBehindAnotherUser();
        tap("后台排队");
        tap("确定"); // the queue moves into the floating bubble
        waitUntil(() -> shown("排队中\n第1位") != null);

        idleFor(10_000); // the 10-second poll: still waiting
        waitUntil(() -> calls("/machine/get-istribution") == 1);
        NetManager.defApi().operating(login("13900000002"), otherBill, 2).blockingFirst();
        idleFor(10_000); // the next poll finds the machine freed for this user
        waitUntil(() -> shown("立即上机") != null);
        assertNull(shown("排队中\n第1位"));
        tap("立即上机");
        opened(main, MainActivity.class);
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.endsWith("/bill/begin") && c.param("machineId").equals("m1-3-1")));
    }

    @Test
    public void queueCountdownClosedWithBackStops() throws Exception {
        String otherBill = queueBehindAnotherUser();
        tap("后台排队");
        tap("确定");
        NetManager.defApi().operating(login("13900000002"), otherBill, 2).blockingFirst();
        idleFor(10_000);
        waitUntil(() -> shown("立即上机") != null);
        View countdown = shown("立即上机").getRootView();
        TextView seconds = countdown.findViewById(R.id.quan);
        countdown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        countdown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shown("立即上机"));
        String left = seconds.getText().toString();
        idleFor(3_000); // no more ticks, so no more vibrating
        assertEquals(left, seconds.getText().toString());
    }

    @Test
    public void higherVipJumpsTheQueueWithANoticeThenCancellingLeavesIt() throws Exception {
        queueBehindAnotherUser();
        // a VIP3 user joins the same queue ahead of this VIP2 user, who is told at the next poll
        String vip = login("13900000003");
        backend.user("13900000003").addProperty("balance", "100.00");
        backend.user("13900000003").addProperty("vipLevel", 3);
        assertEquals("1", NetManager.defApi().distribution(vip, 1, "3", "1", "", "").blockingFirst().getData().queueNum);
        idleFor(10_000);
        waitUntil(() -> shown("VIP3用户139****0003已插队到您前面") != null);
        idleFor(3_000); // shown, the notice is taken away
        waitUntil(() -> calls("/machine/remove-jump-tip") == 1);
        DistributionDto place = NetManager.defApi().getDistribution(PreferenceUtils.getToken(), "3", "1", 1, "").blockingFirst().getData();
        assertEquals("2", place.queueNum);
        assertEquals(0, ((List<?>) place.jumpQueue).size());

        tap("取消排队");
        waitUntil(() -> shown("取消排队") == null && "上机".contentEquals(home.shangji.getText()));
        assertEquals("1", NetManager.defApi().getQueueNum(PreferenceUtils.getToken()).blockingFirst().getData()); // the VIP3 user's
    }

    @Test
    public void runningSessionReconnectsRestartsAndEnds() throws Exception {
        // a session of the professional zone left running: the app kept its bill number
        String bill = session(login(SEED_PHONE), "2", "1", "");
        PreferenceUtils.putBillNo(bill);
        openHome();
        waitUntil(() -> "重新连接".contentEquals(home.shangji.getText()));

        click(home.shangji);
        opened(main, MainActivity.class);
        assertEquals(1, calls("/machine/set_time"));

        click(home.iv_xiufu);
        tap("确定重启");
        waitUntil(() -> "重启中...".contentEquals(home.shangji.getText()));
        Thread.sleep(10_000); // the restart poll runs every 10 s
        tap("进入云电脑");
        opened(main, MainActivity.class);

        click(home.iv_zhuxiao);
        tap("确定下机");
        waitUntil(() -> "上机".contentEquals(home.shangji.getText()));
        // one started 6 minutes of the zone (500 coins an hour) charged, and the play recorded
        JsonObject user = backend.user(SEED_PHONE);
        assertEquals("38.50", user.get("balance").getAsString());
        JsonObject play = last(user.getAsJsonArray("plays")).getAsJsonObject();
        assertEquals(bill, play.get("orderNo").getAsString());
        assertEquals(50, play.get("money").getAsInt());
        assertEquals("", PreferenceUtils.getBillNo());
        assertEquals(HeartbeatService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lowBalanceOffersRecharge() throws Exception {
        backend.user(SEED_PHONE).addProperty("balance", "10.00");
        openHome();
        click(home.ll_two); // no free time or card there, and 10 coins pay no 6 minutes
        startFromRegionPopup();
        tap("去充值");
        assertEquals(0, calls("/bill/begin"));
        opened(main, RechargeActivity.class);
    }

    @Test
    public void dayOfPlayUsedUpShowsTheScreenTimeNotice() throws Exception {
        // not confirmed an adult by the ID check: 180 minutes a day, all played today
        JsonObject play = new JsonObject();
        play.addProperty("consumeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        play.addProperty("minutes", 180);
        JsonArray plays = new JsonArray();
        plays.add(play);
        backend.user(SEED_PHONE).add("plays", plays);
        openHome();
        startFromRegionPopup();
        tap("知道了");
        assertEquals(0, calls("/machine/distribution"));
    }

    @Test
    public void heartbeatSendsTokenAndBillEvery30s() throws Exception {
        String bill = session(login(SEED_PHONE), "1", "1", "");
        PreferenceUtils.putBillNo(bill);
        openHome();
        // Home finds the running bill and connects the websocket, which starts the heartbeat service
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(HeartbeatService.class, service).create().startCommand(0, 1);
        idleFor(30_000);
        String heartbeat = PreferenceUtils.getToken() + "_" + bill;
        waitUntil(() -> Sessions.heartbeats().contains(heartbeat));
        // what the server sent back is logged
        waitUntil(() -> ShadowLog.getLogsForTag("WsManager").stream().anyMatch(l -> l.msg.contains("\"online\":1")));
    }
}
