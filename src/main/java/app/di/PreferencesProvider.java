package app.di;

import android.app.Application;

import app.storage.Preferences;

public final class PreferencesProvider implements g.a.a<Preferences> {

    public final PreferencesModule preferencesModule;
    public final g.a.a<Application> applicationProvider;

    public PreferencesProvider(PreferencesModule preferencesModule, g.a.a<Application> applicationProvider) {
        this.preferencesModule = preferencesModule;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Every call builds a new Preferences from whatever Application the application provider
     * returns at that moment.
     */
    @Override
    public Preferences get() {
        Preferences preferences = new Preferences(applicationProvider.get());
        d.c.a.d.d.q.d_2.k(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

}
