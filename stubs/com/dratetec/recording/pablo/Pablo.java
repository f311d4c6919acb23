package com.dratetec.recording.pablo;

/**
 * Stand-in for the Pablo high-rate recording library (native library "pablo", not served by any
 * registry). It takes the samples and keeps none of them, and refuses sensor samples once
 * deleted; crash and hard-brake detection need the native models and do not run here.
 */
public class Pablo {
    private static int logLevel;
    private static PabloLogger logger;

    private Config config;
    private final PabloDelegate delegate;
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

    private void sample() {
        if (deleted) {
            throw new IllegalStateException("Pablo was deleted");
        }
    }

    public void processAccelerometer(double timestamp, float x, float y, float z) {
        sample();
    }

    public void processGyroscope(double timestamp, float x, float y, float z) {
        sample();
    }

    public void processGravity(double timestamp, float x, float y, float z) {
        sample();
    }

    public void processUserAcceleration(double timestamp, float x, float y, float z) {
        sample();
    }

    public void processRawMagnetometer(double timestamp, float x, float y, float z, int accuracy, int computedBias, float biasX, float biasY, float biasZ) {
        sample();
    }

    public void processQuaternion(double timestamp, float w, float x, float y, float z) {
        sample();
    }

    public void processPressure(double timestamp, float pressure) {
        sample();
    }

    public void processGps(double timestamp, double speed, double latitude, double longitude, double horizontalAccuracy, double altitude, double course) {
    }

    public void processActivity(double timestamp, double vehicle, double biking, double onFoot, double stationary, double other) {
    }

    public void processTrackingState(double timestamp, String state) {
    }

    public void processInfraction(double timestamp, String type, int value) {
    }

    /** Nothing is buffered in this stand-in, so there is nothing to write out. */
    public void flush() {
    }

    public void delete() {
        deleted = true;
    }
}
