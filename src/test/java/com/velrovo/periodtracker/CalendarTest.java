/*
 * Robolectric tests that sign a fresh user in through Host, start MainActivity and drive the
 * calendar and edit-cycle screens by clicks. They check navigation, list positions, day-cell
 * binding and what the server stores. Each test gets its own phone number and cookie. Each step
 * waits through Host.idleUntil and Host.frames so that fragments and lists have settled before
 * views are read.
 */
package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;
import com.velrovo.periodtracker.ui.dashboard.editCycle.EditCycleCalenderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.notification.AppSettings;
import app.ui.calendar.CalendarDay;
import app.ui.calendar.DayAdapter;
import app.ui.calendar.MonthData;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * This counter is static so it survives between test instances; each setUp takes the next
     * number, giving "09160000001" and then "09160000002", so accounts never collide.
     */
    private static int phones;
    private MainActivity activity;
    private String cookie;
    private k.a.a.a today;

    @Before
    public void setUp() throws Exception {
        Host.device();
        today = new k.a.a.a();
        // The values passed here are the records that the later assertions rest on; changing them
        // changes which days start checked and what the edit saves.
        cookie = Host.signedIn(String.format("0916%07d", ++phones), Host.firstOfMonth(0), 5, 28);
        // This is set before the activity starts, so the delay dialog does not open over the
        // screens under test.
        AppSettings.delayDialogPending = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup returns before navigation finishes, so the test polls until a fragment is current
        // and the calenderLay view exists.
        Host.idleUntil(() -> current() != null && activity.findViewById(R.id.calenderLay) != null);
        Host.frames(activity);
    }

    private Fragment current() {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The nav host is the activity's primary navigation fragment; the screen shown is the
        // host's own primary child, or null before the host is attached.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void click(int id) {
        // Each click is followed by frames, so the navigation or list change it starts is laid out
        // before the next read.
        activity.findViewById(id).performClick();
        Host.frames(activity);
    }

    /** Opens the calendar from my cycle and waits for its 36 months. */
    private CalenderFragment openCalendar() throws InterruptedException {
        click(R.id.calenderLay);
        CalenderFragment calendar = (CalenderFragment) current();
        // The list fills after the click returns, so the helper waits until all 36 months are
        // present.
        Host.idleUntil(() -> calendar.yearItems.size() == 36);
        Host.frames(activity);
        return calendar;
    }

    /** The calendar shows the records by month (sheet, today) and by year (3 columns); today, back and edit cycle work. */
    @Test
    public void calendar() throws Exception {
        CalenderFragment calendar = openCalendar();
        assertEquals(R.id.calenderFragment, destination());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.week_days).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.todayIs)).getText().toString().contains(today.h()));
        for (MonthData month : calendar.yearItems) {
            // Months are compared as b * 100 + c, so b = 1405 with c = 9 gives 140509; every month
            // above today's value must be selected, and every other month must not be.
            boolean later = month.cycle.b * 100 + month.cycle.c > today.b * 100 + today.c;
            assertEquals(month.cycle.b + "/" + month.cycle.c, later, month.selected);
        }

        click(R.id.year);
        GridLayoutManager grid = (GridLayoutManager) calendar.calendarRv.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // Today's month sits at list position today.c + 23, the same index editCycle computes as
        // 24 + today.c - 1, and it must be visible both in the year grid and again after goToday.
        int target = today.c + 23;
        assertTrue(grid.findFirstVisibleItemPosition() <= target && target <= grid.findLastVisibleItemPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.nextCyclePredictionLay).getVisibility());
        click(R.id.month);
        // Scrolling to the top first makes goToday actually move the list, so the visibility check
        // proves the jump.
        calendar.calendarRv.scrollToPosition(0);
        Host.frames(activity);
        click(R.id.goToday);
        LinearLayoutManager manager = (LinearLayoutManager) calendar.calendarRv.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() <= target && target <= manager.findLastVisibleItemPosition());

        click(R.id.editCycleBtn);
        assertEquals(R.id.editCycleCalenderFragment, destination());
        // Back from edit cycle returns to my cycle rather than to the calendar, and the calendar's
        // own back button does the same.
        activity.onBackPressed();
        Host.frames(activity);
        assertEquals(R.id.bottomNav_myCycle, destination());
        click(R.id.calenderLay);
        click(R.id.back);
        assertEquals(R.id.bottomNav_myCycle, destination());
    }

    /** The month view follows the data it is given last: a reused day cell and an empty answer. */
    @Test
    public void calendarFollowsItsLatestData() throws Exception {
        CalenderFragment calendar = openCalendar();
        // a cell that showed a period day keeps none of its circle or colour for a plain day
        RecyclerView days = calendar.calendarRv.findViewHolderForAdapterPosition(today.c + 23).itemView.findViewById(R.id.daysRv);
        DayAdapter adapter = (DayAdapter) days.getAdapter();
        int period = -1, plain = -1;
        for (int i = 0; i < adapter.days.size(); i++) {
            CalendarDay day = adapter.days.get(i);
            // Hidden cells and today's cell are skipped, and the first state starting "B" and the
            // first starting "N" are kept; if either state is missing, its index stays -1 and the
            // bind below fails.
            if (day.dayVisibility == View.VISIBLE && day.dateKey != CalenderFragment.todayKey) {
                period = period < 0 && day.recordDay.getState().startsWith("B") ? i : period;
                plain = plain < 0 && day.recordDay.getState().startsWith("N") ? i : plain;
            }
        }
        // One holder is bound first to the B day and then to the N day, the way RecyclerView
        // reuses a cell that has scrolled off; the second bind must clear the background and reset
        // the text colour.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(days, 0);
        CheckedTextView cell = holder.itemView.findViewById(R.id.dayCheckBox);
        adapter.onBindViewHolder(holder, period);
        assertNotNull(cell.getBackground());
        adapter.onBindViewHolder(holder, plain);
        assertNull(cell.getBackground());
        assertEquals(ContextCompat.getColor(activity, R.color.color_555555), cell.getCurrentTextColor());

        // an empty answer after the months were shown leaves an empty list that still scrolls
        GetRecordsResponse empty = new GetRecordsResponse();
        empty.recordsList = new ArrayList<>();
        // The empty list reaches recordsResponse through j after the months were drawn; the list
        // must then show no children yet still accept a scroll.
        calendar.viewModel.repository.recordsResponse.j(empty);
        calendar.calendarRv.scrollBy(0, 2000);
        Host.frames(activity);
        assertEquals(0, calendar.calendarRv.getChildCount());
    }

    /** The day cell in edit cycle of the month at that list position and that day of the month. */
    private View day(EditCycleCalenderFragment edit, int month, int dayOfMonth) {
        // The month is scrolled into view first, because findViewHolderForAdapterPosition returns
        // only holders that are laid out.
        edit.calendarRv.scrollToPosition(month);
        Host.frames(activity);
        RecyclerView days = edit.calendarRv.findViewHolderForAdapterPosition(month).itemView.findViewById(R.id.daysRv);
        int position = 0;
        // Cells are matched by their getIndex text rather than by position, so cells with another
        // index are stepped over; a day missing from the month runs past the list and throws.
        while (!String.valueOf(dayOfMonth).equals(edit.monthItems.get(month).days.get(position).getIndex())) {
            position++;
        }
        return days.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Edit cycle marks the period, refuses days after today, saves a moved period; no change says so. */
    @Test
    public void editCycle() throws Exception {
        click(R.id.editCycle);
        EditCycleCalenderFragment edit = (EditCycleCalenderFragment) current();
        Host.idleUntil(() -> edit.monthItems.size() == 36);
        Host.frames(activity);
        // For example, today.c = 9 gives position 32 of the 36 months.
        int month = 24 + today.c - 1;
        // Day 1 of that month is expected to be checked before any click.
        assertTrue(((CheckedTextView) day(edit, month, 1).findViewById(R.id.dayCheckBox)).isChecked());

        click(R.id.saveBtn);
        // Saving before any change must only show the no-change toast.
        assertEquals("تغییری اعمال نشده است", ShadowToast.getTextOfLatestToast());

        // The branch runs only when today.d_3 < today.d(); clicking day today.d_3 + 1 must then
        // select nothing.
        if (today.d_3 < today.d()) {
            day(edit, month, today.d_3 + 1).performClick();
            assertTrue(edit.selectedDays.isEmpty());
        }
        day(edit, month, 1).performClick();
        // After two clicks on day 1, originalDays is empty, and a third click puts that day back
        // as its key.
        day(edit, month, 1).performClick();
        assertTrue(edit.originalDays.isEmpty());
        day(edit, month, 1).performClick();
        // The key is b, then c padded to two digits, then "01", so b = 1405 with c = 9 gives
        // "14050901".
        String first = String.format("%d%02d01", today.b, today.c);
        assertEquals(Collections.singletonList(first), edit.originalDays);
        // The key is added a second time before saving, so the save is built from a list that
        // holds a duplicate.
        edit.originalDays.add(first);
        click(R.id.saveBtn);
        Host.idleUntil(() -> destination() == R.id.bottomNav_myCycle);
        assertEquals("تغییرات با موفقیت اعمال شد", ShadowToast.getTextOfLatestToast());
        JsonObject profile = Host.me(cookie).getAsJsonObject("userProfile");
        // The profile is read back from the server with the cookie: the stored start must be the
        // key plus one, for example 14050902, and the duration must be 4.
        assertEquals(Integer.parseInt(first) + 1, profile.get("lastPeriodStart").getAsInt());
        assertEquals(4, profile.get("duration").getAsInt());
    }

    /** Reset and cancel in edit cycle; the cycle-in-menu screen's back and edit-cycle row. */
    @Test
    public void editCycleResetCancelAndCycleInMenu() throws Exception {
        click(R.id.editCycle);
        EditCycleCalenderFragment edit = (EditCycleCalenderFragment) current();
        Host.idleUntil(() -> edit.monthItems.size() == 36);
        // An invented selection is added so that reset has something to clear.
        edit.selectedDays.add("14000101");
        click(R.id.reset);
        assertTrue(edit.selectedDays.isEmpty());
        Host.idleUntil(() -> edit.monthItems.size() == 36);
        click(R.id.cancelBtn);
        assertEquals(R.id.bottomNav_myCycle, destination());

        // The cycle-in-menu screen is reached by navigating straight to its destination, and it is
        // reopened the same way before its back button is tested.
        activity.navController.navigate(R.id.cycleInMenuFragment);
        Host.frames(activity);
        click(R.id.editCycleLay);
        assertEquals(R.id.editCycleCalenderFragment, destination());
        activity.navController.navigate(R.id.cycleInMenuFragment);
        Host.frames(activity);
        click(R.id.back);
        assertEquals(R.id.bottomNav_myCycle, destination());
    }
}
