/*
 * Shows the privacy policy page in a WebView, with link handling given to LinkWebViewClient.
 */
package com.velrovo.periodtracker.ui.login.view;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrovo.periodtracker.R;

import app.ui.calendar.adapter.LinkWebViewClient;

public class WebViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView myWebView = (WebView) findViewById(R.id.webView);
        // Set before loadUrl so the client is in place for the first page.
        myWebView.setWebViewClient(new LinkWebViewClient());
        myWebView.loadUrl("https://tracker.example/statics/privacy-policy.html");
    }
}
