package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonPrimitive;
import com.talvario.drivewell.app.DwService;
import com.talvario.enterprise.mercurygo.AppTest;

import appserver.SdkModelApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * After a boot, the system's BOOT_COMPLETED broadcast reaches the manifest's AutoStartReceiver, which (with
 * the service in the foreground preferred, the SDK's default) starts the app's trip recording service again for the
 * legacy detection, as the SDK's charging check does; under the unified detector (the SDK's default), where that
 * service never goes foreground and the detector stops it, it starts nothing.
 */
@Config(instrumentedPackages = "com.talvario.sdk.AutoStartTest")
public class AutoStartTest extends AppTest {
    private static final String DETECTED = "com.talvario.action.ACTION_TRIP_START_DETECTED";

    /** The trip service's starts with the action; the SDK starts it from one thread, one start after another. */
    private long starts(String action) {
        while (true) {
            try {
                return shadowOf(app).getAllStartedServices().stream().filter(started -> started.getComponent() != null
                        && DwService.class.getName().equals(started.getComponent().getClassName())
                        && action.equals(started.getAction())).count();
            } catch (java.util.ConcurrentModificationException e) {
                // a service started meanwhile: read again
            }
        }
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
    }

    @Test
    public void bootAndChargingStartTheTripServiceOfTheLegacyDetectionOnly() throws Exception {
        grantOnboarding();
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher"); // the first fetch after login: the config is cached
        boot(); // under the unified detector

        // The tag detector configured: the fetch stores the server's config, which the detector selector follows at
        // once, and drops its cached copy of the old config before it writes the typed configuration. It is held there
        // until the switch to the legacy detection has started its service: the switch comes first, as a device logs it.
        SdkModelApi.of(server).putConfig("active_drive_detector", new JsonPrimitive("1"));
        SharedPreferences cached = app.getSharedPreferences("cmt_sdk_cached_config", Context.MODE_PRIVATE);
        SharedPreferences.OnSharedPreferenceChangeListener held = (prefs, key) -> {
            try {
                if (!prefs.contains(key)) {
                    idleUntil(() -> starts(DETECTED) > 0);
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        cached.registerOnSharedPreferenceChangeListener(held);
        SdkJobs.run(app, "ConfigFetcher");
        cached.unregisterOnSharedPreferenceChangeListener(held);
        assertEquals(1, starts(DETECTED));
        assertEquals(0, starts(Intent.ACTION_BOOT_COMPLETED));

        boot();
        idleUntil(() -> starts(Intent.ACTION_BOOT_COMPLETED) > 0);
        assertEquals(1, starts(Intent.ACTION_BOOT_COMPLETED));

        // while the phone charges, the SDK's periodic check finds the service down and starts it again
        long detected = starts(DETECTED);
        SdkJobs.run(app, "BatteryChargingWorker");
        idleUntil(() -> starts(DETECTED) > detected);
        assertEquals(detected + 1, starts(DETECTED));
    }
}
