/*
 * Reads every row returned by the prepared heartbeat query and rebuilds each one as a
 * HeartbeatData, along with its nested feature-flag and additional-info parts. As a Callable, it
 * can be handed to an executor that runs it away from the caller's thread. It uses the DAO's
 * database and a statement it releases itself. Column positions are looked up once by name, and
 * then each row is converted in turn.
 */
package app.sensor;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class HeartbeatDataQuery implements Callable {
    public final HeartbeatDao dao;
    public final RoomSQLiteQuery statement;

    public HeartbeatDataQuery(HeartbeatDao heartbeatDao, RoomSQLiteQuery query) {
        this.dao = heartbeatDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        // Queries the DAO's database directly. false disables copying the cursor into memory, and
        // null passes no cancellation signal, so a started query cannot be cancelled from here.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if the named column is missing. A renamed or dropped column
            // therefore fails here, before any row is read.
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int barIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bar");
            int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            int reasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int poweredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "powered");
            int lowPowerModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "low_power_mode");
            int appUsagePermIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_usage_perm");
            int activityPermIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activity_perm");
            int bluetoothPermIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_perm");
            int gpsLocIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gps_loc");
            int userNotifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_notify");
            int phoneCallPermIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_call_perm");
            int smsPermIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sms_perm");
            int wifiLocIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wifi_loc");
            int pushEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_enabled");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdk_version");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int timeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            int trackingStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int trackingConfigVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracking_config_version");
            int pushIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_id");
            int pushNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_name");
            int pushNotificationConfigIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_config_id");
            int osVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
            int deviceModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_model");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gpsCrashEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gps_crash_enabled");
            int enhancedTripDataEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enhanced_trip_data_enabled");
            int hardBrakeAlertEnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hard_brake_alert_enabled");
            int batteryOptimizationDisabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_optimization_disabled");
            int autoPermRemovalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_perm_removal");
            int sdkModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sdk_mode");
            int standbyStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "standby_state");
            int locationAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_accuracy");
            int versionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versions");
            int pipelineConfigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pipeline_config");
            int feJavaSensorCollectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fe_java_sensor_collection");
            int extDriveDetectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ext_drive_detector");
            int sensorflowConfigShaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorflow_config_sha256");
            // The list is sized from the row count. An empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so this loop visits every row, including the
            // first, exactly once.
            while (cursor.moveToNext()) {
                // Arguments are positional, so their order must match the HeartbeatData
                // constructor; the id column is read last and passed last. Only push_id,
                // push_name, push_notification_config_id and sensorflow_config_sha256 are
                // null-checked into null. Three flag columns build HeartbeatOnPhoneFeatures and
                // ten columns build HeartbeatAdditionalInfo. Among them, versions holds JSON text
                // that the shared lazy Gson parses into a Map of String to String; for example,
                // {"a":"1"} becomes a one-entry map.
                HeartbeatData heartbeatData = new HeartbeatData(cursor.getString(appVersionIndex), cursor.getInt(barIndex), cursor.getFloat(batteryLevelIndex), cursor.getString(reasonIndex), cursor.getInt(poweredIndex), cursor.getInt(lowPowerModeIndex), cursor.getInt(appUsagePermIndex), cursor.getInt(activityPermIndex), cursor.getInt(bluetoothPermIndex), cursor.getInt(gpsLocIndex), cursor.getInt(userNotifyIndex), cursor.getInt(phoneCallPermIndex), cursor.getInt(smsPermIndex), cursor.getInt(wifiLocIndex), cursor.getInt(pushEnabledIndex), cursor.getString(sdkVersionIndex), cursor.getLong(timeIndex), cursor.getInt(timeZoneIndex), cursor.getString(trackingStateIndex), cursor.getString(trackingConfigVersionIndex), new HeartbeatData.HeartbeatOnPhoneFeatures(cursor.getInt(gpsCrashEnabledIndex), cursor.getInt(enhancedTripDataEnabledIndex), cursor.getInt(hardBrakeAlertEnabledIndex)), cursor.isNull(pushIdIndex) ? null : cursor.getString(pushIdIndex), cursor.isNull(pushNameIndex) ? null : cursor.getString(pushNameIndex), cursor.isNull(pushNotificationConfigIdIndex) ? null : cursor.getString(pushNotificationConfigIdIndex), cursor.getString(osVersionIndex), cursor.getString(deviceModelIndex), cursor.getString(deviceTypeIndex), new HeartbeatData.HeartbeatAdditionalInfo(cursor.getInt(batteryOptimizationDisabledIndex), cursor.getInt(autoPermRemovalIndex), cursor.getString(sdkModeIndex), cursor.getInt(standbyStateIndex), cursor.getInt(locationAccuracyIndex), (Map) ((Gson) EngineLazyHolder.engineLazy.getValue()).fromJson(cursor.getString(versionsIndex), new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType()), cursor.getString(pipelineConfigIndex), cursor.getInt(feJavaSensorCollectionIndex), cursor.getInt(extDriveDetectorIndex), cursor.isNull(sensorflowConfigShaIndex) ? null : cursor.getString(sensorflowConfigShaIndex)), cursor.getLong(idIndex));
                arrayList.add(heartbeatData);
            }
            return arrayList;
        } finally {
            // Runs on success and on any exception. The cursor is closed first, then the statement
            // is released to Room's pool, so the statement must not be used after this call.
            cursor.close();
            this.statement.release();
        }
    }
}
