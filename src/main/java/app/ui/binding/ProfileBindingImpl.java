/*
 * Builds the profile binding. mapBindings fills 29 slots, the constructor hands them to
 * ProfileBinding, which keeps the root from slot 0, and the root's lookup tag is then cleared. The
 * binding is tagged onto the root, and one pass is scheduled with 0x2. executeBindings has nothing
 * to bind and only resets mDirtyFlags, so hasPendingBindings turns false after that pass.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Slots follow the screen's layout: topHeader 1, back 2, profile 3, then four rows of six
     * slots each in the order layout, icon, text container, first text, second text, arrow, and
     * removePasswordButton last at 28.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topHeader, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.profile, 3);
        // The name row takes slots 4 to 9; the goal, birth-date and password rows repeat the
        // pattern at 10 to 15, 16 to 21 and 22 to 27.
        sViewsWithIds.put(R.id.nameLay, 4);
        sViewsWithIds.put(R.id.nameIcon, 5);
        sViewsWithIds.put(R.id.nameTxts, 6);
        sViewsWithIds.put(R.id.nameT1, 7);
        sViewsWithIds.put(R.id.nameT2, 8);
        sViewsWithIds.put(R.id.arrow1, 9);
        sViewsWithIds.put(R.id.goalLay, 10);
        sViewsWithIds.put(R.id.goalIcon, 11);
        sViewsWithIds.put(R.id.goalTxts, 12);
        sViewsWithIds.put(R.id.goalT1, 13);
        sViewsWithIds.put(R.id.goalT2, 14);
        sViewsWithIds.put(R.id.arrow2, 15);
        sViewsWithIds.put(R.id.birthDateLay, 16);
        sViewsWithIds.put(R.id.birthDateIcon, 17);
        sViewsWithIds.put(R.id.birthDateTxts, 18);
        sViewsWithIds.put(R.id.birthDateT1, 19);
        sViewsWithIds.put(R.id.birthDateT2, 20);
        sViewsWithIds.put(R.id.arrow3, 21);
        // The password row starts at 22, that is, 4 plus three rows of 6.
        sViewsWithIds.put(R.id.passwordLay, 22);
        sViewsWithIds.put(R.id.passwordIcon, 23);
        sViewsWithIds.put(R.id.passwordTxts, 24);
        sViewsWithIds.put(R.id.passwordT1, 25);
        sViewsWithIds.put(R.id.passwordT2, 26);
        sViewsWithIds.put(R.id.arrow4, 27);
        // Slot 28 is the last id, so the array needs 29 entries once slot 0 is included.
        sViewsWithIds.put(R.id.removePasswordButton, 28);
    }
    public ProfileBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 29 slots: 28 mapped ids plus the root at 0, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow ProfileBinding's parameter order, not slot order. For example, arrow1
        // to arrow4 are slots 9, 15, 21 and 27, the last slot of each row, and slot 0 comes last
        // as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout was set by the base constructor from slot 0, so it is already assigned when
        // its lookup tag is cleared here.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones initial value with 0x2, marking a single pass as pending.
            mDirtyFlags = 0x2L;
        }
        // Schedules the first pass rather than running it inside the constructor.
        requestRebind();
    }

    /**
     * Only zeroes mDirtyFlags, because no view in this layout is bound to data.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until executeBindings has zeroed the flags.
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
