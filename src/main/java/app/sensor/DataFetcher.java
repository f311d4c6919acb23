/*
 * Declares two Kotlin suspend-style calls, marked by the trailing Continuation: one yields a
 * ComponentFactory4 snapshot, the other takes a registry and a SensorEngineConfiguration and
 * returns Unit.
 */
package app.sensor;

import app.events.SensorEngineConfiguration;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DataFetcher {
   Object fetchSnapshot(Continuation<? super ComponentFactory4> continuation);

   Object fetchSnapshotWith(AppComponents registry, SensorEngineConfiguration configuration, Continuation<? super Unit> continuation);
}
