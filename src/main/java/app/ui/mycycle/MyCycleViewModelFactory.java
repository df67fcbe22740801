/*
 * Builds MyCycleViewModel from the preferences, database and repository it was given.
 */
package app.ui.mycycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.storage.Preferences;

public class MyCycleViewModelFactory implements ViewModelProvider.Factory {

    public final Preferences app;
    public final DatabaseInitializer database;
    public final ApiRepository repository;

    public MyCycleViewModelFactory(Preferences app, DatabaseInitializer database, ApiRepository repository) {
        this.app = app;
        this.database = database;
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked; every request gets a MyCycleViewModel, cast unchecked to T.
        return (T) new MyCycleViewModel(app, database, repository);
    }
}
