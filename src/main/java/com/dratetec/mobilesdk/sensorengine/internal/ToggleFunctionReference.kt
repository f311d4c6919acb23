/*
 * Suspending callable that forwards a Boolean to one planter's plantWithRetries.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.GeofencePlanter2
import app.sensor.GeofencePlanter2.Companion.plantWithRetries

/**
 * Function reference to [GeofencePlanter2.plantWithRetries], bound to [receiver].
 */
internal class ToggleFunctionReference(val receiver: GeofencePlanter2) {
    /**
     * Suspends until plantWithRetries completes and returns its result unchanged.
     */
    suspend operator fun invoke(value: Boolean) = receiver.plantWithRetries(value)
}
