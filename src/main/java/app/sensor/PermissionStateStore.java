/*
 * Detects which permission changed since the last check by comparing a JSON snapshot kept in
 * shared preferences with the live GPS status and the activity, phone and Bluetooth permissions.
 * getState reads the snapshot, decides the change type and, when anything changed, writes a fresh
 * snapshot, so the next call compares against the new state. A change is therefore reported once;
 * calling again with no further change yields NOTHING_CHANGED.
 */
package app.sensor;

import android.content.SharedPreferences;

import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus;
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeType;

import kotlin.NoWhenBranchMatchedException;
import prefs.PermissionStateLock;

public final class PermissionStateStore implements StateProvider {
    public final SharedPreferences sharedPreferences;
    public final PermissionChecker permissionChecker;
    public final SensorProvider gpsStateProvider;
    public final com.google.gson.Gson gson;
    public final BuildInfo buildMaster;

    public PermissionStateStore(
            SharedPreferences sharedPreferences,
            PermissionChecker permissionChecker,
            SensorProvider gpsStateProvider,
            com.google.gson.Gson gson,
            BuildInfo buildMaster) {
        SensorHelpers.checkParameterNotNull(sharedPreferences, "sharedPreferences");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(gpsStateProvider, "gpsStateProvider");
        SensorHelpers.checkParameterNotNull(gson, "gson");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.sharedPreferences = sharedPreferences;
        this.permissionChecker = permissionChecker;
        this.gpsStateProvider = gpsStateProvider;
        this.gson = gson;
        this.buildMaster = buildMaster;
    }

    @Override
    public final PermissionChangeType getState() {
        SharedPreferences preferences = this.sharedPreferences;
        SensorHelpers.checkParameterNotNull(preferences, "<this>");
        String stored = "";
        PermissionStateLock lock;
        PermissionStateLock preferencesLock = lock = PermissionStateLock.INSTANCE;
        // Reads and writes of the stored state share the PermissionStateLock.INSTANCE lock.
        synchronized (lock) {
            // A missing key returns the default, and a null result keeps the initial value; either
            // way the length check below sees zero characters and reports FIRST_TIME.
            String string = preferences.getString("last_permission_state", "");
            if (string != null) {
                stored = string;
            }
        }
        int length = stored.length();
        int bluetoothNotApplicable = -1;
        int currentLocation = 0;
        PermissionChangeType change;
        if (length == 0) {
            change = PermissionChangeType.FIRST_TIME;
        } else {
            // The snapshot is parsed with the injected Gson into a PermissionState that holds four
            // integer codes.
            PermissionState last = this.gson.fromJson(stored, PermissionState.class);
            SensorHelpers.checkNotNull(last);
            int lastLocation = last.getGpsPermission();
            LocationAuthorizationStatus gpsState = this.gpsStateProvider.getSensor();
            SensorHelpers.checkParameterNotNull(gpsState, "<this>");
            // The GPS state is compared by its stored code
            int ordinal = gpsState.ordinal();
            int gpsCode;
            // Each of the four known statuses maps to its own ordinal, 0 to 3, so stored codes
            // depend on that ordering; any further status value would throw
            // NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        gpsCode = 3;
                    } else {
                        gpsCode = 2;
                    }
                } else {
                    gpsCode = 1;
                }
            } else {
                gpsCode = 0;
            }
            // Checks run in a fixed order and the first mismatch wins, so if both location and
            // phone changed, only LOCATION_PERMISSION_CHANGED is returned; the snapshot written
            // below still records both new values.
            if (lastLocation != gpsCode) {
                change = PermissionChangeType.LOCATION_PERMISSION_CHANGED;
            } else if (last.getActivityPermission() != (this.permissionChecker.hasPermission(this.buildMaster.hasPlatformActivityRecognition() ? "android.permission.ACTIVITY_RECOGNITION"
                    : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0)) {
                change = PermissionChangeType.ACTIVITY_PERMISSION_CHANGED;
            } else if (last.getPhonePermission() != (this.permissionChecker.hasPermission("android.permission.READ_PHONE_STATE") ? 1 : 0)) {
                change = PermissionChangeType.PHONE_PERMISSION_CHANGED;
            } else if (last.getBluetoothPermission() != (this.buildMaster.isRooted() ? this.permissionChecker.hasPermission("android.permission.BLUETOOTH_CONNECT") ? 1 : 0 : -1)) {
                change = PermissionChangeType.BLUETOOTH_PERMISSION_CHANGED;
            } else {
                change = PermissionChangeType.NOTHING_CHANGED;
            }
        }
        // Any change stores the current state for the next comparison
        if (change != PermissionChangeType.NOTHING_CHANGED) {
            SharedPreferences target = this.sharedPreferences;
            LocationAuthorizationStatus gpsState = this.gpsStateProvider.getSensor();
            SensorHelpers.checkParameterNotNull(gpsState, "<this>");
            // The status is read again here rather than reused and mapped to the same 0 to 3
            // codes; currentLocation keeps its initial 0 when the ordinal is 0.
            int ordinal = gpsState.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                        currentLocation = 3;
                    } else {
                        currentLocation = 2;
                    }
                } else {
                    currentLocation = 1;
                }
            }
            // The activity permission name depends on hasPlatformActivityRecognition, and the
            // comparison above picks it the same way, so both sides refer to the same permission.
            int activity = this.permissionChecker.hasPermission(this.buildMaster.hasPlatformActivityRecognition() ? "android.permission.ACTIVITY_RECOGNITION"
                    : "com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0;
            int phone = this.permissionChecker.hasPermission("android.permission.READ_PHONE_STATE") ? 1 : 0;
            int bluetooth = this.buildMaster.isRooted() ? this.permissionChecker.hasPermission("android.permission.BLUETOOTH_CONNECT") ? 1 : 0 : bluetoothNotApplicable;
            // Activity and phone are stored as 1 for granted and 0 for denied, location as 0 to 3,
            // and Bluetooth also as -1 when it does not apply.
            PermissionState current = new PermissionState(currentLocation, activity, phone, bluetooth);
            com.google.gson.Gson serializer = this.gson;
            SensorHelpers.checkParameterNotNull(serializer, "gson");
            String json = serializer.toJson(current);
            SensorHelpers.checkNotNullMessage(json, "toJson(...)");
            SensorHelpers.checkParameterNotNull(target, "<this>");
            synchronized (preferencesLock) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following getState already sees the new snapshot.
                target.edit().putString("last_permission_state", json).apply();
            }
        }
        return change;
    }
}
