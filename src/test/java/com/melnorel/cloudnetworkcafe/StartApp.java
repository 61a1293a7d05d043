package com.melnorel.cloudnetworkcafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/**
 * Not a test: the host's part of starting the app under Robolectric. Starts the backend stand-in
 * (which points the address settings at itself), launches the manifest's launcher activity, lets
 * the main looper run past the splash, prints the screen reached and writes a screenshot under
 * target/screenshots. Run with `mvn test -Pstart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the device's place for the app's native libraries (where Fresco's SoLoader looks)
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Backend backend = Backend.start();
        System.out.println("Backend stand-in at " + backend.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + cls.getName());

        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Screen reached: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "  ");
        File png = Screenshots.save(activity.getWindow().getDecorView(), activity, "start");
        System.out.println("Screenshot written to " + png.getAbsolutePath());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("Pop-up over it:");
            dump(popup.getContentView(), "  ");
            png = Screenshots.save(popup.getContentView(), activity, "start-popup");
            System.out.println("Pop-up screenshot written to " + png.getAbsolutePath());
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
