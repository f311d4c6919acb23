/*
 * Tests BatteryMonitorImpl's decision to record a drive, made from the sticky
 * ACTION_BATTERY_CHANGED broadcast. Each battery call replaces that broadcast with a new level,
 * plug state and low flag. The minimum level is written to the Sp preferences as a string. A proxy
 * DeviceEventsManagerInterface collects the first argument of each record call so that flips of
 * the low flag can be counted.
 */
package com.talvario.sdk.internal.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.util.Sp;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The record / no-record decision from the sticky battery broadcast: power first, then the low flag and the
 * minimum level, then power save; each flip of the low flag is recorded as a device event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatteryMonitorImplTest {

    /**
     * A new sticky broadcast of the same action replaces the previous one, so the monitor sees
     * only the latest reading.
     */
    private static void battery(Context context, int level, int plugged, boolean low) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, low));
    }

    @Test
    public void chargingRecordsWhateverTheLevelAndPowerSaveStopsRecording() {
        Context context = ApplicationProvider.getApplicationContext();
        AppConfiguration.getConfiguration(context);
        // With a minimum of 20, a level of 19 is below it and a level of 50 is above it.
        Sp.get(context).edit().putString("drive_detector_min_battery_level_to_start_drive", "20").apply();
        List<Object> events = new ArrayList<>();
        DeviceEventsManagerInterface deviceEvents = (DeviceEventsManagerInterface) Proxy.newProxyInstance(
                DeviceEventsManagerInterface.class.getClassLoader(), new Class<?>[]{DeviceEventsManagerInterface.class},
                (proxy, method, args) -> {
                    // Only record calls are kept; every call answers null.
                    if (method.getName().equals("record")) events.add(args[0]);
                    return null;
                });
        BatteryMonitorImpl monitor = new BatteryMonitorImpl(context, deviceEvents);

        // At 19, unplugged and not low, the level alone forbids recording.
        battery(context, 19, 0, false);
        assertFalse(monitor.isBatteryOkToRecordDrive());
        // Power on USB allows recording despite both the low level and the low flag.
        battery(context, 19, BatteryManager.BATTERY_PLUGGED_USB, true);
        assertTrue(monitor.isBatteryOkToRecordDrive());
        // At 50, unplugged with the low flag set, recording is refused even though the level
        // clears the minimum.
        battery(context, 50, 0, true);
        assertFalse(monitor.isBatteryOkToRecordDrive());
        // At 50, unplugged and not low, recording is allowed.
        battery(context, 50, 0, false);
        assertTrue(monitor.isBatteryOkToRecordDrive());
        // low: false -> true (USB reading) -> true -> false
        assertEquals(2, events.size());

        // The last reading (50, unplugged, not low) allowed recording, so this refusal comes from
        // power save alone.
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        assertFalse(monitor.isBatteryOkToRecordDrive());
    }
}
