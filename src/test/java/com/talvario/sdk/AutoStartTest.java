package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvario.enterprise.mercurygo.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * After a boot, the system's BOOT_COMPLETED broadcast reaches the manifest's AutoStartReceiver, which (with
 * the service in the foreground preferred, the SDK's default) starts the app's trip recording service again.
 */
@Config(instrumentedPackages = "com.talvario.sdk.AutoStartTest")
public class AutoStartTest extends AppTest {

    @Test
    public void bootStartsTheTripService() throws Exception {
        idle();
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.talvario.drivewell.app.DwService", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_BOOT_COMPLETED, started.getAction());
    }
}
