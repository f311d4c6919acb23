/*
 * Runs a prepared heartbeat query against the DAO's database and turns each result row into a
 * HeartbeatData object. Column positions are looked up by name once, before iteration. Each row is
 * then read into local values; three feature columns are grouped into a nested features object,
 * and the rest of the extra columns into an additional-info object whose versions map is parsed
 * from JSON with a shared Gson instance. The cursor and the statement are both released in a
 * finally block, so each call consumes the statement it was given.
 */
package app.sensor;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.google.gson.Gson;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class HeartbeatQueryCallable implements Callable {
   /**
    * Query acquired by the caller; call releases it at the end, so the callable owns it from
    * construction on.
    */
   public final RoomSQLiteQuery _statement;
   public final HeartbeatDao dao;

   public HeartbeatQueryCallable(final HeartbeatDao dao, final RoomSQLiteQuery _statement) {
      this.dao = dao;
      this._statement = _statement;
   }

   @Override
   public final Object call() {
      HeartbeatDao dao = this.dao;
      // Reads through the DAO's own database, so the query runs on the same Room instance the DAO
      // was built on.
      RoomDatabase db = dao.database;
      RoomSQLiteQuery statement = this._statement;
      // The cursor is opened with no cancellation signal.
      Cursor cursor = DBUtil.query(db, statement, false, null);
      ArrayList list;
      try {
         // Every lookup throws at once if its named column is missing from the result. This
         // happens before any row is read, so a result lacking one of these columns produces an
         // exception rather than a partial list.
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
         int timeUnixEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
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
         int sensorflowConfigSha256Index = CursorUtil.getColumnIndexOrThrow(cursor, "sensorflow_config_sha256");
         // The list is sized to the row count up front, and rows are added in the order the cursor
         // returns them.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String appVersion = cursor.getString(appVersionIndex);
            // Flag-like columns such as powered, the permission columns and the location columns
            // are kept as raw ints, not converted to booleans.
            int bar = cursor.getInt(barIndex);
            float batteryLevel = cursor.getFloat(batteryLevelIndex);
            String reason = cursor.getString(reasonIndex);
            int powered = cursor.getInt(poweredIndex);
            int lowPowerMode = cursor.getInt(lowPowerModeIndex);
            int appUsagePerm = cursor.getInt(appUsagePermIndex);
            int activityPerm = cursor.getInt(activityPermIndex);
            int bluetoothPerm = cursor.getInt(bluetoothPermIndex);
            int gpsLoc = cursor.getInt(gpsLocIndex);
            int userNotify = cursor.getInt(userNotifyIndex);
            int phoneCallPerm = cursor.getInt(phoneCallPermIndex);
            int smsPerm = cursor.getInt(smsPermIndex);
            int wifiLoc = cursor.getInt(wifiLocIndex);
            int pushEnabled = cursor.getInt(pushEnabledIndex);
            String sdkVersion = cursor.getString(sdkVersionIndex);
            long timeUnixEpoch = cursor.getLong(timeUnixEpochIndex);
            int timeZone = cursor.getInt(timeZoneIndex);
            String trackingState = cursor.getString(trackingStateIndex);
            String trackingConfigVersion = cursor.getString(trackingConfigVersionIndex);
            // Only these three push columns and sensorflow_config_sha256 test isNull explicitly
            // and map a SQL NULL to a Java null; the other string columns are read with plain
            // getString.
            String pushId = cursor.isNull(pushIdIndex) ? null : cursor.getString(pushIdIndex);
            String pushName = cursor.isNull(pushNameIndex) ? null : cursor.getString(pushNameIndex);
            String pushNotificationConfigId = cursor.isNull(pushNotificationConfigIdIndex) ? null : cursor.getString(pushNotificationConfigIdIndex);
            String osVersion = cursor.getString(osVersionIndex);
            String deviceModel = cursor.getString(deviceModelIndex);
            String deviceType = cursor.getString(deviceTypeIndex);
            long id = cursor.getLong(idIndex);
            int gpsCrashEnabled = cursor.getInt(gpsCrashEnabledIndex);
            int enhancedTripDataEnabled = cursor.getInt(enhancedTripDataEnabledIndex);
            int hardBrakeAlertEnabled = cursor.getInt(hardBrakeAlertEnabledIndex);
            // The gps_crash_enabled, enhanced_trip_data_enabled and hard_brake_alert_enabled ints
            // are grouped into one nested features object per row.
            HeartbeatData.HeartbeatOnPhoneFeatures features = new HeartbeatData.HeartbeatOnPhoneFeatures(gpsCrashEnabled, enhancedTripDataEnabled, hardBrakeAlertEnabled);
            int batteryOptimizationDisabled = cursor.getInt(batteryOptimizationDisabledIndex);
            int autoPermRemoval = cursor.getInt(autoPermRemovalIndex);
            String sdkMode = cursor.getString(sdkModeIndex);
            int standbyState = cursor.getInt(standbyStateIndex);
            int locationAccuracy = cursor.getInt(locationAccuracyIndex);
            String versionsJson = cursor.getString(versionsIndex);
            // The versions text is checked for null before it is parsed, so a missing value stops
            // the whole query rather than producing a row without versions.
            SensorHelpers.checkParameterNotNull(versionsJson, "value");
            // the versions column holds a JSON object of version strings
            Object versionsObject = ((Gson) EngineLazyHolder.engineLazy.getValue()).fromJson(versionsJson, (new com.google.gson.reflect.TypeToken<java.util.Map<String, String>>() {}).getType());
            // The anonymous TypeToken keeps the Map<String, String> element types through erasure;
            // for example, text {"a":"1"} becomes a one-entry map. The parsed result is checked
            // for null before the cast.
            SensorHelpers.checkNotNullExpressionValue(versionsObject, "fromJson(...)");
            Map versions = (Map) versionsObject;
            String pipelineConfig = cursor.getString(pipelineConfigIndex);
            int feJavaSensorCollection = cursor.getInt(feJavaSensorCollectionIndex);
            int extDriveDetector = cursor.getInt(extDriveDetectorIndex);
            // The value stays null unless the column holds a value.
            String sensorflowConfigSha256 = null;
            if (!cursor.isNull(sensorflowConfigSha256Index)) {
               sensorflowConfigSha256 = cursor.getString(sensorflowConfigSha256Index);
            }

            // The remaining extra columns, including the parsed versions map, go into one
            // additional-info object per row.
            HeartbeatData.HeartbeatAdditionalInfo info = new HeartbeatData.HeartbeatAdditionalInfo(batteryOptimizationDisabled, autoPermRemoval, sdkMode, standbyState, locationAccuracy, versions, pipelineConfig, feJavaSensorCollection, extDriveDetector, sensorflowConfigSha256);
            // Argument order differs from read order: features sits after trackingConfigVersion
            // and before the three push fields, info follows deviceType, and id comes last.
            list.add(new HeartbeatData(appVersion, bar, batteryLevel, reason, powered, lowPowerMode, appUsagePerm, activityPerm, bluetoothPerm, gpsLoc, userNotify, phoneCallPerm, smsPerm, wifiLoc, pushEnabled, sdkVersion, timeUnixEpoch, timeZone, trackingState, trackingConfigVersion, features, pushId, pushName, pushNotificationConfigId, osVersion, deviceModel, deviceType, info, id));
         }
      } finally {
         // The cursor is closed and the statement released even when a column lookup or the JSON
         // parse throws. release returns the statement to Room's shared pool, so it must not be
         // used after this call.
         cursor.close();
         statement.release();
      }

      // The list is assigned inside the try before any row is read, so a query that matches
      // nothing returns an empty list, not null.
      return list;
   }
}
