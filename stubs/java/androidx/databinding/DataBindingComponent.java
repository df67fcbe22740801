// Stand-in for androidx.databinding:databinding-runtime, which Maven Central does not serve.
package androidx.databinding;

/**
 * Stand-in for androidx.databinding:databinding-runtime (not served on Maven Central).
 * In real builds the databinding compiler generates this interface with one getter per
 * BindingAdapter class; an app without instance BindingAdapters gets an empty one.
 */
public interface DataBindingComponent {
}
