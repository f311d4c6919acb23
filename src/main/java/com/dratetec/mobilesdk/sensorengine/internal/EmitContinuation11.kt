/*
 * Invokes the collector's emit with null, ignoring the value handed to invokeSuspend.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.WakeupConfigCollector

class EmitContinuation11(private val collector: WakeupConfigCollector) {
    suspend fun invokeSuspend(value: Any?): Any = (collector::emit as suspend (Any?) -> Unit).invoke(null)
}
