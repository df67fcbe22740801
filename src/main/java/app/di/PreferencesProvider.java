/*
 * Supplies Preferences built from the Application returned by the injected provider.
 * FeatureComponentImpl wraps it in DoubleCheck, so only the first call constructs an instance
 * there.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.Application;

import app.storage.Preferences;

public final class PreferencesProvider implements Provider<Preferences> {

    public final PreferencesModule preferencesModule;
    public final Provider<Application> applicationProvider;

    public PreferencesProvider(PreferencesModule preferencesModule, Provider<Application> applicationProvider) {
        this.preferencesModule = preferencesModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Preferences get() {
        // A new Preferences is built on each get(); sharing comes only from a wrapping
        // DoubleCheck.
        Preferences preferences = new Preferences(applicationProvider.get());
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
