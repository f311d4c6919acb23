/*
 * Holds one eagerly created shared instance and declares no instance state.
 */
package app.sensor;

public final class Defaults2 {

    public static final Defaults2 INSTANCE;

    static {
        INSTANCE = new Defaults2();
    }
}
