/*
 * Emits false once into the collector, then suspends until the collecting coroutine is cancelled.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

internal class EmitFalseThenDelay {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
        awaitCancellation()
    }
}
