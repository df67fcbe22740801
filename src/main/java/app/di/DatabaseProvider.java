package app.di;

import android.app.Application;

import app.database.DatabaseInitializer;

public final class DatabaseProvider implements g.a.a<DatabaseInitializer> {

    public final DataModule dataModule;
    public final g.a.a<Application> applicationProvider;

    public DatabaseProvider(DataModule dataModule, g.a.a<Application> applicationProvider) {
        this.dataModule = dataModule;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Every call builds a new DatabaseInitializer from whatever Application the application
     * provider returns at that moment.
     */
    @Override
    public DatabaseInitializer get() {
        DatabaseInitializer databaseInitializer = new DatabaseInitializer(applicationProvider.get());
        d.c.a.d.d.q.d_2.k(databaseInitializer, "Cannot return null from a non-@Nullable @Provides method");
        return databaseInitializer;
    }

}
