/*
 * Answers every FilterEngineIF call in Java without native code: most methods return 0, false or
 * an empty string, or do nothing. Four behave otherwise: closeFile hands out a counter seeded from
 * thread CPU time, getClockInMicros reads the uptime clock, getTagStatusJson returns fixed text,
 * and pushJSONList loops over pushJSONListEntry. Listeners and loggers passed in are dropped, so
 * no callbacks ever arrive.
 */
package com.talvario.FilterEngine;

import app.compose.support.CommonUtils;

import android.os.SystemClock;

import java.util.List;

public class FilterEngineStub implements FilterEngineIF {
    /**
     * Seeded in the constructor and bumped by one on each closeFile call; being public, other code
     * can also overwrite it.
     */
    public long startTimeMillis = 0;

    public FilterEngineStub() {
        // currentThreadTimeMillis measures CPU time used by the constructing thread, not
        // wall-clock time or uptime, so the seed depends on how busy that thread has been.
        startTimeMillis = SystemClock.currentThreadTimeMillis();
    }

    @Override
    public int initialize(String eventName, String terminalId, int secondsUntilTerminalLocked, boolean verbose) {
        return 0;
    }

    @Override
    public int setListeners(DuplicateListener sdcl, EngineEventListener eel) {
        return 0;
    }

    @Override
    public int configureOneCmt(boolean isRedBee, boolean cmtEnable, boolean pseudoEnable, boolean boostEnable, boolean tagCompensatedEnable, boolean useWavelet, String model, int count, boolean lowRate) {
        return 0;
    }

    @Override
    public int pushEvent(int sensorType, long deviceTimeUs, float[] readings) {
        return 0;
    }

    @Override
    public int pushEvent(int sensorType, long deviceTimeUs, float[] readings, long realTimeMicros) {
        return 0;
    }

    @Override
    public int pushJSON(String destination, String blob) {
        return 0;
    }

    @Override
    public int pushLoc(double latitude, double longitude, float speed, float altitude, float bearing, float accuracy, long locationTimeNs, boolean isTerminalLocked) {
        return 0;
    }

    @Override
    public int pushLocationAsJSON(String blob, boolean isTerminalLocked) {
        return 0;
    }

    @Override
    public String closeFile() {
        StringBuilder sb = new StringBuilder();
        // The value is read before the increment, so a seed of 1200 gives 1200 to the first call
        // and 1201 to the second; successive calls see consecutive values.
        long current = this.startTimeMillis;
        this.startTimeMillis = 1 + current;
        // The result comes from CommonUtils.appendLongString given a fresh builder, the
        // pre-increment value and an empty string.
        String s = CommonUtils.appendLongString(sb, current, "");
        return s;
    }

    @Override
    public long getClockInMicros() {
        // Same formula as FilterEngine.getUptimeMicros: uptime nanoseconds truncated to whole
        // microseconds.
        long micros = SystemClock.elapsedRealtimeNanos() / 1000;
        return micros;
    }

    @Override
    public void setLogger(FilterEngineLogger myLogger) {
    }

    @Override
    public int shutdownEngine() {
        return 0;
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public void JNItest(int testCase) {
    }

    @Override
    public void pushServerTimestamp(long serverNsTime) {
    }

    /**
     * Together with clockValid returning false, any caller waiting for server time or a valid
     * clock never sees it ready.
     */
    @Override
    public boolean servtimeReady() {
        return false;
    }

    @Override
    public long servtimeMicros() {
        return 0;
    }

    @Override
    public void setLogLevel(int newLevel) {
    }

    @Override
    public void allowClockJumps(boolean yes) {
    }

    @Override
    public boolean clockValid() {
        return false;
    }

    @Override
    public int setSensorFlowListener(EngineEventListener eventListener) {
        return 0;
    }

    @Override
    public void enableWritingOptionalTickFileEntries(boolean enableChecksum) {
    }

    @Override
    public int tagDisconnected() {
        return 0;
    }

    @Override
    public void setTagBatteryLevel(float tagBatteryPercent) {
    }

    @Override
    public void flagTagSeriesBreak() {
    }

    @Override
    public String getTagStatusJson() {
        return "Status JSON here";
    }

    @Override
    public void pushRawTagPacket(byte[] packet, String name) {
    }

    @Override
    public int pushRawTagStatus(byte[] packet) {
        return 0;
    }

    /**
     * All three tick-history queries return an empty string whatever the arguments.
     */
    @Override
    public String updateTicksHistory(int startAt) {
        return "";
    }

    @Override
    public String retrieveTicksHistory(int numberOfTicks) {
        return "";
    }

    @Override
    public String retrieveTicksHistory(int startAt, int numberOfTicks) {
        return "";
    }

    @Override
    public int setRate(int rateInMs) {
        return 0;
    }

    @Override
    public void writeHighRateData(String highRateData, double t1, double t2) {
    }

    @Override
    public int pushJSONListEntry(String name, String json) {
        return 0;
    }

    @Override
    public int pushJSONList(String name, List<String> jsonList) {
        // Each entry goes through pushJSONListEntry, so a subclass overriding that method sees
        // every entry; the result is 0 even for an empty list.
        for (String json : jsonList) {
            pushJSONListEntry(name, json);
        }
        return 0;
    }

    @Override
    public int pushImpactEvent(String impactBlob) {
        return 0;
    }

    @Override
    public int pushJSONCompensatingLag(String destination, String blob) {
        return 0;
    }
}
