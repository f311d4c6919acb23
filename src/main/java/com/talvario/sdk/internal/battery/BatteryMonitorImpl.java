/*
 * Reads battery state from the sticky battery-changed intent and decides whether drive recording
 * may run, reporting changes through device events, a service notification and local broadcasts.
 * read() is the one source of BatteryTuple values and has side effects: it updates the low-battery
 * flag and keeps or clears an unplugged reference point (level and time) in shared preferences.
 * getBatteryDrainRate later turns that reference point into a drain rate. The lock object
 * serializes access to the reference point, while the setter and getter of the low flag
 * synchronize on the instance.
 */
package com.talvario.sdk.internal.battery;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.SdkComponentImpl;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.Sp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;

public class BatteryMonitorImpl implements BatteryMonitorInterface {
    private final Context context;
    private final DeviceEventsManagerInterface deviceEventsManager;
    /**
     * Guards the two preference keys holding the reference point, so a save's check and its write
     * cannot interleave with a discard or a rate read.
     */
    private final Object lock = new Object();
    /**
     * Last known system low-battery flag; read() falls back to it when the intent carries no low
     * extra.
     */
    private Boolean phoneBatteryLow = false;
    /**
     * Recording verdict last announced by isBatteryOkToRecordDrive(true); null means none was
     * announced yet, so the first notifying call always broadcasts.
     */
    private Boolean lastRecordingOk = null;
    /**
     * Level verdict last recorded as a device event; null makes the first notifying call record
     * one.
     */
    private Boolean lastBatteryOkState = null;

    public BatteryMonitorImpl(Context context, DeviceEventsManagerInterface deviceEventsManager) {
        this.context = context.getApplicationContext();
        this.deviceEventsManager = deviceEventsManager;
    }

    /**
     * Charging overrides everything, even a low flag or a level under the minimum; unplugged, the
     * low flag alone or a level below getMinBatteryLevelToStartTrip blocks recording, e.g. minimum
     * 20 and level 19 gives false.
     */
    public boolean isBatteryOkToRecord(BatteryTuple battery) {
        if (battery == null) {
            // note that read() may return null!
            return true;
        }
        if (0 != battery.getPlugged()) {
            return true;
        }
        if (battery.isLow()) {
            return false;
        }
        int batteryLevel = battery.getLevel();
        int minBatteryToStart = AppConfiguration.getConfiguration().getMinBatteryLevelToStartTrip();
        if (batteryLevel < minBatteryToStart) {
            return false;
        }
        return true;
    }

