// Stand-in for the SensorFlow SDK module (com.talvario.sdk.sensorflowinterface), an outside
// library that no registry serves: the log levels of the engine.
package com.talvario.sdk.sensorflowinterface;

public enum SensorFlowLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
