package app.sensor;

/**
 * Collector configuration of a tuple collector that is fed by the UI state.
 */
public abstract class TupleConfig extends CollectorConfiguration {
}
