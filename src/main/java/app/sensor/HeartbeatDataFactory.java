/*
 * Turns a session state and an optional string into one HeartbeatData by reading each of its
 * eleven sources afresh on every createHeartbeat call, caching nothing between calls. Permission
 * and readiness checks become 1 or 0 ints, and all values are then passed positionally to the
 * HeartbeatData constructor.
 */
package app.sensor;

import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

/**
 * HeartbeatManager's HeartbeatFactory (ComponentFactory3 case 1): one heartbeat record from its
 * sources, each read when the heartbeat is made. The permission fields follow PermissionStateStore's
 * rules for the same keys (gps_loc, activity_perm, phone_call_perm, bluetooth_perm); fields with no
 * source among the eleven (bar, low_power_mode, app_usage_perm, sms_perm, push_enabled) are -1, the
 * tree's "not applicable" code, their strings empty or (push) null.
 */
public final class HeartbeatDataFactory implements HeartbeatFactory {
    public final TimingSource timeProvider;
    public final PermissionChecker requiredPermissionsProvider;
    public final LocationManager locationManager;
    public final SensorProvider sensorProvider;
    public final BuildInfo buildMaster;
    public final ReadyCheck deviceConfigProvider;
    public final HeartbeatFeatureSource stateProvider;
    public final HeartbeatInfoProvider2 positionSpeedProvider;
    public final Identifiers usageProvider;
    public final ThresholdProvider heartbeatDataMapper;
    public final Readiness2 readiness2;

    public HeartbeatDataFactory(TimingSource timeProvider, PermissionChecker requiredPermissionsProvider, LocationManager locationManager,
            SensorProvider sensorProvider, BuildInfo buildMaster, ReadyCheck deviceConfigProvider, HeartbeatFeatureSource stateProvider,
            HeartbeatInfoProvider2 positionSpeedProvider, Identifiers usageProvider, ThresholdProvider heartbeatDataMapper, Readiness2 readiness2) {
        this.timeProvider = timeProvider;
        this.requiredPermissionsProvider = requiredPermissionsProvider;
        this.locationManager = locationManager;
        this.sensorProvider = sensorProvider;
        this.buildMaster = buildMaster;
        this.deviceConfigProvider = deviceConfigProvider;
        this.stateProvider = stateProvider;
        this.positionSpeedProvider = positionSpeedProvider;
        this.usageProvider = usageProvider;
        this.heartbeatDataMapper = heartbeatDataMapper;
        this.readiness2 = readiness2;
    }

    @Override
    public final HeartbeatData createHeartbeat(com.dratetec.mobilesdk.sensorengine.internal.SessionState sessionState, SensorRecordBase sensorRecordBase, String value) {
        // Read once and used both as the timestamp and for timeZoneOffset, so the offset belongs
        // to the recorded instant.
        long now = this.timeProvider.currentTimeMillis();
        // The enum position of getSensor's result, so reordering that enum changes the stored
        // code; its first constant gives 0.
        int gps = this.sensorProvider.getSensor().ordinal();
        // The platform permission is checked when hasPlatformActivityRecognition is true, the
        // services-library name otherwise; whichever is checked, a grant gives 1.
        int activity = this.requiredPermissionsProvider.hasPermission(this.buildMaster.hasPlatformActivityRecognition() ? "android.permission.ACTIVITY_RECOGNITION"
                : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0;
        int phone = this.requiredPermissionsProvider.hasPermission("android.permission.READ_PHONE_STATE") ? 1 : 0;
        // When isRooted is false the permission is not checked and the value is -1; when true, a
        // granted BLUETOOTH_CONNECT gives 1, else 0.
        int bluetooth = this.buildMaster.isRooted() ? this.requiredPermissionsProvider.hasPermission("android.permission.BLUETOOTH_CONNECT") ? 1 : 0 : -1;
        // user_notify: notifications enabled (NotificationStatus); wifi_loc: Wi-Fi on and connected (WifiConnectionState).
        int notify = this.deviceConfigProvider.isReady() ? 1 : 0;
        int wifi = this.readiness2.isReady() ? 1 : 0;
        // Argument order fixes each field, so moving one shifts all later ones.
        // sessionState.name() stores the constant's name, a null value becomes an empty string,
        // and the SDK version is stored as its decimal text, e.g. 31 becomes "31".
        return new HeartbeatData(this.usageProvider.getVersionName(), -1, this.heartbeatDataMapper.getThreshold(), sessionState.name(),
                this.heartbeatDataMapper.isEnabled() ? 1 : 0, -1, -1, activity, bluetooth, gps, notify, phone, -1, wifi, -1, "",
                now, this.timeProvider.timeZoneOffset(now), value == null ? "" : value, "", this.stateProvider.getPhoneFeatures(), null, null, null,
                String.valueOf(this.buildMaster.getSdkVersion()), this.buildMaster.getModel(), this.buildMaster.isTablet() ? "tablet" : "phone",
                this.positionSpeedProvider.getAdditionalInfo(), 0L);
    }
}
