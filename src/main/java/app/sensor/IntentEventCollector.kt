/*
 * Maps each Intent to a HeartbeatTrigger through HeartbeatTrigger2 and forwards it; intents that
 * map to null are dropped.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class IntentEventCollector(
    private val downstream: FlowCollector<HeartbeatTrigger>,
    private val intentMapper: HeartbeatTrigger2,
) : FlowCollector<Intent> {

    override suspend fun emit(value: Intent) {
        val trigger = HeartbeatTrigger2.heartbeatFromIntent(intentMapper, value)
        if (trigger != null) downstream.emit(trigger)
    }
}
