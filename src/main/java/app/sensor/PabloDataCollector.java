/*
 * Collector for the pablo recorder. It merges the inherited state flow with a crash-detection
 * switch read from event maps, and it exposes a status flow built by SensorStateCollector.
 * eventFlowProvider is used only while the constructor runs and is not kept.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.SensorStateCollector;
import com.dratetec.mobilesdk.sensorengine.internal.StateUpdater;
import com.dratetec.mobilesdk.sensorengine.internal.StatusDefaults;
import com.dratetec.mobilesdk.sensorengine.internal.StatusFlowLambda;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import app.events.EventFlowProvider;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowKt;

public final class PabloDataCollector extends SensorEventProcessorBase {
    public final PabloRecorderFactory pabloRecorderFactory;
    public final ChannelTransformer channelTransformer;
    /**
     * combine re-emits whenever either the base state or the switch changes. The BUFFERED capacity
     * with SUSPEND makes a slow collector pause upstream instead of dropping values.
     */
    public final Flow combinedStates;
    public final Flow sharedStatus;

    public PabloDataCollector(EventFlowProvider eventFlowProvider, PabloRecorderFactory pabloRecorderFactory, ChannelTransformer channelTransformer, CoroutineScope coroutineScope) {
        super(coroutineScope);
        SensorHelpers.checkParameterNotNull(eventFlowProvider, "sdkConfiguration");
        SensorHelpers.checkParameterNotNull(pabloRecorderFactory, "pabloFactory");
        SensorHelpers.checkParameterNotNull(channelTransformer, "pabloDelegateFactory");
        SensorHelpers.checkParameterNotNull(coroutineScope, "coroutineScope");
        this.pabloRecorderFactory = pabloRecorderFactory;
        this.channelTransformer = channelTransformer;
        // Only a parsed Boolean.FALSE turns detection off; any other result, null included, counts
        // as enabled.
        this.combinedStates = FlowKt.buffer(kotlinx.coroutines.flow.FlowKt.combine(this.state, kotlinx.coroutines.flow.FlowKt.map(eventFlowProvider.observeEvents(), (events, continuation) -> BooleanParser.toBooleanOrNull(((java.util.Map) events).get("pablo_crash_detection_enabled")) != Boolean.FALSE), new StateUpdater(this, null)), Channel.BUFFERED, BufferOverflow.SUSPEND);
        // The shared status emits only when StatusDefaults.INITIAL (recorder on or off) changes; the configs are shared in coroutineScope.
        this.sharedStatus = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(kotlinx.coroutines.flow.FlowKt.flow(new SensorStateCollector(this, coroutineScope, null)), StatusDefaults.INITIAL);
    }

    @Override // app.sensor.SensorEventProcessorBase
    public final Object process(FilterInput filterInput, BaseData baseData, Continuation dataEmitContinuation) {
        PabloConfiguration pabloConfiguration = (PabloConfiguration) filterInput;
        throw new IllegalStateException("unused".toString());
    }

    @Override // app.sensor.SensorEventProcessorBase
    public final kotlin.jvm.functions.Function1 createCollector() {
        // The collector that the base class uses is a StatusFlowLambda bound to this instance.
        return new StatusFlowLambda(this);
    }
}
