/*
 * Holds the collaborators a sensor session needs and exposes two flows. dataFlow is cold and runs
 * SessionEventsFlowBlock for each collector with access to this object; eventFlow is hot and is
 * what callers observe as status. refresh runs SessionRefreshBlock on the SDK dispatcher taken
 * from the dispatcher provider. Both blocks reach the injected fields through this instance, and
 * every field is set once in the constructor.
 */
package app.sensor;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.SessionEventsFlowBlock;
import com.dratetec.mobilesdk.sensorengine.internal.SessionRefreshBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

public final class SensorSession2 implements app.events.StatusFlowProvider, Refreshable4 {
    public final CrashDetectionState crashDetectionEnabler;
    public final FlowProviders dispatcherProvider;
    public final app.events.EventFlowProvider sdkConfiguration;
    public final NativeEngine filterEngine;
    public final ReadingChannel timedRequests;
    public final Gson gson;
    public final TickListener auxiliaryTupleWriter;
    public final ImpactDataSource impactSequenceGenerator;
    public final DebugInfoPublisher debugInfoPublisher;
    public final StateHolder recordingManager;

    /**
     * Cold: each collection starts a new run of SessionEventsFlowBlock in its own channelFlow
     * producer scope.
     */
    public final kotlinx.coroutines.flow.Flow dataFlow;
    /**
     * A rendezvous shared flow with no replay and no buffer. An emit suspends until every
     * subscriber has taken the value, and with no subscribers the value is dropped.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    /**
     * A read-only view of eventChannel, so observers of observeStatus cannot emit into it.
     */
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;

    public SensorSession2(CrashDetectionState crashDetectionEnabler, FlowProviders dispatcherProvider,
                          app.events.EventFlowProvider sdkConfiguration, NativeEngine filterEngine,
                          ReadingChannel timedRequests, Gson gson,
                          TickListener auxiliaryTupleWriter, ImpactDataSource impactSequenceGenerator,
                          DebugInfoPublisher debugInfoPublisher, StateHolder recordingManager) {
        SensorHelpers.checkParameterNotNull(crashDetectionEnabler, "crashDetectionEnabler");
        SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        SensorHelpers.checkParameterNotNull(filterEngine, "filterEngine");
        SensorHelpers.checkParameterNotNull(timedRequests, "timedRequests");
        SensorHelpers.checkParameterNotNull(gson, "gson");
        SensorHelpers.checkParameterNotNull(auxiliaryTupleWriter, "auxiliaryTupleWriter");
        SensorHelpers.checkParameterNotNull(impactSequenceGenerator, "impactSequenceGenerator");
        SensorHelpers.checkParameterNotNull(debugInfoPublisher, "debugInfoPublisher");
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");

        this.crashDetectionEnabler = crashDetectionEnabler;
        this.dispatcherProvider = dispatcherProvider;
        this.sdkConfiguration = sdkConfiguration;
        this.filterEngine = filterEngine;
        this.timedRequests = timedRequests;
        this.gson = gson;
        this.auxiliaryTupleWriter = auxiliaryTupleWriter;
        this.impactSequenceGenerator = impactSequenceGenerator;
        this.debugInfoPublisher = debugInfoPublisher;
        this.recordingManager = recordingManager;

        this.dataFlow = FlowKt.channelFlow(new SessionEventsFlowBlock(this, null));
        this.eventChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
    }

    @Override
    public Flow observeStatus() {
        return this.eventFlow;
    }

    /**
     * The refresh block runs on the SDK dispatcher, not on the caller's thread. The calling
     * coroutine stays suspended until the block finishes.
     */
    @Override
    public Object refresh(Continuation continuation) {
        SessionRefreshBlock refreshBlock = new SessionRefreshBlock(this, null);
        // If withContext suspends, its marker must be returned unchanged so the caller can
        // resume later; otherwise refresh completes with UnitResult.
        Object obj = BuildersKt.withContext(this.dispatcherProvider.getSdkDispatcher(), refreshBlock, continuation);
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
