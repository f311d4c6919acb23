/*
 * Records external diagnostic events on the SDK dispatcher. It switches to the dispatcher supplied
 * by FlowProviders and runs DispatchingCollector5, which works with the delegate, inside that
 * context.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DispatchingCollector5;

import kotlin.Unit;
import app.events.ExternalDiagnosticEvent;
import app.events.ExternalEventRecorder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;

public final class DispatchingCollector implements ExternalEventRecorder {
    public final ExternalEventRecorder delegate;
    public final FlowProviders dispatcherProvider;

    public DispatchingCollector(ExternalEventRecorder externalEventRecorder, FlowProviders flowProviders) {
        SensorHelpers.parameterNotNull(externalEventRecorder, "delegate");
        SensorHelpers.parameterNotNull(flowProviders, "dispatcherProvider");
        this.delegate = externalEventRecorder;
        this.dispatcherProvider = flowProviders;
    }

    @Override
    public final Object record(ExternalDiagnosticEvent externalDiagnosticEvent, Continuation continuation) {
        // withContext either returns COROUTINE_SUSPENDED, which must be handed back unchanged so
        // the caller suspends, or a finished value, which is replaced by Unit to match record's
        // result type.
        Object result = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new DispatchingCollector5(this, externalDiagnosticEvent, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
