// Stand-in: the app's obfuscated name for androidx.lifecycle.MutableLiveData (about 100 call lines),
// kept as a thin subclass of the real class with only the three members the code calls.
package c.o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class q<T> extends MutableLiveData<T> {

    /** postValue */
    public void i(T value) {
        postValue(value);
    }

    /** setValue */
    public void j(T value) {
        setValue(value);
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
