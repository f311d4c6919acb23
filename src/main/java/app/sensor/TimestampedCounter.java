/*
 * Declares read access to an integer sequence and a millisecond timestamp.
 */
package app.sensor;

public interface TimestampedCounter {
    int getSequence();

    long getTimestampMillis();
}
