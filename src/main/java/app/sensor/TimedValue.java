package app.sensor;

/**
 * Declares a timestamp as a long and a check of whether the value is valid.
 */
public interface TimedValue {
    long getTimestamp();
    boolean isValid();
}
