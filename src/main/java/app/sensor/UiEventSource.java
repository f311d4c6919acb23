package app.sensor;

/**
 * Source of screen events: the clock that stamps each UI tuple.
 */
public interface UiEventSource {
    TimedValue getClock();
}
