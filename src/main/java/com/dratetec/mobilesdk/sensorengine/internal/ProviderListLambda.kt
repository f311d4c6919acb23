/*
 * Gathers one Collector from each of fourteen injected providers and returns them as a set, typed
 * only as Any for callers.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.Collector
import javax.inject.Provider

internal class ProviderListLambda(
    private val accelerometerProvider: Provider<Collector>,
    private val gyroscopeProvider: Provider<Collector>,
    private val magnetometerProvider: Provider<Collector>,
    private val barometerProvider: Provider<Collector>,
    private val lightProvider: Provider<Collector>,
    private val proximityProvider: Provider<Collector>,
    private val stepProvider: Provider<Collector>,
    private val gravityProvider: Provider<Collector>,
    private val rotationProvider: Provider<Collector>,
    private val linearAccelProvider: Provider<Collector>,
    private val pressureProvider: Provider<Collector>,
    private val temperatureProvider: Provider<Collector>,
    private val humidityProvider: Provider<Collector>,
    private val orientationProvider: Provider<Collector>,
) : () -> Any {
    /**
     * Each invoke calls get() on every provider again, in parameter order, and an exception from
     * one stops the rest. setOf keeps first-seen iteration order and collapses equal elements, so
     * if two providers hand back the same instance the set holds thirteen collectors instead of
     * fourteen.
     */
    override fun invoke(): Any {
        // The array follows constructor order, so reordering the parameters changes which source
        // sits at each position passed to setOf.
        return setOf(
            *arrayOf(
                accelerometerProvider.get(),
                gyroscopeProvider.get(),
                magnetometerProvider.get(),
                barometerProvider.get(),
                lightProvider.get(),
                proximityProvider.get(),
                stepProvider.get(),
                gravityProvider.get(),
                rotationProvider.get(),
                linearAccelProvider.get(),
                pressureProvider.get(),
                temperatureProvider.get(),
                humidityProvider.get(),
                orientationProvider.get(),
            )
        )
    }
}
