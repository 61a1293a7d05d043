package com.melnorel.cloudnetworkcafe;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.seedUserToken;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.evdatia.module_base.api.ApiService;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the session tests share: the logged-in main screen, and finding and tapping what the windows show. */
public final class SessionTestSupport {
    private SessionTestSupport() {}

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

    private static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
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
}
