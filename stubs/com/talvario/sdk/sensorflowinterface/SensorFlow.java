// Stand-in for the SensorFlow SDK module (com.talvario.sdk.sensorflowinterface), an outside
// library that no registry serves: the interface of the sensor-algorithm engine, with the members
// the sensor engine calls (app.sensor.SensorFlowWrapper, app.sensor.SensorFlowEngine).
package com.talvario.sdk.sensorflowinterface;

import java.util.Map;
import java.util.Set;

public interface SensorFlow {
    /** Where the algorithms' outputs and the engine's requests to its host go. */
    void setDelegate(SensorFlowDelegate delegate);

    /** Where the engine writes its log lines. */
    void setLogger(SensorFlowLogger logger);

    void setRemoteConfig(Map config);

    void setLogLevel(SensorFlowLogLevel level);

    void onSensorCollectionChanged(Set sensorTypes);

    void onModelServiceDownloadCompleted(int requestId, boolean success);

    /** Timestamps are seconds. */
    void addLocation(double timestamp, double latitude, double longitude, double accuracy, double speed,
                     double bearing, double altitude, double speedAccuracy, double bearingAccuracy,
                     double verticalAccuracy, boolean notGps);

    void addAccelerometer(double timestamp, double x, double y, double z);

    void addGyroscope(double timestamp, double x, double y, double z);

    void addMagnetometer(double timestamp, double x, double y, double z);

    void addUserAcceleration(double timestamp, double x, double y, double z);

    void addQuaternion(double timestamp, double x, double y, double z, double w);

    void addPressure(double timestamp, double pressure);
}
