/*
 * Passes model download requests and cancellations to subscribers through two shared flows, each
 * with no replay and room for 24 buffered values. setListener emits a download request and
 * setSamplingRate emits its int as a cancel request; getStateFlow and getEventFlow return
 * read-only views of the download and cancel flows.
 */
package app.sensor;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ModelDownloadRequests implements SensorStateSource2 {
    public final kotlinx.coroutines.flow.MutableSharedFlow downloadRequestChannel;
    public final kotlinx.coroutines.flow.MutableSharedFlow cancelRequestChannel;
    public final kotlinx.coroutines.flow.SharedFlow downloadRequests;
    public final kotlinx.coroutines.flow.SharedFlow cancelRequests;

    public ModelDownloadRequests() {
        // With SUSPEND overflow tryEmit returns false once 24 values wait on a slow subscriber;
        // with no subscriber it succeeds and the value is dropped, since nothing is replayed.
        this.downloadRequestChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.cancelRequestChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 24, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.downloadRequests = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.downloadRequestChannel);
        this.cancelRequests = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.cancelRequestChannel);
    }

    @Override // app.sensor.SensorStateSource2
    public void setSamplingRate(int samplingRate) {
        // A failed emit is only logged; the cancel request is lost, not retried.
        if (!this.cancelRequestChannel.tryEmit(Integer.valueOf(samplingRate))) {
            Map emptyMap = kotlin.collections.MapsKt.emptyMap();
            Logger.INSTANCE.e(ModelDownloadRequests.class.getSimpleName(), "Emitting cancel model download request failed", emptyMap, null);
        }
    }

    @Override // app.sensor.SensorStateSource2
    public void setListener(ModelDownloadRequest modelDownloadRequest) {
        Intrinsics.checkNotNullParameter(modelDownloadRequest, "modelDownloadRequest");
        // Same handling for download requests: logged and dropped on failure.
        if (!this.downloadRequestChannel.tryEmit(modelDownloadRequest)) {
            Map emptyMap = kotlin.collections.MapsKt.emptyMap();
            Logger.INSTANCE.e(ModelDownloadRequests.class.getSimpleName(), "Emitting model download request failed", emptyMap, null);
        }
    }

    @Override // app.sensor.SensorStateSource2
    public kotlinx.coroutines.flow.Flow getStateFlow() {
        return this.downloadRequests;
    }

    @Override // app.sensor.SensorStateSource2
    public kotlinx.coroutines.flow.Flow getEventFlow() {
        return this.cancelRequests;
    }
}
