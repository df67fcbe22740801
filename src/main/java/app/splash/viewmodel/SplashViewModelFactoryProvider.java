package app.splash.viewmodel;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

/**
 * Resolves all three providers on every get call and wraps the results in a fresh
 * SplashViewModelFactory.
 */
public final class SplashViewModelFactoryProvider implements g.a.a {
    public final g.a.a<Preferences> repositoryProvider;
    public final g.a.a<DatabaseInitializer> dataSourceProvider;
    public final g.a.a<ApiRepository> serviceProvider;

    public SplashViewModelFactoryProvider(g.a.a<Preferences> repositoryProvider,
                                          g.a.a<DatabaseInitializer> dataSourceProvider,
                                          g.a.a<ApiRepository> serviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SplashViewModelFactory get() {
        // Whether each get returns a shared or new dependency depends entirely on the provider
        // passed in.
        return new SplashViewModelFactory(
                repositoryProvider.get(),
                dataSourceProvider.get(),
                serviceProvider.get());
    }
}
