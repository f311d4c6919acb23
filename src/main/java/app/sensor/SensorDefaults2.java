/*
 * Keeps one shared default DelayUntilStartConfig, built around NotStateChangeTuplePredicate's
 * single instance.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NotStateChangeTuplePredicate;

public abstract class SensorDefaults2 {
    public static final DelayUntilStartConfig defaultConfig = new DelayUntilStartConfig(NotStateChangeTuplePredicate.INSTANCE);
}
