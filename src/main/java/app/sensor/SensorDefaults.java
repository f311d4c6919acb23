/*
 * Holds one shared instance of a FilterInput subclass that adds no members.
 */
package app.sensor;

public final class SensorDefaults extends FilterInput {
    public static final SensorDefaults instance = new SensorDefaults();
}
