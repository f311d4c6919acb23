/*
 * A notification extender that stamps a fixed channel, title, text and small icon onto whatever
 * NotificationCompat builder it is given.
 */
package app.sensor;

import androidx.core.app.NotificationCompat;

public final class ChannelNotificationExtender implements NotificationCompat.Extender {
    public final String channelId;
    public final String notificationTitle;
    public final String notificationText;

    public ChannelNotificationExtender(String channelId, String notificationTitle, String notificationText) {
        this.channelId = channelId;
        this.notificationTitle = notificationTitle;
        this.notificationText = notificationText;
    }

    /**
     * All three stored strings and the builder are null-checked before the builder is touched, so
     * a missing value fails before any field is set. Returns the builder from setSmallIcon, which
     * is the same builder, for chaining.
     */
    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String channelId = this.channelId;
        SensorHelpers.checkParameterNotNull(channelId, "$channelId");
        String notificationTitle = this.notificationTitle;
        SensorHelpers.checkParameterNotNull(notificationTitle, "$notificationTitle");
        String notificationText = this.notificationText;
        SensorHelpers.checkParameterNotNull(notificationText, "$notificationText");

        SensorHelpers.checkParameterNotNull(builder, "builder");
        builder.setChannelId(channelId);
        builder.setContentTitle(notificationTitle);
        builder.setContentText(notificationText);

        NotificationCompat.Builder ret = builder.setSmallIcon(2131231135);
        return ret;
    }
}
