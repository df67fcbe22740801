/*
 * Abstract ViewDataBinding base whose constructor receives the views of a list layout with a
 * title, cancel button, icons, recycler view, checked item and footer. It hands only the binding
 * component, root and local field count to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChoiceListBinding extends ViewDataBinding {

    public ChoiceListBinding(Object bindingComponent, View root, int localFieldCount, TextView title, Button cancelButton, ConstraintLayout container, View divider1, View divider2, ImageView icon1, ImageView icon2,
                                TextView subtitle, ConstraintLayout contentLayout, RecyclerView recyclerView, CheckedTextView checkedItem, TextView caption, ConstraintLayout footerLayout, TextView footerText, View footerDivider) {
        super(bindingComponent, root, localFieldCount);
    }

}
