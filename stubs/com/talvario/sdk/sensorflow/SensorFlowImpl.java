// Stand-in for the SensorFlow SDK module's engine (com.talvario.sdk.sensorflow.SensorFlowImpl),
// an outside library that no registry serves and that runs the sensor algorithms natively. This
// replacement takes what the sensor engine sends: it keeps the delegate and the logger it is given,
// the remote configuration, the log level and the active sensor streams, accepts samples of active
// streams in time order per stream (a sample older than the last one of its stream is dropped) and
// counts them, and writes its log lines to the logger; it runs no algorithm, so it hands its
// delegate no outputs.
package com.talvario.sdk.sensorflow;

import android.util.Log;

import com.talvario.sdk.sensorflowinterface.SensorFlow;
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every method except the sample adders is synchronized, and each adder goes through the
 * synchronized accept, so stream state stays consistent across threads. A log line below the set
 * level, by enum order from DEBUG up, is dropped; without a logger it goes to Android's Log at the
 * matching priority. A null level leaves the level unchanged, and set entries that are not
 * SensorFlowSensorType are skipped.
 */
public class SensorFlowImpl implements SensorFlow {
    private static final String TAG = "SensorFlow";

    private final Map<Object, Object> remoteConfig = new HashMap<>();
    private final Set<SensorFlowSensorType> activeSensors = EnumSet.noneOf(SensorFlowSensorType.class);
    private final Map<SensorFlowSensorType, Double> lastTimestamp = new EnumMap<>(SensorFlowSensorType.class);
    private final Map<SensorFlowSensorType, Long> accepted = new EnumMap<>(SensorFlowSensorType.class);
    private SensorFlowLogLevel logLevel = SensorFlowLogLevel.INFO;
    private SensorFlowDelegate delegate;
    private SensorFlowLogger logger;

    public SensorFlowImpl() {
    }

    private void log(SensorFlowLogLevel level, String message) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        SensorFlowLogger to = logger;
        if (to != null) {
            to.logSensorFlow(level, TAG, message);
            return;
        }
        switch (level) {
            case DEBUG:
                Log.d(TAG, message);
                break;
            case INFO:
                Log.i(TAG, message);
                break;
            case WARNING:
                Log.w(TAG, message);
                break;
            default:
                Log.e(TAG, message);
                break;
        }
    }

    @Override
    public synchronized void setDelegate(SensorFlowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void setLogger(SensorFlowLogger logger) {
        this.logger = logger;
    }

    @Override
    public synchronized void setRemoteConfig(Map config) {
        remoteConfig.clear();
        if (config != null) {
            remoteConfig.putAll(config);
        }
        log(SensorFlowLogLevel.INFO, "remote config with " + remoteConfig.size() + " entries");
    }

    @Override
    public synchronized void setLogLevel(SensorFlowLogLevel level) {
        if (level != null) {
            logLevel = level;
        }
    }

    @Override
    public synchronized void onSensorCollectionChanged(Set sensorTypes) {
        activeSensors.clear();
        if (sensorTypes != null) {
            for (Object type : sensorTypes) {
                if (type instanceof SensorFlowSensorType) {
                    activeSensors.add((SensorFlowSensorType) type);
                }
            }
        }
        log(SensorFlowLogLevel.INFO, "sensors " + activeSensors);
    }

    @Override
    public synchronized void onModelServiceDownloadCompleted(int requestId, boolean success) {
        log(success ? SensorFlowLogLevel.INFO : SensorFlowLogLevel.WARNING,
                "model download " + requestId + (success ? " completed" : " failed"));
    }

    private synchronized void accept(SensorFlowSensorType type, double timestamp) {
        if (!activeSensors.contains(type)) {
            return;
        }
        Double last = lastTimestamp.get(type);
        if (last != null && timestamp < last) {
            log(SensorFlowLogLevel.DEBUG, type + " sample out of order: " + timestamp + " < " + last);
            return;
        }
        lastTimestamp.put(type, timestamp);
        Long n = accepted.get(type);
        accepted.put(type, n == null ? 1L : n + 1);
    }

    @Override
    public void addLocation(double timestamp, double latitude, double longitude, double accuracy, double speed,
                            double bearing, double altitude, double speedAccuracy, double bearingAccuracy,
                            double verticalAccuracy, boolean notGps) {
        accept(SensorFlowSensorType.LOCATION, timestamp);
    }

    @Override
    public void addAccelerometer(double timestamp, double x, double y, double z) {
        accept(SensorFlowSensorType.ACCELEROMETER, timestamp);
    }

    @Override
    public void addGyroscope(double timestamp, double x, double y, double z) {
        accept(SensorFlowSensorType.GYROSCOPE, timestamp);
    }

    @Override
    public void addMagnetometer(double timestamp, double x, double y, double z) {
        accept(SensorFlowSensorType.MAGNETOMETER, timestamp);
    }

    @Override
    public void addUserAcceleration(double timestamp, double x, double y, double z) {
        accept(SensorFlowSensorType.USER_ACCELERATION, timestamp);
    }

    @Override
    public void addQuaternion(double timestamp, double x, double y, double z, double w) {
        accept(SensorFlowSensorType.QUATERNION, timestamp);
    }

    @Override
    public void addPressure(double timestamp, double pressure) {
        accept(SensorFlowSensorType.PRESSURE, timestamp);
    }
}
