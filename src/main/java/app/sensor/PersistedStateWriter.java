/*
 * Declares two suspending writes that complete with Unit: one stores a Persisted record, the other
 * a DataStoreConfig snapshot.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PersistedStateWriter {
    Object writePersisted(Persisted persisted, Continuation<? super Unit> continuation);

    Object writeSnapshot(DataStoreConfig dataStoreConfig, Continuation<? super Unit> continuation);
}
