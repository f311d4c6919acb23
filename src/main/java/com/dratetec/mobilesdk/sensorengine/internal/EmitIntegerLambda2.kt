/*
 * Suspending thunk that emits one fixed integer into the captured collector each time it runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

internal class EmitIntegerLambda2(
    private val collector: FlowCollector<Int>,
    private val value: Int,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        collector.emit(value)
    }
}
