/*
 * Abstract ViewDataBinding base for a settings layout. Its constructor takes the header, title,
 * back button and six rows, each made of a ConstraintLayout, a label TextView and a SwitchCompat.
 * It keeps only the root ConstraintLayout as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CycleSettingsBinding extends ViewDataBinding {
    /**
     * Filled from bindings[0] by CycleSettingsBindingImpl, which clears its tag right after
     * construction.
     */
    public final ConstraintLayout rootLayout;

    public CycleSettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, Button back, ConstraintLayout ovulationDayCL, SwitchCompat ovulationDaySwitch, TextView ovulationDayTxt,
                                   ConstraintLayout ovulationEndLay, SwitchCompat ovulationEndSwitch, TextView ovulationEndTxt, ConstraintLayout ovulationStartLay, SwitchCompat ovulationStartSwitch, TextView ovulationStartTxt,
                                   ConstraintLayout periodEndLay, SwitchCompat periodEndSwitch, TextView periodEndTxt, ConstraintLayout periodStartLay, SwitchCompat periodStartSwitch, TextView periodStartTxt,
                                   TextView title, ConstraintLayout topHeader, ConstraintLayout twoDaysLay, SwitchCompat twoDaysSwitch, TextView twoDaysTxt) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
