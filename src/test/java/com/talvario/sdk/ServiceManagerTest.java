/*
 * Builds the tag diagnostics list and checks what the settings screen would receive. The SDK is
 * initialised against a local AppServer, one tag is whitelisted, statuses are recorded for two
 * tags, and the second tag is blacklisted. loadTagSummaries delivers its result only as a
 * TagSummaries event on the Otto bus, so the test registers itself as a subscriber around the call
 * and inspects the single event afterwards.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.squareup.otto.Subscribe;
import com.talvario.mobilesdk.drivedetector.internal.init.DdInit;
import com.talvario.mobilesdk.fgs.internal.init.FgsInit;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.TagSummaries;
import com.talvario.sdk.types.TagSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.SdkModelApi;

/** The settings screen's service actions: the tag diagnostics list. */
@RunWith(RobolectricTestRunner.class)
// As SdkInitTest, plus the tag summary type: an own sandbox, so the SDK this class initialises is no other class's.
@Config(application = android.app.Application.class, instrumentedPackages = {"com.talvario.mobilesdk.util.internal.EncryptedRoomDatabaseFactory", "com.talvario.mobilesdk.core.internal.init", "com.talvario.sdk.types.TagSummaries"})
public class ServiceManagerTest {

    // Filled by onTagSummaries; the bus is unregistered before the assertions, so any event
    // counted here was posted before loadTagSummaries returned.
    private final List<TagSummaries> posted = new ArrayList<>();

    // Otto finds this handler through the annotation and its TagSummaries parameter once the test
    // instance is registered.
    @Subscribe
    public void onTagSummaries(TagSummaries event) {
        posted.add(event);
    }

    /** A status block of a tag: firmware 2.1, hardware 1.0, the connection and trip counts given. */
    private static TagStatus status(String mac, int connections, int trips) {
        // The array has exactly the minimum status length, so every byte not set below stays zero.
        byte[] data = new byte[TagConstants.STATUS_MIN_LENGTH];
        data[TagConstants.STATUS_FIRMWARE_VERSION_OFFSET] = 2;
        data[TagConstants.STATUS_FIRMWARE_VERSION_OFFSET + 1] = 1;
        data[TagConstants.STATUS_HARDWARE_VERSION_OFFSET] = 1;
        // The cast keeps only the low eight bits, so a count above 127 comes out negative; for
        // example, 200 becomes -56.
        data[TagConstants.STATUS_COUNT_CONNECTIONS_OFFSET] = (byte) connections;
        data[TagConstants.STATUS_TRIP_COUNT_OFFSET] = (byte) trips;
        return new TagStatus(mac, new LogChunk(data, true, 0, true, 0), null);
    }

    @Test
    public void tagSummariesJoinTheUsersTagsWithTheStatusesRead() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        // Installed before Sdk.init so that any WorkManager.getInstance call from then on finds
        // the test instance instead of throwing.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        Settings.Global.putInt(context.getContentResolver(), "boot_count", 1);
        Robolectric.setupContentProvider(DdInit.class);
        Robolectric.setupContentProvider(FgsInit.class);
        // try-with-resources closes the server after the assertions, including when one of them
        // fails.
        try (AppServer server = new AppServer()) {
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
            ServiceManager serviceManager = new AppModel(context).getServiceManager();

            // The user's tag (stored lower-case) has a status read from it; a second tag is connected now.
            SdkComponentImpl.getInstance().getTagWhitelistManager().setTagWhitelist(Collections.singleton("aa:bb:cc:00:00:01"));
            TagStatusManager tags = TagStatusManager.get(new DefaultCoreEnv(context));
            // The status is recorded under the upper-case MAC while the whitelist holds it in
            // lower case; the first row still carries this status's counts, so the join ignores
            // case.
            tags.updateTagStatus(status("AA:BB:CC:00:00:01", 5, 3));
            tags.updateTagStatus(status("AA:BB:CC:00:00:02", 1, 0));
            TagDb.get(context).blacklistTag("aa:bb:cc:00:00:02", 60);
            BusProvider.getInstance().register(this);
            try {
                // The finally block unregisters even if loading throws, so the bus keeps no
                // reference to this test instance.
                serviceManager.loadTagSummaries();
            } finally {
                BusProvider.getInstance().unregister(this);
            }
            assertEquals(1, posted.size());
            List<TagSummary> rows = posted.get(0).tags;
            // Both tags appear, the whitelisted one first, even though only the first belongs to
            // the user.
            assertEquals(2, rows.size());
            TagSummary own = rows.get(0);
            assertEquals("AA:BB:CC:00:00:01", own.mac);
            assertFalse(own.isConnected);
            assertFalse(own.isBlacklisted);
            assertEquals(5, own.tagConnectionCount);
            assertEquals(3, own.tripCount);
            assertEquals("2.1", own.firmwareVersion.toString());
            assertTrue(own.lastConnectionTs > 0);
            TagSummary other = rows.get(1);
            assertTrue(other.isConnected);
            assertTrue(other.isBlacklisted);
        }
    }
}
