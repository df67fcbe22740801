/*
 * Stateless module handed to PreferencesProvider; the builder creates it when unset.
 */
package app.di;

public class PreferencesModule {
}
