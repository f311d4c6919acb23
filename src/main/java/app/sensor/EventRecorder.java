/*
 * Records one event with a timestamp and a map of properties.
 */
package app.sensor;

import java.util.Map;

public interface EventRecorder {
    void recordEvent(long timestamp, Map<String, ? extends Object> properties);
}
