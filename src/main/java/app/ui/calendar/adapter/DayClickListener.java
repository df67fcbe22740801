/*
 * Toggles one day cell on tap and keeps the view, the DayItem and LastPeriodFragment's static
 * state in step.
 */
package app.ui.calendar.adapter;

import android.view.View;

import com.velrovo.periodtracker.ui.login.view.LastPeriodFragment;

/**
 * گردانندهٔ کلیک روی سلول روز در تقویم.
 */
public class DayClickListener implements View.OnClickListener {
    public final DayAdapter adapter;
    public final DayAdapter.DayViewHolder holder;
    public final DayItem day;

    public DayClickListener(DayAdapter adapter, DayAdapter.DayViewHolder holder, DayItem day) {
        this.adapter = adapter;
        this.holder = holder;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // The current checked state decides the direction: an unchecked cell becomes selected and
        // a checked one is cleared.
        if (!holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setText(null);
            adapter.listener.onNotification(day);
            // Chained assignment: selectedDay takes dayIndex and the same value goes into
            // LastPeriodFragment.selectedValue, so a later bind shows this item checked.
            LastPeriodFragment.selectedValue = day.selectedDay=day.dayIndex;
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setText(String.valueOf(day.dayNumber));
            // -1 is the unselected mark that DayAdapter checks. selectedValue is left unchanged.
            day.selectedDay = -1;
            LastPeriodFragment.bottomButton.setVisibility(View.GONE);
        }
    }
}
