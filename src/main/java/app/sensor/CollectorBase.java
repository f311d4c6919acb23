package app.sensor;

/**
 * Collector configuration with no settings of its own.
 */
public abstract class CollectorBase extends CollectorConfiguration {
}
