/*
 * Interface over a native filter engine that covers configuration, sample submission, key-value
 * writes, server-time queries and listener registration. Methods that take a Continuation are
 * Kotlin suspend functions as seen from Java. Each one returns its result or COROUTINE_SUSPENDED
 * and, in the suspended case, resumes the continuation later. The other methods return at once.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

public interface NativeEngine {
    void allowClockJumps(boolean allow);

    /**
     * Seven boolean flags, a label and an int are all passed positionally in this one call.
     */
    void configure(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, String label, int value, boolean flag7);

    Object readRange(int first, int second, kotlin.coroutines.Continuation<? super String> continuation);

    Object readString(int index, kotlin.coroutines.Continuation<? super String> continuation);

    Object putString(String key, String value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void flagTagSeriesBreak();

    Object getVersionString(kotlin.coroutines.Continuation<? super String> continuation);

    /**
     * Interface fields are implicitly static and final; STATE_IDLE below is the other code, 0.
     */
    int STATE_ACTIVE = 1;
    Defaults DEFAULTS = Defaults.instance;

    Object submitSamples(int sensorType, long timestamp, float[] data, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void pushServerTimestamp(long timestampUs);

    void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    boolean servtimeReady();

    long servtimeMicros();

    long getClockInMicros();

    void setRate(int rate);

    Object writeBytes(byte[] values, String blockName, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object checksum(byte[] bytes, kotlin.coroutines.Continuation<? super Integer> cont);

    int STATE_IDLE = 0;

    Object writeText(String key, String value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object setFlag(String key, boolean value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object putProperty(String key, String value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    boolean getSample();

    void tagDisconnected();
}
