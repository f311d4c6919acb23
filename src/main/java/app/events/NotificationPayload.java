package app.events;

/**
 * The notification that a NotificationCompat extender is created for.
 */
public final class NotificationPayload {
}
