/*
 * Base class for collectors. Each subclass builds a flow from a CollectorConfiguration. A shared
 * state flow, which starts at null, drives combinedFlow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ProfileFlowCollector;
import com.dratetec.mobilesdk.sensorengine.internal.SuspendForeverLambda;

public abstract class Collector {
    public final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public abstract kotlinx.coroutines.flow.Flow createFlow(CollectorConfiguration config);

    public kotlinx.coroutines.flow.Flow idleFlow() {
        return kotlinx.coroutines.flow.FlowKt.flow(new SuspendForeverLambda(2, null));
    }

    public kotlinx.coroutines.flow.Flow combinedFlow() {
        // transformLatest cancels the running transform each time state emits a new value, so only
        // the newest value drives the output.
        return kotlinx.coroutines.flow.FlowKt.transformLatest(state, new ProfileFlowCollector(this, null));
    }
}
