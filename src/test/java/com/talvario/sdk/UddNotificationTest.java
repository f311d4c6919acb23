package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.location.LocationManager;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.mobilesdk.fgs.internal.FgsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * With the unified detector selected (the SDK's default), the SDK asks for its foreground service; once the
 * system creates it, it shows the notification whose content the SDK's detection state gives, and follows the state:
 * ready while no drive is detected; once the device's locations show driving speed, recording the drive.
 */
@Config(instrumentedPackages = "com.talvario.sdk.UddNotificationTest")
public class UddNotificationTest extends AppTest {


    /** The text of the service's notification on show, or null. */
    private String shownText() {
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("MercuryGo".equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return null;
    }

    @Test
    public void foregroundNotificationFollowsTheDetectionState() throws Exception {
        grantOnboarding();
        signIn(EMAIL);
        idleUntil(() -> SdkJobs.startedService(app, FgsService.class) != null);
        Robolectric.buildService(FgsService.class, SdkJobs.startedService(app, FgsService.class)).create().startCommand(0, 1);
        idleUntil(() -> "MercuryGo is ready for your next drive".equals(shownText()));
        assertEquals("MercuryGo is ready for your next drive", shownText());

        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idleUntil(() -> !shadowOf(locations).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty());
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(45.5 + i * 0.001);
            fix.setLongitude(-75.5);
            fix.setSpeed(20f);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        idleUntil(() -> "MercuryGo is recording your drive".equals(shownText()));
        assertEquals("MercuryGo is recording your drive", shownText());
    }
}
