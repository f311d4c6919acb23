package app.sensor;

/**
 * Base of the collector configurations that a driving state enables. Each subclass is a value:
 * equality, hash and string come from its settings.
 */
public abstract class SensorConfiguration extends CollectorConfiguration {
}
