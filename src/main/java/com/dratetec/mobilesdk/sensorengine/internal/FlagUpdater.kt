package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.DispatchingDelegate

internal class FlagUpdater(private val owner: DispatchingDelegate, private val enabled: Boolean, completion: Continuation<*>?) {
    suspend fun update() {
        // Passes the enabled flag, fixed at construction, to the owner's controller.
        owner.controller.setEnabled(enabled)
    }
}
