/*
 * Invoking it calls the owner's emit with a null argument and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PlantingStateCollector

// Continuation of PlantingStateCollector.emit
class FlowEmitContinuation(private val owner: PlantingStateCollector) {
    suspend operator fun invoke(): Any? {
        return owner.emit(null)
    }
}
