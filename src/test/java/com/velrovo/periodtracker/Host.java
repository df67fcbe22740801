package com.velrovo.periodtracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.util.function.BooleanSupplier;

import app.network.RetrofitHolder;
import server.TrackerServer;

/**
 * The host's part that Robolectric skips, and what the start command and the tests read of a screen.
 */
public class Host {
    private static TrackerServer server;

    /** The server stand-in, started once; the app reaches it through its base-URL setting. */
    public static TrackerServer server() {
        if (server == null) {
            server = TrackerServer.start(0);
            System.setProperty("tracker.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * What a device gives the app before it runs: the wall clock, its android id and the Firebase
     * provider; and, as in a new process, no Retrofit client left from an earlier test's application.
     */
    public static void device() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        RetrofitHolder.retrofit = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0ffee00042");
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velrovo.periodtracker.firebaseinitprovider");
        }
    }

    /** Runs the main looper until done holds; results from other threads arrive through it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The activity class an intent starts. */
    public static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity's name and what it shows: visible texts, and the ids of visible images. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  text: ").append(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            out.append("\n  image: ").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
