package com.melnorel.cloudnetworkcafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.calnelor.yokaplayer.view.YokaCaptureGLSurfaceView;
import androidx.lifecycle.Lifecycle;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evdatia.module_base.api.ApiService;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.ws.WsManager;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Backend;

/**
 * What the jobs' tests share: the backend stand-in, back at its seed for each test, a new event bus
 * as a new process has (screens of earlier tests stay registered on the old one), and a wait for
 * the app's network answers (they arrive on IO threads and hop to the main looper).
 */
public final class AppTestSupport {
    private AppTestSupport() {}

    /** The screens the current test's app created and not yet destroyed, with how far each got: created, started or resumed. */
    private static final Map<Activity, Lifecycle.State> screens = new LinkedHashMap<>();

    public static Backend backend() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { screens.put(activity, Lifecycle.State.CREATED); }
            @Override public void onActivityDestroyed(Activity activity) { screens.remove(activity); }
            @Override public void onActivityStarted(Activity activity) { screens.put(activity, Lifecycle.State.STARTED); }
            @Override public void onActivityResumed(Activity activity) { screens.put(activity, Lifecycle.State.RESUMED); }
            @Override public void onActivityPaused(Activity activity) { screens.put(activity, Lifecycle.State.STARTED); }
            @Override public void onActivityStopped(Activity activity) { screens.put(activity, Lifecycle.State.CREATED); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        });
        Backend backend = Backend.start();
        backend.reset();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /**
     * The end of a test: the answers still on their way reach its screens now rather than in the
     * next test, and its screens end as the process would end them (their timers stop).
     */
    public static void settle() throws InterruptedException {
        quiet();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Map.Entry<Activity, Lifecycle.State> screen : new ArrayList<>(screens.entrySet())) {
            Activity activity = screen.getKey();
            if (screen.getValue() == Lifecycle.State.RESUMED) instrumentation.callActivityOnPause(activity);
            if (screen.getValue() != Lifecycle.State.CREATED) instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
            quiet();
        }
        screens.clear();
        // the heartbeat's connection and wake lock end with the process too
        WsManager heartbeat = ReflectionHelpers.getStaticField(WsManager.class, "mInstance");
        if (heartbeat != null) heartbeat.disconnect();
        ReflectionHelpers.setStaticField(WsManager.class, "mInstance", null);
    }

    /** Runs the main looper until the backend has had no request for a moment. */
    private static void quiet() throws InterruptedException {
        Backend backend = Backend.start();
        for (int seen = -1, now; (now = backend.calls().size()) != seen; seen = now) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A token the backend issued to its seed user (one-click login through the app's API). */
    public static String seedUserToken() {
        return NetManager.defApi().loginJpush("jv:13800000001", 4, "", "", "", "").blockingFirst().getData();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets the main looper's clock run on, e.g. past the splash's 1.5 s. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The logged-in main screen, reached from the launcher by a returning user (the seed user's token kept). */
    public static ActivityController<MainActivity> startMain() {
        // the device's place for the app's native libraries, where Fresco's SoLoader looks
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        PreferenceUtils.putFirstAccect(true);
        PreferenceUtils.putToken(seedUserToken());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(1600);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    /** Opens the screen the app last asked for, as the system would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The shown text view under root with this text, or null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Like waitUntil, but the main looper's clock runs a frame at a time, so new views lay out. */
    public static void waitShown(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            idleFor(16);
            return condition.getAsBoolean();
        });
    }

    /** Waits until root shows this text, then taps it (or the row or button holding it). */
    public static void tap(View root, String text) throws InterruptedException {
        waitShown(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen asks for the next screen, which must be of this class, and takes its intent. */
    public static Intent opened(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A token for the user with this phone (one-click login through the app's API). */
    public static String login(String phone) {
        return NetManager.defApi().loginJpush("jv:" + phone, 4, "", "", "", "").blockingFirst().getData();
    }

    /** A session begun through the app's API by the token's user on a machine of the zone at the node: its bill number. */
    public static String session(String token, String productId, String nodeId, String gameId) {
        ApiService api = NetManager.defApi();
        int useType = gameId.isEmpty() ? 1 : 2;
        DistributionDto machine = api.distribution(token, useType, productId, nodeId, "", gameId).blockingFirst().getData();
        return api.begin(token, machine.userId, machine.machineId, productId, machine.ipAddress, useType, gameId, useType)
                .blockingFirst().getData().billNo;
    }

    /** A cloud-PC session of the standard zone begun from Home's 上机 on the main screen by the seed user: the intent that opens the player. */
    public static Intent sessionFromHome(MainActivity main) throws InterruptedException {
        waitUntil(() -> shown("Intel i5-10400") != null && shown("确定") != null);
        tap("确定"); // Home's youth-mode nudge
        main.findViewById(R.id.shangji).performClick();
        waitUntil(() -> shown("确定") != null && shown("华北一区") != null);
        tap("确定");
        tap("确定上机");
        return opened(main, com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.class);
    }

    /** Opens the player screen and gives its capture view a surface, as the GL thread would; the stream starts. */
    public static ActivityController<com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity> play(Intent intent) throws InterruptedException {
        ActivityController<com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity> player =
                Robolectric.buildActivity(com.melnorel.cloudnetworkcafe.yuncomputer.MainActivity.class, intent).setup();
        YokaCaptureGLSurfaceView capture = player.get().findViewById(R.id.ysv_capture);
        capture.onSurfaceCreated(null, null);
        capture.onSurfaceChanged(null, 1280, 720);
        waitUntil(() -> ShadowLog.getLogsForTag("yoka_player").stream().anyMatch(l -> l.msg.contains("start url=")));
        return player;
    }

    /** A touch event of this action at x, y of the view (the screen's raw x, y too). */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap on the view. */
    public static void tapOn(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /** A tap on the key with this code of an on-screen keyboard. */
    public static void pressKey(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = view.getPaddingLeft() + key.x + key.width / 2f;
                float y = view.getPaddingTop() + key.y + key.height / 2f;
                touch(view, MotionEvent.ACTION_DOWN, x, y);
                touch(view, MotionEvent.ACTION_UP, x, y);
                idleFor(0);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** The shown text view with this text in the topmost window that has one (pop-ups over screens), or null. */
    public static TextView shown(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            TextView found = find(windows.getRootView(names[i]), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view that ButterKnife binds (its clicks wait for the main looper between them). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a window shows this text, then taps it (or the row or button holding it). */
    public static void tap(String text) throws InterruptedException {
        waitUntil(() -> shown(text) != null);
        View view = shown(text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest entry of a list the backend keeps (plays, bills, ...). */
    public static JsonElement last(JsonArray list) {
        return list.get(list.size() - 1);
    }

    /** The latest toast's text, also of blankj's ToastUtils, which shows it in a view of its own. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        return String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }
}
