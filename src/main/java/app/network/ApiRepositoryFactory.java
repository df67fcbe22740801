package app.network;

import android.app.Application;

import app.database.DatabaseInitializer;

/**
 * Each get() builds a new ApiRepository from the two providers' current values. All instances
 * still share the Retrofit kept in RetrofitHolder.
 */
public final class ApiRepositoryFactory implements g.a.a {
    public final g.a.a<Application> applicationProvider;
    public final g.a.a<DatabaseInitializer> databaseInitializerProvider;

    public ApiRepositoryFactory(g.a.a<Application> applicationProvider, g.a.a<DatabaseInitializer> databaseInitializerProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseInitializerProvider = databaseInitializerProvider;
    }

    @Override
    public Object get() {
        return new ApiRepository(applicationProvider.get(), databaseInitializerProvider.get());
    }
}
