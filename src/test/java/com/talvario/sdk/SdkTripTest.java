package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talvario.drivewell.app.DwService;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.enterprise.mercurygo.AppStartTest;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ExternalTripCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import appserver.EngineApi;
import appserver.SdkModelApi;

/**
 * A trip as the app records it. The manual trip screen's start (ExternalTripManager,
 * with the external detector the configuration names) goes to the legacy trip service, which the system starts: the
 * trip's config block, Wi-Fi state and start tuple reach the filter engine, which the program built on the stub where
 * the native library is absent; an event the system broadcasts during the trip (the user unlocking the phone) ends
 * there as a device event tuple, and the Bluetooth devices connected then (a watch, over GATT) as a bt tuple, the
 * configuration asking for them. The native engine (the host plays it: AppStartTest.NativeFilterEngine)
 * reports a phone impact through the listener the service gave it: the impact's tuple joins the trip data and the
 * impact goes out as the local ACTION_IMPACT_DETECTED broadcast. The stop ends the same drive, stored with the GPS fix
 * it had, and uploads the engine's tick files (the trip's tuples reach the server), bundled by the upload size of the
 * configuration fetched after login. When the app next comes to the foreground, the trip's ends get their place names
 * from the geocoder.
 */
@Config(instrumentedPackages = "com.talvario.sdk.SdkTripTest", shadows = SdkTripTest.DeviceGeocoder.class)
public class SdkTripTest extends AppTest {

