/*
 * Router with no playback behind it. submitUri always throws IllegalStateException, prepare
 * completes at once with Unit, clear does nothing, and the error flow is exposed read-only.
 */
package app.sensor;

import android.net.Uri;

import app.events.UriRouter;
import kotlin.Unit;
import com.dratetec.mobilesdk.sensorengine.internal.UriFlowBlock;

public final class PlaybackStateHolder implements UriRouter, Preparable {
    /**
     * No replay and a one-slot buffer mean a collector sees only the errors emitted after it
     * subscribes; nothing in this class emits to this flow.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @Override
    public kotlinx.coroutines.flow.Flow observeUris() {
        UriFlowBlock block = new UriFlowBlock(2, null);
        return kotlinx.coroutines.flow.FlowKt.flow(block);
    }

    @Override
    public Object prepare(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public void clear() {
    }

    @Override
    public void submitUri(Uri uri) {
        SensorHelpers.checkParameterNotNull(uri, "uri");
        throw new IllegalStateException("Playback not available".toString());
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeErrors() {
        kotlinx.coroutines.flow.MutableSharedFlow flow = eventFlow;
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(flow);
    }
}
