package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RootLayoutBindingImpl extends RootLayoutBinding {
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    private RootLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this){
            // Set under the lock before i() is called, as in the other bindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public RootLayoutBindingImpl(DataBindingComponent bindingComponent, View root){
        // A size of 1 and no id map means only the root view at index 0 is bound.
        this(bindingComponent,root, mapBindings(bindingComponent,root,1,null, null));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
