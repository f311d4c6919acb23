package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.types.ServiceNotificationType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * After login, with the tag detector configured, the legacy trip service that the SDK starts (created by the
 * system) runs its checks; without the location permission that drive detection needs it warns, to the receiver that
 * the app's ServiceConfiguration names, with the warning's type.
 */
@Config(instrumentedPackages = "com.talvario.sdk.AnomalyWarningTest")
public class AnomalyWarningTest extends AppTest {

    private List<ServiceNotificationType> warnings() {
        List<ServiceNotificationType> types = new ArrayList<>();
        List<Intent> sent;
        try {
            sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        } catch (java.util.ConcurrentModificationException e) {
            return types; // a broadcast went out meanwhile: read again at the next poll
        }
        for (Intent intent : sent) {
            if ("com.talvario.action.WARNING_NOTIFICATION".equals(intent.getAction())
                    && intent.getBooleanExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", false)) {
                assertEquals("com.talvario.drivewell.app.ServiceNotificationReceiver", intent.getComponent().getClassName());
                types.add((ServiceNotificationType) intent.getParcelableExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE"));
            }
        }
        return types;
    }


    @Test
    public void missingLocationPermissionIsWarned() throws Exception {
        appserver.SdkModelApi.of(server).putConfig("active_drive_detector", new com.google.gson.JsonPrimitive("1"));
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class) != null);
        org.robolectric.Robolectric.buildService(com.talvario.drivewell.app.DwService.class, SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class)).create().startCommand(0, 1);
        idleUntil(() -> !warnings().isEmpty());
        assertTrue(warnings().contains(ServiceNotificationType.GPS_PERMISSION));
    }
}
