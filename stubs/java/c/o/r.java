// Stand-in: the app's obfuscated name for androidx.lifecycle.Observer, kept as a thin interface that
// extends the real one with the one member the code implements.
package c.o;

import androidx.lifecycle.Observer;

public interface r<T> extends Observer<T> {

    /** onChanged */
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
