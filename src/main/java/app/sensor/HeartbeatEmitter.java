/*
 * FlowCollector that casts each emitted value to HeartbeatTrigger and reads
 * HeartbeatManager.enabled again on every emission. When enabled, it passes the trigger to
 * handleTrigger; when not, it writes an info log tagged with the scope's class name.
 */
package app.sensor;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each collected trigger to the HeartbeatManager while heartbeat
 * collection is enabled; otherwise logs that no heartbeat is created.
 */
public final class HeartbeatEmitter implements FlowCollector {

    public final HeartbeatManager heartbeatManager;

    public final kotlinx.coroutines.CoroutineScope scope;

    public HeartbeatEmitter(HeartbeatManager heartbeatManager,
                                      kotlinx.coroutines.CoroutineScope scope) {
        this.heartbeatManager = heartbeatManager;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {

        // A value of any other type throws ClassCastException here, before the enabled flag is
        // read.
        HeartbeatTrigger trigger = (HeartbeatTrigger) value;

        if (heartbeatManager.enabled) {
            Object handled = heartbeatManager.handleTrigger(trigger, $completion);
            // Returning COROUTINE_SUSPENDED unchanged makes the upstream collect suspend until the
            // trigger is handled; any other result is dropped and Unit is returned.
            if (handled == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return handled;
            }
        } else {
            Map logData = kotlin.collections.MapsKt.emptyMap();

            LoggerFacade.instance.logInfo(
                    scope.getClass().getSimpleName(),
                    "Heartbeat collection is off, not creating heartbeat",
                    logData,
                    null
            );
        }

        return kotlin.Unit.INSTANCE;
    }
}
