/*
 * Provider that builds a new ApiRepository from the application and database initializer providers
 * on each get call, with no caching. The instances still share the Retrofit kept in
 * RetrofitHolder.
 */
package app.network;

import javax.inject.Provider;

import android.app.Application;

import app.database.DatabaseInitializer;

public final class ApiRepositoryFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<DatabaseInitializer> databaseInitializerProvider;

    public ApiRepositoryFactory(Provider<Application> applicationProvider, Provider<DatabaseInitializer> databaseInitializerProvider) {
        this.applicationProvider = applicationProvider;
        this.databaseInitializerProvider = databaseInitializerProvider;
    }

    @Override
    public Object get() {
        return new ApiRepository(applicationProvider.get(), databaseInitializerProvider.get());
    }
}
