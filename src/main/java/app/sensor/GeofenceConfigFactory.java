/*
 * Chooses geofence radii from the driving flag: driving gives 200 and 1000, otherwise 100 and 500,
 * for the main and backup fences under the two fixed identifiers.
 */
package app.sensor;

public final class GeofenceConfigFactory implements ConfigFactory {
    @Override
    public GeofenceConfiguration create(final ConfiguredState configuredState) {
        SensorHelpers.checkParameterNotNull(configuredState, "state");
        // flag ends up equal to isDriving and only picks the backup radius.
        boolean flag = false;
        final boolean value = configuredState.isDriving;
        float radius;
        if (value) {
            radius = 200.0f;
        } else {
            radius = 100.0f;
        }
        if (value) {
            flag = true;
        }
        float backupRadius;
        if (flag) {
            backupRadius = 1000.0f;
        } else {
            backupRadius = 500.0f;
        }
        return new GeofenceConfiguration(radius, backupRadius, "TMO_WAKEUP_GEOFENCE", "TMO_WAKEUP_GEOFENCE_BACKUP");
    }
}
