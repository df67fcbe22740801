/*
 * Wires the same set of providers as AppComponentImpl but takes a third module, RepositoryModule.
 * The repository then comes from RepositoryProvider wrapped in DoubleCheck rather than an uncached
 * factory. As a result, the Application, DatabaseInitializer and ApiRepository are each built once
 * per component. Preferences still comes from an unwrapped PreferencesFactory. The three cached
 * view-model factories receive the preferences, database and repository providers. The builder
 * requires an ApplicationModule and creates default DataModule and RepositoryModule objects when
 * they are unset.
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
import app.ui.login.viewmodel.ViewModelFactory;
import app.ui.login.viewmodel.ViewModelFactory_Factory;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.ui.mycycle.MyCycleViewModelFactory_Factory;
import app.splash.viewmodel.SplashViewModelFactory;
import app.splash.viewmodel.SplashViewModelFactoryProvider;

    public final class ThirdComponentImpl implements ThirdComponent {


        @SuppressWarnings("unchecked")
        public ThirdComponentImpl(ApplicationModule applicationModuleParam, DataModule dataModuleParam,
                                  RepositoryModule repositoryModuleParam, ThirdComponentStub thirdComponentStubParam) {

            // Each assignment reads providers created on earlier lines; the repository line, for
            // example, needs both applicationProvider and databaseProvider already set.
            this.applicationProvider = DoubleCheck.provider(new ApplicationProvider(applicationModuleParam));
            this.preferencesProvider = new PreferencesFactory(this.applicationProvider);
            this.databaseProvider = DoubleCheck.provider(new DatabaseProvider(dataModuleParam,this.applicationProvider));
            // Because both inputs are cached too, the first get() builds one ApiRepository over
            // the shared Application and database, and every later call returns it.
            this.repositoryProvider = DoubleCheck.provider(new RepositoryProvider(repositoryModuleParam,this.applicationProvider,this.databaseProvider));
            this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(this.preferencesProvider,this.databaseProvider,this.repositoryProvider));
            this.splashViewModelFactoryProvider = DoubleCheck.provider(new SplashViewModelFactoryProvider(preferencesProvider,databaseProvider,repositoryProvider));
            this.myCycleViewModelFactoryProvider = DoubleCheck.provider(new MyCycleViewModelFactory_Factory(preferencesProvider,databaseProvider,repositoryProvider));
        }

        public Provider<Application> applicationProvider;
        public Provider<Preferences> preferencesProvider;
        public Provider<DatabaseInitializer> databaseProvider;
        public Provider<ApiRepository> repositoryProvider;
        public Provider<ViewModelFactory> viewModelFactoryProvider ;
        public Provider<SplashViewModelFactory> splashViewModelFactoryProvider;
        public Provider<MyCycleViewModelFactory> myCycleViewModelFactoryProvider;


        public static ThirdComponentBuilder builder() {
            // The builder's constructor ignores the stub, so null is passed.
            return new ThirdComponentBuilder(null);
        }

    public static final class ThirdComponentBuilder {
        public ApplicationModule applicationModule;
        public DataModule dataModule;
        public RepositoryModule repositoryModule;

        public ThirdComponentBuilder(ThirdComponentStub thirdComponentStub) {
        }

        public ThirdComponentImpl.ThirdComponentBuilder applicationModule(ApplicationModule applicationModuleParam) {
            this.applicationModule = applicationModuleParam;
            return this;
        }

        public ThirdComponent build() {
            // Throws when applicationModule(...) was skipped; the other two modules hold no state,
            // so defaults are created below.
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            // The component constructor never reads the stub, so null is passed.
            return new ThirdComponentImpl(applicationModule, dataModule, repositoryModule, null);
        }
    }

}
