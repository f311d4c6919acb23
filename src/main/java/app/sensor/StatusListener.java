/*
 * Declares a callback that receives one integer status value.
 */
package app.sensor;

public interface StatusListener {
    void onStatus(int status);
}
