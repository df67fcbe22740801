/*
 * Wires the same providers as AppComponentImpl, but it takes a PreferencesModule where that class
 * takes a DataModule. Here Preferences comes from PreferencesProvider wrapped in DoubleCheck, so
 * one instance is shared. The database provider is a DatabaseInitializerFactory that this
 * component does not cache. The repository factory reads that database provider, and the three
 * cached view-model factories receive all three providers. The builder requires an
 * ApplicationModule and creates the PreferencesModule itself when it was not set.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.app.Application;

import app.storage.Preferences;
import app.database.DatabaseInitializer;
import app.database.DatabaseInitializerFactory;
import app.network.ApiRepository;
import app.network.ApiRepositoryFactory;
import app.ui.login.viewmodel.ViewModelFactory;
import app.ui.login.viewmodel.ViewModelFactory_Factory;
import app.ui.mycycle.MyCycleViewModelFactory;
import app.ui.mycycle.MyCycleViewModelFactory_Factory;
import app.splash.viewmodel.SplashViewModelFactory;
import app.splash.viewmodel.SplashViewModelFactoryProvider;

public final class FeatureComponentImpl implements FeatureComponent {
    @SuppressWarnings("unchecked")
    public FeatureComponentImpl(ApplicationModule applicationModuleParam, PreferencesModule preferencesModuleParam,
                                FeatureComponentStub featureComponentStubParam) {

        // Assignments run in dependency order; preferencesProvider and all later lines read fields
        // set above them, which would still be null if reordered.
        this.applicationProvider =DoubleCheck.provider(new ApplicationProvider(applicationModuleParam));
        this.preferencesProvider =DoubleCheck.provider(new PreferencesProvider(preferencesModuleParam,applicationProvider));
        // Unlike the other two components, the database provider is not wrapped, so sharing of
        // DatabaseInitializer instances depends on DatabaseInitializerFactory alone.
        this.databaseProvider =new DatabaseInitializerFactory(this.applicationProvider);
        this.repositoryProvider = new ApiRepositoryFactory(this.applicationProvider,this.databaseProvider);
        // The view-model factories are cached, but they hold providers rather than instances, so
        // caching of the database and repository still follows the rules set above.
        this.viewModelFactoryProvider = DoubleCheck.provider( new ViewModelFactory_Factory(preferencesProvider,databaseProvider,repositoryProvider));
        this.splashViewModelFactoryProvider= DoubleCheck.provider(new SplashViewModelFactoryProvider(preferencesProvider,databaseProvider,repositoryProvider));
        this.myCycleViewModelFactoryProvider= DoubleCheck.provider(new MyCycleViewModelFactory_Factory(preferencesProvider,databaseProvider,repositoryProvider));

    }


    public Provider<Application> applicationProvider;
    public Provider<Preferences> preferencesProvider;
    public Provider<DatabaseInitializer> databaseProvider;
    public Provider<ApiRepository> repositoryProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<SplashViewModelFactory> splashViewModelFactoryProvider;
    public Provider<MyCycleViewModelFactory> myCycleViewModelFactoryProvider;


    public static FeatureComponentBuilder builder() {
        // The stub argument is ignored by the builder's constructor.
        return new FeatureComponentBuilder(null);
    }

    public static final class FeatureComponentBuilder {
        public ApplicationModule applicationModuleParam;
        public PreferencesModule preferencesModuleParam;

        public FeatureComponentBuilder(FeatureComponentStub featureComponentStub) {
        }

        public FeatureComponentImpl.FeatureComponentBuilder applicationModule(ApplicationModule applicationModuleParam) {
            this.applicationModuleParam = applicationModuleParam;
            return this;
        }

        public FeatureComponent build() {
            // Fails fast when no ApplicationModule was supplied; PreferencesModule is stateless,
            // so a default instance is created here.
            Preconditions.checkBuilderRequirement(this.applicationModuleParam, ApplicationModule.class);
            if (this.preferencesModuleParam == null) {
                this.preferencesModuleParam = new PreferencesModule();
            }
            // The constructor does not read its stub parameter, so null is passed.
            return new FeatureComponentImpl(applicationModuleParam, preferencesModuleParam, null);
        }
    }
}
