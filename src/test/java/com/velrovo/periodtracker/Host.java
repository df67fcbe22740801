/*
 * Shared setup and helpers for the Robolectric tests. server and device put the process into the
 * state a test expects. signedIn and me drive the server over plain HttpURLConnection and leave
 * each raw answer in the static lastBody, which they read right after the call. idleUntil and
 * frames advance the main looper, and screen walks the view tree into text. All state here is held
 * in static fields shared by every caller.
 */
package com.velrovo.periodtracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import app.network.RetrofitHolder;
import com.velrovo.periodtracker.model.database.MyDatabase;
import server.TrackerServer;

/**
 * The host's part that Robolectric skips, and what the start command and the tests read of a screen.
 */
public class Host {
    /**
     * Started on first use and then kept for every later caller; nothing here stops it.
     */
    private static TrackerServer server;

    /** The server stand-in, started once; the app reaches it through its base-URL setting. */
    public static TrackerServer server() {
        if (server == null) {
            server = TrackerServer.start(0);
        }
        // The property is set on every call, not only at start, so any call puts the base URL back
        // on this server. LoginTest's field initializer does this for each test instance.
        System.setProperty("tracker.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * What a device gives the app before it runs: the wall clock, its android id and the Firebase
     * provider; and, as in a new process, no Retrofit client or database left from an earlier test's
     * application.
     */
    public static void device() {
        // Robolectric's clock is moved to real time so that the app's dates agree with today as
        // the tests work it out.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // Both are cleared so nothing built for an earlier test's application is reused.
        RetrofitHolder.retrofit = null;
        MyDatabase.instance = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0ffee00042");
        // The init provider runs only while no FirebaseApp exists, so a second call in the same
        // application does not set Firebase up twice.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.velrovo.periodtracker.firebaseinitprovider");
        }
    }

    /**
     * A user who has signed in and finished onboarding, made through the server's own endpoints;
     * the session cookie and the profile are stored in "Prefs" as the app stores them.
     */
    public static String signedIn(String phone, int lastPeriodStart, int duration, int cycle) throws IOException {
        // Order matters, because every call overwrites lastBody, so the phones answer is parsed
        // before the next request. Its nounce, timeStamp and codeDigest go back unchanged,
        // together with the code the server reports for this phone.
        call("POST", "api/v1.0/phones", null, "{\"phone\":\"" + phone + "\"}");
        JsonObject sent = JsonParser.parseString(lastBody).getAsJsonObject().getAsJsonObject("body");
        String code = server().lastCode(phone);
        // Only this call's Set-Cookie header becomes the session; the other calls' headers are
        // dropped.
        String cookie = call("POST", "api/v1.0/users", null, String.format("{\"phone\":\"%s\",\"code\":\"%s\",\"codeNounce\":\"%s\",\"codeTimeStamp\":\"%s\",\"codeDigest\":\"%s\"}",
                phone, code, sent.get("nounce").getAsString(), sent.get("timeStamp").getAsString(), sent.get("codeDigest").getAsString()));
        // Completes onboarding with birth NA, goal 0, and the given lengths and last period key.
        call("PUT", "api/v1.0/users/me", cookie, String.format("{\"birth\":\"NA\",\"goal\":0,\"duration\":%d,\"cycle\":%d,\"lastPeriodStart\":%d}", duration, cycle, lastPeriodStart));
        // The same values go into Prefs, so an activity built afterwards starts signed in and
        // onboarded.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putString("cookie", cookie)
                .putString("phoneNumber", phone).putInt("lastPeriod", lastPeriodStart).putInt("duration", duration).putInt("cycle", cycle).apply();
        return cookie;
    }

    /** The body of GET users/me for the session. */
    public static JsonObject me(String cookie) throws IOException {
        call("GET", "api/v1.0/users/me", cookie, null);
        // Reads the lastBody left by the GET above; the profile sits under its body key.
        return JsonParser.parseString(lastBody).getAsJsonObject().getAsJsonObject("body");
    }

    /** Today's Persian date key moved to the first of the month, months back (0: this month). */
    public static int firstOfMonth(int monthsBack) {
        k.a.a.a today = new k.a.a.a();
        // Wraps one year back when the month drops below 1, and one wrap covers monthsBack from 0
        // to 12. From month 1 of 1405, one month back gives month 12 of 1404.
        int month = today.c - monthsBack, year = today.b;
        if (month < 1) {
            month += 12;
            year--;
        }
        // Packs the digits as year, month, day: year 1404 and month 12 give 14041201.
        return year * 10000 + month * 100 + 1;
    }

    /**
     * Raw body of the latest response, written by call and read by signedIn and me.
     */
    private static String lastBody;

    /** One request to the server stand-in; returns the Set-Cookie header. */
    private static String call(String method, String path, String cookie, String body) throws IOException {
        // server() runs on every request, which also puts the base-URL property back on the shared
        // server.
        HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            // A given body turns on output and is written as UTF-8.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream waits for the answer. HttpURLConnection throws an IOException
        // here for an error status, so a refused request fails the calling test.
        lastBody = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Null when the response sets no cookie.
        return connection.getHeaderField("Set-Cookie");
    }

    /** Runs the main looper until done holds; results from other threads arrive through it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The 10-second deadline is measured on the wall clock, not on the looper's simulated
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each turn runs what is due on the main looper, then sleeps 5 ms so that background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs the screen for a while as a device does: the main looper and a drawing pass a frame, so animations that move views on draw (drawers) finish. */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because the bitmap takes its width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each advance the looper by 960 ms in all, with a draw before each
        // step.
        for (int i = 0; i < 60; i++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The activity class an intent starts. */
    public static Class<?> classOf(Intent intent) {
        try {
            // The intent must name its component, and the class is loaded by that name.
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
        // A view that is not visible is skipped along with all its children, so nothing under a
        // hidden group is reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text, which includes buttons and edit fields, reports its text. Any
        // other view reports an image only when it has both a drawable and an id, because the id's
        // entry name is what gets printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  text: ").append(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getId() != View.NO_ID) {
            out.append("\n  image: ").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Children are visited in order, depth first, so the output follows the layout tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
