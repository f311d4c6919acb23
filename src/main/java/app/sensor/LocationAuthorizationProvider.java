/*
 * Classifies location access into one LocationAuthorizationStatus. It checks, in order, whether
 * location is switched on system-wide, whether the GPS provider is enabled, and which location
 * permissions are granted. The system-wide test goes through locationStateProvider's own build
 * info, location manager and settings helper, while the GPS test uses this class's own location
 * manager.
 */
package app.sensor;

import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus;

public final class LocationAuthorizationProvider implements SensorProvider {
    public final BuildInfo buildMaster;
    public final LocationManager locationManager;
    public final LocationSensorConfig locationStateProvider;
    public final PermissionChecker permissionChecker;

    public LocationAuthorizationProvider(PermissionChecker permissionChecker, LocationManager locationManager, LocationSensorConfig locationStateProvider, BuildInfo buildMaster) {
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(locationManager, "locationManager");
        SensorHelpers.checkParameterNotNull(locationStateProvider, "locationStateProvider");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.permissionChecker = permissionChecker;
        this.locationManager = locationManager;
        this.locationStateProvider = locationStateProvider;
        this.buildMaster = buildMaster;
    }

    @Override
    public final LocationAuthorizationStatus getSensor() {
        LocationSensorConfig config = this.locationStateProvider;
        LocationAuthorizationStatus status;
        // From API 28 LocationManager.isLocationEnabled is asked; before it, the legacy settings check.
        if ((config.buildMaster.getSdkVersion() >= 28 ? config.locationManager.isLocationEnabled() : config.settingsUtil.isAvailable()) && this.locationManager.isProviderEnabled("gps")) {
            PermissionChecker checker = this.permissionChecker;
            // Holding both background and fine location gives ALWAYS at once.
            if (!checker.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION") || !checker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
                // Fine location without background still counts as ALWAYS on a non-tablet, but
                // gives WHEN_IN_USE on a tablet. Without fine location the result is
                // PERMISSION_DENIED, whatever the background permission shows.
                if (!checker.hasPermission("android.permission.ACCESS_FINE_LOCATION") || this.buildMaster.isTablet()) {
                    status = checker.hasPermission("android.permission.ACCESS_FINE_LOCATION") ? LocationAuthorizationStatus.LOCATION_AUTHORIZED_WHEN_IN_USE : LocationAuthorizationStatus.LOCATION_PERMISSION_DENIED;
                } else {
                    status = LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS;
                }
            } else {
                status = LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS;
            }
        } else {
            status = LocationAuthorizationStatus.LOCATION_DISABLED_FOR_SYSTEM;
        }
        return status;
    }
}
