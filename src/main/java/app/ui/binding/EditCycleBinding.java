/*
 * Abstract ViewDataBinding base for a layout with a header, title, back button and one row of
 * icon, two texts and an arrow. Only the root ConstraintLayout is kept, as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditCycleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public EditCycleBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrow3, Button back, ConstraintLayout rootLayout, ImageView editCycleIcon, ConstraintLayout editCycleLay,
                               TextView editCycleT1, TextView editCycleT2, ConstraintLayout editCycleTxts, TextView title, ConstraintLayout topHeader) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
