/*
 * Stateless module handed to RepositoryProvider; ThirdComponentImpl's builder creates it when
 * unset.
 */
package app.di;

public class RepositoryModule {
}
