/*
 * Abstract GeofenceMonitor base that adds no members of its own.
 */
package app.sensor;

public abstract class SensorBase implements GeofenceMonitor {
}
