/*
 * Builds the foreground notification with ForegroundNotificationFactory under three
 * NotificationConfigurations. It checks the notification's channel id, title and text, and the
 * channel registered with the system NotificationManager. The first two tests hand over a
 * ChannelNotificationExtender directly. The third gets its configuration from
 * ForegroundServiceFactory with NotificationExtenderFactory over an empty NotificationPayload.
 * Robolectric supplies the application context and the notification service, with a plain
 * Application in place of the app's own.
 */
package app.sensor

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.events.NotificationPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Foreground service control: the notification of the recording service takes its channel,
 * texts and icon from the configured extender and registers its channel at low importance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForegroundNotificationJobTest {

    @Test
    fun notificationCarriesTheExtenderTextsOnItsOwnLowImportanceChannel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The extender's arguments are channel id, title and text, in the order the assertions
        // below read them back.
        val configuration = NotificationConfiguration(ChannelNotificationExtender("trip_channel", "Recording", "Your drive is recorded"))

        // Nothing else in the test registers a channel, so the channel checked below must exist
        // once this build has run.
        val notification = ForegroundNotificationFactory(app, configuration).getNotificationBuilder().build()

        assertEquals("trip_channel", notification.channelId)
        assertEquals("Recording", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Your drive is recorded", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // No id is passed to the configuration, yet it reports 100.
        assertEquals(100, configuration.notificationId)
        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel("trip_channel")
        assertNotNull(channel)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        // The channel's visible name comes from the channel_name string resource, not from the
        // extender texts.
        assertEquals(app.getString(com.talvario.drivewell.R.string.channel_name), channel.name.toString())
    }

    @Test
    fun extenderWithoutChannelFallsBackToTheEngineChannel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An empty channel id is treated as no channel.
        val configuration = NotificationConfiguration(ChannelNotificationExtender("", "Recording", "Your drive is recorded"))

        val notification = ForegroundNotificationFactory(app, configuration).getNotificationBuilder().build()

        // This is the channel the engine uses when the extender names none.
        assertEquals("tmo_foreground_service", notification.channelId)
    }

    @Test
    fun serviceFactoryNotifiesOnTheEngineChannelWithTheAppLabelledTexts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The payload is empty, so the texts come from the app's string templates filled in with
        // the app label.
        val configuration = ForegroundServiceFactory(NotificationExtenderFactory(app)).create(NotificationPayload())

        val notification = ForegroundNotificationFactory(app, configuration).getNotificationBuilder().build()

        // The label as the system shows it, which is the argument both templates are formatted
        // with.
        val label = app.applicationInfo.loadLabel(app.packageManager).toString()
        assertEquals("tmo_foreground_service", notification.channelId)
        // The factory hands the extender the text template first, in the extender's title slot.
        assertEquals(app.getString(com.talvario.drivewell.R.string.sensor_engine_notification_text_template, label),
            notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // The reverse also holds: the title template ends up as the notification text.
        assertEquals(app.getString(com.talvario.drivewell.R.string.sensor_engine_notification_title_template, label),
            notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }
}
