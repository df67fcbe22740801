/*
 * Sets up process-wide state when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then publishes the static instance, builds three components from ApplicationModule
 * objects, sets fonts, turns on AppSettings.enabled and ends with initAdTrace. initAdTrace
 * configures and starts the AdTrace SDK, registers AdTraceLifecycleCallbacks so each activity's
 * resume and pause reach it, and may track one event. The static instance is assigned before
 * anything in onCreate that reads it.
 */
package com.velrovo.periodtracker.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.di.ApplicationModule;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.FeatureComponent;
import app.di.FeatureComponentImpl;
import app.di.ThirdComponent;
import app.di.ThirdComponentImpl;

import app.notification.AppSettings;

import d.c.a.d.d.q.f_2;
import d.c.b.l.d_2;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceAttribution;
import io.adtrace.sdk.AdTraceConfig;
import io.adtrace.sdk.AdTraceEvent;
import io.adtrace.sdk.LogLevel;
import io.adtrace.sdk.OnAttributionChangedListener;

public class App extends Application {
    /**
     * Null until onCreate runs, so code that reads it earlier, including attachBaseContext, gets
     * null.
     */
    public static App instance;
    public AppComponent secondaryComponent;
    public FeatureComponent primaryComponent;
    public ThirdComponent tertiaryComponent;


    public final void initAdTrace() {
        final AdTraceConfig config = new AdTraceConfig(this, "YOUR_APP_TOKEN", "sandbox");
        config.setLogLevel(LogLevel.VERBOSE);
        config.enableSendInstalledApps(false);
        // The listener does nothing but log each attribution it receives at error level.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdTraceAttribution adTraceAttribution) {
                Log.e("Test", "Test" + adTraceAttribution);
                Log.e("Test", "Test");
            }
        });
        AdTrace.onCreate(config);
        // Registered after AdTrace.onCreate, so the forwarded resume and pause calls reach an SDK
        // that has already been given its config.
        registerActivityLifecycleCallbacks(new AdTraceLifecycleCallbacks());
        // The test event below is sent from debuggable builds only.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return;
        }

        final AdTraceEvent event = new AdTraceEvent("YOUR_EVENT_TOKEN");
        event.setCallbackId("TestUserId\u064b");
        event.addCallbackParameter("name", "Bahram");
        event.addCallbackParameter("family", "Bahrami");
        AdTrace.trackEvent(event);

        Log.e("Test", "Test");
    }

    /**
     * Of the seven callbacks, only onActivityResumed and onActivityPaused do anything. They call
     * AdTrace.onResume and AdTrace.onPause, so every activity reports its resume and pause to the
     * SDK.
     */
    public static final class AdTraceLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

            AdTrace.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AdTrace.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }



    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the base context is attached, and before onCreate so classes in
        // secondary dex files can load when onCreate runs.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the font calls below read instance.getApplicationContext().
        instance = this;
        // Each of the three components receives its own ApplicationModule object, and all of them
        // wrap this Application.
        secondaryComponent = AppComponentImpl.builder().applicationModule(new ApplicationModule(this)).build();
        primaryComponent = FeatureComponentImpl.builder().applicationModule(new ApplicationModule(this)).build();
        tertiaryComponent = ThirdComponentImpl.builder().applicationModule(new ApplicationModule(this)).build();
        // Replace the MONOSPACE and SERIF typefaces with the bundled fonts
        f_2.i(instance.getApplicationContext(), "MONOSPACE", "fonts/danaregular.ttf");
        f_2.i(instance.getApplicationContext(), "SERIF", "fonts/danabold.ttf");
        AppSettings.enabled = true;
        d_2.a().b(f_2.f());

        // Last step of onCreate, run once the components and fonts are in place.
        initAdTrace();
        
}
}
