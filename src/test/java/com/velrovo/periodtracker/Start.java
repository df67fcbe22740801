package com.velrovo.periodtracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a user does, and prints the screen it shows:
 * mvn -q -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Host.device();
        SplashIntroActivity splash = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Host.screen(splash));
    }
}
