/*
 * Turns a configured state into a geofence configuration.
 */
package app.sensor;

public interface ConfigFactory {
    GeofenceConfiguration create(ConfiguredState configuredState);
}
