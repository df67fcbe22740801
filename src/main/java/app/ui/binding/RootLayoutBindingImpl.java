/*
 * Concrete binding whose only bound view is the root. The private constructor casts bindings[0] to
 * rootLayout, clears its tag, tags the view with this binding, sets dirtyFlags to 0x2 and calls
 * i(). d() reports nonzero flags, and a() resets them.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RootLayoutBindingImpl extends RootLayoutBinding {
    public long dirtyFlags = -1L;

    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private RootLayoutBindingImpl(c.j.d_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        view.setTag(c.j.k.a.dataBinding, this);
        synchronized (this){
            dirtyFlags = 0x2L;
        }
        i();
    }

    public RootLayoutBindingImpl(c.j.d_2 bindingComponent, View root){
        this(bindingComponent,root, g(bindingComponent,root,1,null, null));
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
