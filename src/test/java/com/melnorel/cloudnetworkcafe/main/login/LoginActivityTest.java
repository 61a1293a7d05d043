/*
 * Drives the login screen under Robolectric against the backend that AppTestSupport.backend()
 * returns. The test waits for the picture code to load, then enters the phone number and that code
 * to get an SMS code. It then submits the SMS code twice, wrong first and then right. The wrong
 * code must leave the stored token empty and start nothing. The right code must store a token that
 * the backend maps back to the phone, start MainActivity and finish the login screen.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import static com.melnorel.cloudnetworkcafe.AppTestSupport.backend;
import static com.melnorel.cloudnetworkcafe.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.melnorel.cloudnetworkcafe.AppTestSupport;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/** Login with phone, picture code and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same number is typed into the form, used to ask the backend for the SMS code it sent,
     * and compared with the phone behind the stored token.
     */
    private static final String PHONE = "13912345678";

    @After
    public void settle() throws InterruptedException {
        AppTestSupport.settle();
    }

    @Test
    public void wrongSmsCodeIsRefusedRightOneKeepsTokenAndOpensMain() throws Exception {
        Backend backend = backend();
        // The consent flag is stored before the activity is built, so it is already in place when
        // the screen starts.
        PreferenceUtils.putFirstAccect(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_code);
        // Both conditions are needed: the backend must have issued a captcha and the ImageView
        // must be showing it, or the code typed next could be null.
        waitUntil(() -> backend.captcha() != null && picture.getDrawable() != null);

        ((EditText) activity.findViewById(R.id.shojihao)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.code)).setText(backend.captcha());
        // With the phone and picture code filled in, tapping code3 makes the backend issue an SMS
        // code for PHONE, which is polled for next.
        activity.findViewById(R.id.code3).performClick();
        waitUntil(() -> backend.smsCode(PHONE) != null);
        String sms = backend.smsCode(PHONE);
        ((CheckBox) activity.findViewById(R.id.cb_jifen)).setChecked(true);

        ((EditText) activity.findViewById(R.id.code2)).setText(sms.equals("000000") ? "000001" : "000000");
        // The typed code always differs from the real one: if the SMS code is 000000 the test
        // types 000001, otherwise it types 000000.
        activity.findViewById(R.id.login_btw).performClick();
        // String.valueOf keeps the comparison on a String while no toast has been shown yet.
        waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", PreferenceUtils.getToken());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.code2)).setText(sms);
        activity.findViewById(R.id.login_btw).performClick();
        // The token is written asynchronously, so the test polls until it is non-empty before
        // reading it.
        waitUntil(() -> !PreferenceUtils.getToken().isEmpty());
        assertEquals(PHONE, backend.phoneOf(PreferenceUtils.getToken()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
