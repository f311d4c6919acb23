package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FlowBlockLambda;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * [AudioStateSource] returning a flow built from a fixed block; the interval is not used
 */
public final class SensorFlowFactory3 implements AudioStateSource {
    /**
     * interval is ignored. Each call builds a new flow from a fresh FlowBlockLambda.
     */
    @Override
    @NotNull
    public final Flow getTimedFlow(long interval) {
        FlowBlockLambda block = new FlowBlockLambda(2,null);

        return kotlinx.coroutines.flow.FlowKt.flow(block);
    }
}
