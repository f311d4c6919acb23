/*
 * Single-method interface that reports through a boolean whether something is ready.
 */
package app.sensor;

public interface ReadyCheck {
    boolean isReady();
}
