/*
 * Holds one month of the edit-cycle calendar: the month value and its day cells, kept as the
 * references given.
 */
package app.ui.editcycle.calendar;

import app.ui.calendar.adapter.DayItem;

import java.util.ArrayList;

/**
 * Pairs a month value with the DayItem list for that month.
 */
public class MonthData {
    public k.a.a.a month;
    public ArrayList<DayItem> dayItems;

    public MonthData(k.a.a.a month, ArrayList<DayItem> dayItems, boolean selectedOneDay, int selectedDayIndex){
        this.month = month;
        this.dayItems = dayItems;
    }
}
