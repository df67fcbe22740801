package app.di;

import android.app.Application;

/**
 * This class can be used to provide an instance of
 * {@code android.app.Application} class.
 */
public final class ApplicationProvider implements g.a.a<Application> {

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
        d.c.a.d.d.q.d_2.k(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
