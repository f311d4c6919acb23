/*
 * Wraps another EngineController so that each of its five mutating calls runs on the SDK
 * dispatcher. applyChunk, applyConfig, setEnabled, setRecording and start each pass a suspend
 * lambda, built with this wrapper, to withContext, and the caller suspends until that lambda
 * finishes. observeEvents and observeState pass the delegate's flows through untouched.
 */
package app.sensor;

import app.events.DataChunk;
import app.events.EngineController;

import com.dratetec.mobilesdk.sensorengine.internal.FlagUpdater;
import com.dratetec.mobilesdk.sensorengine.internal.ReceiverRequestLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SetEnabledSuspendLambda;
import com.dratetec.mobilesdk.sensorengine.internal.StateSaveContinuation;
import com.dratetec.mobilesdk.sensorengine.internal.SuspendStartLambda;
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.BuildersKt;

public final class DispatchingDelegate implements EngineController {
    public final EngineController delegate;
    /**
     * Only getSdkDispatcher is used, and it is read again on every call, not cached.
     */
    public final FlowProviders dispatcherProvider;

    public DispatchingDelegate(EngineController delegate, FlowProviders dispatcherProvider) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        this.delegate = delegate;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object applyChunk(DataChunk chunk, Continuation continuation) {
        // The chunk reaches the lambda through setPendingRequest rather than its constructor, so
        // it has to be set before withContext starts the lambda.
        ReceiverRequestLambda request = new ReceiverRequestLambda(this, null);
        request.setPendingRequest(chunk);
        Object objM = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), request, continuation);
        // withContext returns COROUTINE_SUSPENDED while the work is still pending, and that marker
        // is passed back so the caller suspends; any other result is replaced with Unit, which
        // drops the lambda's value. The other methods follow the same pattern.
        return objM == CoroutineSingletons.COROUTINE_SUSPENDED ? objM : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object applyConfig(RecordingMode configuration, Continuation continuation) {
        Object objM = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new StateSaveContinuation(this, configuration, null), continuation);
        return objM == CoroutineSingletons.COROUTINE_SUSPENDED ? objM : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Flow observeEvents() {
        // Observation is not moved to the SDK dispatcher; collectors run in their own context.
        return this.delegate.observeEvents();
    }

    @Override
    public final Flow observeState() {
        return this.delegate.observeState();
    }

    @Override
    public final Object setEnabled(boolean enabled, Continuation continuation) {
        Object objM = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new FlagUpdater(this, enabled, null), continuation);
        return objM == CoroutineSingletons.COROUTINE_SUSPENDED ? objM : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object setRecording(boolean enabled, Continuation continuation) {
        Object objM = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new SetEnabledSuspendLambda(this, enabled, null), continuation);
        return objM == CoroutineSingletons.COROUTINE_SUSPENDED ? objM : kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object start(Continuation continuation) {
        Object objM = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new SuspendStartLambda(this, null), continuation);
        return objM == CoroutineSingletons.COROUTINE_SUSPENDED ? objM : kotlin.Unit.INSTANCE;
    }
}
