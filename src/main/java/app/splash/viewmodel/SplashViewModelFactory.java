package app.splash.viewmodel;

import c.o.b0;
import c.o.d0;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

/**
 * Builds a SplashViewModel from the three injected dependencies; each call creates a new instance
 * and another splash request.
 */
public class SplashViewModelFactory implements d0.a {
    public final Preferences repository;
    public final DatabaseInitializer dataSource;
    public final ApiRepository service;

    public SplashViewModelFactory(Preferences repository,
                                  DatabaseInitializer dataSource,
                                  ApiRepository service) {
        this.repository = repository;
        this.dataSource = dataSource;
        this.service = service;
    }

    @Override
    public <T extends b0> T a(Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so only request SplashViewModel from
        // this factory.
        return (T) new SplashViewModel(repository, dataSource, service);
    }
}
