package app.sensor;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import cursors.CursorColumns;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads every row of the bound statement into a HeartbeatData list; each call() releases the
 * statement afterwards, so an instance is meant to run once.
 */
public final class HeartbeatDataQuery implements Callable {
    public final HeartbeatDao dao;
    public final RoomSQLiteQuery statement;

    public HeartbeatDataQuery(HeartbeatDao heartbeatDao, RoomSQLiteQuery query) {
        this.dao = heartbeatDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // All column indices are resolved by name before the loop, so a missing column throws
            // before any row is read and each index is reused for every row.
            int appVersionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "app_version");
            int barIndex = CursorColumns.getColumnIndexOrThrow(cursor, "bar");
            int batteryLevelIndex = CursorColumns.getColumnIndexOrThrow(cursor, "battery_level");
            int reasonIndex = CursorColumns.getColumnIndexOrThrow(cursor, "reason");
            int poweredIndex = CursorColumns.getColumnIndexOrThrow(cursor, "powered");
            int lowPowerModeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "low_power_mode");
            int appUsagePermIndex = CursorColumns.getColumnIndexOrThrow(cursor, "app_usage_perm");
            int activityPermIndex = CursorColumns.getColumnIndexOrThrow(cursor, "activity_perm");
            int bluetoothPermIndex = CursorColumns.getColumnIndexOrThrow(cursor, "bluetooth_perm");
            int gpsLocIndex = CursorColumns.getColumnIndexOrThrow(cursor, "gps_loc");
            int userNotifyIndex = CursorColumns.getColumnIndexOrThrow(cursor, "user_notify");
            int phoneCallPermIndex = CursorColumns.getColumnIndexOrThrow(cursor, "phone_call_perm");
            int smsPermIndex = CursorColumns.getColumnIndexOrThrow(cursor, "sms_perm");
            int wifiLocIndex = CursorColumns.getColumnIndexOrThrow(cursor, "wifi_loc");
            int pushEnabledIndex = CursorColumns.getColumnIndexOrThrow(cursor, "push_enabled");
            int sdkVersionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "sdk_version");
            int timeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int timeZoneIndex = CursorColumns.getColumnIndexOrThrow(cursor, "time_zone");
            int trackingStateIndex = CursorColumns.getColumnIndexOrThrow(cursor, "tracking_state");
            int trackingConfigVersionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "tracking_config_version");
            int pushIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "push_id");
            int pushNameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "push_name");
            int pushNotificationConfigIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "push_notification_config_id");
            int osVersionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "os_version");
            int deviceModelIndex = CursorColumns.getColumnIndexOrThrow(cursor, "device_model");
            int deviceTypeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "device_type");
            int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
            int gpsCrashEnabledIndex = CursorColumns.getColumnIndexOrThrow(cursor, "gps_crash_enabled");
            int enhancedTripDataEnabledIndex = CursorColumns.getColumnIndexOrThrow(cursor, "enhanced_trip_data_enabled");
            int hardBrakeAlertEnabledIndex = CursorColumns.getColumnIndexOrThrow(cursor, "hard_brake_alert_enabled");
            int batteryOptimizationDisabledIndex = CursorColumns.getColumnIndexOrThrow(cursor, "battery_optimization_disabled");
            int autoPermRemovalIndex = CursorColumns.getColumnIndexOrThrow(cursor, "auto_perm_removal");
            int sdkModeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "sdk_mode");
            int standbyStateIndex = CursorColumns.getColumnIndexOrThrow(cursor, "standby_state");
            int locationAccuracyIndex = CursorColumns.getColumnIndexOrThrow(cursor, "location_accuracy");
            int versionsIndex = CursorColumns.getColumnIndexOrThrow(cursor, "versions");
            int pipelineConfigIndex = CursorColumns.getColumnIndexOrThrow(cursor, "pipeline_config");
            int feJavaSensorCollectionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "fe_java_sensor_collection");
            int extDriveDetectorIndex = CursorColumns.getColumnIndexOrThrow(cursor, "ext_drive_detector");
            int sensorflowConfigShaIndex = CursorColumns.getColumnIndexOrThrow(cursor, "sensorflow_config_sha256");
            // Sized from the row count to avoid growing; a query with no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must match the HeartbeatData constructor. The id column goes last
                // even though its index is fetched in the middle. Only push_id, push_name,
                // push_notification_config_id and sensorflow_config_sha256 are checked for SQL
                // NULL. Every other column is read directly. versions is parsed from JSON into a
                // Map with the shared Gson, and malformed JSON throws out of call() with no
                // partial list returned.
                HeartbeatData heartbeatData = new HeartbeatData(cursor.getString(appVersionIndex), cursor.getInt(barIndex), cursor.getFloat(batteryLevelIndex), cursor.getString(reasonIndex), cursor.getInt(poweredIndex), cursor.getInt(lowPowerModeIndex), cursor.getInt(appUsagePermIndex), cursor.getInt(activityPermIndex), cursor.getInt(bluetoothPermIndex), cursor.getInt(gpsLocIndex), cursor.getInt(userNotifyIndex), cursor.getInt(phoneCallPermIndex), cursor.getInt(smsPermIndex), cursor.getInt(wifiLocIndex), cursor.getInt(pushEnabledIndex), cursor.getString(sdkVersionIndex), cursor.getLong(timeIndex), cursor.getInt(timeZoneIndex), cursor.getString(trackingStateIndex), cursor.getString(trackingConfigVersionIndex), new HeartbeatData.HeartbeatOnPhoneFeatures(cursor.getInt(gpsCrashEnabledIndex), cursor.getInt(enhancedTripDataEnabledIndex), cursor.getInt(hardBrakeAlertEnabledIndex)), cursor.isNull(pushIdIndex) ? null : cursor.getString(pushIdIndex), cursor.isNull(pushNameIndex) ? null : cursor.getString(pushNameIndex), cursor.isNull(pushNotificationConfigIdIndex) ? null : cursor.getString(pushNotificationConfigIdIndex), cursor.getString(osVersionIndex), cursor.getString(deviceModelIndex), cursor.getString(deviceTypeIndex), new HeartbeatData.HeartbeatAdditionalInfo(cursor.getInt(batteryOptimizationDisabledIndex), cursor.getInt(autoPermRemovalIndex), cursor.getString(sdkModeIndex), cursor.getInt(standbyStateIndex), cursor.getInt(locationAccuracyIndex), (Map) ((Gson) EngineLazyHolder.engineLazy.getValue()).fromJson(cursor.getString(versionsIndex), new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType()), cursor.getString(pipelineConfigIndex), cursor.getInt(feJavaSensorCollectionIndex), cursor.getInt(extDriveDetectorIndex), cursor.isNull(sensorflowConfigShaIndex) ? null : cursor.getString(sensorflowConfigShaIndex)), cursor.getLong(idIndex));
                arrayList.add(heartbeatData);
            }
            return arrayList;
        } finally {
            // Runs after success or failure, closing the cursor before statement.m() so neither is
            // skipped when a row fails to build.
            cursor.close();
            this.statement.release();
        }
    }
}
