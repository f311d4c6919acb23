package holder;

import app.sensor.AppComponents;

/**
 * Static holder of the engine's component graph, published by SensorEngineImpl when the engine is
 * created and read by the wakeup and service receivers; null until then.
 */
public final class HashCombiner {
    public static AppComponents appComponent;

    private HashCombiner() {
    }
}
