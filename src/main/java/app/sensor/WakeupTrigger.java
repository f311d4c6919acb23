package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.IntSumTransform;
import com.dratetec.mobilesdk.sensorengine.internal.RetryCountdownEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import java.util.HashMap;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class WakeupTrigger implements StateSource {
    public final CoroutineScope scope;
    public final kotlinx.coroutines.flow.MutableSharedFlow triggers;
    public final kotlinx.coroutines.flow.SharedFlow wakeupFlow;

    public WakeupTrigger(CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.scope = scope;
        this.triggers = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow$default(0, 0, null, 7, null);
        // wakeupFlow starts from 0 before any trigger arrives and is shared within scope.
        Integer initial = 0;
        this.wakeupFlow = CoroutineUtils.shareFlow(new kotlinx.coroutines.flow.K_2(initial, new IntSumTransform(3, null), this.triggers), scope, kotlinx.coroutines.flow.Y_2.a, 1);
    }

    @Override
    public final Flow getFlow() {
        return this.wakeupFlow;
    }

    @Override
    public final void onTrigger(WakeupSignal trigger) {
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        // The emission runs in a launched coroutine, so onTrigger returns without waiting. The log
        // entry may therefore appear before the emission.
        CoroutineUtils.launch(this.scope, null, null, new RetryCountdownEmitter(this, null), 3);
        // The trigger is recorded through String.valueOf, so a custom toString decides what is
        // logged.
        HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair[]{new Pair<>("trigger", String.valueOf(trigger))});
        LoggerFacade.INSTANCE.logInfo(WakeupTrigger.class.getSimpleName(), "Wakeup triggered", map, null);
    }
}
