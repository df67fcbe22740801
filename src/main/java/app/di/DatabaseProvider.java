/*
 * Creates a DatabaseInitializer from the Application given by the injected provider.
 * AppComponentImpl and ThirdComponentImpl wrap it in DoubleCheck to share one instance.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.Application;

import app.database.DatabaseInitializer;

public final class DatabaseProvider implements Provider<DatabaseInitializer> {

    public final DataModule dataModule;
    public final Provider<Application> applicationProvider;

    public DatabaseProvider(DataModule dataModule, Provider<Application> applicationProvider) {
        this.dataModule = dataModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DatabaseInitializer get() {
        // Every get() constructs a new initializer; only a wrapping DoubleCheck makes repeated
        // calls return the same object.
        DatabaseInitializer databaseInitializer = new DatabaseInitializer(applicationProvider.get());
        Preconditions.checkNotNull(databaseInitializer, "Cannot return null from a non-@Nullable @Provides method");
        return databaseInitializer;
    }

}
