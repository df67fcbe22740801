/*
 * On click, uses the nav controller of the held EditCycleCalenderFragment to run the action
 * R.id.action_editCycleCalenderFragment_to_bottomNav_myCycle, passing no arguments and no
 * navigation options.
 */
package app.ui.editcycle.calendar;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

public class BackClickListener implements View.OnClickListener {
    public final EditCycleCalenderFragment fragment;
    public BackClickListener(EditCycleCalenderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        NavHostFragment.findNavController(fragment).navigate(R.id.action_editCycleCalenderFragment_to_bottomNav_myCycle, null, null);

    }
}
