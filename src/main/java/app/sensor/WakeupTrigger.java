/*
 * Turns wakeup signals into an integer state exposed as a shared flow. The triggers flow is folded
 * by scan from 0 with an IntSumTransform, and the result is shared eagerly in the given scope.
 * onTrigger launches a RetryCountdownEmitter, built with this object, in that scope and logs the
 * trigger.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.IntSumTransform;
import com.dratetec.mobilesdk.sensorengine.internal.RetryCountdownEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WakeupTrigger implements StateSource {
    public final CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableSharedFlow triggers;
    public final kotlinx.coroutines.flow.SharedFlow wakeupFlow;

    public WakeupTrigger(CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        // With no replay and no buffer, an emit suspends until every current subscriber has taken
        // the value, and values emitted with no subscriber are dropped. The eager shareIn becomes
        // a subscriber once its coroutine runs.
        this.triggers = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        Integer initial = 0;
        // A replay of 1 gives each new observeState collector the latest folded value at once,
        // starting with scan's initial 0; sharing lasts as long as the scope.
        this.wakeupFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.scan(this.triggers, initial, new IntSumTransform(3, null)), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }

    @Override
    public final Flow observeState() {
        return this.wakeupFlow;
    }

    @Override
    public final void onTrigger(WakeupSignal trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // The emitter runs in its own coroutine, so onTrigger needs no suspension and returns
        // without waiting for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryCountdownEmitter(this, null));
        // The trigger is logged through String.valueOf, so its toString decides the logged text.
        HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair[]{new Pair<>("trigger", String.valueOf(trigger))});
        LoggerFacade.instance.logInfo(WakeupTrigger.class.getSimpleName(), "Wakeup triggered", map, null);
    }
}
