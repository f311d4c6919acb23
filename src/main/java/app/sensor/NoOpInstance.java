/*
 * Holds a shared INSTANCE of ConfigBase that adds no fields.
 */
package app.sensor;

public final class NoOpInstance extends ConfigBase {

    public static final NoOpInstance INSTANCE = new NoOpInstance();
}
