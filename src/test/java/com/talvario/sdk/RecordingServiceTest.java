package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.google.gson.JsonPrimitive;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.DwService;
import com.talvario.enterprise.mercurygo.AppTest;

import appserver.SdkModelApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * With the legacy detection (the tag detector configured), the SDK starts the app's recording service; once the system
 * creates it, the service runs in the foreground with its own notification on the app's silent channel, which tells
 * the detection state. (With the unified detector the SDK's foreground service shows that notification instead.)
 */
@Config(instrumentedPackages = "com.talvario.sdk.RecordingServiceTest")
public class RecordingServiceTest extends AppTest {

    @Test
    public void startedServiceShowsItsForegroundNotification() throws Exception {
        grantOnboarding();
        SdkModelApi.of(server).putConfig("active_drive_detector", new JsonPrimitive("1"));
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> SdkJobs.startedService(app, DwService.class) != null);
        DwService service = Robolectric.buildService(DwService.class, SdkJobs.startedService(app, DwService.class))
                .create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).getLastForegroundNotification() != null);

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("MercuryGo", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("MercuryGo is ready for your next drive", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(DwApplication.CMT_SILENCE_CHANNEL, shown.getChannelId());
    }
}
