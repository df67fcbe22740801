/*
 * Runs the same entry-screen routing as SplashDismissClickListener, for callers that need a
 * Runnable rather than a dialog callback.
 */
package app.splash.dialog;

import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

public class SplashNavigateRunnable implements Runnable {
    public final SplashIntroActivity.SplashIntroHost host;

    public SplashNavigateRunnable(SplashIntroActivity.SplashIntroHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        SplashIntroActivity.routeToEntryScreen(host.activity);
    }
}
