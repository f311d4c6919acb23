// Stand-in for the SensorFlow SDK module (com.talvario.sdk.sensorflowinterface), an outside
// library that no registry serves: where the engine writes its log lines.
package com.talvario.sdk.sensorflowinterface;

public interface SensorFlowLogger {
    void logSensorFlow(SensorFlowLogLevel level, String tag, String message);
}
