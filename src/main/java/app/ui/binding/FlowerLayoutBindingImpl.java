/*
 * Concrete binding for the flower layout, built on the same pattern as the other binding classes.
 * It uses a two-slot view array and a dirty flag that is set to 0x2, then cleared by
 * executeBindings, which sets no view values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.R;

public class FlowerLayoutBindingImpl extends FlowerLayoutBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray sIdMap;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public FlowerLayoutBindingImpl(DataBindingComponent bindingComponent, View root){
        // 2 slots = the root at 0 and the flower view at 1, the only id in sIdMap.
        this(bindingComponent,root, mapBindings(bindingComponent,root,2,null, sIdMap));
    }

    private FlowerLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The flower view goes first, since the superclass lists it before the root.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this){
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        sIdMap = new android.util.SparseIntArray();
        sIdMap.put(R.id.flower, 1);
    }
}
