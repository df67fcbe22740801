/*
 * Provider whose get builds a new Preferences around the injected Application on each call; every
 * wrapper reads and writes the same "Prefs" file.
 */
package app.storage;

import javax.inject.Provider;

import android.app.Application;

public final class PreferencesFactory implements Provider {

    public final Provider<Application> applicationProvider;

    public PreferencesFactory(Provider<Application> provider) {
        applicationProvider = provider;
    }

    @Override
    public Object get() {
        return new Preferences(applicationProvider.get());
    }
}
