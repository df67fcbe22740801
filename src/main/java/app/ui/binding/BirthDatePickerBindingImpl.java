/*
 * Builds the birth-date picker binding from an inflated layout. mapBindings walks the view tree
 * once, the views it finds are cast into the superclass constructor, and the root ConstraintLayout
 * is kept in rootLayout. The constructor marks a first pass as pending with 0x2 and calls
 * requestRebind. executeBindings has nothing to bind and only resets mDirtyFlags, so
 * hasPendingBindings returns false once that pass has run. The methods read and write mDirtyFlags
 * only while synchronized on the instance.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

public class BirthDatePickerBindingImpl extends BirthDatePickerBinding {

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns; the ids
     * take slots 1 to 14, and slot 0 holds the root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flower, 1);
        sViewsWithIds.put(R.id.rememberGuide, 2);
        sViewsWithIds.put(R.id.askBirthday, 3);
        sViewsWithIds.put(R.id.dividerLine, 4);
        sViewsWithIds.put(R.id.pickerRv, 5);
        sViewsWithIds.put(R.id.lines, 6);
        sViewsWithIds.put(R.id.up, 7);
        sViewsWithIds.put(R.id.down, 8);
        sViewsWithIds.put(R.id.rememberLay, 9);
        sViewsWithIds.put(R.id.rememberTxt, 10);
        sViewsWithIds.put(R.id.rememberCheckbox, 11);
        sViewsWithIds.put(R.id.bottomBtn, 12);
        sViewsWithIds.put(R.id.goOn, 13);
        sViewsWithIds.put(R.id.flash, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public BirthDatePickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Requests 15 slots: the 14 mapped ids plus the root at 0. The null argument means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private BirthDatePickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each index must match sViewsWithIds, for example askBirthday is slot 3, up is 7 and
        // bottomBtn is 12; a wrong index would pass the wrong view or fail on the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout used to mark the root for mapBindings, now that the lookup is
        // done.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view under the data binding tag key, which is where the
        // library looks for an existing binding of a view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // The field initializer has already run after super(), so this replaces the all-ones
            // value with the single 0x2 bit that marks the first pass as pending.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here, so hasPendingBindings stays true
        // until that pass runs.
        requestRebind();
    }

    /**
     * No view is updated here; a pass only resets the flags to 0 under the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any dirty bit is set, for example 0x2 between construction and the first
     * pass.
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
