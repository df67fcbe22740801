/*
 * Dialog button listener that sends the splash host's activity to the entry screen and then
 * dismisses the dialog, whichever button triggered it.
 */
package app.splash.dialog;

import android.content.DialogInterface;

import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

public class SplashDismissClickListener implements DialogInterface.OnClickListener {
    public final SplashIntroActivity.SplashIntroHost host;

    public SplashDismissClickListener(SplashIntroActivity.SplashIntroHost host) {
        this.host = host;
    }

    /**
     * The which argument is ignored, so every button wired to this listener behaves the same.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SplashIntroActivity.routeToEntryScreen(host.activity);
        dialog.dismiss();
    }

}
