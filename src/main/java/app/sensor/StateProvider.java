package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeType;

/**
 * Source of the current PermissionChangeType.
 */
public interface StateProvider {
    PermissionChangeType getState();
}
