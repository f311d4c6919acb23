/*
 * Start and stop notifications with no arguments.
 */
package app.sensor;

public interface StatusCallback {
    void onStart();

    void onStop();
}
