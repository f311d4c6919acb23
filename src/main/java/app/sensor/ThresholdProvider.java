/*
 * Declares a float threshold read together with an enabled check.
 */
package app.sensor;

public interface ThresholdProvider {
    float getThreshold();

    boolean isEnabled();
}
