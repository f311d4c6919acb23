package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.ModeController
import kotlin.coroutines.Continuation

/**
 * Enters each new configured state: it becomes the controller's current state.
 */
internal class StateEnterLambda(
    private val owner: ModeController,
    completion: Continuation<*>?,
) : suspend (ConfiguredState) -> Unit {
    override suspend fun invoke(state: ConfiguredState) {
        owner.currentState = state
    }
}
