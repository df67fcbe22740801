/*
 * Declares no methods; the calendar adapter holds an instance as dayListener.
 */
package app.ui.editcycle.calendar;

public interface DayClickListener2 {
}
