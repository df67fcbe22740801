package app.ui.editcycle.calendar;

/**
 * Has no methods. The adapter only stores the instance it is given.
 */
public interface DaySelectionCallback {
}
