package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NeverEndingSuspendLambda;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SafeFlow;

public final class IdleFlowSource implements TickSource {
    @Override
    public final Flow observeTicks(long interval) {
        NeverEndingSuspendLambda neverEnding = new NeverEndingSuspendLambda(2, null);
        return new SafeFlow(neverEnding);
    }
}
