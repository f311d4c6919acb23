/*
 * Single argument-free boolean check of whether something is ready.
 */
package app.sensor;

public interface Readiness2 {
    boolean isReady();
}
