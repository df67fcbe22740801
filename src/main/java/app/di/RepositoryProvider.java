/*
 * Builds an ApiRepository from an Application and a DatabaseInitializer and pulls each one from
 * its injected provider at every get(). ThirdComponentImpl wraps this provider in DoubleCheck. It
 * passes in providers that are cached as well, so that component builds a single repository over
 * the same Application and database instance.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.Application;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;

/**
 * This class can be used to provide an instance of
 * {@code app.network.ApiRepository} class.
 */
public final class RepositoryProvider implements Provider<ApiRepository> {

    public final RepositoryModule repositoryModule;
    public final Provider<Application> applicationProvider;
    public final Provider<DatabaseInitializer> databaseProvider;

    public RepositoryProvider(RepositoryModule repositoryModule, Provider<Application> applicationProvider,
                       Provider<DatabaseInitializer> databaseProvider) {
        this.repositoryModule = repositoryModule;
        this.applicationProvider = applicationProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ApiRepository get() {
        // The application is fetched before the database. Both come from providers, so a caching
        // provider yields the shared instance and an uncaching one yields a fresh object for this
        // repository.
        Application application = applicationProvider.get();
        DatabaseInitializer databaseInitializer = databaseProvider.get();
        // Each call constructs a separate repository; no state is kept between calls.
        ApiRepository apiRepository = new ApiRepository(application, databaseInitializer);
        Preconditions.checkNotNull(apiRepository, "Cannot return null from a non-@Nullable @Provides method");
        return apiRepository;
    }
}
