/*
 * Empty interface implemented by AppComponentImpl; it declares no methods.
 */
package app.di;

public interface AppComponent {
}
