package app.events;

import U4.r_2;
import kotlin.coroutines.Continuation;

/**
 * Mixes immediate calls (counts, timestamps, flags) with suspend-style ones that deliver results
 * through the continuation. appendBytes delivers an Integer, and the reads deliver Strings.
 */
public interface SensorStorage
{
    void setEnabled(boolean value);
    Object readBatch(int batchsize, Continuation<? super String> continuation);
    void setLastTimestamp(long value);
    Object readSessionId(Continuation<? super String> continuation);
    Object writeRecord(String id, String name, Continuation<? super r_2> continuation);
    void clearStorage();
    void trim();
    Object saveFlag(String id, boolean enabled, Continuation<? super r_2> continuation);
    long getCount();
    Object readRange(int start, int count, Continuation<? super String> continuation);
    void setCallbacks(EngineCallbacks engineCallbacks);
    long getLastTimestamp();
    boolean hasPending();
    void setSampleCount(int value);
    Object updateRecord(String id, String name, Continuation<? super r_2> continuation);
    Object writeBytes(byte[] bytes, String id, Continuation<? super r_2> continuation);
    Object appendBytes(byte[] data, Continuation<? super Integer> continuation);
    void setFilterConfiguration(FilterEngineConfiguration cfg);
}
