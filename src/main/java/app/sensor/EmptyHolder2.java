/*
 * Holds a shared stateless INSTANCE with no fields or behaviour.
 */
package app.sensor;

public final class EmptyHolder2 {

    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
