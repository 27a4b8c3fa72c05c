/*
 * Helpers shared by the tests: a polling wait that idles the main looper, and a direct preference
 * write through PrefsManager.
 */
package com.apps.mahadevhdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.utils.PrefsManager;

import java.util.function.BooleanSupplier;

/**
 * Waits for work that answers on the main looper (Volley, Glide, the ad stand-ins).
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Idles the main looper, checks the condition, sleeps 20 ms and repeats for up to ten seconds.
     * On timeout it returns quietly, so callers must assert the condition themselves afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    public static void putPref(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read from the
        // preferences at once.
        new PrefsManager(RuntimeEnvironment.getApplication()).preferences.edit().putString(key, value).apply();
    }
}
