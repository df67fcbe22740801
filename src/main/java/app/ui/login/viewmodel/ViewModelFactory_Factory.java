/*
 * Provides ViewModelFactory instances for dependency injection: each get() call asks the three
 * providers for their current values and builds a new ViewModelFactory from them.
 */
package app.ui.login.viewmodel;

import javax.inject.Provider;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

public final class ViewModelFactory_Factory implements Provider {
  public final Provider<Preferences> repositoryProvider;
  public final Provider<DatabaseInitializer> storeProvider;
  public final Provider<ApiRepository> profileDataProvider;

  public ViewModelFactory_Factory(
      Provider<Preferences> repositoryProvider,
      Provider<DatabaseInitializer> storeProvider,
      Provider<ApiRepository> profileDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.profileDataProvider = profileDataProvider;
  }

  @Override
  public Object get() {
    // Whether dependencies are shared across factories depends on the providers passed in; this
    // class adds no caching.
    return new ViewModelFactory(repositoryProvider.get(), storeProvider.get(), profileDataProvider.get());
  }
}
