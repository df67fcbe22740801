/*
 * Data for one cell of a month's day grid. The constructor stores its selectedKey argument in
 * dateKey and its periodIndex argument in selectedKey, and does not keep the k.a.a.a argument.
 */
package app.ui.calendar;

import com.velrovo.periodtracker.model.network.networkModels.RecordDay;

public class CalendarDay {

    public int dayIndex, dayOfMonth, dateKey, dayVisibility, selectedKey;
    public RecordDay recordDay;
    public boolean isPrediction;

    public CalendarDay(int dayIndex, int dayOfMonth, int selectedKey, int dayVisibility, int periodIndex, k.a.a.a Month, RecordDay recordDay, boolean isPrediction) {
        this.dayIndex = dayIndex;
        this.dayOfMonth = dayOfMonth;
        this.dateKey = selectedKey;
        this.dayVisibility = dayVisibility;
        this.selectedKey = periodIndex;
        this.recordDay = recordDay;
        this.isPrediction = isPrediction;
    }
}
