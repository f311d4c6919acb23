/*
 * Implements FilterEngineIF by binding nearly every operation to a native method. Only four
 * members have Java bodies: pushJSONList fans a list out to pushJSONListEntry, the three-argument
 * pushEvent fills in a timestamp, getUptimeMicros reads the uptime clock, and getClockInMicros
 * tries a fast native clock before a slow one that receives the fast reading. Any native call
 * throws UnsatisfiedLinkError unless the matching library has been loaded first.
 */
package com.talvario.FilterEngine;

import android.os.SystemClock;

import dalvik.annotation.optimization.CriticalNative;

import java.util.List;

public class FilterEngine implements FilterEngineIF {
    public static final int SENSOR_TYPE_OBD_RPM = 104;
    public static final int SENSOR_TYPE_OBD_SPEED = 103;

    @CriticalNative
    private static native long getClockInMicrosFast();

    @Override
    public native void JNItest(int testCase);

    @Override
    public native void allowClockJumps(boolean yes);

    @Override
    public native boolean clockValid();

    @Override
    public native String closeFile();

    @Override
    public native int configureOneCmt(boolean isRedBee, boolean cmtEnable, boolean pseudoEnable, boolean boostEnable, boolean tagCompensatedEnable, boolean useWavelet, String model, int count, boolean lowRate);

    @Override
    public native void enableWritingOptionalTickFileEntries(boolean enable);

    @Override
    public native void flagTagSeriesBreak();

    @Override
    public native String getTagStatusJson();

    @Override
    public native String getVersion();

    @Override
    public native int initialize(String eventName, String terminalId, int lockInMs, boolean tapeEventFiltering);

    @Override
    public native int pushEvent(int sensorType, long deviceTimeUs, float[] readings, long timestamp);

    @Override
    public native int pushImpactEvent(String impactBlob);

    @Override
    public native int pushJSON(String destination, String blob);

    @Override
    public native int pushJSONCompensatingLag(String destination, String blob);

    /**
     * Entries go to pushJSONListEntry in list order and their status codes are discarded, so 0
     * comes back regardless; an empty list returns 0 without any native call, and a null list
     * throws NullPointerException at the loop.
     */
    @Override
    public int pushJSONList(String destination, List<String> blobList) {
        for (String blob : blobList) {
            pushJSONListEntry(destination, blob);
        }
        return 0;
    }

    @Override
    public native int pushJSONListEntry(String destination, String blob);

    @Override
    public native int pushLoc(double latitude, double longitude, float speed, float bearing, float altitude, float accuracy, long timestamp, boolean locOnly);

    @Override
    public native int pushLocationAsJSON(String blob, boolean locOnly);

    @Override
    public native void pushRawTagPacket(byte[] packet, String name);

    @Override
    public native int pushRawTagStatus(byte[] packet);

    @Override
    public native void pushServerTimestamp(long serverTimestamp);

    @Override
    public native String retrieveTicksHistory(int numberOfTicks);

    @Override
    public native String retrieveTicksHistory(int startAt, int numberOfTicks);

    @Override
    public native long servtimeMicros();

    @Override
    public native boolean servtimeReady();

    @Override
    public native int setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    @Override
    public native void setLogLevel(int logLevel);

    @Override
    public native void setLogger(FilterEngineLogger logger);

    @Override
    public native int setRate(int rateInMs);

    @Override
    public native int setSensorFlowListener(EngineEventListener listener);

    @Override
    public native void setTagBatteryLevel(float percent);

    @Override
    public native int shutdownEngine();

    @Override
    public native int tagDisconnected();

    @Override
    public native String updateTicksHistory(int startAt);

    @Override
    public native void writeHighRateData(String highRateData, double t1, double t2);

    /**
     * Takes the negative fast reading as its argument; it is only reached from getClockInMicros.
     */
    private native long getClockInMicrosSlow(long fastClock);

    /**
     * Truncates nanoseconds to whole microseconds, e.g. 2,500,000,999 ns gives 2,500,000 µs;
     * elapsedRealtimeNanos keeps counting through deep sleep and ignores wall-clock changes.
     */
    public static long getUptimeMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    /**
     * Passes -1 as the timestamp to the native four-argument overload.
     */
    @Override
    public int pushEvent(int sensorType, long deviceTimeUs, float[] readings) {
        return pushEvent(sensorType, deviceTimeUs, readings, -1L);
    }

    @Override
    public long getClockInMicros() {
        long time = getClockInMicrosFast();
        // Zero counts as a valid fast reading; only strictly negative values go to the slow path.
        if (time >= 0) {
            return time;
        }
        // A negative fast reading is handed to the slow path
        return getClockInMicrosSlow(time);
    }
}