    /**
     * Same checks as isBatteryOkToRecord without the low flag, so an unplugged battery marked low
     * but at or above the minimum still counts as sufficient.
     */
    public boolean isBatteryLevelSufficient(BatteryTuple battery) {
        if (battery == null) {
            return true;
        }
        if (0 != battery.getPlugged()) {
            return true;
        }
        int batteryLevel = battery.getLevel();
        int minBatteryToStart = AppConfiguration.getConfiguration().getMinBatteryLevelToStartTrip();
        if (batteryLevel < minBatteryToStart) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isBatteryOkToRecordDrive() {
        return isBatteryOkToRecordDrive(false);
    }

    @Override
    public boolean isBatteryOkToRecordDrive(boolean notify) {
        // read() also updates the reference point and the low flag, so every check here carries
        // those side effects.
        BatteryTuple battery = read();
        boolean okToRecord = true; // default behavior is to record if we don't know the battery state
        if (battery != null) {
            boolean levelOk = isBatteryLevelSufficient(battery);
            // A device event is recorded only when the level verdict changes, carrying the raw
            // level as its attribute.
            if (notify && (lastBatteryOkState == null || lastBatteryOkState != levelOk)) {
                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("level", battery.getLevel());
                deviceEventsManager.record(new DeviceEventTuple(
                        levelOk ? DeviceEvent.OKAY_BATTERY : DeviceEvent.LOW_BATTERY,
                        attributes
                ));
                lastBatteryOkState = levelOk;
            }

            boolean batteryOk = isBatteryOkToRecord(battery);
            okToRecord = batteryOk;

            // if battery is ok but we're in Android power save mode then recording is not ok
            if (okToRecord && battery.isPowerSave()) {
                okToRecord = false;
            }
            if (notify && (lastRecordingOk == null || okToRecord != lastRecordingOk)) {
                CLog.i("BatteryMonitor", "isBatteryOkToRecordDrive " + lastRecordingOk + "->" + okToRecord);
                // The notification follows batteryOk, not okToRecord, so power save alone cancels
                // it while the broadcast still reports recording as inactive.
                if (!batteryOk) {
                    SdkComponentImpl.getInstance().getCmtNotificationManager().display(ServiceNotificationType.SUSPENDED_LOW_BATTERY,
                            -1);
                } else {
                    SdkComponentImpl.getInstance().getCmtNotificationManager().cancel(ServiceNotificationType.SUSPENDED_LOW_BATTERY);
                }
                Intent intent = new Intent("action.ACTION_BATTERY_STATUS");
                intent.putExtra("extra.EXTRA_IS_RECORDING_ACTIVE", okToRecord);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                lastRecordingOk = okToRecord;

                // notify listeners
                Intent listenerIntent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
                LocalBroadcastManager.getInstance(context).sendBroadcast(listenerIntent);
            }
        }
        return okToRecord;
    }

    /**
     * Writes only when a key is missing: the first unplugged reading after a discard sets the
     * reference point and later readings leave it untouched, so the drain rate is measured from
     * that moment. If just one key is present, both are overwritten.
     */
    private void saveBatteryPoint(int batLevel) {
        long ts = Clock.now();
        synchronized (lock) {
            int batLevelSinceLastUnplugged = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            long tsSinceLastUnplugged = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1l);
            if (batLevelSinceLastUnplugged != -1 && tsSinceLastUnplugged != -1) {
                return;
            }

            CLog.di("BatteryMonitor", "saveBatteryPoint", "Saving battery point at " + batLevel + " at time: " + new Date(ts));
            SharedPreferences.Editor editor = Sp.get(context).edit();
            editor.putInt("battery_state_since_last_unplugged", batLevel);
            editor.putLong("battery_epoch_timestamp_since_last_unplugged", ts);
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the next check in this process sees the point.
            editor.apply();
        }
    }

