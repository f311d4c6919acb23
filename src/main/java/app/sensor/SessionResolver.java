/*
 * Resolves both a session callback and a status provider from one recording configuration.
 */
package app.sensor;

public interface SessionResolver {

    ResultCallback resolveSession(final RecordingConfigHolder recordingConfigHolder);

    CurrentConfigProvider resolveStatus(final RecordingConfigHolder recordingConfigHolder);

}
