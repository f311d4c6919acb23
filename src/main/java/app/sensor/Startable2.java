package app.sensor;

/**
 * Declares a start and a stop call, neither taking arguments nor returning anything.
 */
public interface Startable2 {
    void start();
    void stop();
}
