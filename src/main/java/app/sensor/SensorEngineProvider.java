package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance;

/**
 * Supplies the ProcessImportance of this app's process to the components that need it.
 */
public interface SensorEngineProvider {
    ProcessImportance getEngine();
}
