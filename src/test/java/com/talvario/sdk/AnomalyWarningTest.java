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
 * P7-15: after login, with the tag detector configured, the legacy trip service that the SDK starts (created by the
 * system) runs its checks; without the location permission that drive detection needs it warns, to the receiver that
 * the app's ServiceConfiguration names, with the warning's type.
 */
@Config(instrumentedPackages = "com.talvario.sdk.AnomalyWarningTest")
public class AnomalyWarningTest extends AppTest {

    private List<ServiceNotificationType> warnings() {
        List<ServiceNotificationType> types = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.talvario.action.WARNING_NOTIFICATION".equals(intent.getAction())
                    && intent.getBooleanExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", false)) {
                assertEquals("com.talvario.drivewell.app.ServiceNotificationReceiver", intent.getComponent().getClassName());
                types.add((ServiceNotificationType) intent.getParcelableExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE"));
            }
        }
        return types;
    }

    private Intent started(Class<?> service) {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void missingLocationPermissionIsWarned() throws Exception {
        appserver.SdkModelApi.of(server).putConfig("active_drive_detector", new com.google.gson.JsonPrimitive("1"));
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> started(com.talvario.drivewell.app.DwService.class) != null);
        org.robolectric.Robolectric.buildService(com.talvario.drivewell.app.DwService.class, started(com.talvario.drivewell.app.DwService.class)).create().startCommand(0, 1);
        idleUntil(() -> !warnings().isEmpty());
        assertTrue(warnings().contains(ServiceNotificationType.GPS_PERMISSION));
    }
}
