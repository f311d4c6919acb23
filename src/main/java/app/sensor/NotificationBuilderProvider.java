/*
 * Declares a supplier of NotificationCompat builders.
 */
package app.sensor;

import androidx.core.app.NotificationCompat;

public interface NotificationBuilderProvider {
    NotificationCompat.Builder getNotificationBuilder();
}
