// Stand-in for the SensorFlow SDK module (com.talvario.sdk.sensorflowinterface), an outside
// library that no registry serves: the sensor streams the engine takes.
package com.talvario.sdk.sensorflowinterface;

public enum SensorFlowSensorType {
    ACCELEROMETER,
    GYROSCOPE,
    LOCATION,
    MAGNETOMETER,
    PRESSURE,
    QUATERNION,
    USER_ACCELERATION
}
