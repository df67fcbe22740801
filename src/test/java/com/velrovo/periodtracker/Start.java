/*
 * Prints two screens with Host.screen: first the splash right after launch, then the activity the
 * splash starts once 4 s of main-looper time have passed, built from that same intent so it
 * receives its extras.
 */
package com.velrovo.periodtracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a user does, and prints the screen it shows:
 * mvn -q -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class Start {

    @Test
    public void start() throws Exception {
        Host.server();
        Host.device();
        Activity activity = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        // idle() runs what the launch posted without moving the clock, so the first print shows
        // the splash before its 3 s route.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Host.screen(activity));
        // the splash waits 3 s, then routes to the next screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The unchecked cast, allowed by the class's SuppressWarnings, turns classOf's Class<?>
        // into an Activity class for buildActivity.
        activity = Robolectric.buildActivity((Class<? extends Activity>) Host.classOf(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Host.screen(activity));
    }
}
