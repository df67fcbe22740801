// Stand-in for the AdTrace analytics SDK (io.adtrace.sdk), which Maven Central does not serve:
// it records what the app reports and logs it; it sends nothing.
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel;
    public boolean sendInstalledApps;
    public OnAttributionChangedListener attributionListener;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void enableSendInstalledApps(boolean enabled) {
        this.sendInstalledApps = enabled;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }
}
