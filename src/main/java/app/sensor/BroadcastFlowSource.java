/*
 * Turns a set of broadcast actions into a channel flow whose body is a ReceiverRegistrationLambda,
 * given this source and the requested broadcasts.
 */
package app.sensor;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.ReceiverRegistrationLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BroadcastFlowSource implements SensorEventSource {
    public final Context context;

    public BroadcastFlowSource(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Flow observe(NamedConstant... broadcasts) {
        SensorHelpers.checkParameterNotNull(broadcasts, "broadcasts");
        // channelFlow runs its block anew for every collector, so each collection gets its own run
        // of the lambda.
        return FlowKt.channelFlow(new ReceiverRegistrationLambda(this, broadcasts, null));
    }
}
