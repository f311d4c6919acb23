package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvario.enterprise.mercurygo.AppTest;

import com.talvario.sdk.util.HttpUtils;
import com.talvario.sdk.util.Sp;

import appserver.AppServer;
import appserver.SdkModelApi;
import appserver.SupportApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The SDK as the app's start builds it logs a user in (the session, which
 * its secrets provider gives to every request); its login broadcast schedules the periodic work, which WorkManager
 * runs: the configuration fetch (get_config, its values applied), the sync (the device's settings POSTed), and the
 * upload of the device log captured so far (bzip2, to the log host that the configuration names).
 */
@Config(instrumentedPackages = "com.talvario.sdk.SdkSignedInTest")
public class SdkSignedInTest extends AppTest {

    /** Has WorkManager run the unique work the program enqueued; waits until its request reached the server. */
    private void run(String uniqueWork, String path) throws Exception {
        SdkJobs.run(app, uniqueWork);
        idleUntil(() -> !SdkJobs.requests(server, path).isEmpty());
    }

    @Test
    public void loginSchedulesTheConfigurationTheSyncAndTheLogUpload() throws Exception {
        assertTrue(Sdk.isInitialized());
        SdkModelApi.of(server).putConfig("drive_detector_min_battery_level_to_start_drive", new JsonPrimitive("33"));
        // a numeric value among the strings
        SdkModelApi.of(server).putConfig("bt_scan_min_restart_interval_seconds", new JsonPrimitive(600));

        signIn(EMAIL);
        assertTrue(UserManager.get(app).isAuthenticated());
        assertTrue(UserManager.get(app).getUserID() > 0);

        run("ConfigFetcher", "/mobile/v3/get_config");
        idleUntil(() -> AppConfiguration.getConfiguration(app).getMinBatteryLevelToStartTrip() == 33);
        assertEquals(33, AppConfiguration.getConfiguration(app).getMinBatteryLevelToStartTrip());
        assertEquals(600L, Sp.getPreferenceAsLong(Sp.get(app), 1200L, "bt_scan_min_restart_interval_seconds", "1200"));

        run("Syncher-recurring", "/mobile/v3/update_device_settings");
        AppServer.Request settings = SdkJobs.requests(server, "/mobile/v3/update_device_settings").get(0);
        assertEquals(app.getPackageName(), JsonParser.parseString(settings.bodyText()).getAsJsonObject().get("package_name").getAsString());
        assertNotNull(settings.header(HttpUtils.CMT_SESSION_ID_HEADER_KEY));
        assertEquals(UserManager.get(app).getSecretsProvider().getSessionId(), settings.header(HttpUtils.CMT_SESSION_ID_HEADER_KEY));

        run("upload_device_logs", "/VTrack/log");
        assertTrue(SupportApi.of(server).logs().get(0).contains("ConfigFetcher"));
    }
}
