package com.dratetec.recording.pablo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pablo high-rate recording library (native library "pablo", not served by any
 * registry). It does the library's down-sampling bookkeeping in plain Java: a sample of a stream
 * is taken when down-sampling is off or at least the configured period (in seconds) has passed
 * since the last sample taken of that stream. It counts what it takes and keeps the latest GPS
 * fix, activity and tracking state; crash and hard-brake detection need the native models and do
 * not run here.
 */
public class Pablo {
    private static int logLevel;
    private static PabloLogger logger;

    private Config config;
    private final PabloDelegate delegate;
    private final Map<String, Double> lastTaken = new HashMap<>();
    private final Map<String, Integer> taken = new HashMap<>();
    private double[] lastGps;
    private double[] lastActivity;
    private String trackingState;
    private final Map<String, Integer> infractions = new HashMap<>();
    private boolean deleted;

    public Pablo(Config config, PabloDelegate delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogger(PabloLogger pabloLogger) {
        logger = pabloLogger;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    private void sample(String stream, double timestamp, double period) {
        if (deleted) {
            throw new IllegalStateException("Pablo was deleted");
        }
        Double last = lastTaken.get(stream);
        if (!config.performsDownsampling() || last == null || timestamp - last >= period) {
            lastTaken.put(stream, timestamp);
            taken.merge(stream, 1, Integer::sum);
        }
    }

    public void processAccelerometer(double timestamp, float x, float y, float z) {
        sample("accelerometer", timestamp, config.accelerometerPeriod());
    }

    public void processGyroscope(double timestamp, float x, float y, float z) {
        sample("gyroscope", timestamp, config.gyroscopePeriod());
    }

    public void processGravity(double timestamp, float x, float y, float z) {
        sample("gravity", timestamp, config.gravityPeriod());
    }

    public void processUserAcceleration(double timestamp, float x, float y, float z) {
        sample("user_acceleration", timestamp, config.userAccelerationPeriod());
    }

    public void processRawMagnetometer(double timestamp, float x, float y, float z, int accuracy, int computedBias, float biasX, float biasY, float biasZ) {
        sample("raw_magnetometer", timestamp, config.rawMagnetometerPeriod());
    }

    public void processQuaternion(double timestamp, float w, float x, float y, float z) {
        sample("quaternion", timestamp, config.quaternionPeriod());
    }

    public void processPressure(double timestamp, float pressure) {
        sample("pressure", timestamp, config.pressurePeriod());
    }

    public void processGps(double timestamp, double speed, double latitude, double longitude, double horizontalAccuracy, double altitude, double course) {
        lastGps = new double[]{timestamp, speed, latitude, longitude, horizontalAccuracy, altitude, course};
        taken.merge("gps", 1, Integer::sum);
    }

    public void processActivity(double timestamp, double vehicle, double biking, double onFoot, double stationary, double other) {
        lastActivity = new double[]{timestamp, vehicle, biking, onFoot, stationary, other};
        taken.merge("activity", 1, Integer::sum);
    }

    public void processTrackingState(double timestamp, String state) {
        trackingState = state;
    }

    public void processInfraction(double timestamp, String type, int value) {
        infractions.merge(type, 1, Integer::sum);
    }

    /** Nothing is buffered in this stand-in, so there is nothing to write out. */
    public void flush() {
    }

    public void delete() {
        deleted = true;
    }

    /** How many samples of a stream were taken (not dropped by down-sampling). */
    public int takenCount(String stream) {
        Integer count = taken.get(stream);
        return count == null ? 0 : count;
    }

    public String getTrackingState() {
        return trackingState;
    }
}
