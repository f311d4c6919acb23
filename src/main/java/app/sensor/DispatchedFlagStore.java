/*
 * Wraps another RecordingSource so that recording changes run on the SDK dispatcher. Observing
 * recording is passed straight to the wrapped source, with no dispatcher switch.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DispatchedRecordingUpdate;

import kotlin.Unit;
import app.events.RecordingSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.BuildersKt;

public final class DispatchedFlagStore implements RecordingSource {
    public final RecordingSource delegate;
    public final HandlerDispatcherProvider dispatcherProvider;

    @Override
    public final Object setRecording(boolean recording, Continuation continuation) {
        // withContext suspends the caller until DispatchedRecordingUpdate finishes on the SDK
        // dispatcher. A suspension marker is passed back as is, and any other result becomes Unit.
        Object result = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), new DispatchedRecordingUpdate(this, recording, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public DispatchedFlagStore(RecordingSource delegate, HandlerDispatcherProvider dispatcherProvider) {
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
        this.delegate = delegate;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Flow observeRecording() {
        return this.delegate.observeRecording();
    }
}
