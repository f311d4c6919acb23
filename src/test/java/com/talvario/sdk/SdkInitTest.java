package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.talvario.mobilesdk.drivedetector.internal.init.DdInit;
import com.talvario.mobilesdk.fgs.internal.init.FgsInit;
import com.talvario.sdk.internal.di.SdkComponent;
import com.talvario.sdk.types.ServiceConfiguration;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.SdkModelApi;

/** Sdk.init builds the SDK component once against the app's configuration; before it the SDK refuses use. */
@RunWith(RobolectricTestRunner.class)
// As in CmtCoreTest: instrumented, the core's SQLCipher database opens without the native library. The core's
// init package is instrumented too, so this test gets its own class loader and the core's one-time init flag is fresh.
@Config(application = android.app.Application.class, instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init"})
public class SdkInitTest {

    private static ServiceConfiguration configuration(final String endpoint) {
        return new ServiceConfiguration() {
            @Override public String getEndpoint() { return endpoint; }
            @Override public String getCmtApiKey() { return "test-key"; }
            // The app's recording service, as the manifest names it.
            @Override public ComponentName getTripRecordingService() {
                return new ComponentName("com.talvario.enterprise.mercurygo", "com.talvario.enterprise.mercurygo.DwService");
            }
            @Override public ComponentName getAnomalyReceiver() { return null; }
        };
    }

    private static ConfigFetchWorker configFetchWorker(Context context) {
        return TestWorkerBuilder.from(context, ConfigFetchWorker.class, Executors.newSingleThreadExecutor()).build();
    }

    @Test
    public void initBuildsTheComponentOnce() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A device always has one; the core reads it for its device id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Android creates the manifest providers of the detector and the service at process start.
        Settings.Global.putInt(context.getContentResolver(), "boot_count", 1);
        Robolectric.setupContentProvider(DdInit.class);
        Robolectric.setupContentProvider(FgsInit.class);
        try (AppServer server = new AppServer()) {
            CoreApi.install(server);
            SdkModelApi.install(server);
            assertFalse(Sdk.isInitialized());
            // The config job that WorkManager may start before init refuses to run.
            assertEquals(ListenableWorker.Result.failure(), configFetchWorker(context).doWork());
            try {
                Sdk.throwIfNotInitialized();
                fail("used before init");
            } catch (IllegalStateException expected) {
            }

            ServiceConfiguration first = configuration(server.baseUrl());
            Sdk.init(context, first);
            assertTrue(Sdk.isInitialized());
            SdkComponent component = SdkComponentImpl.getInstance();
            assertSame(first, component.getServiceConfiguration());
            Sdk.init(context, configuration(server.baseUrl()));
            assertSame(component, SdkComponentImpl.getInstance());
            assertSame(first, SdkComponentImpl.getInstance().getServiceConfiguration());
        }
    }
}
