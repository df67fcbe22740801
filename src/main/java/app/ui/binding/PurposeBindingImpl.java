/*
 * Builds the purpose-choice binding. mapBindings fills 10 slots, the constructor casts nine of
 * them into PurposeBinding's order and keeps the root in rootLayout, and the root is tagged with
 * this binding. Setting 0x2 and calling requestRebind schedules one pass, in which executeBindings
 * only clears the flags. hasPendingBindings is true until that pass has run. The methods change
 * the flags only while synchronized on the instance.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

public class PurposeBindingImpl extends PurposeBinding {

    /**
     * Maps the nine view ids to slots 1 to 9 for mapBindings; slot 0 stays the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.askPurpose, 2);
        sViewsWithIds.put(R.id.dividerLine, 3);
        sViewsWithIds.put(R.id.trackPeriodLay, 4);
        sViewsWithIds.put(R.id.trackPeriodTxt, 5);
        sViewsWithIds.put(R.id.imPregnant, 6);
        sViewsWithIds.put(R.id.pregnantTxt, 7);
        sViewsWithIds.put(R.id.soon, 8);
        // guideline50 is the Guideline at slot 9, passed to the superclass as its fourth view.
        sViewsWithIds.put(R.id.guideline50, 9);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public PurposeBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 10 slots: 9 mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PurposeBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Indices follow PurposeBinding's parameter order, for example askPurpose is 2, imPregnant
        // is 6 and trackPeriodLay is 4; a wrong index would pass the wrong view or fail on the
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tag mapBindings used to find the root.
        this.rootLayout.setTag(null);

        // Registers this binding on the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones initial value with 0x2, leaving one pending pass.
            mDirtyFlags = 0x2L;
        }
        // Defers that pass to the library's scheduler.
        requestRebind();
    }

    /**
     * There are no bound values, so a pass only zeroes the flags.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True until the first pass has reset mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
