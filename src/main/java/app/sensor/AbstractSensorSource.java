package app.sensor;

/**
 * Collector configuration of a timed device-state source (audio mode, phone, screen).
 */
public abstract class AbstractSensorSource extends CollectorConfiguration {
}
