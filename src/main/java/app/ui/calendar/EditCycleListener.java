/*
 * Click listener that first clears the calendar view model's error, then navigates from the
 * calendar screen to the edit-cycle calendar screen with no arguments or navigation options.
 */
package app.ui.calendar;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

public class EditCycleListener implements View.OnClickListener {

    public final CalenderFragment fragment;

    public EditCycleListener(CalenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewModel.clearError();

        NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_calenderFragment_to_editCycleCalenderFragment, null, null);
    }
}
