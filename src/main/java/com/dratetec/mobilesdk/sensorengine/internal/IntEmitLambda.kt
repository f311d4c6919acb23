/*
 * Suspend action that emits the single fixed integer it was built with to its collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

class IntEmitLambda(private val collector: FlowCollector<Int>, private val value: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        collector.emit(value)
    }
}
