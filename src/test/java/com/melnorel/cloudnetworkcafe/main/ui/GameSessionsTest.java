/*
 * Drives the game detail screen under Robolectric against the shared test Backend. Each test logs
 * a phone in, stores its token and builds the detail for game id 3. It then taps through the
 * start, node and confirm popups by their visible text. Assertions read the activities the detail
 * starts, the frames Sessions records, or the requests and user records the Backend keeps. The
 * calls helper counts recorded requests by path suffix, so a zero shows the screen never reached
 * that endpoint.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.last;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.startMain;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.click;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.login;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.opened;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.session;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.shown;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;
import standin.backend.Sessions;

/** Sessions from a game's detail, opened as the game lists open it. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionsTest {

    /**
     * The seeded user, whose real name counts as verified, unlike the new number used in
     * unverifiedUserIsSentToRealNameFirst.
     */
    private static final String SEED_PHONE = "13800000001";

    private Backend backend;
    private GameDetailActivity detail;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        // Points the app's native library directory at the JVM's java.library.path, so native
        // libraries the app loads are looked up on the test JVM's own path.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
    }

    /** The detail of game 3 (幻境传说, professional zone) for the user with this phone. */
    private void openGame(String phone) throws Exception {
        // The token is stored before buildActivity, so it is already in place when setup() runs
        // the activity's creation.
        PreferenceUtils.putToken(login(phone));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("gameId", "3");
        detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
    }

    private int calls(String path) {
        // Matches by suffix, so the count ignores whatever prefix the app puts before the
        // endpoint; "/machine/distribution" matches any recorded path ending in it.
        return (int) backend.calls().stream().filter(c -> c.path.endsWith(path)).count();
    }

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void gameSessionSendsTheGameToTheMachineAndOpensThePlayer() throws Exception {
        openGame(SEED_PHONE);
        // Waits for both the title and the start label, since the detail fills them in only after
        // its loads finish.
        waitUntil(() -> shown("幻境传说") != null && "开始游戏".contentEquals(detail.tv_start_game.getText()));
        detail.tv_start_game.performClick();
        // The confirm tap only happens once both node names are listed, so a loaded node list is
        // chosen from.
        waitUntil(() -> shown("确定") != null && shown("华北一区") != null && shown("华东一区") != null);
        tap("确定");
        waitUntil(() -> shown("确定上机") != null);
        assertTrue(shown("专业配置区") != null);
        tap("确定上机");
        opened(detail, MainActivity.class);
        // Passes only when a recorded session frame starting with "H " carries game 3's launch
        // path and the current token, tying the opened player to this game and user.
        waitUntil(() -> Sessions.frames().stream().anyMatch(f -> f.startsWith("H ")
                && f.contains("\"gamePath\":\"D:/games/3/start.exe\"") && f.contains(PreferenceUtils.getToken())));
    }

    @Test
    public void unverifiedUserIsSentToRealNameFirst() throws Exception {
        openGame("13900000003"); // a new user: real name not verified
        detail.tv_start_game.performClick();
        tap("去实名认证");
        opened(detail, IdentificationActivity.class);
        // Zero distribution requests show the real-name popup stops the flow before any machine is
        // requested.
        assertEquals(0, calls("/machine/distribution"));
    }

    @Test
    public void nodePickedByHandComesBackToTheGame() throws Exception {
        openGame(SEED_PHONE);
        click(detail.ll_change);
        Intent pick = opened(detail, SelectMachineActivity.class);
        // Robolectric does not run started activities, so the node list is built from the captured
        // intent and its result is fed back to the detail by hand with receiveResult.
        SelectMachineActivity select = Robolectric.buildActivity(SelectMachineActivity.class, pick).setup().get();
        tap("华东一区");
        shadowOf(detail).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // asked again, the game hands the chosen node to the node list
        click(detail.ll_change);
        Intent again = opened(detail, SelectMachineActivity.class);
        // 2 and 华东一区 are the node tapped above; the default 0 makes a missing extra fail.
        assertEquals(2, again.getIntExtra("nodeId", 0));
        assertEquals("华东一区", again.getStringExtra("nodeName"));
    }

    @Test
    public void runningGameReconnectsFromBackKeyAndEnds() throws Exception {
        // Opens a session for the seeded user on the Backend directly and stores its bill number
        // before the detail is built, so the detail starts in the running-game state.
        String bill = session(login(SEED_PHONE), "2", "1", "3");
        PreferenceUtils.putBillNo(bill);
        openGame(SEED_PHONE);
        waitUntil(() -> "重新连接".contentEquals(detail.tv_start_game.getText()) && shown("游戏中") != null);

        // Calls onKeyDown with a back-key down event instead of pressing back, so the test reaches
        // the popup the detail shows for a running game.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap("进入云电脑");
        opened(detail, MainActivity.class);
        // Entering the cloud computer from that popup must leave the detail open underneath.
        assertTrue(!detail.isFinishing());

        click(detail.tv_zhuxiao);
        tap("确定下机");
        waitUntil(() -> "开始游戏".contentEquals(detail.tv_start_game.getText()));
        // The user's last play record must carry the bill started above, showing that logging off
        // ended that same session.
        assertEquals(bill, last(backend.user(SEED_PHONE).getAsJsonArray("plays")).getAsJsonObject().get("orderNo").getAsString());
    }
}
