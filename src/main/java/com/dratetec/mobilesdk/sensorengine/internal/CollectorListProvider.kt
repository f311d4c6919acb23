package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CollectorAdapter
import javax.inject.Provider

/**
 * Providers are resolved on each invoke, not at construction, so whether instances repeat depends
 * on their bindings.
 */
internal class CollectorListProvider(
    private val sensorManagerCollector: Provider<CollectorAdapter>,
    private val stepsCollector: Provider<CollectorAdapter>,
    private val heartRateCollector: Provider<CollectorAdapter>,
    private val accelerometerCollector: Provider<CollectorAdapter>,
    private val gyroscopeCollector: Provider<CollectorAdapter>,
    private val magnetometerCollector: Provider<CollectorAdapter>,
    private val locationCollector: Provider<CollectorAdapter>,
    private val wifiCollector: Provider<CollectorAdapter>,
    private val gpsCollector: Provider<CollectorAdapter>,
) : () -> List<CollectorAdapter> {
    /**
     * Always nine entries, in this fixed order.
     */
    override fun invoke(): List<CollectorAdapter> = listOf(
        sensorManagerCollector.get(),
        stepsCollector.get(),
        heartRateCollector.get(),
        accelerometerCollector.get(),
        gyroscopeCollector.get(),
        magnetometerCollector.get(),
        locationCollector.get(),
        wifiCollector.get(),
        gpsCollector.get()
    )
}
