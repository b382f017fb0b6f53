package com.melverio.tinystation2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the app as Android does, with the stand-in servers running. */
public final class AppTesting {

    private AppTesting() {
    }

    public static AppActivity startApp() throws Exception {
        StandInServer.start();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs the UI thread's tasks until the condition holds, as replies arrive from the servers. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }
}
