/*
 * Invoking it calls the owner's emit with a null argument and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ActiveStateEmitter

// Continuation of ActiveStateEmitter.emit
internal class EmitContinuation(private val owner: ActiveStateEmitter) {
    suspend operator fun invoke(): Any? {
        return owner.emit(null)
    }
}
