package app.sensor;

/**
 * Collector configuration of the significant-motion trigger collector.
 */
public abstract class ConfigElement extends CollectorConfiguration {
}
