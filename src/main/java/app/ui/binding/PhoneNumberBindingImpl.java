/*
 * Builds the phone-number binding from the inflated layout. mapBindings returns 8 slots, and the
 * constructor passes them into PhoneNumberBinding, which keeps the root from slot 0. The root's
 * lookup tag is then cleared, the binding is tagged onto the root, and a single pass is scheduled
 * with 0x2. executeBindings only resets the flags, and setViewmodel only stores its argument.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

import app.ui.login.viewmodel.LoginViewModel;

public class PhoneNumberBindingImpl extends PhoneNumberBinding {

    /**
     * Maps the seven view ids to slots 1 to 7; slot 0 is the root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flower, 1);
        sViewsWithIds.put(R.id.smallWelcome, 2);
        sViewsWithIds.put(R.id.largeWelcome, 3);
        sViewsWithIds.put(R.id.plzEnterPhone, 4);
        sViewsWithIds.put(R.id.phoneNumber, 5);
        sViewsWithIds.put(R.id.rules, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    public PhoneNumberBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 8 slots: 7 mapped ids plus the root at 0, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PhoneNumberBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The root (slot 0) goes in as the third argument, because PhoneNumberBinding assigns
        // rootLayout from its matching parameter.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout was already assigned by the base constructor, so it is non-null here; its
        // mapBindings lookup tag is removed.
        this.rootLayout.setTag(null);

        // Registers this binding on the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Overwrites the all-ones initial value with 0x2 so that one pass is pending.
            mDirtyFlags = 0x2L;
        }
        // Defers that pass to the library's scheduler.
        requestRebind();
    }

    /**
     * Stores the view model only; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewmodel(LoginViewModel viewmodel) {
        this.mViewmodel = viewmodel;
    }

    /**
     * A pass only clears mDirtyFlags under the lock.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports true until the first pass has cleared the flags.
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
