/*
 * Abstract ViewDataBinding base for a layout of a root ConstraintLayout and a flower ImageView,
 * keeping only the root as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FlowerLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public FlowerLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView flower, ConstraintLayout rootLayout){
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
