/*
 * Runs a timed standby mode whose only persistent state is an end timestamp in SharedPreferences,
 * and the key's presence means standby is on. setStandbyMinutes turns standby on or off and keeps
 * the stored time, the standby notification, one alarm aimed at StandbyModeReceiver and the device
 * event log in step. recordExit ends standby as an automatic exit. Changes reach listeners through
 * a local ACTION_NOTIFY_LISTENER broadcast.
 */
package com.talvario.sdk.internal.standby;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.CmtService;
import com.talvario.sdk.StandbyModeReceiver;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.drivedetector.BgTripReceiverInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceNotificationType;

import java.util.HashMap;

public class StandbyModeManagerImpl implements StandbyModeManagerInterface {
    private final Context context;
    private final SharedPreferences preferences;
    private final CmtNotificationManager notificationManager;
    private final Configuration configuration;
    private final DeviceEventsManagerInterface deviceEventsManager;
    private final LocalBroadcastManager localBroadcastManager;
    private final AlarmManager alarmManager;
    private final BgTripReceiverInterface tripReceiver;

    /**
     * Each call cancels before it re-arms, and the same receiver, action and request code 0 match
     * every time, so at most one standby alarm exists. A positive alarmTime arms it, zero or less
     * only clears it, and with no AlarmManager nothing is set or cancelled.
     */
    private void scheduleAlarm(long alarmTime) {
        if (alarmManager == null) {
            CLog.e("StandbyModeManager", "Alarm manager does not exist");
            return;
        }

        Intent intent = new Intent(context, StandbyModeReceiver.class);
        intent.setAction("com.talvario.action.ACTION_STANDBY_MODE_ENDED");

        // API 31+ needs an explicit mutability flag
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;

        // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, and cancel then drops
        // any alarm registered with that intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag | PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);

        if (alarmTime > 0) {
            CLog.i("StandbyModeManager", "setAlarm for " + alarmTime);
            // RTC reads alarmTime as wall-clock milliseconds and, unlike RTC_WAKEUP, does not wake
            // a sleeping device.
            alarmManager.set(AlarmManager.RTC, alarmTime, pendingIntent);
        } else {
            CLog.i("StandbyModeManager", "cleared alarm (if one existed)");
        }
    }

    /**
     * Always puts "method" and adds "end_ts" only for a non-null endTime: STANDBY_ON, "manual",
     * 1800000 gives {method=manual, end_ts=1800000}, while a null end gives only the method.
     */
    public DeviceEventTuple buildEventTuple(DeviceEvent event, String method, Long endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", method);
        if (endTime != null) {
            map.put("end_ts", endTime);
        }

        return new DeviceEventTuple(event, map);
    }

    public StandbyModeManagerImpl(Context context, SharedPreferences preferences, CmtNotificationManager notificationManager, Configuration configuration, DeviceEventsManagerInterface deviceEventsManager, LocalBroadcastManager localBroadcastManager, AlarmManager alarmManager, BgTripReceiverInterface tripReceiver) {
        this.context = context;
        this.preferences = preferences;
        this.notificationManager = notificationManager;
        this.configuration = configuration;
        this.deviceEventsManager = deviceEventsManager;
        this.localBroadcastManager = localBroadcastManager;
        this.alarmManager = alarmManager;
        this.tripReceiver = tripReceiver;

        // sanity check: did we miss our wakeup?
        long wakeupAlarmTime = getStandbyEndTime();
        // Allows 10 seconds of slack: with a stored end of 1,000,000 ms, a now of 1,010,000 keeps
        // standby and 1,010,001 resets it. The reset runs after every field is assigned, since
        // setStandbyMinutes uses them all.
        long now = System.currentTimeMillis();
        if (wakeupAlarmTime > 0 && (now - 10000 > wakeupAlarmTime)) {
            CLog.w("StandbyModeManager", "Missed our wakeup alarm was=" + wakeupAlarmTime + " now=" + now);
            setStandbyMinutes(0);
        }
    }


    @Override
    public void setStandbyMinutes(int minutes) {
        CLog.i("StandbyModeManager", "setStandbyMinutes duration=" + minutes);
        DeviceEventTuple tuple = null;
        if (minutes > 0) {
            // The long literal keeps the product 64-bit, so 30 minutes adds 1,800,000 ms and large
            // counts cannot overflow int. Calling again while in standby overwrites the end time,
            // re-arms the alarm and records another STANDBY_ON.
            long endTs = Clock.now() + minutes * 60000L;
            preferences.edit().putLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", endTs).apply();
            notificationManager.display(ServiceNotificationType.STANDBY_MODE, minutes);
            scheduleAlarm(endTs);

            if (CmtService.isInDrive()) {
                DriveDetectorType dd = configuration.getActiveDriveDetector();
                // Only a phone-only detector has its trip stopped, through a local
                // START_STOP_CHANGE broadcast carrying a STANDBY stop tuple; other detectors keep
                // the trip and just log.
                if (dd == DriveDetectorType.PHONE_ONLY) {
                    StartStopTuple startStopTuple = StartStopTuple.getStop(DriveStartStopMethod.STANDBY);
                    Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
                    intent.putExtra("com.talvario.extra.START_STOP_CHANGE", startStopTuple);
                    localBroadcastManager.sendBroadcast(intent);
                } else {
                    CLog.w("StandbyModeManager", "setStandbyMinutes not ending trip because " + dd + " drive detector");
                }
            }

            tuple = buildEventTuple(DeviceEvent.STANDBY_ON, "manual", endTs);

        } else {
            // duration <= 0
            if (preferences.contains("com.talvario.drivewell.PREF_STANDBY_END_TIME")) {
                preferences.edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();
                tuple = buildEventTuple(DeviceEvent.STANDBY_OFF, "manual", null);
            }

            notificationManager.forceCancel(ServiceNotificationType.STANDBY_MODE);
            scheduleAlarm(0);
        }
        if (tuple != null) {
            deviceEventsManager.record(tuple);
        }

        // Both branches reach here, so bootstrap and the listener broadcast follow every call.
        tripReceiver.bootstrap("StandbyModeManager", context);
        localBroadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }

    @Override
    public boolean isInStandby() {
        // Tests only that the key exists, not that its end time is still ahead. It stays true
        // until setStandbyMinutes with zero or less, recordExit or the constructor's check removes
        // it.
        return preferences.contains("com.talvario.drivewell.PREF_STANDBY_END_TIME");
    }

    @Override
    public long getStandbyEndTime() {
        return preferences.getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
    }

    @Override
    public void recordExit() {
        long now = System.currentTimeMillis();
        long wakeupAlarmTime = preferences.getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
        CLog.i("StandbyModeManager", "exiting standby mode at " + now + ", supposed to exit at " + wakeupAlarmTime);

        // A missing end time is only logged; the removal, the automatic STANDBY_OFF event, the
        // cancel and the broadcast still happen. Unlike setStandbyMinutes, this leaves the alarm
        // and tripReceiver alone.
        if (wakeupAlarmTime == 0) {
            CLog.w("StandbyModeManager", "recordExit: did not think we were in standby mode");
        }

        preferences.edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();
        deviceEventsManager.record(buildEventTuple(DeviceEvent.STANDBY_OFF, "automatic", null));
        notificationManager.forceCancel(ServiceNotificationType.STANDBY_MODE);
        localBroadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }

    @Override
    public void deregisterDevice() {
        CLog.d("StandbyModeManager", "deregisterDevice");
        // Clears only the alarm; the stored end time and the notification stay unchanged.
        scheduleAlarm(0);
    }
}
