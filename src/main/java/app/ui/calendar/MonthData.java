/*
 * Holds one month for the calendar lists: the cycle object, its RecordDay list, a selected flag
 * and the month index; record is not set by the constructor and stays null until it is assigned.
 */
package app.ui.calendar;

import com.velrovo.periodtracker.model.network.networkModels.Record;
import com.velrovo.periodtracker.model.network.networkModels.RecordDay;

import java.util.ArrayList;

public class MonthData {
    public k.a.a.a cycle;
    public ArrayList<RecordDay> days;
    public boolean selected;
    public int monthIndex;
    public Record record;

    public MonthData(k.a.a.a cycle, ArrayList<RecordDay> days,boolean selected,int monthIndex) {
        this.cycle = cycle;
        this.days=days;
        this.selected=selected;
        this.monthIndex=monthIndex;

    }
}
