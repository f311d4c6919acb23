/*
 * Binds one HeartbeatData record, including its nested on-phone feature flags and additional info,
 * to the 40 parameters of an insert-or-replace statement on the HeartbeatData table. Room's
 * insertion adapter takes the SQL from createQuery and calls bind for each entity, so the
 * parameter indexes in bind must match the column list order exactly. The versions map is the only
 * field turned into JSON before it is bound.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter;

import java.util.Map;

public final class HeartbeatDataInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Supplies the JSON converter that is read while binding the versions map; no other column
     * uses it.
     */
    public final HeartbeatDao database;

    public HeartbeatDataInsertAdapter(HeartbeatDao database, androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The cast means only HeartbeatData entities can be inserted through this adapter; any
        // other type throws ClassCastException.
        HeartbeatData heartbeat = (HeartbeatData) obj;
        // Most strings go straight to bindString; only the three push notification fields and the
        // config hash are checked for null first.
        statement.bindString(1, heartbeat.getAppVersion());
        statement.bindLong(2, heartbeat.getBackgroundRefresh());
        statement.bindDouble(3, heartbeat.getBatteryLevel());
        statement.bindString(4, heartbeat.getHeartbeatReason());
        statement.bindLong(5, heartbeat.getPowered());
        statement.bindLong(6, heartbeat.getLowPowerMode());
        statement.bindLong(7, heartbeat.getPermissionAppUsage());
        statement.bindLong(8, heartbeat.getPermissionActivity());
        statement.bindLong(9, heartbeat.getPermissionBluetooth());
        statement.bindLong(10, heartbeat.getPermissionGps());
        statement.bindLong(11, heartbeat.getPermissionNotify());
        statement.bindLong(12, heartbeat.getPermissionPhone());
        statement.bindLong(13, heartbeat.getPermissionSms());
        statement.bindLong(14, heartbeat.getPermissionWifi());
        statement.bindLong(15, heartbeat.getPushEnabled());
        statement.bindString(16, heartbeat.getSdkVersion());
        statement.bindLong(17, heartbeat.getTimestamp());
        statement.bindLong(18, heartbeat.getTimeZone());
        statement.bindString(19, heartbeat.getTrackingState());
        statement.bindString(20, heartbeat.getVersion());
        // A null push id binds SQL NULL instead of a string, and the same pattern follows for the
        // name and the config id.
        if (heartbeat.getPushNotificationId() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, heartbeat.getPushNotificationId());
        }
        if (heartbeat.getPushNotificationName() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, heartbeat.getPushNotificationName());
        }
        if (heartbeat.getPushNotificationConfigId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, heartbeat.getPushNotificationConfigId());
        }
        statement.bindString(24, heartbeat.getOsVersion());
        statement.bindString(25, heartbeat.getDeviceModel());
        statement.bindString(26, heartbeat.getDeviceType());
        // Index 27 is wrapped in nullif in the SQL, so an id of 0 is stored as NULL and any other
        // id is stored as given.
        statement.bindLong(27, heartbeat.getId());
        // The nested objects are read without null checks, so each record must carry both an
        // on-phone features object and an additional-info object.
        HeartbeatData.HeartbeatOnPhoneFeatures onPhone = heartbeat.getOnPhoneFeatures();
        statement.bindLong(28, onPhone.getCrashDetectionEnabled());
        statement.bindLong(29, onPhone.getEnhancedTripDataEnabled());
        statement.bindLong(30, onPhone.getHardBrakeAlertEnabled());
        HeartbeatData.HeartbeatAdditionalInfo additional = heartbeat.getAdditionalInfo();
        statement.bindLong(31, additional.getBatteryOptimizationDisabled());
        statement.bindLong(32, additional.getAutoRevokeWhitelisted());
        statement.bindString(33, additional.getSdkMode());
        statement.bindLong(34, additional.getStandbyState());
        statement.bindLong(35, additional.getLocationAccuracy());
        JsonObjectConverter holder = this.database.scratch;
        Map versions = additional.getVersions();
        // getClass is called only to fail fast with a NullPointerException if the converter is
        // missing.
        holder.getClass();
        SensorHelpers.checkParameterNotNull(versions, "versions");
        // The map is serialized by the shared, lazily created Gson instance, so an empty map is
        // stored as the JSON text {} in the versions column.
        String l = ((com.google.gson.Gson) EngineLazyHolder.engineLazy.getValue()).toJson(versions);
        SensorHelpers.checkNotNullMessage(l, "toJson(...)");
        statement.bindString(36, l);
        statement.bindString(37, additional.getPipelineConfig());
        statement.bindLong(38, additional.getFeJavaSensorCollection());
        statement.bindLong(39, additional.getExternalDriveDetector());
        if (additional.getSensorflowConfigSha256() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, additional.getSensorflowConfigSha256());
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row whose key or unique column matches an existing row replaces it
        // instead of failing; the 40 placeholders follow the same order as the bind indexes.
        return "INSERT OR REPLACE INTO `HeartbeatData` (`app_version`,`bar`,`battery_level`,`reason`,`powered`,`low_power_mode`,`app_usage_perm`,`activity_perm`,`bluetooth_perm`,`gps_loc`,`user_notify`,`phone_call_perm`,`sms_perm`,`wifi_loc`,`push_enabled`,`sdk_version`,`time_unix_epoch`,`time_zone`,`tracking_state`,`tracking_config_version`,`push_id`,`push_name`,`push_notification_config_id`,`os_version`,`device_model`,`device_type`,`id`,`gps_crash_enabled`,`enhanced_trip_data_enabled`,`hard_brake_alert_enabled`,`battery_optimization_disabled`,`auto_perm_removal`,`sdk_mode`,`standby_state`,`location_accuracy`,`versions`,`pipeline_config`,`fe_java_sensor_collection`,`ext_drive_detector`,`sensorflow_config_sha256`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
