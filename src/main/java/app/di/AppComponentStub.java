/*
 * Empty abstract type that builders accept as an argument and then ignore.
 */
package app.di;

public abstract class AppComponentStub {
}
