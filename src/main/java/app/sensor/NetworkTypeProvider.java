/*
 * Wraps a network type resolver behind a permission check; every call rechecks the permission, so
 * a grant or revoke takes effect on the next call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NetworkType;

public final class NetworkTypeProvider implements SessionSource {
    public final NetworkTypeResolver connectivityUtil;
    public final PermissionChecker permissionChecker;

    public NetworkTypeProvider(NetworkTypeResolver connectivityUtil, PermissionChecker permissionChecker) {
        this.connectivityUtil = connectivityUtil;
        this.permissionChecker = permissionChecker;
    }

    // The network type can only be read with the phone state permission.
    @Override
    public final NetworkType currentNetworkType() {
        // Without the permission the resolver isn't called at all.
        return permissionChecker.hasPermission("android.permission.READ_PHONE_STATE") ? this.connectivityUtil.currentNetworkType() : NetworkType.UNKNOWN;
    }
}
