package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DispatchingDelegate

class SuspendStartLambda(private val owner: DispatchingDelegate) : suspend () -> Unit {
    /**
     * Starts owner's target; it takes no arguments and returns nothing.
     */
    override suspend fun invoke() {
        owner.target.start()
    }
}
