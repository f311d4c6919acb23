package com.talvario.sdk.internal.engine;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

/**
 * The filter engine as the SDK drives it: the trip's JSON tuples and the tag's raw data go in,
 * recording rate, clock and listeners are set, and the engine's server time comes out.
 */
public interface FilterEngineInterface {

    void setRate(int rate);

    void allowClockJumps(boolean allow);

    void setListeners(DuplicateListener duplicateListener, EngineEventListener eventListener);

    void reconfigureFilterEngineIfNecessary(boolean rawMode);

    void pushJSON(String name, String json);

    void pushJSONListEntry(String name, String json);

    void pushLocationAsJSON(String location, boolean gps);

    int pushRawTagStatus(byte[] status);

    void pushRawTagPacket(byte[] data, String mac);

    void tagDisconnected();

    void flagTagSeriesBreak();

    /** The server time in ns since the epoch, as the app server reported it. */
    void pushServerTimestamp(long nsTimestamp);

    boolean servtimeReady();

    long servtimeMicros();

    long getClockInMicros();
}
