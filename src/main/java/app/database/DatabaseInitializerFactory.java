/*
 * Provider whose get builds a new DatabaseInitializer from the injected Application on each call;
 * the database behind it is still built only once.
 */
package app.database;

import javax.inject.Provider;

import android.app.Application;

public final class DatabaseInitializerFactory implements Provider {

    public final Provider<Application> applicationProvider;

    public DatabaseInitializerFactory(Provider<Application> provider) {
        applicationProvider = provider;
    }

    @Override
    public Object get() {
        return new DatabaseInitializer(applicationProvider.get());
    }
}
