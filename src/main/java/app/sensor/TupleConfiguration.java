package app.sensor;

/**
 * Collector configuration of a tuple collector that is fed by a sensor or a broadcast.
 */
public abstract class TupleConfiguration extends CollectorConfiguration {
}
