/*
 * Creates a NotificationCompat extender from a string value and a payload.
 */
package app.sensor;

import androidx.core.app.NotificationCompat;

import app.events.NotificationPayload;

public interface NotificationExtenderFactory2 {
   NotificationCompat.Extender createExtender(String value, NotificationPayload payload);
}
