/*
 * Invoking it runs one refreshOnce call on the owner and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RawModeConfigurator

// Continuation of RawModeConfigurator.refreshOnce
class SuspendCallContinuationTwo(private val owner: RawModeConfigurator) {
    suspend operator fun invoke(): Any? {
        return owner.refreshOnce()
    }
}
