/*
 * Forwards the enabled flag fixed at construction to the holder delegate's setEnabledCollectors.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorManagerHolder

internal class SetEnabledLambda(
    private val holder: SensorManagerHolder,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        holder.delegate.setEnabledCollectors(enabled)
    }
}
