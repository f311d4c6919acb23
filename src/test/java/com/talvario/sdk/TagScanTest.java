package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.util.TagUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import appserver.SdkModelApi;
import tag.StandInTag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLog;

/**
 * After login, the configuration fetched (the tag detector, SVR beacons on, tags of
 * others carried) selects the legacy detection, whose trip service starts; the SDK's scan service, once the system
 * creates it, registers its BLE scan, and the results the system delivers reach the tag controller (a tag beacon) and
 * the server (an SVR beacon: svr_alert with its MAC, through the upload work). The tag controller decides to connect
 * to the tag at once, logs the decision (the system log shows it) and connects: the tag (its stand-in, which
 * the host hands the GATT connection) is authorized with a key the server issues, told the phone's device id, its
 * status registered with the server, its trip log pulled, and the firmware release the server holds installed.
 */
@Config(instrumentedPackages = "com.talvario.sdk.TagScanTest")
public class TagScanTest extends AppTest {

    /** A scan result holding one iBeacon with this proximity UUID. */
    static ScanResult beacon(String mac, UUID uuid) throws Exception {
        byte[] bytes = ByteBuffer.allocate(30).put(new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00})
                .put(TagUtils.getManufactureData(uuid)).put(new byte[]{0, 1, 0, 2, (byte) 0xC5}).array();
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, bytes);
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, -60, 0L);
    }


    @Test
    public void tagAndSvrBeaconsFound() throws Exception {
        grantOnboarding();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        SdkModelApi.of(server).putConfig("active_drive_detector", new JsonPrimitive("1"));
        SdkModelApi.of(server).putConfig("svr_enabled", new JsonPrimitive("true"));
        SdkModelApi.of(server).putConfig("feature_flag_RET-198_enable_tag_mule", new JsonPrimitive("true"));
        byte[] release = new byte[37];
        release[0] = 1;
        release[1] = 2;
        SdkModelApi.of(server).putTagFirmware(release);
        StandInTag tag = new StandInTag("AA:BB:CC:DD:EE:01", new byte[]{1, 1, 0});
        byte[] trip = new byte[50];
        Arrays.fill(trip, (byte) 7);
        tag.recordTrip(trip);
        // the host hands the tag each GATT connection the phone opens to it
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(tag.getAddress())).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.setGattCallback(tag.attach(gatt, link.getGattCallback()));
            link.addDiscoverableService(tag.getService());
            for (BluetoothGattCharacteristic c : tag.getService().getCharacteristics()) {
                link.allowCharacteristicNotification(c);
            }
            new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(tag.getAddress()));
        });
        signIn(EMAIL);
        shadowOf(app).clearStartedServices();
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> AppConfiguration.getConfiguration(app).isSvrEnabled() && SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class) != null);
        assertTrue(SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class) != null);
        // the system creates the trip service that the SDK started and hands it the start
        Robolectric.buildService(com.talvario.drivewell.app.DwService.class,
                SdkJobs.startedService(app, com.talvario.drivewell.app.DwService.class)).create().startCommand(0, 1);

        // Two beacons are around; the system creates the scan service that the SDK started, whose scan finds them.
        BluetoothLeScanner scanner = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter().getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(beacon(tag.getAddress(), TagConstants.TAG_UUIDS.get(0)));
        shadowOf(scanner).addScanResult(beacon("AA:BB:CC:00:00:0F", TagConstants.SVR_UUID_PARKED));
        idleUntil(() -> SdkJobs.startedService(app, BtScan4Service.class) != null);
        ServiceController<BtScan4Service> scan =
                Robolectric.buildService(BtScan4Service.class, SdkJobs.startedService(app, BtScan4Service.class)).create().startCommand(0, 1);

        idleUntil(() -> TagController.get(app).getSensedTags().containsKey("AA:BB:CC:DD:EE:01")
                && !SdkJobs.requests(server, "/mobile/v3/svr_alert").isEmpty());
        assertTrue(TagController.get(app).getSensedTags().containsKey("AA:BB:CC:DD:EE:01"));
        assertEquals("AA:BB:CC:00:00:0F", JsonParser.parseString(SdkJobs.requests(server, "/mobile/v3/svr_alert").get(0).bodyText())
                .getAsJsonObject().get("mac").getAsString());

        idleUntil(() -> !SdkJobs.requests(server, "/mobile/v3/register_tag_connection").isEmpty());
        idleUntil(() -> tag.getFirmwareVersion().equals("1.2.0"));
        assertEquals(1, SdkJobs.requests(server, "/mobile/v3/authorize_tag").size());
        assertEquals(AppConfiguration.getConfiguration(app).getDeviceID().replace("-", "").toLowerCase(java.util.Locale.US), tag.getDeviceId());
        JsonObject registered = JsonParser.parseString(SdkJobs.requests(server, "/mobile/v3/register_tag_connection").get(0).bodyText())
                .getAsJsonObject();
        assertEquals(tag.getAddress(), registered.get("tag_mac_address").getAsString());
        assertEquals(1, registered.getAsJsonObject("current_firmware_version").get("minor").getAsInt());
        assertEquals(trip.length, tag.getNextByteIndex());
        // the decision to connect is in the system log
        assertTrue(ShadowLog.getLogsForTag("TagScanLogger").stream().anyMatch(entry -> entry.msg.contains("\"muleTagOkConnectNow\":true")));
        assertEquals("1.2.0", tag.getFirmwareVersion());

        // the scan service, once destroyed, leaves no scan running
        scan.destroy();
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }
}
