package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.talvario.enterprise.mercurygo.AppDriveTest;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.mobilesdk.fgs.internal.FgsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * With the unified detector selected (the SDK's default), the SDK asks for its foreground service; once the
 * system creates it, it shows the notification whose content the SDK's detection state gives, and follows the state:
 * ready once the user walks and no drive is detected; once the user drives off, recording the drive.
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
        AppDriveTest.walk(app); // the detector leaves its first GPS burst and waits for a drive
        idleUntil(() -> "MercuryGo is ready for your next drive".equals(shownText()));
        assertEquals("MercuryGo is ready for your next drive", shownText());

        AppDriveTest.driveFor(app, 10);
        idleUntil(() -> "MercuryGo is recording your drive".equals(shownText()));
        assertEquals("MercuryGo is recording your drive", shownText());
    }
}
