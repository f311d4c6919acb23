package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvario.enterprise.mercurygo.AppTest;

import java.time.Duration;
import java.util.Arrays;

import appserver.CoreApi;
import appserver.SdkModelApi;
import tag.StandInTag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLog;

/**
 * With the tag detector configured, the sync brings the user's vehicles; the tag controller decides on each tag the
 * scans sense by the vehicle the tag is linked to (the driving tag's decision), and by the mule mode for any other tag.
 */
@Config(instrumentedPackages = "com.talvario.sdk.TagVehicleTest")
public class TagVehicleTest extends AppTest {
    /**
     * The tag linked to the user's vehicle, whose primary driver the user is, connects as the driving tag once the scans
     * have sensed it for the primary driver's delay that the configuration gives (on the host's clock); a tag on no
     * vehicle of the user is not connected, the configuration's mule mode being off.
     */
    @Test
    public void ownVehicleTagConnectsAfterThePrimaryDriversDelay() throws Exception {
        grantOnboarding();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        SdkModelApi.of(server).putConfig("active_drive_detector", new JsonPrimitive("1"));
        SdkModelApi.of(server).putConfig("tag_conn_delay_primary_driver_millis", new JsonPrimitive("60000"));
        StandInTag own = new StandInTag("AA:BB:CC:DD:EE:11", new byte[]{1, 1, 0});
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(own.getAddress())).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.setGattCallback(own.attach(gatt, link.getGattCallback()));
            link.addDiscoverableService(own.getService());
            for (BluetoothGattCharacteristic c : own.getService().getCharacteristics()) {
                link.allowCharacteristicNotification(c);
            }
            new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(own.getAddress()));
        });
        String stranger = "AA:BB:CC:DD:EE:22";
        boolean[] strangerConnected = {false};
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(stranger)).setGattConnectionInterceptor(gatt -> strangerConnected[0] = true);
        signIn(EMAIL);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("nickname", "Blue van");
        vehicle.addProperty("tag_mac_address", own.getAddress());
        vehicle.addProperty("primary_driver_short_user_id", CoreApi.of(server).shortUserId(EMAIL));
        SdkModelApi.of(server).putVehicle(vehicle);
        shadowOf(app).clearStartedServices();
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class) != null);
        // the sync brings the user's vehicles, as it does for the tag detector
        SdkJobs.run(app, "Syncher-recurring");
        idleUntil(() -> !VehicleDb.get(app).getCachedVehicles().isEmpty());

        BluetoothLeScanner scanner = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(TagScanTest.beacon(own.getAddress(), TagConstants.TAG_UUIDS.get(0)));
        shadowOf(scanner).addScanResult(TagScanTest.beacon(stranger, TagConstants.TAG_UUIDS.get(0)));
        idleUntil(() -> SdkJobs.startedService(app, BtScan4Service.class) != null);
        Robolectric.buildService(BtScan4Service.class, SdkJobs.startedService(app, BtScan4Service.class)).create().startCommand(0, 1);
        idleUntil(() -> TagController.get(app).getSensedTags().keySet().containsAll(Arrays.asList(own.getAddress(), stranger)));
        assertTrue(ShadowLog.getLogsForTag("TagScanLogger").stream().anyMatch(entry -> entry.msg.contains(own.getAddress())
                && entry.msg.contains("\"drivingTagOkConnectNow\":false,\"drivingTagDelay\":60.0,\"drivingTagDelayReason\":\"PRIMARY_DRIVER\"")));
        assertTrue(SdkJobs.requests(server, "/mobile/v3/authorize_tag").isEmpty());

        // the host's clock passes the delay while the scans go on sensing both tags
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleUntil(() -> !SdkJobs.requests(server, "/mobile/v3/register_tag_connection").isEmpty());
        assertEquals(own.getAddress(), JsonParser.parseString(SdkJobs.requests(server, "/mobile/v3/register_tag_connection").get(0)
                .bodyText()).getAsJsonObject().get("tag_mac_address").getAsString());
        // the decision to connect came once the tag had been sensed for the delay
        double sensedFor = ShadowLog.getLogsForTag("TagScanLogger").stream()
                .filter(entry -> entry.msg.contains(own.getAddress()) && entry.msg.contains("\"drivingTagOkConnectNow\":true"))
                .mapToDouble(entry -> Double.parseDouble(entry.msg.replaceAll(".*\"secondsSinceFirstSeen\":([0-9.]+).*", "$1")))
                .findFirst().orElse(-1);
        assertTrue(String.valueOf(sensedFor), sensedFor >= 60);
        assertTrue(ShadowLog.getLogsForTag("TagScanLogger").stream().anyMatch(entry -> entry.msg.contains(stranger)
                && entry.msg.contains("\"drivingTagOkConnectNow\":false,\"drivingTagDelay\":-1.0,\"drivingTagDelayReason\":\"UNKNOWN_VEHICLE\"")
                && entry.msg.contains("\"muleTagDelayReason\":\"MULE_MODE_DISABLED\"")));
        assertFalse(strangerConnected[0]);
    }
}
