package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEngine;

/**
 * Supplies the SensorEngine to the components that need it.
 */
public interface SensorEngineProvider {
    SensorEngine getEngine();
}
