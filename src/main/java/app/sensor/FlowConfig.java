package app.sensor;

/**
 * Collector configuration of a tuple collector.
 */
public abstract class FlowConfig extends CollectorConfiguration {
}
