/*
 * Reports the location permission level granted to the app, checking fine location before coarse
 * so that holding both yields PRECISE.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionLevel;

public final class LocationPermissionProvider implements SourceProvider<LocationPermissionLevel> {
    public final BuildInfo buildMaster;
    public final PermissionChecker permissionChecker;

    public LocationPermissionProvider(BuildInfo buildMaster, PermissionChecker permissionChecker) {
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public final LocationPermissionLevel getSource() {
        LocationPermissionLevel location;
        // When isRooted is false, no permission is checked at all and the answer is UNKNOWN; when
        // it is true, fine gives PRECISE, coarse alone gives APPROXIMATE, and neither gives
        // DENIED.
        if (this.buildMaster.isRooted()) {
            PermissionChecker checker = this.permissionChecker;
            location = checker.hasPermission("android.permission.ACCESS_FINE_LOCATION") 
                    ? LocationPermissionLevel.PRECISE : 
                      checker.hasPermission("android.permission.ACCESS_COARSE_LOCATION") ? LocationPermissionLevel.APPROXIMATE : 
                      LocationPermissionLevel.DENIED;
        } else {
            location = LocationPermissionLevel.UNKNOWN;
        }
        return location;
    }
}
