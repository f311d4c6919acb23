/*
 * Calls handleState with null on the controller, ignoring the incoming value.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CleanupController

internal class StateSaveContinuation2(private val receiver: CleanupController) {
    suspend fun invokeSuspend(value: Any?): Any = receiver.handleState(null)
}
