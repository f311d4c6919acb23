/*
 * Receives hard-brake events from the sensor engine, one per call.
 */
package app.sensor;

public interface Listener {
    void accept(app.events.SensorEngineHardBrakeEvent brakeEvent);
}
