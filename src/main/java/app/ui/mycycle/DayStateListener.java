/*
 * Receives a day index and a selected index when a week cell is tapped.
 */
package app.ui.mycycle;

public interface DayStateListener {
    void onDayStateChanged (int selectedIndex, int preselectedIndex);
}
