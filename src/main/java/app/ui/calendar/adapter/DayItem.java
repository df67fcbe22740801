/*
 * Mutable state of one calendar day cell; DayAdapter reads it and DayClickListener changes
 * selectedDay.
 */
package app.ui.calendar.adapter;

public class DayItem {
    public int dayNumber;
    public int offset;
    public int visibility;
    public int dayIndex;
    public int selectedDay;

    /**
     * The arguments take index before visibility, which is not the field order.
     */
    public DayItem(int num, int offset, int index, int visibility, int select) {
        this.dayNumber = num;
        this.offset = offset;
        this.dayIndex = index;
        this.visibility = visibility;
        this.selectedDay = select;
    }
}
