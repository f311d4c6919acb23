/*
 * Stores InfractionData records with suspending bulk insert, range read and range delete from
 * EventStore, plus a blocking insert that takes any number of records.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface InfractionDao extends EventStore<InfractionData> {
    @Override
    Object deleteBetween(long j, long j2, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object insertAll(List<InfractionData> list, Continuation<? super kotlin.Unit> continuation);

    @Override
    Object getBetween(long j, long j2, Continuation<? super List<InfractionData>> continuation);

    /**
     * Unlike the other methods this one does not suspend, so it runs on the caller's thread.
     */
    void insert(InfractionData... infractionDataArr);
}
