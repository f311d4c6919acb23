package app.sensor;

import android.app.Service;

/**
 * Returns the notification id to use for the given service.
 */
public interface ServiceNotificationIdProvider {
    int notificationId(Service service);
}
