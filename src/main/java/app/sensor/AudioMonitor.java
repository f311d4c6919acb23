package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What the API component hands the daily heartbeat worker: one suspending call that uploads
 * everything pending. From Java it returns COROUTINE_SUSPENDED or Unit.
 */
public interface AudioMonitor {
    Object uploadAll(Continuation<? super Unit> continuation);
}
