/*
 * Flow block that logs the start of a state timeout, with its length in seconds, and then emits
 * StateTrigger.CONFIG_CHANGE to the collector.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.LoggerFacade
import app.sensor.StateTimeoutConfiguration
import kotlinx.coroutines.flow.FlowCollector

class StateTimeoutEmitter(private val owner: StateTimeoutConfiguration)
    : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        // The length is logged as a string under "Length"; for example, a timeoutSeconds of 30 is
        // logged as "30".
        val map = hashMapOf("Length" to owner.timeoutSeconds.toString())
        // The log tag is the collector's runtime simple class name, not this class's name.
        LoggerFacade.instance.logInfo(p1.javaClass.simpleName, "State timeout started.", map, null)
        p1.emit(StateTrigger.CONFIG_CHANGE)
    }

}
