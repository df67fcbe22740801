/*
 * Stateless module passed to DatabaseProvider; builders create one when unset.
 */
package app.di;

public class DataModule {
}
