package app.sensor;

/**
 * Collector configuration of a location collector; the request settings come from SensorReading.
 */
public abstract class LocationSettings extends SensorReading {
}
