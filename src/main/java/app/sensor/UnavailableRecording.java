/*
 * Recording endpoint that reports recording as unavailable. submitUri throws IllegalStateException
 * after the uri's null check. refresh finishes at once with Unit, and clear does nothing.
 */
package app.sensor;

import android.net.Uri;

import app.events.UriSink;
import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class UnavailableRecording implements UriSink, Refresher {
    /**
     * With no replay and no buffer, an emit suspends until a subscriber takes the value. This
     * class itself never emits into it.
     */
    public final MutableSharedFlow events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @Override
    public final Flow observeErrors() {
        MutableSharedFlow events = this.events;
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(events);
    }

    @Override
    public final Object refresh(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final void submitUri(Uri uri) {
        SensorHelpers.checkParameterNotNull(uri, "uri");
        throw new IllegalStateException("Recording not available".toString());
    }

    @Override
    public final Flow observeUris() {
        // flow builds a cold flow, so each collector runs the lambda from the start.
        RecordingStateLambda recordingStateLambda = new RecordingStateLambda(2, null);
        return kotlinx.coroutines.flow.FlowKt.flow(recordingStateLambda);
    }

    @Override
    public final void clear() {
    }
}
