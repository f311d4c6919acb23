/*
 * Two-call start and stop contract with no arguments or results.
 */
package app.sensor;

public interface Lifecycle {
    void start();

    void stop();
}
