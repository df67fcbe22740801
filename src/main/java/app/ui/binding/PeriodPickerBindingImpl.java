/*
 * Builds the period-duration picker binding and holds its LoginViewModel. The constructor maps
 * fifteen views by id plus the root, hands them to PeriodPickerBinding, keeps the root in
 * rootLayout, tags the root with this binding and schedules one pass by setting 0x2.
 * executeBindings only resets the flags, and setViewmodel only stores its argument. The view model
 * therefore does not affect the views through this binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

import app.ui.login.viewmodel.LoginViewModel;

public class PeriodPickerBindingImpl extends PeriodPickerBinding {

    /**
     * Id-to-slot table; slot 4 is askPeriodDuration, and the other slots are numbered as in
     * CycleLengthBindingImpl.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flower, 1);
        sViewsWithIds.put(R.id.rememberGuide, 2);
        sViewsWithIds.put(R.id.back, 3);
        // askPeriodDuration sits at slot 4, which the constructor reads as the first view
        // argument.
        sViewsWithIds.put(R.id.askPeriodDuration, 4);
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
    public PeriodPickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Requests 16 slots: 15 ids plus the root at 0, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private PeriodPickerBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Indices map sViewsWithIds to PeriodPickerBinding's parameter order, for example pickerRv
        // is 6 and rememberCheckbox is 12; a wrong index hands over the wrong view or fails on the
        // cast.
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
        // The root comes from slot 0, and the next line clears the tag mapBindings used to find
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones initial value with 0x2, so exactly one pass is pending.
            mDirtyFlags = 0x2L;
        }
        // Schedules that pass rather than running it during construction.
        requestRebind();
    }

    /**
     * Only assigns the field; mDirtyFlags is left unchanged and requestRebind is not called, so
     * this call schedules no pass.
     */
    @Override
    public void setViewmodel(LoginViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    /**
     * mViewmodel is not read here; a pass only zeroes the flags under the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true until executeBindings has zeroed mDirtyFlags.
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
