package app.sensor;

/**
 * Receives one int value, such as an activity type that matched no known type.
 */
public interface IntCallback {
    void accept(int value);
}
