/*
 * Builds a notification extender for a channel, with a title and text taken from two
 * string-resource templates. Each template is filled with the application's display label.
 * createExtender checks the channel id and hands off to buildExtender, and its notification
 * payload argument is never read.
 */
package app.sensor;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.events.NotificationPayload;

import com.talvario.drivewell.R;

public final class NotificationExtenderFactory implements NotificationExtenderFactory2 {
    public final Context context;

    public NotificationExtenderFactory(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final NotificationCompat.Extender createExtender(String channelId, NotificationPayload notificationEvent) {
        SensorHelpers.checkParameterNotNull(channelId, "channelId");

        return buildExtender(channelId);
    }

    public final ChannelNotificationExtender buildExtender(String channelId) {
        // The label is the string behind labelRes when labelRes is non-zero, and otherwise the
        // non-localized label. It is looked up separately for each of the two templates.
        Context context = this.context;
        // Both templates are formatted with the application's label.
        String titleTemplate = context.getString(R.string.sensor_engine_notification_title_template,
                new Object[]{context.getApplicationInfo().labelRes == 0 ? context.getApplicationInfo().nonLocalizedLabel.toString()
                        : context.getString(context.getApplicationInfo().labelRes)});
        SensorHelpers.checkNotNullMessage(titleTemplate, "getString(...)");
        String textTemplate = context.getString(R.string.sensor_engine_notification_text_template,
                new Object[]{context.getApplicationInfo().labelRes == 0 ? context.getApplicationInfo().nonLocalizedLabel.toString()
                        : context.getString(context.getApplicationInfo().labelRes)});

        SensorHelpers.checkNotNullMessage(textTemplate, "getString(...)");
        // The extender's constructor takes the text before the title, which is the reverse of the
        // order they are built in above.
        return new ChannelNotificationExtender(channelId, textTemplate, titleTemplate);
    }
}
