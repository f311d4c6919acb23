/*
 * Storage contract for recorded sensor data. It writes raw bytes and named records, reads back
 * string batches or ranges, and tracks a last timestamp and a sample count. It also takes the
 * callbacks and the filter configuration it works with.
 */
package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SensorStorage
{
    void setEnabled(boolean value);
    /**
     * Reads deliver a String through the continuation, as readSessionId and readRange also do.
     */
    Object readBatch(int batchsize, Continuation<? super String> continuation);
    void setLastTimestamp(long value);
    Object readSessionId(Continuation<? super String> continuation);
    Object writeRecord(String id, String name, Continuation<? super Unit> continuation);
    void clearStorage();
    void trim();
    Object saveFlag(String id, boolean enabled, Continuation<? super Unit> continuation);
    long getCount();
    Object readRange(int start, int count, Continuation<? super String> continuation);
    void setCallbacks(EngineCallbacks engineCallbacks);
    long getLastTimestamp();
    boolean hasPending();
    void setSampleCount(int value);
    Object updateRecord(String id, String name, Continuation<? super Unit> continuation);
    Object writeBytes(byte[] bytes, String id, Continuation<? super Unit> continuation);
    Object appendBytes(byte[] data, Continuation<? super Integer> continuation);
    void setFilterConfiguration(FilterEngineConfiguration cfg);
}
