/*
 * Carries the Application that ApplicationProvider later returns.
 */
package app.di;

import android.app.Application;

public class ApplicationModule {

    public Application application;

    public ApplicationModule(Application application){
        this.application = application;
    }
}
