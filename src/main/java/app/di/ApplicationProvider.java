package app.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.app.Application;

/**
 * This class can be used to provide an instance of
 * {@code android.app.Application} class.
 */
public final class ApplicationProvider implements Provider<Application> {

    public final ApplicationModule module;

    public ApplicationProvider(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Returns the module's Application on every call. The public field is read at call time, so a
     * later reassignment is what callers get.
     */
    @Override
    public Application get() {
        Application application = module.application;
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
