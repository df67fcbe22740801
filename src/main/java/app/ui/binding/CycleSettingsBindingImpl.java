/*
 * Concrete binding for the six-switch settings layout. The public constructor asks mapBindings for
 * 22 views placed by sIdMap, and the private one casts them into the superclass's parameter order.
 * A dirty flag marks a pending pass, which hasPendingBindings reads; executeBindings sets no view
 * values and only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.R;

public class CycleSettingsBindingImpl extends CycleSettingsBinding {
    /**
     * -1 sets every bit, so the binding counts as dirty before the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    /**
     * Maps each layout view id to its slot in the bindings array, 1 to 21; slot 0, the root, is
     * not listed.
     */
    public static final SparseIntArray sIdMap;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the constructor and executeBindings write under.
            return dirtyFlags != 0;
        }
    }

    public CycleSettingsBindingImpl(DataBindingComponent bindingComponent, View root){
        // 22 slots = the root at 0 plus the 21 ids in sIdMap; adding a view needs both a map entry
        // and a larger count.
        this(bindingComponent,root, mapBindings(bindingComponent,root,22,null,sIdMap));
    }

    private CycleSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order; for example, ovulationDayCL
        // is the third argument but comes from bindings[19].
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[0],
                (Button) bindings[3],
                (ConstraintLayout) bindings[19],
                (SwitchCompat) bindings[21],
                (TextView) bindings[20],
                (ConstraintLayout) bindings[16],
                (SwitchCompat) bindings[18],
                (TextView) bindings[17],
                (ConstraintLayout) bindings[13],
                (SwitchCompat) bindings[15],
                (TextView) bindings[14],
                (ConstraintLayout) bindings[10],
                (SwitchCompat) bindings[12],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[7],
                (SwitchCompat) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[4],
                (SwitchCompat) bindings[6],
                (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id so it can be fetched
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this){
            // 0x2 marks the first pass as pending; requestRebind then schedules executeBindings,
            // which brings the flag back to 0.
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

    static  {
        sIdMap = new android.util.SparseIntArray();
        sIdMap.put(R.id.topHeader, 1);
        sIdMap.put(R.id.title, 2);
        sIdMap.put(R.id.back, 3);

        sIdMap.put(R.id.twoDaysLay, 4);
        sIdMap.put(R.id.twoDaysTxt, 5);
        sIdMap.put(R.id.twoDaysSwitch, 6);

        sIdMap.put(R.id.periodStartLay, 7);
        sIdMap.put(R.id.periodStartTxt, 8);
        sIdMap.put(R.id.periodStartSwitch, 9);

        sIdMap.put(R.id.periodEndLay, 10);
        sIdMap.put(R.id.periodEndTxt, 11);
        sIdMap.put(R.id.periodEndSwitch, 12);

        sIdMap.put(R.id.ovulationStartLay, 13);
        sIdMap.put(R.id.ovulationStartTxt, 14);
        sIdMap.put(R.id.ovulationStartSwitch, 15);

        sIdMap.put(R.id.ovulationEndLay, 16);
        sIdMap.put(R.id.ovulationEndTxt, 17);
        sIdMap.put(R.id.ovulationEndSwitch, 18);

        sIdMap.put(R.id.ovulationDayCL, 19);
        sIdMap.put(R.id.ovulationDayTxt, 20);
        sIdMap.put(R.id.ovulationDaySwitch, 21);
    }
}
