/*
 * Holds one eagerly created instance with no fields or behaviour of its own.
 */
package app.sensor;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
