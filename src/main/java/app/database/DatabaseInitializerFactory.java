package app.database;

import android.app.Application;

/**
 * Each get runs the initializer, which reuses the shared database once it exists.
 */
public final class DatabaseInitializerFactory implements g.a.a {

    public final g.a.a<Application> applicationProvider;

    public DatabaseInitializerFactory(g.a.a<Application> provider) {
        applicationProvider = provider;
    }

    @Override
    public Object get() {
        return new DatabaseInitializer(applicationProvider.get());
    }
}
