package app.ui.login.viewmodel;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

public final class ViewModelFactory_Factory implements g.a.a {
  public final g.a.a<Preferences> repositoryProvider;
  public final g.a.a<DatabaseInitializer> storeProvider;
  public final g.a.a<ApiRepository> profileDataProvider;

  public ViewModelFactory_Factory(
      g.a.a<Preferences> repositoryProvider,
      g.a.a<DatabaseInitializer> storeProvider,
      g.a.a<ApiRepository> profileDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.profileDataProvider = profileDataProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new ViewModelFactory and fetches all three dependencies again, in
    // constructor order. Nothing is cached between calls.
    return new ViewModelFactory(repositoryProvider.get(), storeProvider.get(), profileDataProvider.get());
  }
}
