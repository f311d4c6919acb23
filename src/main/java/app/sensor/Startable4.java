/*
 * Declares a paired start and stop lifecycle, both without arguments or results.
 */
package app.sensor;

public interface Startable4 {
    void start();

    void stop();
}
