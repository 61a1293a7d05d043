package com.melnorel.cloudnetworkcafe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdatia.module_base.api.NetManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import standin.backend.Backend;

/**
 * What the jobs' tests share: the backend stand-in, back at its seed for each test, a new event bus
 * as a new process has (screens of earlier tests stay registered on the old one), and a wait for
 * the app's network answers (they arrive on IO threads and hop to the main looper).
 */
public final class AppTestSupport {
    private AppTestSupport() {}

    public static Backend backend() {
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

    /** A token the backend issued to its seed user (one-click login through the app's API). */
    public static String seedUserToken() {
        return NetManager.defApi().loginJpush("jv:13800000001", 4, "", "", "", "").blockingFirst().getData();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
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
}
