/*
 * Holds a notification extender paired with the notification id 100, with value equality over
 * both.
 */
package app.sensor;

import androidx.core.app.NotificationCompat;

public final class NotificationConfiguration {
    /**
     * Set inline, so every instance carries id 100 and equality effectively turns on the extender
     * alone.
     */
    public final int notificationId = 100;
    public final NotificationCompat.Extender notificationExtender;

    /**
     * The constructor takes a ChannelNotificationExtender, but the field is typed as the general
     * NotificationCompat.Extender.
     */
    public NotificationConfiguration(ChannelNotificationExtender channelNotificationExtender) {
        this.notificationExtender = channelNotificationExtender;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationConfiguration)) {
            return false;
        }
        NotificationConfiguration other = (NotificationConfiguration) obj;
        return this.notificationId == other.notificationId && SensorHelpers.equalsNullable(this.notificationExtender, other.notificationExtender);
    }

    @Override
    public final int hashCode() {
        return this.notificationExtender.hashCode() + (Integer.hashCode(this.notificationId) * 31);
    }

    @Override
    public final String toString() {
        // The printed name is InternalNotificationConfiguration, not the class name.
        StringBuilder sb = new StringBuilder("InternalNotificationConfiguration(notificationId=");
        sb.append(this.notificationId);
        sb.append(", notificationExtender=");
        sb.append(this.notificationExtender);
        sb.append(')');
        return sb.toString();
    }
}
