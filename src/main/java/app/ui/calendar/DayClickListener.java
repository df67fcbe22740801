/*
 * Click handler for one day cell. When the cell's checkbox is checked, it records the cell as the
 * selection in DayAdapter's static fields, copies the day's dateKey into
 * LastPeriodFragment.selectedValue, and shows that fragment's bottom button. When the checkbox is
 * unchecked, it hides the button.
 */
package app.ui.calendar;

import android.util.Log;
import android.view.View;

import com.velrovo.periodtracker.ui.login.view.LastPeriodFragment;

public class DayClickListener implements View.OnClickListener {

    public final DayAdapter adapter;
    public final DayAdapter.DayViewHolder holder;
    public final CalendarDay day;
    public final int position;

    public DayClickListener(DayAdapter adapter, DayAdapter.DayViewHolder holder, CalendarDay day, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.day = day;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (holder.dayCheckBox.isChecked()) {

            int previous = DayAdapter.previousPosition;
            // The old selection is cleared only when the stored previousPosition equals this day's
            // dayOfMonth, for example both 7. selectedPosition indexes this adapter's days list,
            // so the old pick has to lie in the same adapter.
            if (previous != -1 && previous == day.dayOfMonth) {
                int selected = DayAdapter.selectedPosition;
                if (selected != -1) {
                    // clear the previously selected day
                    adapter.days.get(selected).selectedKey = -1;
                    adapter.notifyItemChanged(DayAdapter.selectedPosition);
                }
            }

            DayAdapter.selectedPosition = position;
            DayAdapter.previousPosition = day.dayOfMonth;
            // dateKey is copied both into this day's selectedKey and into the static
            // selectedValue.
            LastPeriodFragment.selectedValue = day.selectedKey = day.dateKey;

            // The onboarding step's button exists only when that step ran in this process.
            if (LastPeriodFragment.bottomButton != null) LastPeriodFragment.bottomButton.setVisibility(View.VISIBLE);

            Log.d("tag", "" + day.dateKey);

        } else {
            if (LastPeriodFragment.bottomButton != null) LastPeriodFragment.bottomButton.setVisibility(View.GONE);
        }
    }
}
