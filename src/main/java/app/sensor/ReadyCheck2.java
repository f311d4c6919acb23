/*
 * Declares a single argument-free readiness check that returns true or false.
 */
package app.sensor;

public interface ReadyCheck2 {
    boolean isReady();
}
