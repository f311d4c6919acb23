/*
 * A single yes-or-no check of whether something is available.
 */
package app.sensor;

public interface Availability {
    boolean isAvailable();
}
