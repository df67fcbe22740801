/*
 * Concrete binding for the one-row edit layout: mapBindings collects 10 views placed by sIdMap,
 * and the private constructor casts them into superclass order. A dirty flag, set to 0x2 at
 * construction and cleared by executeBindings, answers hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.R;

public class EditCycleBindingImpl extends EditCycleBinding{
    public long dirtyFlags = -1L;
    public static final SparseIntArray sIdMap;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public EditCycleBindingImpl(DataBindingComponent bindingComponent, View root){
        // 10 slots = the root at 0 plus the nine ids in sIdMap, 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sIdMap));
    }

    private EditCycleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, so arrow3 from bindings[9] goes first
        // and rootLayout from bindings[0] third.
        super(bindingComponent, view, 0,
                (ImageView) bindings[9],
                (Button) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[1]);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this){
            // Setting 0x2 before requestRebind makes the first pass run; executeBindings sets no
            // view values and only returns the flag to 0.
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
        sIdMap.put(R.id.topHeader, 1);
        sIdMap.put(R.id.title, 2);
        sIdMap.put(R.id.back, 3);

        sIdMap.put(R.id.editCycleLay, 4);
        sIdMap.put(R.id.editCycleIcon, 5);
        sIdMap.put(R.id.editCycleTxts, 6);
        sIdMap.put(R.id.editCycleT1, 7);
        sIdMap.put(R.id.editCycleT2, 8);
        sIdMap.put(R.id.arrow3, 9);
    }
}