    /** The device's geocoding service: it knows one place, where the trip is driven. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (latitude != 45.5 || longitude != -75.5) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CANADA);
            address.setLocality("Ottawa");
            address.setAdminArea("Ontario");
            address.setCountryCode("CA");
            return Collections.singletonList(address);
        }
    }

    private ServiceController<DwService> service;
    private int delivered = 0;

    /** Does what the system does with the trip service's start requests: creates it once, then hands it each intent. */
    private void deliverServiceStarts() {
        List<Intent> started;
        try {
            started = new ArrayList<>(shadowOf(app).getAllStartedServices());
        } catch (java.util.ConcurrentModificationException e) {
            return; // a start went out meanwhile: read again at the next poll
        }
        for (int i = delivered; i < started.size(); i++) {
            Intent intent = started.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DwService.class.getName())) {
                if (service == null) {
                    service = Robolectric.buildService(DwService.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, i + 1);
            }
        }
        delivered = started.size();
    }

    /** Sends the command as the manual trip screen does; waits for its result while the system runs the service. */
    private String trip(boolean start) throws InterruptedException {
        List<String> result = new ArrayList<>();
        ExternalTripCallback callback = new ExternalTripCallback() {
            @Override
            public void onSuccess() {
                result.add("ok");
            }

            @Override
            public void onError(String message) {
                result.add(message);
            }
        };
        if (start) {
            ExternalTripManager.get(app).startTrip(null, callback);
        } else {
            ExternalTripManager.get(app).stopTrip(callback);
        }
        idleUntil(() -> {
            deliverServiceStarts();
            return !result.isEmpty();
        });
        return result.isEmpty() ? "no result" : result.get(0);
    }

    /** Where the first tuple of that name whose JSON holds the text stands among those the engine took, or -1. */
    private static int tuple(String name, String text) {
        synchronized (AppStartTest.NativeFilterEngine.tuples) {
            for (int i = 0; i < AppStartTest.NativeFilterEngine.tuples.size(); i++) {
                String[] tuple = AppStartTest.NativeFilterEngine.tuples.get(i);
                if (tuple[0].equals(name) && tuple[1].contains(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The text of the uploaded tick file that holds the stop of the drive, or null. */
    private static String tickFile(String driveId) {
        for (EngineApi.Received received : EngineApi.tickFiles()) {
            String text = received.text();
            if (text.contains("\"level\":\"LOW\"") && text.contains(driveId)) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void aTripRecordsItsTuplesItsImpactAndItsPlace() throws Exception {
        SdkModelApi.of(server).putConfig("active_drive_detector", new JsonPrimitive("2"));
        SdkModelApi.of(server).putConfig("enable_phone_telematics_logging", new JsonPrimitive("true"));
        SdkModelApi.of(server).putConfig("enable_wifi_logging", new JsonPrimitive("true"));
        SdkModelApi.of(server).putConfig("phone_impact_server_notification_enabled", new JsonPrimitive("true"));
        SdkModelApi.of(server).putConfig("json_stream_max_file_size", new JsonPrimitive("10"));
        SdkModelApi.of(server).putConfig("enable_bluetooth_devices_logging", new JsonPrimitive("true"));
        grantOnboarding();
        // a watch connected over GATT; a device reports its Bluetooth class (Robolectric's has none until it is set)
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(watch).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.WEARABLE_WRIST_WATCH));
        shadowOf(app.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, watch);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        signIn(EMAIL);
        SdkJobs.run(app, "ConfigFetcher");
        idleUntil(() -> AppConfiguration.getConfiguration(app).getActiveDriveDetector() == DriveDetectorType.EXTERNAL_ONLY);
        // a tick file that an earlier trip left in the engine's directory
        java.nio.file.Files.write(new java.io.File(app.getDir("fil", Context.MODE_PRIVATE), "1699999999999").toPath(),
                "{\"tuples\":[]}".getBytes(java.nio.charset.StandardCharsets.UTF_8));

        assertEquals("ok", trip(true));
        assertTrue(CmtService.isInDrive());
        int start = tuple("start_stop", "\"level\":\"HIGH\"");
        String driveId = JsonParser.parseString(AppStartTest.NativeFilterEngine.tuples.get(start)[1]).getAsJsonObject().get("driveId").getAsString();
        assertTrue(tuple("config_block", "\"short_user_id\"") < start);
        assertTrue(tuple("wifiInfo", "\"start\"") < start);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-75.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idleUntil(() -> tuple("fraud", "\"USER_PRESENT\"") > start && tuple("bt", "\"WEARABLE\"") > start);
        assertTrue(tuple("fraud", "\"USER_PRESENT\"") > start);
        assertTrue(tuple("bt", "\"GATT\"") > start);

        List<String> impacts = Collections.synchronizedList(new ArrayList<>());
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                impacts.add(intent.getStringExtra("com.talvario.extra.EXTRA_IMPACT_JSON"));
            }
        }, new IntentFilter("com.talvario.action.ACTION_IMPACT_DETECTED"));
        long impactTs = System.currentTimeMillis();
        AppStartTest.NativeFilterEngine.listener.onPhoneImpactEvent("{\"durationMs\":120.0,\"planarMagnitude\":7,\"guid\":4242,\"phoneTs\":"
                + impactTs + ",\"version\":\"1.0\"}");
        idleUntil(() -> !impacts.isEmpty() && tuple("impact_auxiliary_data", "4242") > start);
        JsonObject impact = JsonParser.parseString(impacts.get(0)).getAsJsonObject();
        assertEquals(4242, impact.get("id").getAsLong());
        assertEquals(impactTs, impact.get("timestamp").getAsLong());
        assertTrue(tuple("impact_auxiliary_data", "4242") > start);

        assertEquals("ok", trip(false));
        int stop = tuple("start_stop", "\"level\":\"LOW\"");
        assertTrue(stop > tuple("impact_auxiliary_data", "4242"));
        assertTrue(AppStartTest.NativeFilterEngine.tuples.get(stop)[1].contains(driveId));
        // the trip's tick file reaches the server with the trip's tuples; the upload configuration that the fetch
        // brought (at most 10 bytes a bundle) kept the earlier trip's file in a bundle of its own
        idleUntil(() -> tickFile(driveId) != null);
        assertTrue(tickFile(driveId).contains("\"USER_PRESENT\"") && tickFile(driveId).contains("\"impact_auxiliary_data\""));
        String earlier = null;
        for (EngineApi.Received received : EngineApi.tickFiles()) {
            if (received.key.equals("1699999999999.bz2")) {
                earlier = received.text();
            }
        }
        assertEquals("{\"tuples\":[]}", earlier);

        Robolectric.buildActivity(SplashActivity.class).setup();
        String[] place = new String[6];
        idleUntil(() -> {
            try (Cursor c = TripDatabase.getDatabase(app).rawQuery("SELECT start_lat, start_lon, start_geo_locality, "
                    + "start_geo_admin_area, start_geo_country_code, end_geo_locality FROM trips WHERE drive_id = ?", new String[]{driveId})) {
                if (!c.moveToFirst()) {
                    return false;
                }
                for (int i = 0; i < place.length; i++) {
                    place[i] = c.getString(i);
                }
            }
            return place[5] != null;
        });
        assertEquals(45.5, Double.parseDouble(place[0]), 0.0);
        assertEquals(-75.5, Double.parseDouble(place[1]), 0.0);
        assertEquals("Ottawa", place[2]);
        assertEquals("Ontario", place[3]);
        assertEquals("Canada", place[4]);
        assertEquals("Ottawa", place[5]);
    }
}
