/*
 * Drives PhoneOnlyDetector directly, with fake location fixes and collaborators, and captures
 * every start or stop it broadcasts. setUp registers a local-broadcast receiver that appends each
 * START_STOP_CHANGE tuple to sent. It then builds an enabled detector whose airplane-mode supplier
 * and battery monitor read this test's mutable flags, with Wi-Fi suppression off. Each test feeds
 * fixes or an auto-start and idles the main looper so the local broadcasts are delivered. To check
 * the stop rule, a test then moves the clock past STOP_IF_NO_LOCATION_MS and calls
 * onDriveHeartbeat.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.RecordingLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * The legacy phone-only detector starts a drive at driving speed and stops it when fixes stop
 * coming; airplane mode and a low battery keep it from starting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneOnlyDetectorTest {
    /**
     * Tuples in the order they were received: index 0 is the start and index 1 the stop.
     */
    private final List<StartStopTuple> sent = new ArrayList<>();
    /**
     * Both flags are read on every check, through the lambda and Battery, so a test can flip them
     * between calls.
     */
    private boolean airplane = false;
    private boolean batteryOk = true;
    private PhoneOnlyDetector detector;

    /**
     * Reports itself disabled and never asks for suppression, so Wi-Fi plays no part in these
     * tests.
     */
    static class NoWiFiSuppression implements PhoneOnlyWiFiSuppressor {
        public void addSpeed(float speed) { }
        public void clear() { }
        public void geofenceExit() { }
        public boolean isEnabled() { return false; }
        public void runIn(CoroutineScope scope) { }
        public boolean shouldSuppress() { return false; }
        public void startTrip() { }
        public void stopTrip() { }
    }

    /**
     * A non-static inner class, so it reads batteryOk of the running test instance.
     * isPhoneBatteryLow is always the inverse of the ok checks.
     */
    class Battery implements BatteryMonitorInterface {
        public boolean isBatteryOkToRecordDrive() { return batteryOk; }
        public boolean isBatteryOkToRecordDrive(boolean notify) { return batteryOk; }
        public void discardBatteryPoint() { }
        public double getBatteryDrainRate() { return 0; }
        public void inTripBatteryCheck() { }
        public boolean isPhoneBatteryLow() { return !batteryOk; }
        public BatteryTuple read() { return null; }
    }

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Each tuple arrives as a parcelable extra of the local broadcast.
                sent.add(intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE"));
            }
        }, new IntentFilter("com.talvario.action.START_STOP_CHANGE"));
        detector = new PhoneOnlyDetector(TripStore.get(context), null, new Battery(), ConnectionManager.get(context),
                () -> airplane, lbm, PhoneOnlyDriveDetectorParameters.get(context), new NoWiFiSuppression());
        // Enabled before any test feeds input.
        detector.setEnabled(true);
    }

    /**
     * Builds a GPS fix with the given speed and the current wall-clock time. Android Location
     * speeds are in metres per second.
     */
    private static Location fix(float speed) {
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        return new Location(l);
    }

    @Test
    public void drivingSpeedStartsAndMissingFixesStop() {
        // A 2 m/s fix broadcasts nothing, while 15 m/s starts a HIGH-level drive.
        detector.onLocation(fix(2f));
        assertTrue(sent.isEmpty());
        detector.onLocation(fix(15f));
        // LocalBroadcastManager posts broadcasts to the main looper, so the receiver only runs
        // after idling.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(RecordingLevel.HIGH, sent.get(0).getLevel());

        // The start tuple's method is set as the running drive's before the heartbeat. It is
        // cleared at the end so it does not carry into other tests.
        CmtService.setStartMethod(sent.get(0).getMethod());
        // Sets the clock one second past the no-location timeout, so no fix has come within
        // STOP_IF_NO_LOCATION_MS.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime()
                + PhoneOnlyDriveDetectorParameters.get(ApplicationProvider.getApplicationContext()).STOP_IF_NO_LOCATION_MS + 1000);
        detector.onDriveHeartbeat();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sent.size());
        assertEquals(RecordingLevel.LOW, sent.get(1).getLevel());
        // The stop is a LOW-level tuple with the NO_LOCATION trigger.
        assertEquals("NO_LOCATION", sent.get(1).getTrigger());
        CmtService.clearStartMethod();
    }

    @Test
    public void noLocationDriveIsNotStoppedForWantOfFixes() {
        // A drive started from in-vehicle activity rather than from a fix.
        detector.notifyAutoStart(PhoneOnlyStartReason.IN_VEHICLE_ACTIVITY, true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());

        CmtService.setStartMethod(sent.get(0).getMethod());
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime()
                + PhoneOnlyDriveDetectorParameters.get(ApplicationProvider.getApplicationContext()).STOP_IF_NO_LOCATION_MS + 1000);
        detector.onDriveHeartbeat();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CmtService.clearStartMethod();
        // Still only the start tuple: the heartbeat past the timeout broadcast no stop for this
        // drive.
        assertEquals(1, sent.size());
    }

    @Test
    public void noStartInAirplaneModeOrWithLowBattery() {
        // Each fix meets one blocking condition: airplane mode for the first, a low battery for
        // the second. One idle after both delivers anything either produced.
        airplane = true;
        detector.onLocation(fix(15f));
        airplane = false;
        batteryOk = false;
        detector.onLocation(fix(15f));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
    }
}
