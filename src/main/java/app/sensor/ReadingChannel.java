package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Interface to supply readings to flow builder
 * @property readings flow of supplied readings
 */
public interface ReadingChannel {
    Flow getReadings();
    /**
     * Adds one reading to the flow returned by getReadings.
     */
    public void pushReading(double reading);
}
