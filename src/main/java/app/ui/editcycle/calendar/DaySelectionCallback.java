package app.ui.editcycle.calendar;

/**
 * Told which day of which month was tapped.
 */
public interface DaySelectionCallback {
    void onDaySelected(int monthPosition, int dayPosition);
}
