/*
 * Sink for events, free-text messages and named durations.
 */
package app.sensor;

public interface EventSink3 {
    void logEvent(StringEventStore event);

    void logMessage(String message);

    void recordDuration(String name, long duration);
}
