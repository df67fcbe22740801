/*
 * Holds a Context and a NotificationManager, plus a static instance slot that nothing in this
 * class fills.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {
    public static NotificationHelper instance;

    public Context context;
    public NotificationManager notificationManager;

    /**
     * Only context is set here; notificationManager and instance stay null until assigned from
     * outside this class.
     */
    public NotificationHelper(Context context) {
        this.context = context;
    }
}
