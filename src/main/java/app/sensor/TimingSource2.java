/*
 * Timing source giving elapsed nanoseconds plus minimum and maximum delay values.
 */
package app.sensor;

public interface TimingSource2 {
    long getElapsedNanos();

    int getMinDelay();

    int getMaxDelay();
}
