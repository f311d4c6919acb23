/*
 * Runs SvrUploadWorker directly against an SDK initialised on a local AppServer and checks the
 * worker's three results. A complete alert succeeds and reaches the server's svr_alert path with
 * the beacon MAC in its body. Input without a MAC fails and is not rescheduled. Once the server is
 * closed, the same complete alert asks to be retried, so that case must stay after the close,
 * below the finally block.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.talvario.mobilesdk.drivedetector.internal.init.DdInit;
import com.talvario.mobilesdk.fgs.internal.init.FgsInit;
import com.talvario.sdk.types.ServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.SdkModelApi;

/** An SVR beacon alert is posted to the app server; a rejected one is dropped, an unreachable server retried. */
@RunWith(RobolectricTestRunner.class)
// As SdkInitTest, plus this worker: an own sandbox, so the SDK this class initialises is no other class's.
@Config(application = android.app.Application.class, instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init", "com.talvario.sdk.SvrUploadWorker"})
public class SvrUploadWorkerTest {

    private static ListenableWorker.Result upload(Context context, Data input) throws Exception {
        // Builds the worker outside WorkManager's scheduling; get() blocks until the worker's
        // future completes, so each call returns the final Result.
        return TestListenableWorkerBuilder.from(context, SvrUploadWorker.class).setInputData(input).build().startWork().get();
    }

    @Test
    public void alertIsPostedRejectedOrRetried() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        Settings.Global.putInt(context.getContentResolver(), "boot_count", 1);
        Robolectric.setupContentProvider(DdInit.class);
        Robolectric.setupContentProvider(FgsInit.class);
        AppServer server = new AppServer();
        CoreApi.install(server);
        SdkModelApi.install(server);
        Sdk.init(context, new ServiceConfiguration() {
            @Override public String getEndpoint() { return server.baseUrl(); }
            @Override public String getCmtApiKey() { return "test-key"; }
            @Override public ComponentName getTripRecordingService() {
                return new ComponentName("com.talvario.enterprise.mercurygo", "com.talvario.enterprise.mercurygo.DwService");
            }
            @Override public ComponentName getAnomalyReceiver() { return null; }
        });
        // The complete alert is reused for the success case and the retry case, so only the
        // server's state differs between them.
        Data alert = new Data.Builder().putString("mac", "AA:BB:CC:00:00:01").putLong("ts", 1_700_000_000_000L).putInt("beacon", 1).build();
        try {
            assertEquals(ListenableWorker.Result.success(), upload(context, alert));
            // Only the path and the MAC inside the body are matched, not the body's exact layout.
            assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/mobile/v3/svr_alert")
                    && r.bodyText().contains("AA:BB:CC:00:00:01")));
            // The stand-in refuses an alert without the beacon's MAC (4xx): not sent again.
            assertEquals(ListenableWorker.Result.failure(), upload(context, new Data.Builder().putLong("ts", 1L).build()));
        } finally {
            // Closing the server here, not at the end, is what makes the last upload fail to
            // connect; being in finally, it is also closed when an assertion above fails.
            server.close();
        }
        assertEquals(ListenableWorker.Result.retry(), upload(context, alert));
    }
}
