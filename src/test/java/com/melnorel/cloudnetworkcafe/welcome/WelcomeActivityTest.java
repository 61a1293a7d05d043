/*
 * Robolectric tests of the route WelcomeActivity takes at launch. On first launch it shows a
 * consent PopupWindow. Refusing twice finishes the activity and sends no activationSource report.
 * Accepting stores the consent and push flags, starts LoginActivity and reports the channel. Once
 * consent is stored, a launch without a token goes to LoginActivity and one with a token goes to
 * MainActivity. launch builds the activity and idles past the splash, and popup always returns the
 * most recently shown window, so each reference must be taken right after its popup appears.
 */
package com.melnorel.cloudnetworkcafe.welcome;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.idleFor;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.seedUserToken;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.melnorel.cloudnetworkcafe.main.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** The first launch (consent) and the launch route, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        // A fresh backend for each test, whose calls() and user records the assertions read.
        backend = backend();
    }

    private WelcomeActivity launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(1600); // the splash
        return activity;
    }

    /**
     * Reads the latest popup from the application's shadow, so after the confirmation shows, the
     * consent reference still points to the first window.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void firstLaunchShowsConsentAndRefusingTwiceCloses() {
        WelcomeActivity activity = launch();
        PopupWindow consent = popup();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.getContentView().findViewById(R.id.tv_xieyi)).getText().toString().contains("《用户协议》"));

        // redio2 is the refuse choice; the first refusal only opens a second, confirming popup.
        consent.getContentView().findViewById(R.id.redio2).performClick();
        PopupWindow confirm = popup();
        assertTrue(confirm != consent && confirm.isShowing());
        assertFalse(activity.isFinishing());

        // Refusing again in the confirmation finishes the activity and closes the consent popup,
        // and the consent flag stays false.
        confirm.getContentView().findViewById(R.id.redio2).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(consent.isShowing());
        assertFalse(PreferenceUtils.getFirstAccect());
        // nothing about the device is sent without consent
        idleFor(600);
        assertFalse(backend.calls().stream().anyMatch(c -> c.path.endsWith("/activationSource")));
    }

    @Test
    public void acceptingKeepsConsentAndOpensLogin() throws Exception {
        WelcomeActivity activity = launch();
        // redio1 accepts; the test reads the popup only after launch has idled past the splash.
        popup().getContentView().findViewById(R.id.redio1).performClick();

        assertTrue(PreferenceUtils.getFirstAccect());
        // Accepting also stores the push flag as "OK".
        assertEquals("OK", PreferenceUtils.getJpushflgs());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Even after accepting, the first launch leads to LoginActivity, since no token is stored
        // yet.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the channel the device came from is reported once consent is given
        waitUntil(() -> backend.calls().stream().anyMatch(c -> c.path.endsWith("/activationSource")));
    }

    @Test
    public void laterLaunchGoesToMainWithKeptTokenElseToLogin() throws Exception {
        // With consent already stored, no popup shows and the route depends only on the token.
        PreferenceUtils.putFirstAccect(true);
        WelcomeActivity withoutToken = launch();
        assertEquals(LoginActivity.class.getName(), shadowOf(withoutToken).getNextStartedActivity().getComponent().getClassName());

        // The token is stored between the two launches, so the second launch alone sees it.
        PreferenceUtils.putToken(seedUserToken());
        WelcomeActivity withToken = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(withToken).getNextStartedActivity().getComponent().getClassName());
        // The route sets MainActivity's static type to 1.
        assertEquals(1, MainActivity.type);
        // The backend records firstLoginTime for the seed user only after the launch, so the test
        // waits for it.
        waitUntil(() -> backend.user("13800000001").has("firstLoginTime"));
    }
}
