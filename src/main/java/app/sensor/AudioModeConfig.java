/*
 * Configuration with fixed values: any two instances are equal, hashCode mixes the same constants
 * toString shows, and toString names poll interval 1, timer on, 10 seconds and initial delay 0.
 */
package app.sensor;

public final class AudioModeConfig extends AbstractSensorSource {
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof AudioModeConfig;
    }

    public int hashCode() {
        return Long.hashCode(0L) + ((Long.hashCode(1L) * 31 + Boolean.hashCode(true)) * 31 + Long.hashCode(10L)) * 31;
    }

    public String toString() {
        return "AudioModeConfiguration(pollIntervalSeconds=1, timerOn=true, seconds=10, initialDelaySeconds=0)";
    }
}
