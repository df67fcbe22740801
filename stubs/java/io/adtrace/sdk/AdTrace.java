// Stand-in for the AdTrace analytics SDK (io.adtrace.sdk), which Maven Central does not serve:
// it records what the app reports and logs it; it sends nothing.
package io.adtrace.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdTrace {
    public static AdTraceConfig config;
    public static boolean resumed;
    public static final List<AdTraceEvent> events = new ArrayList<>();

    public static void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
        Log.d("AdTrace", "started: " + adTraceConfig.appToken + " " + adTraceConfig.environment);
    }

    public static void trackEvent(AdTraceEvent event) {
        events.add(event);
        Log.d("AdTrace", "event: " + event.eventToken + " " + event.callbackParameters);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
