/*
 * Forwards a click on a day cell to the adapter's selectionCallback, with selectedIndex and this
 * cell's position. This happens only when the date parsed as an int is not greater than
 * EditCycleCalenderFragment.selectedDateKey; a non-numeric date throws NumberFormatException.
 */
package app.ui.editcycle.calendar;

import android.view.View;

import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

public class DayClickListener implements View.OnClickListener {
    public final CalendarDayAdapter adapter;
    public final String date;
    public final int position;

    public DayClickListener(CalendarDayAdapter adapter, String date, int position) {
        this.adapter = adapter;
        this.date=date;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (EditCycleCalenderFragment.selectedDateKey>=Integer.parseInt(date))
        adapter.selectionCallback.onDaySelected(adapter.selectedIndex, position);


    }
}
