/*
 * Defines the engine contract that FilterEngine, backed by native methods, and FilterEngineStub,
 * with mostly fixed answers, both implement, so callers can hold either one through this type.
 * Operations report int status codes or String results, and pushEvent and retrieveTicksHistory
 * each come in two overloads.
 */
package com.talvario.FilterEngine;

import java.util.List;

public interface FilterEngineIF {
    void JNItest(int testCase);

    void allowClockJumps(boolean yes);

    boolean clockValid();

    String closeFile();

    int configureOneCmt(boolean isRedBee, boolean cmtEnable, boolean pseudoEnable, boolean boostEnable, boolean tagCompensatedEnable, boolean useWavelet, String model, int count, boolean lowRate);

    void enableWritingOptionalTickFileEntries(boolean enableChecksum);

    void flagTagSeriesBreak();

    /**
     * FilterEngine returns its fast native reading when it is non-negative, while FilterEngineStub
     * returns device uptime in microseconds.
     */
    long getClockInMicros();

    String getTagStatusJson();

    String getVersion();

    int initialize(String eventName, String terminalId, int secondsUntilTerminalLocked, boolean verbose);

    int pushEvent(int sensorType, long deviceTimeUs, float[] readings);

    /**
     * The three-argument form in FilterEngine forwards here with realTimeMicros set to -1; the
     * stub returns 0 from both.
     */
    int pushEvent(int sensorType, long deviceTimeUs, float[] readings, long realTimeMicros);

    int pushImpactEvent(String impactBlob);

    int pushJSON(String destination, String blob);

    int pushJSONCompensatingLag(String destination, String blob);

    /**
     * Both implementations send each entry to pushJSONListEntry and return 0 whatever the entries
     * report.
     */
    int pushJSONList(String destination, List<String> blobList);

    int pushJSONListEntry(String destination, String blob);

    int pushLoc(double latitude, double longitude, float speed, float altitude, float bearing, float accuracy, long locationTimeNs, boolean isTerminalLocked);

    int pushLocationAsJSON(String blob, boolean isTerminalLocked);

    void pushRawTagPacket(byte[] packet, String name);

    int pushRawTagStatus(byte[] packet);

    void pushServerTimestamp(long nsTimestamp);

    String retrieveTicksHistory(int numberOfTicks);

    String retrieveTicksHistory(int startAt, int numberOfTicks);

    long servtimeMicros();

    boolean servtimeReady();

    int setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    void setLogLevel(int newLevel);

    void setLogger(FilterEngineLogger logger);

    int setRate(int rateInMs);

    int setSensorFlowListener(EngineEventListener eventListener);

    void setTagBatteryLevel(float tagBatteryPercent);

    int shutdownEngine();

    int tagDisconnected();

    String updateTicksHistory(int sequenceNumber);

    void writeHighRateData(String highRateData, double t1, double t2);
}
