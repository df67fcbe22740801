/*
 * Dialog button listener that reads the update link from the splash response and opens it with an
 * ACTION_VIEW intent started from the host's activity. It performs the same steps as
 * SplashUpdateLinkClickListener.
 */
package app.splash.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velrovo.periodtracker.model.network.networkModels.GetSplashResponse;
import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

public class SplashUpdateClickListener implements DialogInterface.OnClickListener {
    public final SplashIntroActivity.SplashIntroHost host;
    public final GetSplashResponse response;

    public SplashUpdateClickListener(SplashIntroActivity.SplashIntroHost host, GetSplashResponse response) {
        this.host = host;
        this.response = response;
    }

    /**
     * Unlike SplashDismissClickListener, this does not dismiss the dialog or route anywhere; it
     * only launches the viewer.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = response.getVersionState().getUpdateLink();
        // Links without a scheme are opened as http
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // ACTION_VIEW with the parsed URI lets the system choose which installed app opens the
        // link.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        host.activity.startActivity(i);
    }
}
