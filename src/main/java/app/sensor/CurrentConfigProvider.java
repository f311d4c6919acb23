/*
 * Returns the recording configuration currently in effect whenever asked.
 */
package app.sensor;

public interface CurrentConfigProvider {
    RecordingConfiguration getCurrentConfig();
}
