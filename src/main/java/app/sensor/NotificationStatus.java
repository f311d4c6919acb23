/*
 * Reports readiness as whether notifications are enabled for this app.
 */
package app.sensor;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationStatus implements ReadyCheck {
    public final NotificationManagerCompat notificationManager;

    public NotificationStatus(NotificationManagerCompat notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override public final boolean isReady() {
        // The setting is queried anew on each call, so a change shows up immediately.
        return notificationManager.areNotificationsEnabled();
    }
}
