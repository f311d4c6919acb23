// Stand-in for the SensorFlow SDK module (com.talvario.sdk.sensorflowinterface), an outside
// library that no registry serves: what the engine asks of its host (device facts, model
// downloads) and the outputs of its algorithms, as app.sensor.BrakeEventDelegate implements it.
package com.talvario.sdk.sensorflowinterface;

import java.util.Map;

public interface SensorFlowDelegate {
    double getBatteryPercentage();

    String getDeviceId();

    String getSdkVersion();

    String getTimeZone();

    void requestModelServiceDownload(int requestId, String modelType, String modelName, String modelVersion,
                                     String destinationDirectory, String destinationFileName);

    void cancelModelServiceDownload(int requestId);

    void onAlgorithmStateChanged();

    void onSensorFlowOutput(String algorithm, String type, Map<String, Object> data, boolean isInternal);

    void pushToTick(String key, Map<String, Object> data);
}
