/*
 * Supplies a single integer code to whoever holds this interface.
 */
package app.sensor;

public interface CodeProvider {
    int code();
}
