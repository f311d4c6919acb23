package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.DispatchingDelegate

class SuspendStartLambda(private val owner: DispatchingDelegate, completion: Continuation<*>?) : suspend () -> Unit {
    /**
     * Starts owner's target; it takes no arguments and returns nothing.
     */
    override suspend fun invoke() {
        owner.target.start()
    }
}