    @Override
    public void discardBatteryPoint() {
        synchronized (lock) {
            int batLevel = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            long ts = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1l);
            if (batLevel == -1 && ts == -1) {
                return;
            }

            CLog.di("BatteryMonitor", "discardBatteryPoint", "Discarding existing battery point at level: " + batLevel
                    + " at time: " + new Date(ts));
            SharedPreferences.Editor editor = Sp.get(context).edit();
            editor.remove("battery_state_since_last_unplugged");
            editor.remove("battery_epoch_timestamp_since_last_unplugged");
            editor.apply();
        }
    }


    @Override
    public double getBatteryDrainRate() {
        int batLevelSinceLastUnplugged;
        long tsSinceLastUnplugged;

        synchronized (lock) {
            batLevelSinceLastUnplugged = Sp.get(context).getInt("battery_state_since_last_unplugged", -1);
            tsSinceLastUnplugged = Sp.get(context).getLong("battery_epoch_timestamp_since_last_unplugged", -1l);
        }

        if (batLevelSinceLastUnplugged == -1 || tsSinceLastUnplugged == -1) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "No valid reference point to calculate drain rate from");
            return -1;
        }

        long now = Clock.now();
        // 3600000 ms is one hour.
        if (now - tsSinceLastUnplugged < 3600000L) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "Not enough time passed to calculate battery drain rate");
            return -1;
        }

        // A null receiver returns the current sticky battery intent without registering anything;
        // unlike read(), this path leaves the reference point alone.
        Intent batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryChanged == null) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "rate: could not access battery state");
            return -1;
        }

        int plugged = batteryChanged.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            CLog.di("BatteryMonitor", "getBatteryDrainRate", "cannot calculate battery drain rate when plugged in");
            return -1;
        }


        int currBatteryLevel = batteryChanged.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int batteryDelta = currBatteryLevel - batLevelSinceLastUnplugged;
        // Holds elapsed milliseconds, taken from a second Clock.now() call rather than from now.
        double timeDeltaInHours = (double) (Clock.now() - tsSinceLastUnplugged);

        if (batteryDelta > 0 || timeDeltaInHours < 0.0) {
            return -1;
        }

        // Example: reference 80 and current level 74 after 7200000 ms give 6 * 3600000 / 7200000 =
        // 3.0.
        double rate = BigDecimal.valueOf(-1 * batteryDelta * 3600000L / timeDeltaInHours).setScale(4, RoundingMode.HALF_UP).doubleValue();
        CLog.di("BatteryMonitor", "getBatteryDrainRate", "Battery drain rate calculated to be " + rate);
        return rate;
    }

    @Override
    public void inTripBatteryCheck() {
        BatteryTuple currHealth = read();

        // Levels outside 0 to 100 count as bogus, and nothing is broadcast for them.
        if (currHealth == null || currHealth.getLevel() < 0 || currHealth.getLevel() > 100) {
            CLog.w("BatteryMonitor", "ignoring bogus battery changed reading=" + currHealth);
            return;
        }
        boolean okToRecord = isBatteryOkToRecord(currHealth);
        if (okToRecord && currHealth.isPowerSave()) {
            okToRecord = false;
        }

        CLog.v("BatteryMonitor", "sending intent: batteryOk=" + okToRecord);
        Intent intent = new Intent("action.ACTION_BATTERY_STATUS");
        intent.putExtra("extra.EXTRA_IS_RECORDING_ACTIVE", okToRecord);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Repeated calls with the same value record nothing; only a change produces a device event.
     */
    public synchronized void setPhoneBatteryLow(boolean isLow) {
        if (phoneBatteryLow == null || isLow != phoneBatteryLow) {
            CLog.i("BatteryMonitor", "setPhoneBatteryLow "
                    + phoneBatteryLow + "->" + isLow);
            // record every false->true and true->false transition
            deviceEventsManager.record(new DeviceEventTuple(
                    isLow ? DeviceEvent.DEVICE_LOW_BATTERY : DeviceEvent.DEVICE_OKAY_BATTERY
            ));
            phoneBatteryLow = isLow;
        }
    }

    @Override
    public synchronized boolean isPhoneBatteryLow() {
        return phoneBatteryLow;
    }

    @Override
    public BatteryTuple read() {
        Intent batteryChanged = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryChanged == null) {
            CLog.w("BatteryMonitor", "read: could not access battery state");
            return null;
        }

        int level = batteryChanged.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int plugged = batteryChanged.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        boolean low = phoneBatteryLow; // defaults to the last known state
        // From Android P the system low flag, when present, replaces the stored one, and any
        // change is recorded through setPhoneBatteryLow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                batteryChanged.hasExtra(BatteryManager.EXTRA_BATTERY_LOW)) {
            boolean previous = phoneBatteryLow;
            low = batteryChanged.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false);
            if (previous != low) {
                CLog.w("BatteryMonitor", "Battery intent reported battery_low="
                        + low);
                setPhoneBatteryLow(low);
            }
        } else {
            // Otherwise this method can only clear a stored low flag, once the level exceeds 15:
            // level 16 clears it, level 15 keeps it.
            if (phoneBatteryLow && level > 15) {
                CLog.w("BatteryMonitor", "Setting battery_low false. Level=" + level);
                setPhoneBatteryLow(false);
                low = false;
            }
        }

        boolean ps = BatteryOptimizationUtils.isInPowerSave(context);
        // Charging by AC, USB or wireless drops the reference point; any other plugged value keeps
        // or creates it.
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            discardBatteryPoint();
        } else {
            saveBatteryPoint(level);
        }

        return new BatteryTuple(level, plugged, low, ps);
    }
}
