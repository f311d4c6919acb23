package app.sensor;

/**
 * What a tuple mapper reads from its collector: the wall clock and the filter-engine clock that
 * marks the driver state.
 */
public interface SensorContext {
    TimingSource getClock();

    TimedValue getState();
}
