/*
 * Dependency-injection provider that assembles a SplashViewModelFactory from three injected
 * providers. Each get call asks every provider once and wraps the results in a new factory.
 */
package app.splash.viewmodel;

import javax.inject.Provider;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

public final class SplashViewModelFactoryProvider implements Provider<SplashViewModelFactory> {
    public final Provider<Preferences> repositoryProvider;
    public final Provider<DatabaseInitializer> dataSourceProvider;
    public final Provider<ApiRepository> serviceProvider;

    public SplashViewModelFactoryProvider(Provider<Preferences> repositoryProvider,
                                          Provider<DatabaseInitializer> dataSourceProvider,
                                          Provider<ApiRepository> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Arguments are evaluated left to right, so preferences, then the database initializer, then
     * the API repository are fetched. Whether those objects are shared or fresh depends on how
     * their providers are scoped.
     */
    @Override
    public SplashViewModelFactory get() {
        return new SplashViewModelFactory(
                repositoryProvider.get(),
                dataSourceProvider.get(),
                serviceProvider.get());
    }
}
