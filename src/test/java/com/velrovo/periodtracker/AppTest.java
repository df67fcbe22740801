/*
 * A Robolectric test that starts the real application and checks its dependency graphs, font setup
 * and analytics settings. It also checks that a login view model can be built from the app's own
 * factory.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.velrovo.periodtracker.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.di.AppComponentImpl;
import app.ui.login.viewmodel.LoginViewModel;
import io.adtrace.sdk.AdTrace;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** App.onCreate builds the graphs, installs the fonts and starts analytics. */
    @Test
    public void applicationStarts() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertNotNull(app.primaryComponent);
        assertNotNull(app.tertiaryComponent);
        // f_2.i logs a "DEBUG" line starting with "font" whenever a typeface field cannot be
        // replaced, so no such line may appear.
        assertTrue(ShadowLog.getLogsForTag("DEBUG").stream().noneMatch(log -> log.msg.startsWith("font")));
        assertSame(app, AdTrace.config.context);
        // no list of installed apps and no test event go to the tracker from a release start
        assertFalse(AdTrace.config.sendInstalledApps);
        assertTrue(AdTrace.events.isEmpty());

        // The factory is taken from the concrete component class and used with a fresh store, so
        // the view model is created new for this test.
        ViewModelProvider.Factory factory = ((AppComponentImpl) app.secondaryComponent).viewModelFactoryProvider.get();
        LoginViewModel viewModel = new ViewModelProvider(new ViewModelStore(), factory).get(LoginViewModel.class);
        assertNotNull(viewModel.repository.apiService);
        assertTrue(viewModel.getPassword().isEmpty());
    }
}
