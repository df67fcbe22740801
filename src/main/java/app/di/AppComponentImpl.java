/*
 * Builds a set of javax.inject providers for the Application, Preferences, DatabaseInitializer,
 * ApiRepository and three view-model factories, and links each provider to the ones it needs
 * inside the constructor. The nested builder requires an ApplicationModule, creates a default
 * DataModule, and passes both to that constructor. DoubleCheck wraps the Application, database and
 * view-model-factory providers, so each hands out one instance per component. The
 * PreferencesFactory and ApiRepositoryFactory providers are used unwrapped, so this component does
 * not cache what they return. Callers read the resulting providers through the public fields,
 * because the interface exposes nothing.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Application;

import app.storage.Preferences;
import app.storage.PreferencesFactory;
import app.database.DatabaseInitializer;
import app.network.ApiRepository;
import app.network.ApiRepositoryFactory;
import app.ui.login.viewmodel.ViewModelFactory;
import app.ui.login.viewmodel.ViewModelFactory_Factory;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.ui.mycycle.MyCycleViewModelFactory_Factory;
import app.splash.viewmodel.SplashViewModelFactory;
import app.splash.viewmodel.SplashViewModelFactoryProvider;

public final class AppComponentImpl implements AppComponent {

    @SuppressWarnings("unchecked")
    public AppComponentImpl(ApplicationModule applicationModuleParam, DataModule dataModuleParam,
                            AppComponentStub appComponentStubParam) {
        // Order matters: each provider reads fields assigned on the lines above it, so moving a
        // line up would pass a still-null field into its constructor.
        this.applicationProvider = DoubleCheck.provider(new ApplicationProvider(applicationModuleParam));
        this.preferencesProvider = new PreferencesFactory(this.applicationProvider);
        this.databaseProvider = DoubleCheck.provider(new DatabaseProvider(dataModuleParam, this.applicationProvider));
        this.repositoryProvider = new ApiRepositoryFactory(this.applicationProvider, this.databaseProvider);
        // The cached factory is built only once, but it holds the uncached preferences and
        // repository providers, so any instance it fetches later is not shared by this component.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(this.preferencesProvider, this.databaseProvider, this.repositoryProvider));
        this.splashViewModelFactoryProvider = DoubleCheck.provider(new SplashViewModelFactoryProvider(this.preferencesProvider, this.databaseProvider, this.repositoryProvider));
        this.myCycleViewModelFactoryProvider = DoubleCheck.provider(new MyCycleViewModelFactory_Factory(this.preferencesProvider, this.databaseProvider, this.repositoryProvider));

    }

    public static AppComponentBuilder builder() {
        // The builder's constructor ignores its stub argument, so null is enough here.
        return new AppComponentBuilder(null);
    }
    public Provider<Application> applicationProvider;
    public Provider<Preferences> preferencesProvider;
    public Provider<DatabaseInitializer> databaseProvider;
    public Provider<ApiRepository> repositoryProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<SplashViewModelFactory> splashViewModelFactoryProvider;
    public Provider<MyCycleViewModelFactory> myCycleViewModelFactoryProvider;

    public static final class AppComponentBuilder {
        public ApplicationModule applicationModule;
        public DataModule dataModule;

        public AppComponentBuilder(AppComponentStub appComponentStub) {
        }

        public AppComponentImpl.AppComponentBuilder applicationModule(ApplicationModule applicationModuleParam) {
            this.applicationModule = applicationModuleParam;
            return this;
        }

        public AppComponent build() {
            // Throws if applicationModule(...) was never called. The data module holds no state,
            // so a fresh one stands in when none was set.
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            // The constructor never reads its stub parameter, so null is passed.
            return new AppComponentImpl(applicationModule, dataModule, null);
        }
    }

}
