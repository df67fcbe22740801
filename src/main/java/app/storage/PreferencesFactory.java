package app.storage;

import android.app.Application;

/**
 * Every get call builds a new Preferences; nothing is cached.
 */
public final class PreferencesFactory implements g.a.a {

    public final g.a.a<Application> applicationProvider;

    public PreferencesFactory(g.a.a<Application> provider) {
        applicationProvider = provider;
    }

    @Override
    public Object get() {
        return new Preferences(applicationProvider.get());
    }
}
