/*
 * Empty interface implemented by ThirdComponentImpl; it declares no methods.
 */
package app.di;

public interface ThirdComponent {
}
