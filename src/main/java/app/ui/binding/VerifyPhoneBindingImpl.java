/*
 * Builds the phone verification binding and wires its click listeners. mapBindings fills 13 slots:
 * the root and five bound views come from layout tags at slots 0 to 5, and seven plain views come
 * from ids at 6 to 12. The constructor creates five FormClickListener instances once, sets 0x2 and
 * schedules a pass, and in that pass executeBindings attaches them to the digit fields and the
 * submit button. setViewModel sets 0x1 and schedules another pass. executeBindings copies and
 * resets the flags under the lock and acts only on bit 0x2.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import app.ui.click.FormClickListener;
import app.ui.click.FormHandler;
import app.ui.login.viewmodel.LoginViewModel;

import com.velrovo.periodtracker.R;

public class VerifyPhoneBindingImpl extends VerifyPhoneBinding implements FormHandler {

    /**
     * Only the seven views without bindings are looked up by id, at slots 6 to 12. The four digit
     * fields take slots 1 to 4, the submit button slot 5 and the root slot 0; mapBindings finds
     * these through their layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.verifyIdentity, 7);
        sViewsWithIds.put(R.id.enterCodeTxt, 8);
        sViewsWithIds.put(R.id.resendCode, 9);
        sViewsWithIds.put(R.id.timerTxt, 10);
        sViewsWithIds.put(R.id.timerProgressbar, 11);
        sViewsWithIds.put(R.id.editPhoneNumber, 12);
    }
    // data binding callbacks
    public final android.view.View.OnClickListener mCallback5;
    /**
     * Each callback is final and is created once in the constructor, so every pass that attaches
     * listeners reuses the same instances.
     */
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public VerifyPhoneBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 13 slots: indices 0 to 12, covering the tagged root and five bound views plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private VerifyPhoneBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // submitButton is slot 5 and the four digit fields are slots 1 to 4; these match the
        // listener numbers attached in executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tags on slots 0 to 5 once mapBindings has read them.
        this.submitButton.setTag(null);
        this.rootLayout.setTag(null);
        this.codeDigit1.setTag(null);
        this.codeDigit2.setTag(null);
        this.codeDigit3.setTag(null);
        this.codeDigit4.setTag(null);

        // Registers this binding on the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are assigned before requestRebind below, so the first pass never attaches
        // a null listener. Number 5 goes to submitButton and 1 to 4 go to codeDigit1 to
        // codeDigit4.
        mCallback5 = new FormClickListener(this, 5);
        mCallback3 = new FormClickListener(this, 3);
        mCallback4 = new FormClickListener(this, 4);
        mCallback1 = new FormClickListener(this, 1);
        mCallback2 = new FormClickListener(this, 2);
        synchronized(this) {
            // Replaces the all-ones initial value with 0x2 so the first pass attaches the
            // listeners.
            mDirtyFlags = 0x2L;
        }
        // Schedules that pass; until it runs, no click listener is set on the five views.
        requestRebind();
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 and leaves 0x2 in place, so a view model set before the first pass still
            // leaves the listener wiring pending; for example, flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        synchronized(this) {
        }
        // Schedules a pass. If only 0x1 is set, the pass resets the flags without touching any
        // view, because executeBindings tests only 0x2.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock, and the work is done on the copy outside
        // it; a setViewModel call during the pass then sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the 0x2 flag is set on construction, so the listeners are attached on the first pass
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback5);
            this.codeDigit1.setOnClickListener(mCallback1);
            this.codeDigit2.setOnClickListener(mCallback2);
            this.codeDigit3.setOnClickListener(mCallback3);
            this.codeDigit4.setOnClickListener(mCallback4);
        }
    }

    /**
     * Returns true while any bit remains, including 0x1 after setViewModel and before the
     * scheduled pass runs.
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
