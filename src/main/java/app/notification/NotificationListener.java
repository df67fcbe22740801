/*
 * Callback interface with one method that receives a DayItem.
 */
package app.notification;

import app.ui.calendar.adapter.DayItem;

public interface NotificationListener {

    void onNotification(DayItem day);
}
