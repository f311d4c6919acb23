/*
 * Answers each request with a new flow driven by a NeverEndingSuspendLambda; interval is not
 * passed to it.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NeverEndingSuspendLambda;
import kotlinx.coroutines.flow.Flow;

public final class IdleFlowSource implements TickSource {
    @Override
    public final Flow observeTicks(long interval) {
        NeverEndingSuspendLambda neverEnding = new NeverEndingSuspendLambda();
        return kotlinx.coroutines.flow.FlowKt.flow(neverEnding);
    }
}
