/*
 * Bundles the location manager, a settings availability helper and build information, each
 * null-checked before storing, so a null argument fails at construction.
 */
package app.sensor;

import android.location.LocationManager;

public final class LocationSensorConfig {
    public final LocationManager locationManager;
    public final Availability settingsUtil;
    public final BuildInfo buildMaster;

    public LocationSensorConfig(final LocationManager locationManager, final Availability settingsUtil, final BuildInfo buildMaster) {
        super();
        SensorHelpers.checkParameterNotNull(locationManager, "locationManager");
        SensorHelpers.checkParameterNotNull(settingsUtil, "settingsUtil");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.locationManager = locationManager;
        this.settingsUtil = settingsUtil;
        this.buildMaster = buildMaster;
    }
}
