/*
 * Builds the calendar binding. mapBindings collects sixteen id-mapped views plus the root, the
 * constructor casts them into CalendarBinding's order and keeps the root in rootLayout, and the
 * binding is then tagged onto the root. Setting 0x2 and calling requestRebind schedules one pass,
 * in which executeBindings only resets mDirtyFlags. hasPendingBindings reports whether that reset
 * has happened yet. The methods change the flags only while synchronized on the instance.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import com.velrovo.periodtracker.R;

public class CalendarBindingImpl extends CalendarBinding {

    /**
     * Slot table for mapBindings: back is 1 and flash is 16, and slot 0 is kept for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.flower, 2);
        sViewsWithIds.put(R.id.rememberGuide, 3);
        sViewsWithIds.put(R.id.askLastPeriod, 4);
        sViewsWithIds.put(R.id.calendarRv, 5);
        // The layout id is week_days while the superclass parameter is weekDays; slot 6 is the
        // only link between them, so renaming either side must keep this entry in step.
        sViewsWithIds.put(R.id.week_days, 6);
        // Weekday slots run from saturday at 7 to friday at 13. The constructor reads them by
        // these numbers and not in parameter order, so friday comes from 13 and monday from 9.
        sViewsWithIds.put(R.id.saturday, 7);
        sViewsWithIds.put(R.id.sunday, 8);
        sViewsWithIds.put(R.id.monday, 9);
        sViewsWithIds.put(R.id.tuesday, 10);
        sViewsWithIds.put(R.id.wednesday, 11);
        sViewsWithIds.put(R.id.thursday, 12);
        sViewsWithIds.put(R.id.friday, 13);
        sViewsWithIds.put(R.id.bottomBtn, 14);
        sViewsWithIds.put(R.id.goOn, 15);
        sViewsWithIds.put(R.id.flash, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public CalendarBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Requests 17 slots: 16 mapped ids plus the root at index 0; no included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private CalendarBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow CalendarBinding's parameter order, so the indices jump around; for
        // example askLastPeriod is slot 4, back is slot 1 and weekDays is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the lookup tag from the root once mapBindings has used it.
        this.rootLayout.setTag(null);

        // Registers this binding on the root view under the library's data binding tag key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Overrides the all-ones initial value with 0x2, leaving exactly one pending pass.
            mDirtyFlags = 0x2L;
        }
        // Schedules the pass instead of running it synchronously.
        requestRebind();
    }

    /**
     * A pass has no bindings to apply, so it only zeroes the flags under the lock.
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
