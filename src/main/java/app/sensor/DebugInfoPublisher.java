/*
 * Sink for named debug events and values, given singly or as a map, with discard by name.
 */
package app.sensor;

import java.util.Map;

public interface DebugInfoPublisher {
    void recordEvent(String event);

    void recordValue(String event, Object value);

    void recordAll(Map<String, ?> extras);

    void discard(String event);
}
