/*
 * Invoking it calls the owner's emit with a null argument and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.IntentToEventMapper

// Continuation of IntentToEventMapper.emit
class ValueEmitContinuation(private val owner: IntentToEventMapper) {
    suspend operator fun invoke(): Any? {
        return owner.emit(null)
    }
}
