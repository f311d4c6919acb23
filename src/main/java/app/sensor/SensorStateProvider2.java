/*
 * Exposes the current sensor state as a ProcessExitDetail2 value.
 */
package app.sensor;

public interface SensorStateProvider2 {
    ProcessExitDetail2 getSensorState();
}
