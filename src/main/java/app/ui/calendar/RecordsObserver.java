/*
 * Rebuilds the calendar fragment's month and year lists when a records response arrives through a,
 * and ignores a null value. Each record becomes one MonthData shared by both lists, and months
 * after todayDate are flagged as predictions. Only monthItems then gets up to two hidden padding
 * months at the front. After that the adapter is refreshed and month mode is shown.
 */
package app.ui.calendar;

import android.util.Log;

import c.o.r;

import com.velrovo.periodtracker.model.network.networkModels.GetRecordsResponse;
import com.velrovo.periodtracker.ui.dashboard.calender.CalenderFragment;

public class RecordsObserver implements r {

    public final CalenderFragment fragment;

    public RecordsObserver(CalenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {

        GetRecordsResponse recordsResponse = (GetRecordsResponse) o;

        if (recordsResponse != null) {

            fragment.monthItems.clear();
            fragment.yearItems.clear();
            // The list on screen is told of the clearing at once, so an empty response leaves no
            // rows behind.
            fragment.calendarAdapter.notifyDataSetChanged();

            for (int i = 0; i < recordsResponse.getRecordsList().size(); i++) {

                k.a.a.a calendar = new k.a.a.a();
                // getYear and getMonth must be numeric strings, or parseInt throws
                // NumberFormatException.
                calendar.m(Integer.parseInt(recordsResponse.getRecordsList().get(i).getYear()));
                calendar.l(Integer.parseInt(recordsResponse.getRecordsList().get(i).getMonth()));
                calendar.k(1);

                MonthData data = new MonthData(calendar, recordsResponse.getRecordsList().get(i).getDaysList(), false, 0);
                Log.d("TAG", "onChanged: " + data.cycle.h());

                // The same MonthData object goes into both lists, so setting selected through
                // either list changes it for both.
                fragment.monthItems.add(data);
                fragment.yearItems.add(data);


                // Months after today's month are predictions. Index i is still valid because
                // padding is inserted after this loop.
                if (fragment.monthItems.get(i).cycle.b * 100 + fragment.monthItems.get(i).cycle.c > CalenderFragment.todayDate.b * 100 + CalenderFragment.todayDate.c) {
                    // Worked example: a cycle with b 1234 and c 7 gives 123407, which is above
                    // 123405 for a todayDate of 1234 and 5, so the month is flagged.
                    fragment.monthItems.get(i).selected = true;
                    fragment.yearItems.get(i).selected = true;
                }
            }
            // An empty response still clears both lists and hides loading, but skips the refresh
            // below and showMonthMode.
            if (!fragment.monthItems.isEmpty()) {

                // pad the start with hidden months so the first record lines up
                switch (fragment.monthItems.get(0).cycle.c % 3) {

                    // The padding count follows the first month's c: c % 3 of 0 adds two hidden
                    // months, 2 adds one, and 1 adds none. So c 3 gives two, 5 gives one and 4
                    // gives none.
                    case 0:
                        for (int i = 0; i < 2; i++) {

                            k.a.a.a calendar = new k.a.a.a();
                            calendar.m(Integer.parseInt(recordsResponse.getRecordsList().get(0).getYear()));
                            calendar.l(Integer.parseInt(recordsResponse.getRecordsList().get(0).getMonth()));
                            calendar.k(1);

                            // Each padding month copies the first record's year, month and days
                            // and carries monthIndex 8, which is View.GONE, so CalendarAdapter
                            // hides its row. Each copy is inserted at index 0.
                            MonthData data = new MonthData(calendar, recordsResponse.getRecordsList().get(0).getDaysList(), false, 8);
                            fragment.monthItems.add(0, data);
                        }
                        break;
                    case 1:

                        break;

                    case 2:

                        k.a.a.a calendar = new k.a.a.a();
                        calendar.m(Integer.parseInt(recordsResponse.getRecordsList().get(0).getYear()));
                        calendar.l(Integer.parseInt(recordsResponse.getRecordsList().get(0).getMonth()));
                        calendar.k(1);

                        MonthData data = new MonthData(calendar, recordsResponse.getRecordsList().get(0).getDaysList(), false, 8);
                        fragment.monthItems.add(0, data);

                        break;
                }


                fragment.calendarAdapter.notifyDataSetChanged();
                fragment.showMonthMode();
            }

            // clearError runs for every non-null response, whether empty or not.
            fragment.viewModel.clearError();
        }
    }
}
