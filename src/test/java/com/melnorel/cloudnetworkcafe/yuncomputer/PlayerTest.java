package com.melnorel.cloudnetworkcafe.yuncomputer;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.click;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.login;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.opened;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.pressKey;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.shown;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.startMain;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tap;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tapOn;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.touch;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.input.InputManager;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.GameDetailActivity;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.EditingKeyboardActivity;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.VirtualKeyboardActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Backend;
import standin.backend.Player;
import standin.backend.Sessions;

/**
 * Playing on the cloud PC: the player screen opened with the intent a session begun
 * from Home or from a game's detail makes, read through what the player stand-in logged and what
 * the backend and machine stand-ins received.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static final String SEED_PHONE = "13800000001";

    private Backend backend;
    private com.melnorel.cloudnetworkcafe.main.MainActivity main;
    private ActivityController<MainActivity> player;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
    }

    @After
    public void tearDown() throws InterruptedException {
        AppTestSupport.settle();
        // the screens' static flags outlive them
        MainActivity.isRestart = false;
        MainActivity.isChangeView = false;
        VirtualKeyboardActivity.isShow = false;
    }

    /** A cloud-PC session of the standard zone begun from Home by the seed user: the intent that opens the player. */
    private Intent fromHome() throws Exception {
        main = startMain().get();
        return AppTestSupport.sessionFromHome(main);
    }

    /** A session of the game begun from its detail by the user with this phone: the intent that opens the player. */
    private Intent fromGame(String phone, String gameId) throws Exception {
        PreferenceUtils.putToken(login(phone));
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", gameId);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        TextView start = detail.findViewById(R.id.tv_start_game);
        waitUntil(() -> "开始游戏".contentEquals(start.getText()));
        start.performClick();
        waitUntil(() -> shown("确定") != null && shown("华北一区") != null);
        tap("确定");
        tap("确定上机");
        return opened(detail, MainActivity.class);
    }

    /** Opens the player screen and gives its capture view a surface, as the GL thread would; the stream starts. */
    private MainActivity play(Intent intent) throws Exception {
        player = AppTestSupport.play(intent);
        return player.get();
    }

    /** The session began this many minutes ago: the backend's bill and the start time the app keeps. */
    private static void elapse(int minutes) {
        Player.elapse(minutes);
        SharedPreferences online = RuntimeEnvironment.getApplication().getSharedPreferences(SaveAPPData.ONLINE_TIME, 0);
        long began = Long.parseLong(online.getString(SaveAPPData.ONLINE_TIME, null));
        online.edit().putString(SaveAPPData.ONLINE_TIME, String.valueOf(began - minutes * 60_000L)).commit();
    }

    /** One tick of the screen's timers, as their threads post it: 2 billing, 3 run info, 4 probe, 5 anti-addiction, 8 youth mode. */
    private void tick(int what) {
        ReflectionHelpers.<Handler>getField(player.get(), "timeHandler").sendEmptyMessage(what);
        AppTestSupport.idleFor(0);
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("yoka_player").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Whether the player screen logged a probe of the control service with this outcome. */
    private static boolean probes(String outcome) {
        return ShadowLog.getLogsForTag("连接").stream().anyMatch(l -> l.msg.startsWith(outcome));
    }

    private static boolean logged(String text) {
        return logs().stream().anyMatch(l -> l.contains(text));
    }

    /** The keys the player was sent since the log's line count was taken, as "code+" (press) and "code-" (release). */
    private static String keys(int from) {
        return logs().subList(from, logs().size()).stream().filter(l -> l.startsWith("key "))
                .map(l -> l.replaceAll("key code=(\\d+) pressed=3.*", "$1+").replaceAll("key code=(\\d+) pressed=4.*", "$1-"))
                .collect(Collectors.joining(" "));
    }

    /** An input device plugged into the phone, as the system lists it. */
    private static void plugIn(int id, String name, int sources) {
        InputManager input = RuntimeEnvironment.getApplication().getSystemService(InputManager.class);
        ShadowInputManager shadow = Shadow.extract(input);
        shadow.addInputDevice(InputDeviceBuilder.newBuilder().setId(id).setName(name).setSources(sources).build());
    }

    /** A key pressed and released on the device. */
    private static void press(MainActivity screen, int keyCode, int device, int source) {
        screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, device, 0, 0, source));
        screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, device, 0, 0, source));
    }

    /** Whether the backend ended the bill (the user's plays record it). */
    private boolean ended(String phone, String bill) {
        synchronized (backend) { // its answers change the user meanwhile
            JsonObject user = backend.user(phone);
            return user.has("plays") && user.get("plays").toString().contains(bill);
        }
    }

    private int calls(String path, String status) {
        return (int) backend.calls().stream().filter(c -> c.path.endsWith(path) && (status == null || status.equals(c.param("status")))).count();
    }

    /** The view under root whose content description is this text. */
    private static View described(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (text.contentEquals(String.valueOf(root.getChildAt(i).getContentDescription()))) return root.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void playStreamsTheSessionAndSendsInput() throws Exception {
        MainActivity screen = play(fromHome());
        // the stream of the machine begin gave, with its token
        SharedPreferences saved = screen.getSharedPreferences(SaveAPPData.IP_ADDRESS, 0);
        assertTrue(logged("start url=tcp://127.0.0.1:" + saved.getInt(SaveAPPData.PORT, 0)
                + "?s=1920x1080&r=60&c=h264&vb=2&token=" + saved.getString(SaveAPPData.AUTH_TOKEN, null)));
        // the handshake came back: the new-player guide shows
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // a tap on the video clicks the left button, a drag moves the mouse
        View video = screen.findViewById(R.id.ysv_capture);
        tapOn(video);
        assertTrue(logged("mouse button pressed=7 button=1"));
        assertTrue(logged("mouse button pressed=8 button=1"));
        touch(video, MotionEvent.ACTION_DOWN, 100, 100);
        touch(video, MotionEvent.ACTION_MOVE, 160, 130);
        assertTrue(logs().toString(), logged("mouse move x="));
        // the on-screen mouse stick, pushed right
        View stick = screen.findViewById(R.id.as);
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth(), stick.getHeight() / 2f);
        assertTrue(logs().toString(), logged("mouse move x=32766 y=0"));
        // a physical key
        int from = logs().size();
        plugIn(1, "USB Keyboard", InputDevice.SOURCE_KEYBOARD);
        press(screen, KeyEvent.KEYCODE_A, 1, InputDevice.SOURCE_KEYBOARD);
        assertEquals("4+ 4-", keys(from));

        // the connect and run-info checks are answered, and the session goes on
        tick(3);
        waitUntil(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("/machine/running_status")));
        assertTrue(backend.calls().stream().anyMatch(c -> c.path.endsWith("/machine/disconnect")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void gameEndedOnTheMachineEndsTheBill() throws Exception {
        MainActivity screen = play(fromGame(SEED_PHONE, "2"));
        String bill = PreferenceUtils.getBillNo();
        tick(3);
        Player.gameExits(bill);
        tick(3); // run info "5"
        waitUntil(screen::isFinishing);
        waitUntil(() -> ended(SEED_PHONE, bill));
    }

    @Test
    public void sessionEndedElsewhereClosesThePlayer() throws Exception {
        MainActivity screen = play(fromHome());
        player.pause();
        // meanwhile the bill is ended from another device
        NetManager.defApi().operating(PreferenceUtils.getToken(), PreferenceUtils.getBillNo(), 2).blockingFirst();
        player.resume(); // the connect check finds the session over
        waitUntil(screen::isFinishing);
    }

    @Test
    public void sessionMenuShowsTheBillAndSendsItsChoices() throws Exception {
        MainActivity screen = play(fromHome());
        String bill = PreferenceUtils.getBillNo();
        // the new-player guide of the first stream, page by page, then seen
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int page = 0; page < 5; page++) click(guide.getContentView().findViewById(R.id.btn_next));
        assertFalse(guide.isShowing());
        assertTrue(PreferenceUtils.getFirstGame());

        // the floating badge opens the menu: coins left and spent from the backend, the session's clock
        tap("菜单");
        waitUntil(() -> shown("剩余云币    88") != null && shown("本次消耗云币：0") != null);
        TextView clock = shown("剩余云币    88").getRootView().findViewById(R.id.tv_time);
        waitUntil(() -> clock.getText().toString().matches("00:00:0[1-9]"));
        tap("标清");
        assertTrue(logged("video prop ar=4 rotation=1920 width=1080 height=60"));
        tap("30帧");
        assertTrue(logged("video prop ar=4 rotation=1920 width=1080 height=30"));
        tap("UDP"); // reconnects
        waitUntil(() -> logged("start url=udp://127.0.0.1:"));
        tap("触控模式"); // absolute mouse: a touch moves the pointer there and presses
        tapOn(screen.findViewById(R.id.ysv_capture));
        assertTrue(logged("mouse abs x="));
        click(shown("画面调整")); // view adjust: a drag moves the picture
        View video = screen.findViewById(R.id.ysv_capture);
        touch(video, MotionEvent.ACTION_DOWN, 100, 100);
        touch(video, MotionEvent.ACTION_MOVE, 130, 100);
        assertTrue(logged("translate x=30 y=0"));
        click(shown("虚拟手柄"));
        assertTrue(screen.findViewById(R.id.rl_virtual_controller).isShown());
        int from = logs().size();
        tap("任务管理器");
        tap("切换窗口");
        assertEquals("224+ 225+ 41+ 224- 225- 41- 226+ 43+ 226- 43-", keys(from));
        tap("新手引导");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // back to the desktop: the screen closes, the machine stays billed
        tap("返回桌面");
        assertTrue(screen.isFinishing());
        waitUntil(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("/machine/set_time") && "2".equals(c.param("type"))));
        assertFalse(ended(SEED_PHONE, bill));
    }

    @Test
    public void restartFromTheMenuRestartsTheMachine() throws Exception {
        MainActivity screen = play(fromHome());
        tap("菜单");
        tap("重启电脑");
        tap("确定");
        waitUntil(screen::isFinishing);
        assertTrue(MainActivity.isRestart);
        assertEquals(50007, NetManager.defApi().billRestartStatus(PreferenceUtils.getToken(), PreferenceUtils.getBillNo()).blockingFirst().getCode());
    }

    @Test
    public void gameThatKeepsSavesSavesFromTheMenuAndBeforeLeaving() throws Exception {
        MainActivity screen = play(fromGame(SEED_PHONE, "3"));
        String save = "I " + PreferenceUtils.getToken();
        tap("菜单");
        waitUntil(() -> shown("保存游戏") != null);
        assertEquals(null, shown("重启电脑"));
        assertEquals(null, shown("任务管理器"));
        tap("保存游戏");
        waitUntil(() -> Sessions.frames().contains(save));
        tick(3); // the machine reports the save
        waitUntil(() -> "游戏存档成功".equals(AppTestSupport.latestToast()));

        // leaving asks to save first
        plugIn(1, "gpio-keys", InputDevice.SOURCE_KEYBOARD);
        press(screen, KeyEvent.KEYCODE_BACK, 1, InputDevice.SOURCE_KEYBOARD);
        waitUntil(() -> shown("退出游戏请先存档，下次游戏时自动加载！") != null);
        tap("去存档");
        waitUntil(() -> Sessions.frames().stream().filter(save::equals).count() == 2);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingEndsTheBillAndClosesTheScreen() throws Exception {
        MainActivity screen = play(fromHome());
        String bill = PreferenceUtils.getBillNo();
        plugIn(1, "gpio-keys", InputDevice.SOURCE_KEYBOARD);
        press(screen, KeyEvent.KEYCODE_BACK, 1, InputDevice.SOURCE_KEYBOARD);
        waitUntil(() -> shown("确定要下机吗？") != null);
        assertTrue(((TextView) shown("确定要下机吗？").getRootView().findViewById(R.id.tv_time)).getText().toString().matches("00时00分\\d\\d秒"));
        tap("取消");
        assertFalse(ended(SEED_PHONE, bill));
        press(screen, KeyEvent.KEYCODE_BACK, 1, InputDevice.SOURCE_KEYBOARD);
        tap("下机");
        waitUntil(screen::isFinishing);
        assertTrue(ended(SEED_PHONE, bill));
        // closed, the screen stops the stream
        player.pause().stop().destroy();
        assertTrue(logs().contains("stop"));
    }

    /** A verified user without free time or cards, whose 30 coins pay 6 minutes of the standard zone. */
    private String userWith30Coins() {
        String phone = "13900000002";
        login(phone);
        backend.user(phone).addProperty("mark", 1);
        backend.user(phone).addProperty("experienceTime", 0);
        backend.user(phone).addProperty("balance", "30.00");
        return phone;
    }

    @Test
    public void billingTickEndsTheSessionPastThePaidTime() throws Exception {
        String phone = userWith30Coins();
        Intent intent = fromGame(phone, "2");
        elapse(10);
        MainActivity screen = play(intent);
        String bill = PreferenceUtils.getBillNo();
        tick(2); // the billing tick asks for the minutes billed, and ends the session past them
        waitUntil(screen::isFinishing);
        waitUntil(() -> ended(phone, bill));
        assertTrue(calls("/bill/operating", "1") > 0);
        assertEquals("0.00", backend.user(phone).get("balance").getAsString());
    }

    @Test
    public void topUpDuringTheSessionKeepsItRunning() throws Exception {
        String phone = userWith30Coins();
        Intent intent = fromGame(phone, "2");
        elapse(12);
        backend.user(phone).addProperty("balance", "300.00"); // recharged meanwhile
        MainActivity screen = play(intent);
        tick(2); // the sixth minute's tick asks for top-ups
        waitUntil(() -> calls("/user/user/nowinfo", null) > 1 && calls("/bill/operating", "1") > 0);
        Thread.sleep(200);
        AppTestSupport.idleFor(0);
        assertFalse(screen.isFinishing());
        assertEquals(0, calls("/bill/operating", "2"));
    }

    @Test
    public void antiAddictionLimitEndsTheSessionWithTheScreenTimeNotice() throws Exception {
        // not confirmed an adult: 10 of today's 180 minutes left
        JsonObject play = new JsonObject();
        play.addProperty("consumeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        play.addProperty("minutes", 170);
        JsonArray plays = new JsonArray();
        plays.add(play);
        backend.user(SEED_PHONE).add("plays", plays);
        Intent intent = fromHome();
        elapse(10);
        MainActivity screen = play(intent);
        String bill = PreferenceUtils.getBillNo();
        tick(5);
        waitUntil(screen::isFinishing);
        assertEquals(1002, shadowOf(screen).getResultCode());
        assertTrue(ended(SEED_PHONE, bill));
        shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        tap("知道了");
    }

    @Test
    public void youthModeLimitEndsTheSession() throws Exception {
        backend.user(SEED_PHONE).addProperty("juvenileSwitch", true); // 40 minutes a day
        Intent intent = fromGame(SEED_PHONE, "2");
        elapse(40);
        MainActivity screen = play(intent);
        String bill = PreferenceUtils.getBillNo();
        tick(8);
        waitUntil(screen::isFinishing);
        assertTrue(ended(SEED_PHONE, bill));
    }

    @Test
    public void threeFailedProbesOfTheControlServiceEndTheSession() throws Exception {
        MainActivity screen = play(fromHome());
        String bill = PreferenceUtils.getBillNo();
        waitUntil(() -> probes("jinlai ===")); // the first probe, at the start, reached the service
        Player.controlServiceFails();
        tick(4);
        waitUntil(() -> probes("jinlai2:1"));
        tick(4);
        waitUntil(() -> probes("jinlai2:2"));
        assertFalse(ended(SEED_PHONE, bill));
        tick(4);
        waitUntil(screen::isFinishing);
        assertEquals("检测到你有异常操作，正在下机...", ShadowToast.getTextOfLatestToast());
        assertTrue(ended(SEED_PHONE, bill));
    }

    @Test
    public void onScreenKeyboardSendsKeysCaseAndCombinations() throws Exception {
        MainActivity screen = play(fromHome());
        click(screen.findViewById(R.id.iv_close));
        waitUntil(() -> shown("中英文") != null);
        View root = shown("中英文").getRootView();
        KeyboardView letters = root.findViewById(R.id.keyboard_view_2);
        int from = logs().size();
        pressKey(letters, 4);
        pressKey(letters, -104); // upper case
        pressKey(letters, 4);
        assertTrue(keys(from), keys(from).startsWith("4+ 4- ") && keys(from).endsWith(" 225+ 4+ 4- 225-"));
        ((Spinner) root.findViewById(R.id.spinner_simple)).setSelection(1); // 功能键
        KeyboardView system = root.findViewById(R.id.keyboard_view);
        waitUntil(system::isShown);
        from = logs().size();
        pressKey(system, -101); // Ctrl+C
        assertEquals("224+ 6+ 224- 6-", keys(from));
        pressKey(system, -3); // closes
        assertTrue(screen.findViewById(R.id.iv_close).isShown());
    }

    @Test
    public void keyOverlayOfTheLayoutInUseSendsItsInput() throws Exception {
        MainActivity screen = play(fromHome());
        tap("菜单");
        tap("游戏按键");
        opened(screen, VirtualKeyboardActivity.class);
        // a layout applied in the keyboard store; back on the player, the layout in use is laid over the video
        VirtualKeyboardActivity.isShow = true;
        player.pause().resume();
        ViewGroup keys = screen.findViewById(R.id.clt_content);
        waitUntil(() -> keys.getChildCount() == 7 && screen.findViewById(R.id.kb_game).isShown());
        assertTrue(screen.findViewById(R.id.rockerView).isShown());

        int from = logs().size();
        tapOn(keys.findViewWithTag(21));
        tapOn(keys.findViewWithTag(-101));
        assertEquals("21+ 21- 224+ 6+ 224- 6-", keys(from));
        tapOn(keys.findViewWithTag(-150));
        assertTrue(logged("mouse button pressed=7 button=1"));
        tapOn(keys.findViewWithTag(-153));
        assertTrue(logged("mouse scroll value=1"));
        View stick = screen.findViewById(R.id.rockerView); // WASD: pushed up presses W
        from = logs().size();
        touch(stick, MotionEvent.ACTION_DOWN, stick.getWidth() / 2f, 0);
        touch(stick, MotionEvent.ACTION_UP, stick.getWidth() / 2f, 0);
        assertEquals("26+ 4- 22- 7- 26- 4- 22- 7-", keys(from));

        // its handle opens the keyboard store and the editor of the layout
        View handle = screen.findViewById(R.id.iv_arrow_top);
        touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
        tap("切换键盘");
        Robolectric.buildActivity(VirtualKeyboardActivity.class, opened(screen, VirtualKeyboardActivity.class)).setup();
        touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
        tap("编辑键盘");
        Intent edit = opened(screen, EditingKeyboardActivity.class);
        assertEquals("editKeyboard", edit.getStringExtra("intentType"));
        assertEquals(1, edit.getIntExtra("myKeyboardId", 0));
        Robolectric.buildActivity(EditingKeyboardActivity.class, edit).setup();
    }

    @Test
    public void onScreenPadOfAGameSendsControllerInput() throws Exception {
        MainActivity screen = play(fromGame(SEED_PHONE, "2"));
        ViewGroup pad = screen.findViewById(R.id.rl_virtual_controller);
        assertTrue(pad.isShown());
        View a = described(pad, "A");
        touch(a, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(logged("controller active=1 number=1 mask=0 buttons=4096 lt=0 rt=0 lx=0 ly=0 rx=0 ry=0 type=0"));
        touch(a, MotionEvent.ACTION_UP, 5, 5);
        tapOn(described(pad, "LT"));
        assertTrue(logged("buttons=0 lt=-1 rt=0"));
        View leftStick = pad.findViewById(12);
        touch(leftStick, MotionEvent.ACTION_DOWN, leftStick.getWidth(), leftStick.getHeight() / 2f);
        assertTrue(logged("buttons=0 lt=0 rt=0 lx=32766 ly=0"));
    }

    @Test
    public void gameControllerAndOtgMouseReachThePlayer() throws Exception {
        MainActivity screen = play(fromHome());
        plugIn(2, "Xbox Wireless Controller", InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK);
        plugIn(3, "USB Optical Mouse", InputDevice.SOURCE_MOUSE);
        // the controller's buttons, sticks and back
        screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 2, 0, 0, InputDevice.SOURCE_GAMEPAD));
        screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 2, 0, 0, InputDevice.SOURCE_GAMEPAD));
        assertTrue(logged("controller active=1 number=0 mask=1 buttons=4097"));
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, 1f);
        coords.setAxisValue(MotionEvent.AXIS_RTRIGGER, 1f);
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        screen.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 2, 0, InputDevice.SOURCE_JOYSTICK, 0));
        assertTrue(logs().toString(), logged("controller active=1 number=0 mask=1 buttons=4097 lt=0 rt=-1 lx=32766 ly=0"));
        press(screen, KeyEvent.KEYCODE_BACK, 2, InputDevice.SOURCE_GAMEPAD);
        assertTrue(logged("controller active=1 number=1 mask=0 buttons=8192"));

        // the mouse: its back button is the right button, its moves reach the player once it is captured
        press(screen, KeyEvent.KEYCODE_BACK, 3, InputDevice.SOURCE_MOUSE);
        assertTrue(logged("mouse button pressed=7 button=3"));
        assertTrue(logged("mouse button pressed=8 button=3"));
        View capture = screen.findViewById(R.id.ysv_capture);
        ReflectionHelpers.setField(ReflectionHelpers.callInstanceMethod(capture, "getViewRootImpl"), "mPointerCapture", true);
        coords.clear();
        coords.setAxisValue(MotionEvent.AXIS_X, 4f);
        coords.setAxisValue(MotionEvent.AXIS_Y, 2f);
        capture.dispatchCapturedPointerEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 3, 0, InputDevice.SOURCE_MOUSE_RELATIVE, 0));
        assertTrue(logs().toString(), logged("mouse move x="));
        assertFalse(screen.isFinishing());
    }
}
