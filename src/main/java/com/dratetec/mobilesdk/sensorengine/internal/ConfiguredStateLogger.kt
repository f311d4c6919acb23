/*
 * Logs each ConfiguredState it receives as an info entry, tagged with the controller's simple
 * class name and carrying the state's string form under the key state.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.ConfiguredState
import app.sensor.LoggerFacade
import app.sensor.ModeController

internal class ConfiguredStateLogger(private val stateMachine: ModeController, completion: Continuation<*>?) : suspend (ConfiguredState) -> Unit {
    /**
     * This lets the object be passed wherever a suspend state consumer is expected, though the
     * logging itself does not suspend.
     */
    override suspend fun invoke(state: ConfiguredState) = log(state)

    fun log(state: ConfiguredState) {
        val contextData = mapOf("state" to state.toString())
        LoggerFacade.instance.logInfo(stateMachine.javaClass.simpleName, "New ConfiguredState", contextData, null)
    }
}
