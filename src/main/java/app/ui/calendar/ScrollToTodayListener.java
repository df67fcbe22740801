/*
 * Click listener that scrolls the calendar list to index todayDate.c + 23; for example, a c of 5
 * gives position 28.
 */
package app.ui.calendar;

import android.view.View;

import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

public class ScrollToTodayListener implements View.OnClickListener {

    public final CalenderFragment fragment;

    public ScrollToTodayListener(CalenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendarRv.scrollToPosition(CalenderFragment.todayDate.c + 24 - 1);
    }
}
