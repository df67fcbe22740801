/*
 * Dialog button listener that reads the update link from the splash response and opens it with an
 * ACTION_VIEW intent started from the host's activity. It performs the same steps as
 * SplashUpdateClickListener.
 */
package app.splash.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

public class SplashUpdateLinkClickListener implements DialogInterface.OnClickListener {
    public final SplashIntroActivity.SplashIntroHost host;
    public final GetSplashResponse response;

    public SplashUpdateLinkClickListener(SplashIntroActivity.SplashIntroHost host, GetSplashResponse response) {
        this.host = host;
        this.response = response;
    }

    /**
     * The dialog is left open and the which argument is ignored; only the viewer activity is
     * started.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = response.getVersionState().getUpdateLink();
        // Links without a scheme are opened as http
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // The system resolves which installed app handles this view intent for the URI.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        host.activity.startActivity(i);
    }
}
