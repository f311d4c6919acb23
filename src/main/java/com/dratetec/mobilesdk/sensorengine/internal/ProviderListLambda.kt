package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.FlowSource5
import javax.inject.Provider

internal class ProviderListLambda(
    private val accelerometerProvider: Provider<FlowSource5>,
    private val gyroscopeProvider: Provider<FlowSource5>,
    private val magnetometerProvider: Provider<FlowSource5>,
    private val barometerProvider: Provider<FlowSource5>,
    private val lightProvider: Provider<FlowSource5>,
    private val proximityProvider: Provider<FlowSource5>,
    private val stepProvider: Provider<FlowSource5>,
    private val gravityProvider: Provider<FlowSource5>,
    private val rotationProvider: Provider<FlowSource5>,
    private val linearAccelProvider: Provider<FlowSource5>,
    private val pressureProvider: Provider<FlowSource5>,
    private val temperatureProvider: Provider<FlowSource5>,
    private val humidityProvider: Provider<FlowSource5>,
    private val orientationProvider: Provider<FlowSource5>,
) : () -> Any {
    /**
     * Every call runs get() on all fourteen providers, and this class keeps no source between
     * calls.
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
