/*
 * Abstract ViewDataBinding base for a layout whose only bound view is its root ConstraintLayout,
 * exposed as the public rootLayout field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout){
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
