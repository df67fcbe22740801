/*
 * Factory that hands the splash view model its preferences, database initializer and API
 * repository. Because the view model sends its request when built, each create call triggers one
 * request.
 */
package app.splash.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

public class SplashViewModelFactory implements ViewModelProvider.Factory {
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

    /**
     * The modelClass argument is not consulted; every call builds a new SplashViewModel from the
     * three stored dependencies and casts it to T.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SplashViewModel(repository, dataSource, service);
    }
}
