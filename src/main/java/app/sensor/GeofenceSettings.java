package app.sensor;

/**
 * Collector configuration of the wakeup geofence collector.
 */
public abstract class GeofenceSettings extends CollectorConfiguration {
}
