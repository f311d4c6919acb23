package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.mobilesdk.fgs.internal.FgsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * P7-30: with the unified detector selected (the SDK's default), the SDK asks for its foreground service; once the
 * system creates it, it shows the notification whose content the SDK's detection state gives.
 */
@Config(instrumentedPackages = "com.talvario.sdk.UddNotificationTest")
public class UddNotificationTest extends AppTest {


    @Test
    public void foregroundServiceShowsTheDetectionNotification() throws Exception {
        signIn(EMAIL);
        idleUntil(() -> SdkJobs.startedService(app, FgsService.class) != null);
        Service service = Robolectric.buildService(FgsService.class, SdkJobs.startedService(app, FgsService.class)).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).getLastForegroundNotification() != null);

        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals("MercuryGo", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("MercuryGo is recording your drive", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
