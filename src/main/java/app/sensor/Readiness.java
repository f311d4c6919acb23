/*
 * Declares one query that reports whether the implementer is ready.
 */
package app.sensor;

public interface Readiness {
    boolean isReady();
}
