package app.sensor;

import kotlin.coroutines.Continuation;

/**
 * Suspending store for a single CollectOnlyPeriodData value.
 */
public interface SensorDataDao {
    Object deleteBetween(long j, long j2, Continuation<? super U4.r_2> continuation);

    Object getPeriodData(Continuation<? super CollectOnlyPeriodData> continuation);

    Object clear(Continuation<? super U4.r_2> continuation);

    Object store(CollectOnlyPeriodData collectOnlyPeriodData, Continuation<? super U4.r_2> continuation);
}
