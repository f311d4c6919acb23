/*
 * Empty marker interface with no members.
 */
package app.sensor;

public interface SensorMarker {
}
