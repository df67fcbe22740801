/*
 * Builds a cycle-length picker binding on top of ChoiceListBinding, passing it fifteen views in
 * that constructor's order. The slot numbering matches PeriodPickerBindingImpl except that slot 4
 * is askCycleLong. Construction maps the views, clears the root's lookup tag, tags the root with
 * this binding, sets 0x2 and schedules a pass. executeBindings only resets the flags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

/**
 * Extends ChoiceListBinding; the constructor below supplies its fifteen views, so that parameter
 * order governs the casts.
 */
public class CycleLengthBindingImpl extends ChoiceListBinding {

    /**
     * Id-to-slot table for mapBindings covering slots 1 to 15; slot 0 is the root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flower, 1);
        sViewsWithIds.put(R.id.rememberGuide, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.askCycleLong, 4);
        sViewsWithIds.put(R.id.dividerLine, 5);
        sViewsWithIds.put(R.id.pickerRv, 6);
        sViewsWithIds.put(R.id.lines, 7);
        sViewsWithIds.put(R.id.up, 8);
        sViewsWithIds.put(R.id.down, 9);
        sViewsWithIds.put(R.id.rememberLay, 10);
        sViewsWithIds.put(R.id.rememberTxt, 11);
        sViewsWithIds.put(R.id.rememberCheckbox, 12);
        sViewsWithIds.put(R.id.bottomBtn, 13);
        sViewsWithIds.put(R.id.goOn, 14);
        sViewsWithIds.put(R.id.flash, 15);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public CycleLengthBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Requests 16 slots, the 15 mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private CycleLengthBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Index order must agree with sViewsWithIds, for example askCycleLong is 4, back is 3,
        // down is 9 and up is 8; a mismatch would pass the wrong view or fail on the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the root found by mapBindings; it is kept locally in rootLayout and its lookup
        // tag is cleared on the next line.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Makes this binding discoverable from the root view through the library's data binding
        // tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones initial value with 0x2, the single pending-pass bit.
            mDirtyFlags = 0x2L;
        }
        // Defers the first pass to the library's scheduler.
        requestRebind();
    }

    /**
     * Nothing is bound, so a pass only zeroes mDirtyFlags inside the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while mDirtyFlags is non-zero, that is, until the first pass has run.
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
