/*
 * Provider that builds a MyCycleViewModelFactory from three other providers.
 */
package app.ui.mycycle;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.storage.Preferences;

import javax.inject.Provider;

public final class MyCycleViewModelFactory_Factory implements Provider<MyCycleViewModelFactory> {
  public final Provider<Preferences> appProvider;

  public final Provider<DatabaseInitializer> databaseProvider;

  public final Provider<ApiRepository> repositoryProvider;

  public MyCycleViewModelFactory_Factory(Provider<Preferences> appProvider,
      Provider<DatabaseInitializer> databaseProvider,
      Provider<ApiRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MyCycleViewModelFactory get() {
    // Each get asks all three providers again and returns a new factory; whether the arguments are
    // shared depends on those providers.
    return new MyCycleViewModelFactory(appProvider.get(), databaseProvider.get(), repositoryProvider.get());
  }
}
