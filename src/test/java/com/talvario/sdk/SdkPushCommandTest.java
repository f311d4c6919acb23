/*
 * Drives two push commands through the app's push service and checks what each one does to the
 * SDK. After sign-in, the server's configuration is given a minimum battery level of 27. The
 * fetch_config command, followed by running the one-off config work, must make the applied
 * configuration report 27. The send_update_device_settings command must then add exactly one
 * update_device_settings request to those the server already received.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonPrimitive;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.MgoPushMessageIntentService;

import appserver.SdkModelApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Push commands as Firebase hands them to the app's push service: fetch_config has the SDK fetch its
 * configuration (the one-off work that WorkManager runs: get_config, its values applied), and
 * send_update_device_settings sends the device's settings.
 */
@Config(instrumentedPackages = "com.talvario.sdk.SdkPushCommandTest")
public class SdkPushCommandTest extends AppTest {

    private static RemoteMessage command(String name) {
        // The command name is spliced into the JSON text unescaped, so it must contain no quote or
        // backslash.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("cmt_command", "{\"name\":\"" + name + "\"}").build();
    }

    @Test
    public void fetchConfigAndSendDeviceSettingsRun() throws Exception {
        signIn(EMAIL);
        SdkModelApi.of(server).putConfig("drive_detector_min_battery_level_to_start_drive", new JsonPrimitive("27"));
        MgoPushMessageIntentService push = Robolectric.buildService(MgoPushMessageIntentService.class).create().get();

        push.onMessageReceived(command("fetch_config"));
        SdkJobs.run(app, "ConfigFetcher-once");
        idleUntil(() -> AppConfiguration.getConfiguration(app).getMinBatteryLevelToStartTrip() == 27);
        assertEquals(27, AppConfiguration.getConfiguration(app).getMinBatteryLevelToStartTrip());

        // Counted before the command so that the wait and the assertion measure only the requests
        // this command causes.
        int sent = SdkJobs.requests(server, "/mobile/v3/update_device_settings").size();
        push.onMessageReceived(command("send_update_device_settings"));
        idleUntil(() -> SdkJobs.requests(server, "/mobile/v3/update_device_settings").size() > sent);
        assertEquals(sent + 1, SdkJobs.requests(server, "/mobile/v3/update_device_settings").size());
    }
}
