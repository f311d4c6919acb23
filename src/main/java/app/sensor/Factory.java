/*
 * Builds a state data handler and a timestamp store from their dependencies.
 */
package app.sensor;

public interface Factory {
    StateDataHandler createStateDataHandler(CleanupController cleanupController);

    TimestampStore createTimestampStore(SensorTimestampStore sensorTimestampStore);
}
