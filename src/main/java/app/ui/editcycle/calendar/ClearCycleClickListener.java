/*
 * Resets the edit-cycle screen on click: it empties the fragment's original and selected day lists
 * and its month items, tells both adapters to redraw, drops them, and calls loadRecords to
 * rebuild.
 */
package app.ui.editcycle.calendar;

import android.view.View;

import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

public class ClearCycleClickListener implements View.OnClickListener {
    public final EditCycleCalenderFragment fragment;

    public ClearCycleClickListener(EditCycleCalenderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.originalDays.clear();
        fragment.selectedDays.clear();
        fragment.monthItems.clear();
        fragment.calendarAdapter.notifyDataSetChanged();
        fragment.calendarAdapter.daysAdapter.notifyDataSetChanged();
        // The inner adapter is nulled before the outer one because it is reached through
        // calendarAdapter.
        fragment.calendarAdapter.daysAdapter = null;
        fragment.calendarAdapter = null;
        fragment.loadRecords();
    }
}
