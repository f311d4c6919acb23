/*
 * Offers one shared instance of this BaseSensor subclass, which adds no members of its own.
 */
package app.sensor;

public final class DefaultSensorSource extends BaseSensor {

    public static final DefaultSensorSource instance = new DefaultSensorSource();
}
