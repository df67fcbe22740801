/*
 * Empty interface implemented by FeatureComponentImpl; it declares no methods.
 */
package app.di;

public interface FeatureComponent {
}
