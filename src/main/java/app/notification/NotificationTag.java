/*
 * Empty marker interface that declares no methods to implement.
 */
package app.notification;

public interface NotificationTag {}
