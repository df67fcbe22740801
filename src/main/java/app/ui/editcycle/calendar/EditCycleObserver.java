/*
 * Handles the Boolean result of a cycle edit. Null and false do nothing. True shows a success
 * toast, saves an empty cycle date through the view model, navigates to the my-cycle destination
 * and then hands null to isSaving.
 */
package app.ui.editcycle.calendar;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.velrovo.periodtracker.R;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

public class EditCycleObserver implements Observer<Boolean> {
    public final EditCycleCalenderFragment fragment;

    public EditCycleObserver(EditCycleCalenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean editCycle) {
        // The null check comes before the test because unboxing a null Boolean in the if would
        // throw NullPointerException.
        if (editCycle != null) {
            if (editCycle) {
                // "تغییرات با موفقیت اعمال شد"
                Toast.makeText(fragment.getContext(), "\u062A\u063A\u06CC\u06CC\u0631\u0627\u062A \u0628\u0627 \u0645\u0648\u0641\u0642\u06CC\u062A \u0627\u0639\u0645\u0627\u0644 \u0634\u062F", Toast.LENGTH_LONG).show();
                fragment.viewModel.saveCycleDate("");
                NavHostFragment.findNavController(fragment).navigate(R.id.action_editCycleCalenderFragment_to_bottomNav_myCycle, null, null);
                // Runs after navigation, passing null to isSaving.
                fragment.viewModel.repository.isSaving.j(null);
            }
        }
    }
}
