package app.sensor;

/**
 * Collector configuration of the location tuple collector.
 */
public abstract class BaseLocationConfiguration extends CollectorConfiguration {
}
