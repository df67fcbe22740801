/*
 * WebViewClient that never lets the WebView load a link itself; every URL makes the method return
 * true.
 */
package app.ui.calendar.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrovo.periodtracker.model.App;

public class LinkWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri parsedUrl = Uri.parse(url);
        String host = parsedUrl.getHost();

        // The privacy-policy page URL is swallowed with no action. Any other URL is handed to an
        // ACTION_VIEW intent.
        if ("https://app.example/statics/privacy-policy.html".equals(url)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUrl);
        // Needed because the intent is started from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.getApplicationContext().startActivity(intent);

        return true;
    }
}
