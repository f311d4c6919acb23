/*
 * Each invocation emits the fixed string "heartbeat" to the wrapped collector and suspends until
 * that emit returns.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

class HeartbeatEmitLambda(private val collector: FlowCollector<String>) : suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit("heartbeat")
    }
}
