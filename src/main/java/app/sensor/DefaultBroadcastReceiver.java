/*
 * Forwards each received broadcast intent into a coroutine send channel, so a flow built on that
 * channel can observe the broadcasts.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DefaultBroadcastReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.channels.SendChannel channel;

    public DefaultBroadcastReceiver(kotlinx.coroutines.channels.SendChannel producerScope) {
        super();
        this.channel = producerScope;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is dropped without any send or log.
        if (intent == null) {
            return;
        }

        // The tag names the intent's action and goes with the send result to logFailedSend.
        StringBuilder sb = new StringBuilder("DefaultBroadcastFlow(");
        sb.append(intent.getAction());
        sb.append(")");
        Object result = FlowInterop.trySend(this.channel, intent);

        app.work.state.EngineHelpers.logFailedSend(sb.toString(), result);
    }
}
