/*
 * Checks that asking ARouter for /main/login from the application context, while no token is
 * stored, starts LoginActivity. settle() runs after the test so its state does not reach the next
 * one.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdatia.module_base.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The route /main/login, through ARouter as the app (MyApp) sets it up at its start. */
@RunWith(RobolectricTestRunner.class)
public class LoginRouteTest {

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void loginRouteAskedForWhileLoggedOutOpensTheLoginScreen() throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        // Precondition: the user is logged out, which the empty stored token shows.
        assertEquals("", PreferenceUtils.getToken());

        ARouter.getInstance().build("/main/login").navigation(app);
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity on
        // the next line still returns it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
