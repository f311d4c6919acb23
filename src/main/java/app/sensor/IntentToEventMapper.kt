/*
 * Parses each incoming value as an Intent into a heartbeat trigger and forwards it upstream,
 * dropping intents that yield null; a value that is not an Intent throws ClassCastException.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class IntentToEventMapper(
    val upstream: FlowCollector<Any>,
    val intentParser: HeartbeatTrigger2,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val heartbeatTrigger = HeartbeatTrigger2.heartbeatFromIntent(
            intentParser,
            value as Intent,
        )
        heartbeatTrigger?.let {
            upstream.emit(it)
        }
    }
}
