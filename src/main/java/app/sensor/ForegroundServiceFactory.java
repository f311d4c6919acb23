/*
 * Creates a notification configuration that wraps an extender built for one fixed channel id.
 */
package app.sensor;

import app.events.NotificationPayload;

public final class ForegroundServiceFactory implements CollectorFactory2 {

    public final NotificationExtenderFactory notificationExtenderFactory;

    public ForegroundServiceFactory(NotificationExtenderFactory notificationExtenderFactory) {
        SensorHelpers.checkParameterNotNull(notificationExtenderFactory, "notificationExtenderFactory");
        this.notificationExtenderFactory = notificationExtenderFactory;
    }

    @Override
    public final NotificationConfiguration create(NotificationPayload params) {
        NotificationExtenderFactory factory = this.notificationExtenderFactory;
        // getClass() only forces a NullPointerException if the factory field is null.
        factory.getClass();

        // Every configuration from this factory therefore uses the same channel.
        String channelId = "tmo_foreground_service";
        ChannelNotificationExtender extender = factory.buildExtender(channelId);

        return new NotificationConfiguration(extender);
    }
}
