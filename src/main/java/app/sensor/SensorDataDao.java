/*
 * Suspending store for one collect-only period record: store saves it and getPeriodData reads it
 * back, with clear and range delete beside them.
 */
package app.sensor;

import kotlin.coroutines.Continuation;

public interface SensorDataDao {
    Object deleteBetween(long j, long j2, Continuation<? super kotlin.Unit> continuation);

    Object getPeriodData(Continuation<? super CollectOnlyPeriodData> continuation);

    Object clear(Continuation<? super kotlin.Unit> continuation);

    Object store(CollectOnlyPeriodData collectOnlyPeriodData, Continuation<? super kotlin.Unit> continuation);
}
