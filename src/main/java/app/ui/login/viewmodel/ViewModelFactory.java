/*
 * Creates view models for ViewModelProvider by building a new LoginViewModel from the three stored
 * dependencies, whatever class is requested.
 */
package app.ui.login.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;

public class ViewModelFactory implements ViewModelProvider.Factory {

    public final Preferences repository;
    public final DatabaseInitializer store;
    public final ApiRepository profileData;

    public ViewModelFactory(Preferences repository, DatabaseInitializer store, ApiRepository profileData) {
        this.repository = repository;
        this.store = store;
        this.profileData = profileData;
    }

    /**
     * The cast is unchecked, so nothing here stops a LoginViewModel being returned for a different
     * requested class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new LoginViewModel(repository, store, profileData);
    }
}
