/*
 * Builds a notification configuration from an incoming notification payload.
 */
package app.sensor;

import app.events.NotificationPayload;

public interface CollectorFactory2 {
    NotificationConfiguration create(final NotificationPayload informer);
}
